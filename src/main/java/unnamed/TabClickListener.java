/*
 * Whenever this tab view is clicked, moves the strip's pager to the fixed position given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.aldedor.ui.widget.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip strip;
	private final int position;

	public TabClickListener(PagerSlidingTabStrip strip, int position) {
		this.strip = strip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// setCurrentItem fires the pager's page-change listener, which updates the strip.
		PagerSlidingTabStrip.getPager(strip).setCurrentItem(position);
	}

}
