/*
 * Runs once after the strip's first layout, when tab widths are known, to scroll it to the pager's
 * current page.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.aldedor.ui.widget.PagerSlidingTabStrip;

public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    public TabStripLayoutListener(PagerSlidingTabStrip strip)
    {
        this.strip = strip;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removed first so that later layout passes do not call it again.
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PagerSlidingTabStrip.setCurrentPosition(strip, PagerSlidingTabStrip.getPager(strip).getCurrentItem());
        PagerSlidingTabStrip.scrollToChild(strip, PagerSlidingTabStrip.getCurrentPosition(strip), 0);
    }

}
