/*
 * Small working replacement for the pull-to-refresh library: the view at either end of the list
 * that shows the pull, release or refreshing label, and the last update under it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Here a single TextView carries both the state label and the last-update line, unlike the
 * library's LoadingLayout, an abstract FrameLayout with separate header and sub-header views.
 */
class LoadingLayout extends TextView implements ILoadingLayout {

    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在刷新...";
    private CharSequence lastUpdatedLabel;

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 20, 0, 20);
        setVisibility(GONE);
    }

    void show(PullToRefreshBase.State state) {
        CharSequence label = state == PullToRefreshBase.State.REFRESHING ? refreshingLabel
                : state == PullToRefreshBase.State.RELEASE_TO_REFRESH ? releaseLabel : pullLabel;
        setText(TextUtils.isEmpty(lastUpdatedLabel) ? label : label + "\n" + lastUpdatedLabel);
        setVisibility(state == PullToRefreshBase.State.RESET ? GONE : VISIBLE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
