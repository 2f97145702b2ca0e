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
        // Unregister first so this runs only once, after the first layout pass.
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PagerSlidingTabStrip.a(strip, PagerSlidingTabStrip.b(strip).getCurrentItem());
        PagerSlidingTabStrip.a(strip, PagerSlidingTabStrip.d(strip), 0);
    }

}
