/*
 * Keeps a PagerSlidingTabStrip's indicator position, scroll and tab styles in step with its
 * ViewPager. Page scrolls update the position and offset and redraw the strip. A selection
 * restyles the tabs, and reaching idle snaps the strip to the current page.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.aldedor.ui.widget.PagerSlidingTabStrip;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip strip;

	public TabPageChangeListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Once scrolling stops, the strip scrolls to the pager's current tab with no offset.
			PagerSlidingTabStrip.scrollToChild(strip, PagerSlidingTabStrip.getPager(strip).getCurrentItem(), 0);
		}

		// strip.delegatePageListener is optional; every event is forwarded to it after the strip's
		// own handling.
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		PagerSlidingTabStrip.setCurrentPosition(strip, position);
		PagerSlidingTabStrip.setCurrentPositionOffset(strip, positionOffset);

		// The offset is the share of the current tab's width already scrolled: a 200 px tab at
		// 0.25 gives 50 px. The tabs container must hold a child at this position.
		int offset = (int) (PagerSlidingTabStrip.getTabsContainer(strip).getChildAt(position).getWidth() * positionOffset);
		PagerSlidingTabStrip.scrollToChild(strip, position, offset);

		// Redraws the strip for the new position and offset.
		strip.invalidate();

		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		PagerSlidingTabStrip.setSelectedPosition(strip, position);
		PagerSlidingTabStrip.updateTabStyles(strip);

		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageSelected(position);
		}
	}

}
