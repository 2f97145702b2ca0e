/*
 * Draws a two-state switch: a track drawable sits at the right end of the compound button, and a
 * thumb slides along it carrying the on or off text. onMeasure builds the text layouts and sizes
 * the track and thumb, and onLayout places the track by vertical gravity and snaps the thumb to
 * the checked end. onDraw then paints the track, the thumb and the centered text, clipped to the
 * track's inner area. Touches move thumbPosition while dragging, and on release the new checked
 * state comes from the fling velocity or from the thumb's position. When both trackOn and trackOff
 * are set, the track swaps between them.
 */
package com.aldedor.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.aldedor.aldedor_seller.R;

public class MySwitch extends CompoundButton {
	/**
	 * In IDLE, moves are ignored. DOWN means the press landed on the thumb but has not yet moved
	 * past touchSlop, and DRAGGING means the thumb follows the finger.
	 */
	private static final int TOUCH_MODE_IDLE = 0;
	private static final int TOUCH_MODE_DOWN = 1;
	private static final int TOUCH_MODE_DRAGGING = 2;

	// Enum for the "typeface" XML parameter.
	private static final int SANS = 1;
	private static final int SERIF = 2;
	private static final int MONOSPACE = 3;

	/**
	 * When checked, this state is merged into the drawable state so that state-list drawables can
	 * show their checked look.
	 */
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private Drawable thumbDrawable;

	private ColorStateList textColors;
	private Drawable trackDrawable;
	/**
	 * When both are non-null they replace trackDrawable, chosen by the checked state in setChecked
	 * and by the thumb's position in onDraw.
	 */
	private Drawable trackOnDrawable, trackOffDrawable;
	private int thumbTextPadding;
	private int switchPadding;
	private CharSequence textOn;
	private CharSequence textOff;
	private int switchMinWidth;
	private int switchMinHeight;
	private int switchWidth;
	private int switchHeight;
	private int thumbWidth;
	private int trackLeft;
	private int trackTop;
	private int trackRight;
	private int trackBottom;
	/**
	 * This is the thumb offset in pixels from the inner left of the track: 0 when off,
	 * getThumbScrollRange() when on.
	 */
	private float thumbPosition;
	private int touchMode;
	private int touchSlop;
	private float touchX, touchY;

	/**
	 * Every touch event is fed to this tracker, and stopDrag reads it to detect a fling.
	 */
	@SuppressLint("Recycle")
	private VelocityTracker velocityTracker = VelocityTracker.obtain();
	private int minFlingVelocity;

	/**
	 * This scratch rect is shared by the thumb and track getPadding calls, so each value holds
	 * only until the next call.
	 */
	private final Rect padding = new Rect();

	private TextPaint textPaint;

	private Layout onLayoutText;
	private Layout offLayoutText;


	public MySwitch(Context context) {
		this(context, null);
	}

