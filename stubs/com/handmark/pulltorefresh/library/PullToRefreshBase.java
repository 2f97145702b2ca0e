/*
 * Small working replacement for the pull-to-refresh library: a view that a pull down at its start
 * or, in Mode.BOTH or PULL_FROM_END, a pull up at its end refreshes, once pulled past a threshold
 * and released. The pull-event listener hears each state change, the refresh listener the
 * release.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * Unlike the library's Mode, this stub has no MANUAL_REFRESH_ONLY value.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        /**
         * Unlike the library's State, this stub has no MANUAL_REFRESHING or OVERSCROLLING value.
         */
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T refreshableView;
    final LoadingLayout headerLayout;
    final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int threshold;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private Mode pulling;
    private float initialY;
    private OnRefreshListener<T> refreshListener;
    private OnPullEventListener<T> pullEventListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * This stub only stores the mode and leaves both loading layouts in place. The library's
     * setMode also updates the loading layouts to match the new mode.
     */
    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        pullEventListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) headerLayout.setLastUpdatedLabel(label);
                if (includeEnd) footerLayout.setLastUpdatedLabel(label);
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                if (includeStart) headerLayout.setLoadingDrawable(drawable);
                if (includeEnd) footerLayout.setLoadingDrawable(drawable);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) headerLayout.setPullLabel(label);
                if (includeEnd) footerLayout.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) headerLayout.setRefreshingLabel(label);
                if (includeEnd) footerLayout.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) headerLayout.setReleaseLabel(label);
                if (includeEnd) footerLayout.setReleaseLabel(label);
            }
        };
    }

    /**
     * Shows the refreshing state at the start, without calling the refresh listener.
     */
    public final void setRefreshing() {
        currentMode = Mode.PULL_FROM_START;
        setState(State.REFRESHING);
    }

    public final void onRefreshComplete() {
        if (state != State.RESET) {
            setState(State.RESET);
        }
    }

    private void setState(State newState) {
        state = newState;
        (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).show(newState);
        if (newState == State.RESET) {
            headerLayout.show(newState);
            footerLayout.show(newState);
        }
        if (pullEventListener != null) {
            pullEventListener.onPullEvent(this, newState, currentMode);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == State.REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pulling = Mode.PULL_FROM_START;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pulling = Mode.PULL_FROM_END;
                }
                break;
            default:
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            // This stub never scrolls anything while the finger moves; it only switches states.
            // The library scrolls the header or footer into view by the pull distance.
            case MotionEvent.ACTION_MOVE:
                currentMode = pulling;
                State next = Math.abs(event.getY() - initialY) > threshold
                        ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (next != state) {
                    setState(next);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = null;
                if (state == State.RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setState(State.REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    setState(State.RESET);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
