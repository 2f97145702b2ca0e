/*
 * Builds one tab view per pager page inside a horizontal LinearLayout and paints an indicator, an
 * underline and dividers over them. setViewPager puts a TabPageChangeListener on the pager and
 * builds the tabs. After that, the position and offset that onDraw and scrollToChild use are set
 * through the static accessors, which open the private state to other classes. currentPosition and
 * its offset place the indicator, while selectedPosition picks the tab drawn in the selected text
 * colour.
 */
package com.aldedor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.PageIconProvider;
import unnamed.SavedStateCreator;
import unnamed.TabClickListener;
import unnamed.TabPageChangeListener;
import unnamed.TabStripLayoutListener;

/**
 * A row of tabs over a ViewPager, one for each page, with an indicator under the current one that
 * follows the pager's scrolling. Tabs show the page titles, or icons when the adapter is a
 * PageIconProvider.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * The page listener of the strip's owner, told of every page event after the strip.
	 */
	public ViewPager.OnPageChangeListener delegatePageListener;

	/**
	 * The one listener this strip puts on the pager; setOnPageChangeListener keeps a single
	 * listener, so setting another on the pager later cuts the strip off from page events.
	 */
	private final TabPageChangeListener pageListener = new TabPageChangeListener(this);
	/**
	 * Child i is the tab for adapter page i, which scrollToChild and onDraw rely on.
	 */
	private final LinearLayout tabsContainer;
	private ViewPager pager;

	private int tabCount;
	/**
	 * Index of the tab the indicator starts from; it is the only position kept across a save and
	 * restore of state.
	 */
	private int currentPosition = 0;
	/**
	 * Index of the tab drawn in selectedTabTextColor; notifyDataSetChanged takes it from the
	 * pager's current item.
	 */
	private int selectedPosition = 0;
	private float currentPositionOffset = 0f;
	/**
	 * Last x passed to scrollTo, so scrollToChild skips repeat scrolls to the same place.
	 */
	private int lastScrollX = 0;

	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private boolean shouldExpand = false;
	private int scrollOffset;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	private int dividerWidth;
	private int tabTextSize;
	private int tabTextColor = 0xFF666666;
	private int selectedTabTextColor = 0xFF666666;
	private int tabBackgroundResId = 0;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab container to at least the strip's width, so weighted tabs in expand
		// mode share the whole visible width.
		setFillViewport(true);
		// HorizontalScrollView is a ViewGroup, which skips onDraw unless this flag is cleared, and
		// everything the strip paints is painted in onDraw.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		scrollOffset = dp(52);
		indicatorHeight = dp(8);
		underlineHeight = dp(2);
		dividerPadding = dp(12);
		tabPadding = dp(24);
		dividerWidth = dp(1);
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics());
		dividerPaint.setStrokeWidth(dividerWidth);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * Must be called before notifyDataSetChanged, which reads the pager. The adapter check comes
	 * after the pager is stored, so a failed call still leaves that pager in place.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		// Rebuilds every tab from scratch, so calling it again after the page count or titles
		// change drops the old tab views and their click listeners.
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			View tab;
			// A PageIconProvider adapter gets ImageButton tabs with its icons; any other adapter
			// gets single-line centred TextViews with the page titles.
			if (pager.getAdapter() instanceof PageIconProvider) {
				ImageButton icon = new ImageButton(getContext());
				icon.setImageResource(((PageIconProvider) pager.getAdapter()).getPageIconResId(i));
				tab = icon;
			} else {
				TextView text = new TextView(getContext());
				text.setText(pager.getAdapter().getPageTitle(i));
				text.setGravity(Gravity.CENTER);
				text.setSingleLine();
				tab = text;
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			tabsContainer.addView(tab);
		}
		// Only selectedPosition is taken from the pager here; currentPosition keeps its old value
		// until the page listener or a state restore sets it.
		selectedPosition = pager.getCurrentItem();
		updateTabStyles();
		getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			View tab = tabsContainer.getChildAt(i);
			// In expand mode each tab gets width 0 and weight 1, so all tabs share the container
			// width equally; otherwise each is as wide as its content plus tabPadding on both
			// sides.
			tab.setLayoutParams(shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			// A resource id of 0, the default, removes any background from the tab.
			tab.setBackgroundResource(tabBackgroundResId);
			// Only text tabs take the text size and colours; icon tabs get just layout, padding
			// and background.
			if (tab instanceof TextView) {
				TextView text = (TextView) tab;
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
				text.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
			}
		}
	}

	private void scrollToChild(int position, int offset) {
		// With no tabs there is no child to scroll to.
		if (tabCount == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Except at the first tab with no offset, the tab stops scrollOffset pixels from the left
		// edge. At density 3 a tab with left 300 and offset 0 gives 300 - 156 = 144, while the
		// first tab gives 0.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no tabs, getChildAt would give null.
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		final int height = getHeight();

		// The indicator lies under the current tab, sliding toward the next one with the offset.
		rectPaint.setColor(indicatorColor);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Example: current tab spans 0 to 200, next tab 200 to 350, offset 0.25; left is 0.25*200
		// + 0.75*0 = 50 and right is 0.25*350 + 0.75*200 = 237.5. The last tab has no next one, so
		// its indicator never slides.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		// Drawn after the indicator, the underline lies over the indicator's bottom pixels and
		// spans the whole container, including tabs scrolled out of view.
		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		dividerPaint.setColor(dividerColor);
		// One divider at the right edge of every tab but the last, inset dividerPadding from top
		// and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		this.indicatorHeight = indicatorHeightPx;
		invalidate();
	}

	/**
	 * The size is in pixels, not sp, because updateTabStyles applies it with COMPLEX_UNIT_PX.
	 */
	public void setTextSize(int textSizePx) {
		this.tabTextSize = textSizePx;
		updateTabStyles();
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setSelectedTextColor(int textColor) {
		this.selectedTabTextColor = textColor;
		updateTabStyles();
	}

	public void setTabBackground(int resId) {
		this.tabBackgroundResId = resId;
		updateTabStyles();
	}

	/**
	 * Setting a position here does not redraw the strip, so the caller has to invalidate or scroll
	 * it.
	 */
	public static void setCurrentPosition(PagerSlidingTabStrip strip, int position) {
		strip.currentPosition = position;
	}

	/** Sets how far the pager has moved from the current position toward the next, 0 to 1. */
	public static void setCurrentPositionOffset(PagerSlidingTabStrip strip, float offset) {
		strip.currentPositionOffset = offset;
	}

	/** Scrolls so that the tab at position, moved by offset pixels, shows. */
	public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
		strip.scrollToChild(position, offset);
	}

	public static LinearLayout getTabsContainer(PagerSlidingTabStrip strip) {
		return strip.tabsContainer;
	}

	public static ViewPager getPager(PagerSlidingTabStrip strip) {
		return strip.pager;
	}

	public static void setSelectedPosition(PagerSlidingTabStrip strip, int position) {
		strip.selectedPosition = position;
	}

	/** Restyles the tabs, so that the selected one takes its colour. */
	public static void updateTabStyles(PagerSlidingTabStrip strip) {
		strip.updateTabStyles();
	}

	public static int getCurrentPosition(PagerSlidingTabStrip strip) {
		return strip.currentPosition;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Expects the SavedState made by onSaveInstanceState; only the indicator position comes
		// back, and layout is requested again.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPosition = savedState.currentPosition;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState savedState = new SavedState(super.onSaveInstanceState());
		savedState.currentPosition = currentPosition;
		return savedState;
	}

	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		int currentPosition;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads the super state first and the int after it, the same order writeToParcel writes
		 * them.
		 */
		public SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}
	}
}