	public MySwitch(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.switchStyle);
	}

	public MySwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.density = getResources().getDisplayMetrics().density;

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.Switch, defStyle, 0);

		trackOnDrawable = a.getDrawable(R.styleable.Switch_trackOn);
		trackOffDrawable = a.getDrawable(R.styleable.Switch_trackOff);
		// The trackOn/trackOff pair takes precedence over the plain track attribute only when both
		// are present, starting with the off drawable.
		if (hasCustomDrawables())
			trackDrawable = trackOffDrawable;
		else
			trackDrawable = a.getDrawable(R.styleable.Switch_track);
		thumbDrawable = a.getDrawable(R.styleable.Switch_thumb);

		textOn = a.getText(R.styleable.Switch_textOn);
		textOff = a.getText(R.styleable.Switch_textOff);
		thumbTextPadding = a.getDimensionPixelSize(
				R.styleable.Switch_thumbTextPadding, 0);
		switchMinWidth = a.getDimensionPixelSize(
				R.styleable.Switch_switchMinWidth, 0);
		switchMinHeight = a.getDimensionPixelSize(
				R.styleable.Switch_switchMinHeight, 0);
		switchPadding = a.getDimensionPixelSize(
				R.styleable.Switch_switchPadding, 0);
		int switchTextAppearance = a.getResourceId(
				R.styleable.Switch_switchTextAppearance, 0);
		if (switchTextAppearance != 0) {
			setSwitchTextAppearance(context, switchTextAppearance);
		}
		a.recycle();

		// touchSlop sets when a press becomes a drag and widens the thumb's hit box;
		// minFlingVelocity decides when a release counts as a fling.
		final ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		// Refresh display with current params
		refreshDrawableState();
		setChecked(isChecked());
	}

	/**
	 * Lays out the text on one line exactly as wide as its measured width, rounded up. Null
	 * becomes empty text, which gives a layout of width 0.
	 */
	private Layout makeLayout(CharSequence text) {
		if (text == null)
			text = "";
		return new StaticLayout(text, textPaint,
				(int) Math.ceil(Layout.getDesiredWidth(text, textPaint)),
				Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
	}

	/**
	 * Cancel a pending drag.
	 */
	private void cancelTouch(MotionEvent event) {
		// A copy of the event is sent to the superclass as CANCEL, so the release is not also
		// handled as a click that would toggle again; the copy is recycled after.
		MotionEvent e = MotionEvent.obtain(event);
		e.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(e);
		e.recycle();
	}

	private void applyChecked(boolean checked) {
		setChecked(checked);
	}

	private boolean hasCustomDrawables() {
		return trackOnDrawable != null && trackOffDrawable != null;
	}

	/**
	 * The hit box is the thumb's span widened by touchSlop on each side, plus the thumb's padding
	 * on the right, over the track height. For example, trackLeft 100, thumbPosition 40.4, slop 8,
	 * thumbWidth 50 and zero padding need x strictly between 132 and 190.
	 */
	private boolean hitThumb(float x, float y) {
		thumbDrawable.getPadding(padding);
		final int thumbTop = trackTop - touchSlop;
		final int thumbLeft = trackLeft
				+ (int) (thumbPosition + 0.5f)
				- touchSlop;
		final int thumbRight = thumbLeft + thumbWidth + padding.left
				+ padding.right + touchSlop;
		final int thumbBottom = trackBottom + touchSlop;
		return x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom;
	}

	private void stopDrag(MotionEvent ev) {
		touchMode = TOUCH_MODE_IDLE;

		// Up and not canceled, and the switch is still enabled.
		final boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP
				&& isEnabled();

		cancelTouch(ev);

		// Velocity is in pixels per second. A fast enough fling decides the direction, otherwise
		// the thumb's side of the midpoint does. For example, with a minimum of 50, an xvel of
		// -300 gives unchecked even with the thumb past the middle.
		if (commitChange) {
			velocityTracker.computeCurrentVelocity(1000);
			float xvel = velocityTracker.getXVelocity();
			if (Math.abs(xvel) > minFlingVelocity) {
				xvel = xvel > 0.0f ? 1f : -1f;
			} else {
				xvel = getTargetCheckedState() ? 1f : -1f;
			}

			applyChecked(xvel > 0);
		} else {
			// When canceled or disabled, setChecked puts the thumb back at the end for the
			// unchanged state.
			applyChecked(isChecked());
		}
	}

	/**
	 * The threshold uses integer halving, so a range of 61 gives 30 and a thumbPosition of 30.0
	 * counts as on.
	 */
	private boolean getTargetCheckedState() {
		return thumbPosition >= (getThumbScrollRange() / 2);
	}

	/**
	 * This is how far the thumb can travel inside the track's side padding; it is 0 when there is
	 * no track drawable.
	 */
	private int getThumbScrollRange() {
		if (trackDrawable == null) {
			return 0;
		}
		trackDrawable.getPadding(padding);
		return switchWidth - thumbWidth - padding.left - padding.right;
	}

	/**
	 * Any other index, such as -1 from an unset attribute, leaves tf null, and that null is passed
	 * on to setSwitchTypeface.
	 */
	private void setSwitchTypefaceByIndex(int typefaceIndex, int styleIndex) {
		Typeface tf = null;
		switch (typefaceIndex) {
		case SANS:
			tf = Typeface.SANS_SERIF;
			break;

		case SERIF:
			tf = Typeface.SERIF;
			break;

		case MONOSPACE:
			tf = Typeface.MONOSPACE;
			break;
		}

		setSwitchTypeface(tf, styleIndex);
	}

	public void populateAccessibilityText(AccessibilityEvent event) {
		final Layout layout = isChecked() ? onLayoutText : offLayoutText;
		if (layout != null && !TextUtils.isEmpty(layout.getText())) {
			event.getText().add(layout.getText());
		}
	}

	/**
	 * Adds the text for the current state and returns false, reporting the event as not fully
	 * populated.
	 */
	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		populateAccessibilityText(event);
		return false;
	}

	/**
	 * Pushes the view's current drawable state, including checked, into the thumb and the track
	 * before redrawing.
	 */
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		int[] myDrawableState = getDrawableState();
		if (thumbDrawable != null)
			thumbDrawable.setState(myDrawableState);
		if (trackDrawable != null)
			trackDrawable.setState(myDrawableState);
		invalidate();
	}

	/**
	 * Reserves room on the right for the switch, and adds switchPadding only when there is label
	 * text to keep apart from it.
	 */
	@Override
	public int getCompoundPaddingRight() {
		int padding = super.getCompoundPaddingRight() + switchWidth;
		if (!TextUtils.isEmpty(getText())) {
			padding += switchPadding;
		}
		return padding;
	}

	public int getSwitchMinHeight() {
		return switchMinHeight;
	}

	public int getSwitchMinWidth() {
		return switchMinWidth;
	}

	public int getSwitchPadding() {
		return switchPadding;
	}

	public CharSequence getTextOff() {
		return textOff;
	}

	public CharSequence getTextOn() {
		return textOn;
	}

	public Drawable getThumbDrawable() {
		return thumbDrawable;
	}

	public int getThumbTextPadding() {
		return thumbTextPadding;
	}

	public Drawable getTrackDrawable() {
		return trackDrawable;
	}

	public Drawable getTrackOffDrawable() {
		return trackOffDrawable;
	}

	public Drawable getTrackOnDrawable() {
		return trackOnDrawable;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved for the checked state that may be merged in below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int switchLeft = trackLeft;
		final int switchTop = trackTop;
		final int switchRight = trackRight;
		final int switchBottom = trackBottom;

		final Rect padding = this.padding;

		// With custom tracks, the drawable follows the thumb's side of the midpoint during a drag,
		// not the committed state.
		if (hasCustomDrawables()) {
			trackDrawable = getTargetCheckedState() ? trackOnDrawable
					: trackOffDrawable;
			// Make sure it will match state
			refreshDrawableState();
		}

		trackDrawable.setBounds(switchLeft, switchTop, switchRight,
				switchBottom);
		trackDrawable.draw(canvas);
		// Save clipping region
		canvas.save();
		trackDrawable.getPadding(padding);
		// Clip bounds
		final int switchInnerLeft = switchLeft + padding.left;
		final int switchInnerTop = switchTop + padding.top;
		final int switchInnerRight = switchRight - padding.right;
		final int switchInnerBottom = switchBottom - padding.bottom;
		// The clip covers only the track's inner width, so the thumb cannot paint over the side
		// padding; the full track height is kept.
		canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight,
				switchBottom);

		// Compute thumb position
		thumbDrawable.getPadding(padding);

		// Thumb bounds extend by the thumb's own padding on both sides of the thumbWidth content
		// area.
		final int thumbPos = (int) (thumbPosition + 0.5f);
		final int thumbLeft = switchInnerLeft - padding.left
				+ thumbPos;
		final int thumbRight = switchInnerLeft + thumbPos + thumbWidth
				+ padding.right;

		thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
		thumbDrawable.draw(canvas);

		// Colors change as the thumb moves
		if (textColors != null) {
			textPaint.setColor(textColors.getColorForState(getDrawableState(),
					textColors.getDefaultColor()));
		}
		textPaint.drawableState = getDrawableState();

		// Like the track, the text follows the thumb's side rather than the committed state, so it
		// switches at mid-drag.
		final Layout switchText = getTargetCheckedState() ? onLayoutText
				: offLayoutText;
		if (switchText != null) {
			// Center text in thumb
			canvas.translate(
					(thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2,
					(switchInnerTop + switchInnerBottom) / 2
							- switchText.getHeight() / 2);
			switchText.draw(canvas);
		}

		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// The track sits flush against the right padding. For example, width 300, right padding 10
		// and switchWidth 120 give trackLeft 170 and trackRight 290.
		final int width = getWidth() - getPaddingRight();
		final int switchLeft = width - switchWidth;
		int switchTop = 0;
		int switchBottom = 0;
		// Unlisted gravities fall through to TOP.
		switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
		default:
		case Gravity.TOP:
			switchTop = getPaddingTop();
			switchBottom = switchTop + switchHeight;
			break;

		case Gravity.CENTER_VERTICAL:
			switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2
					- switchHeight / 2;
			switchBottom = switchTop + switchHeight;
			break;

		case Gravity.BOTTOM:
			switchBottom = getHeight() - getPaddingBottom();
			switchTop = switchBottom - switchHeight;
			break;
		}

		// Each layout snaps the thumb to the end that matches the checked state, dropping any
		// partial drag position.
		thumbPosition = isChecked() ? getThumbScrollRange() : 0;
		trackLeft = switchLeft;
		trackTop = switchTop;
		trackBottom = switchBottom;
		trackRight = width;
	}

	@SuppressLint("NewApi")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Text layouts are built on the first measure after the texts or the text paint change.
		if (onLayoutText == null) {
			// Layouts are rebuilt only after a setter or an appearance change has set them to
			// null.
			onLayoutText = makeLayout(textOn);
		}
		if (offLayoutText == null) {
			offLayoutText = makeLayout(textOff);
		}
		trackDrawable.getPadding(padding);
		// The track is wide enough for two thumbs of the widest text plus the track padding. For
		// example, texts 40 and 30 wide, thumbTextPadding 6 and padding 4+4 give max(min, 80+24+8)
		// = 112.
		int switchWidth = Math.max(switchMinWidth, Math.max(
				onLayoutText.getWidth(), offLayoutText.getWidth())
				* 2 + thumbTextPadding * 4 + padding.left + padding.right);
		int switchHeight = 0;
		// Without a minimum height, the track's intrinsic height is used; otherwise the height is
		// at least the track's vertical padding.
		if (switchMinHeight <= 0) {
			switchHeight = trackDrawable.getIntrinsicHeight();
		} else {
			switchHeight = Math.max(switchMinHeight, padding.top
					+ padding.bottom);
		}
		// The thumb fits the wider text plus padding on both sides, so 40 and 6 give 52.
		thumbWidth = Math.max(onLayoutText.getWidth(), offLayoutText.getWidth())
				+ thumbTextPadding * 2;
		this.switchWidth = switchWidth;
		this.switchHeight = switchHeight;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured height grows to fit the track; on HONEYCOMB and newer, the width's measured
		// state bits are kept.
		if (getMeasuredHeight() < switchHeight) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				setMeasuredDimension(getMeasuredWidthAndState(), switchHeight);
			} else {
				setMeasuredDimension(getMeasuredWidth(), switchHeight);
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		velocityTracker.addMovement(ev);
		int action = 0;
		// On FROYO and newer, the masked action drops the pointer index bits.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			action = ev.getActionMasked();
		} else {
			action = ev.getAction();
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			final float x = ev.getX();
			final float y = ev.getY();
			if (isEnabled() && hitThumb(x, y)) {
				touchMode = TOUCH_MODE_DOWN;
				touchX = x;
				touchY = y;
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			switch (touchMode) {
			case TOUCH_MODE_IDLE:
				// Didn't target the thumb, treat normally.
				break;

			case TOUCH_MODE_DOWN: {
				final float x = ev.getX();
				final float y = ev.getY();
				// A move beyond touchSlop on either axis starts a drag and stops the parent from
				// intercepting, so a scrolling container cannot take the gesture.
				if (Math.abs(x - touchX) > touchSlop
						|| Math.abs(y - touchY) > touchSlop) {
					touchMode = TOUCH_MODE_DRAGGING;
					getParent().requestDisallowInterceptTouchEvent(true);
					touchX = x;
					touchY = y;
					return true;
				}
				break;
			}

			case TOUCH_MODE_DRAGGING: {
				final float x = ev.getX();
				final float dx = x - touchX;
				// The position is clamped to [0, scroll range], and touchX advances only when the
				// thumb actually moves. As a result, after hitting an end, the thumb resumes only
				// once the finger comes back past that point.
				float newPos = Math.max(0,
						Math.min(thumbPosition + dx, getThumbScrollRange()));
				if (newPos != thumbPosition) {
					thumbPosition = newPos;
					touchX = x;
					invalidate();
				}
				return true;
			}
			}
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			// Only a drag commits through stopDrag and consumes the release; a plain tap goes on
			// to the superclass.
			if (touchMode == TOUCH_MODE_DRAGGING) {
				stopDrag(ev);
				return true;
			}
			touchMode = TOUCH_MODE_IDLE;
			velocityTracker.clear();
			break;
		}
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public void setChecked(boolean checked) {
		// With custom tracks, the drawable follows the new state at once; thumbPosition then jumps
		// to the matching end.
		if (hasCustomDrawables()) {
			trackDrawable = checked ? trackOnDrawable : trackOffDrawable;
			// Make sure it will match state
			refreshDrawableState();
		}
		super.setChecked(checked);
		thumbPosition = checked ? getThumbScrollRange() : 0;
		invalidate();
	}

	public void setSwitchMinHeight(int pixels) {
		switchMinHeight = pixels;
		requestLayout();
	}

	public void setSwitchMinWidth(int pixels) {
		switchMinWidth = pixels;
		requestLayout();
	}

	public void setSwitchPadding(int pixels) {
		switchPadding = pixels;
		requestLayout();
	}

	public void setSwitchTextAppearance(Context context, int resid) {
		final TypedArray appearance = context.obtainStyledAttributes(resid,
				R.styleable.TextAppearance);
		final ColorStateList colors = appearance
				.getColorStateList(0);
		// When the appearance sets no color, the view's own text colors are used.
		if (colors != null) {
			textColors = colors;
		} else {
			// If no color set, use the standard color as the text color.
			textColors = getTextColors();
		}

		final int textSize = appearance.getDimensionPixelSize(
				1, 0);
		// A size of 0 means unset. Only a real change drops both cached layouts so onMeasure
		// rebuilds them.
		if (textSize != 0) {
			// Only change the text size if it is specified.
			if (textSize != textPaint.getTextSize()) {
				textPaint.setTextSize(textSize);
				onLayoutText = offLayoutText = null;
				requestLayout();
			}
		}

		final int typefaceIndex = appearance.getInt(
				3, -1);
		final int styleIndex = appearance.getInt(
				2, -1);

		setSwitchTypefaceByIndex(typefaceIndex, styleIndex);

		appearance.recycle();
	}

	/**
	 * Set the Typeface taking into account any appearance attributes
	 */
	public void setSwitchTypeface(Typeface tf, int style) {
		if (style > 0) {
			if (tf != null) {
				tf = Typeface.create(tf, style);
			} else {
				tf = Typeface.defaultFromStyle(style);
			}
			setSwitchTypeface(tf);
			// now compute what (if any) algorithmic styling is needed
			int typefaceStyle = tf != null ? tf.getStyle() : 0;
			// Style bits the chosen typeface lacks are faked. For example, BOLD|ITALIC on a face
			// that is only bold gives need ITALIC, so the text is skewed by -0.25 but not
			// fake-bolded.
			int need = style & ~typefaceStyle;
			textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
			textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
		} else {
			textPaint.setFakeBoldText(false);
			textPaint.setTextSkewX(0);
			setSwitchTypeface(tf);
		}
	}

	public void setSwitchTypeface(Typeface tf) {
		// The comparison is by reference: passing the same Typeface object skips relayout, while a
		// new one drops the cached layouts.
		if (textPaint.getTypeface() != tf) {
			textPaint.setTypeface(tf);
			onLayoutText = offLayoutText = null;
			requestLayout();
			invalidate();
		}
	}

	public void setTextOff(CharSequence textOff) {
		this.textOff = textOff;
		// Clearing the cached layout makes the next onMeasure rebuild it from the new text.
		offLayoutText = null;
		requestLayout();
	}

	public void setTextOn(CharSequence textOn) {
		this.textOn = textOn;
		onLayoutText = null;
		requestLayout();
	}

	public void setThumbDrawable(Drawable thumb) {
		this.thumbDrawable = thumb;
		requestLayout();
	}

	public void setThumbResource(int resId) {
		setThumbDrawable(getContext().getResources().getDrawable(resId));
	}

	public void setThumbTextPadding(int pixels) {
		thumbTextPadding = pixels;
		requestLayout();
	}

	public void setTrackDrawable(Drawable track) {
		trackDrawable = track;
		requestLayout();
	}

	/**
	 * The custom pair takes effect only once both drawables are non-null, at the next setChecked
	 * or onDraw.
	 */
	public void setTrackOffDrawable(Drawable trackOffDrawable) {
		this.trackOffDrawable = trackOffDrawable;
		requestLayout();
	}

	public void setTrackOffResource(int resId) {
		setTrackOffDrawable(getContext().getResources().getDrawable(resId));
	}

	public void setTrackOnDrawable(Drawable trackOnDrawable) {
		this.trackOnDrawable = trackOnDrawable;
		requestLayout();
	}

	public void setTrackOnResource(int resId) {
		setTrackOnDrawable(getContext().getResources().getDrawable(resId));
	}

	public void setTrackResource(int resId) {
		setTrackDrawable(getContext().getResources().getDrawable(resId));
	}

	/**
	 * Thumb and track are accepted as this view's drawables, so their invalidations redraw it.
	 */
	@Override
	protected boolean verifyDrawable(Drawable who) {
		return super.verifyDrawable(who) || who == thumbDrawable
				|| who == trackDrawable;
	}
}
