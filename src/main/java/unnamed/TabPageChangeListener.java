package unnamed;

import android.support.v4.view.ViewPager;

import com.aldedor.ui.widget.PagerSlidingTabStrip;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip strip;

	private TabPageChangeListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	public TabPageChangeListener(PagerSlidingTabStrip strip, TabPageChangeListener other) {
		this(strip);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// At rest, the current item is passed with offset 0.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			PagerSlidingTabStrip.a(strip, PagerSlidingTabStrip.b(strip).getCurrentItem(), 0);
		}

		// strip.a is optional; every event is forwarded to it after the strip's own handling.
		if (strip.a != null) {
			strip.a.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		PagerSlidingTabStrip.a(strip, position);
		PagerSlidingTabStrip.a(strip, positionOffset);

		// Pixel offset is the current child's width times positionOffset, truncated: width 120 and
		// offset 0.25 give 30.
		int offset = (int) (PagerSlidingTabStrip.a(strip).getChildAt(position).getWidth() * positionOffset);
		PagerSlidingTabStrip.a(strip, position, offset);

		strip.invalidate();

		if (strip.a != null) {
			strip.a.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		PagerSlidingTabStrip.b(strip, position);
		PagerSlidingTabStrip.c(strip);

		if (strip.a != null) {
			strip.a.onPageSelected(position);
		}
	}

}
