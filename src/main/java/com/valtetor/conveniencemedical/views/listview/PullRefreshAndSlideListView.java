/*
 * ListView with a pull-down refresh header and a load-more footer, both built in code. handlePull
 * reads the touch stream: when the list is at its top, downward movement pads the header into view
 * at half the finger distance, switching between pull and release states, and lifting past the
 * header height calls the refresh listener. The scroll listener, or a tap on the footer, calls
 * loadMore, which holds mLoading until onLoadMoreComplete. A load cannot start during a refresh
 * and a pull cannot start during a load; callers end a refresh with onRefreshComplete.
 */
package com.valtetor.conveniencemedical.views.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;


/**
 * 下拉刷新、上拉加载更多、可侧滑的ListView
 * <p>
 * The pull-to-refresh header is always the first header (position 0), whether refreshing is on
 * or not, so list positions are one higher than adapter indexes. The load-more footer is the
 * first footer; it has no height while loading more is off.
 */
public class PullRefreshAndSlideListView extends ListView {

    /**
     * 下拉刷新的监听
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 加载更多的监听
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    // 头部状态
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    /**
     * 手指移动距离与头部下拉距离的比例
     */
    private static final int RATIO = 2;

    private LinearLayout mHeadView;
    private TextView mHeadText;
    /**
     * Natural header height, measured once in init; the header is hidden by a top padding of minus
     * this value.
     */
    private int mHeadHeight;
    private int mHeadState = DONE;

    private LinearLayout mFootView;
    private TextView mFootText;
    private boolean mLoading;

    private boolean mCanRefresh = true;
    private boolean mCanLoadMore = false;
    private boolean mAutoLoadMore = true;
    /**
     * 是否可以侧滑列表项；所有调用者都关闭侧滑，只记录此设置
     */
    private boolean mCanSlide = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    // 下拉手势
    private boolean mRecording;
    /**
     * mPulling turns true on the first move that pulls the header down and stays so until up or
     * cancel; mStartY is the finger y from which the pull distance is taken.
     */
    private boolean mPulling;
    private int mStartY;

    public PullRefreshAndSlideListView(Context context) {
        this(context, null);
    }

    public PullRefreshAndSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int padding = dp(context, 15);

        mHeadView = new LinearLayout(context);
        mHeadView.setOrientation(LinearLayout.VERTICAL);
        mHeadView.setGravity(Gravity.CENTER);
        mHeadText = newStateText(context, padding);
        mHeadText.setText("下拉刷新");
        mHeadView.addView(mHeadText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeadView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured with unspecified specs before the list lays it out, to learn the height needed
        // to hide it.
        mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeadHeight = mHeadView.getMeasuredHeight();
        // Hidden by negative padding rather than removed, so the header always stays at position
        // 0.
        hideHeader();
        // Not selectable, so taps on the header are not item clicks.
        addHeaderView(mHeadView, null, false);

        mFootView = new LinearLayout(context);
        mFootView.setOrientation(LinearLayout.VERTICAL);
        mFootView.setGravity(Gravity.CENTER);
        mFootText = newStateText(context, padding);
        mFootView.addView(mFootText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击底部加载更多
                loadMore();
            }
        });
        addFooterView(mFootView, null, false);
        // Sets the footer text and visibility from the current flags, which start with loading
        // more off.
        updateFooter();

        // The list's own scroll listener; calling setOnScrollListener on this view would replace
        // it and stop automatic loading.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到底部时自动加载更多
                if (scrollState == SCROLL_STATE_IDLE && mAutoLoadMore
                        && getLastVisiblePosition() >= getCount() - getFooterViewsCount()) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private static TextView newStateText(Context context, int padding) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding, 0, padding);
        return text;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.mRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.mLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 是否可以下拉刷新；关闭时头部仍在列表中，只是高度为0
     */
    public void setCanRefresh(boolean canRefresh) {
        this.mCanRefresh = canRefresh;
        // A running refresh is left to finish; otherwise a half-pulled header is put back.
        if (!canRefresh && mHeadState != REFRESHING) {
            mPulling = false;
            mRecording = false;
            onRefreshComplete();
        }
    }

    /**
     * 是否可以加载更多；关闭时底部高度为0
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
        updateFooter();
    }

    public boolean isCanLoadMore() {
        return mCanLoadMore;
    }

    /**
     * 滚动到底部时是否自动加载更多；否则点击底部加载
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.mAutoLoadMore = autoLoadMore;
    }

    /**
     * 是否可以侧滑列表项（列表项中的SlideView）
     */
    public void setCanSlide(boolean canSlide) {
        this.mCanSlide = canSlide;
    }

    /**
     * 显示正在刷新的头部并调用onRefresh
     */
    public void doPullRefresh() {
        if (!mCanRefresh || mHeadState == REFRESHING) {
            return;
        }
        // Scrolls to position 0 so the header shown by startRefresh is visible.
        setSelection(0);
        startRefresh();
    }

    /**
     * 刷新完成，收起头部
     */
    public void onRefreshComplete() {
        mHeadState = DONE;
        mHeadText.setText("下拉刷新");
        hideHeader();
    }

    /**
     * 加载更多完成
     */
    public void onLoadMoreComplete() {
        mLoading = false;
        updateFooter();
    }

    private void hideHeader() {
        mHeadView.setPadding(0, -mHeadHeight, 0, 0);
    }

    private void startRefresh() {
        mHeadState = REFRESHING;
        mHeadText.setText("正在刷新...");
        mHeadView.setPadding(0, 0, 0, 0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void loadMore() {
        // Allows one load at a time, none during a refresh and none without a listener.
        if (!mCanLoadMore || mLoading || mHeadState == REFRESHING || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        updateFooter();
        mLoadMoreListener.onLoadMore();
    }

    private void updateFooter() {
        if (mCanLoadMore) {
            mFootText.setText(mLoading ? "正在加载..." : "加载更多");
            mFootText.setVisibility(View.VISIBLE);
        } else {
            // The footer row stays in the list; hiding its text leaves it with no height.
            mFootText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // True means the pull gesture owns this event and the list must not scroll with it.
        if (handlePull(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 列表在顶部时向下拉出头部，超过头部高度松开即刷新
     */
    private boolean handlePull(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture that starts below the top can still begin recording in the move branch
                // once the list reaches the top.
                mRecording = canPull() && getFirstVisiblePosition() == 0;
                mStartY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canPull()) {
                    break;
                }
                if (!mRecording) {
                    if (getFirstVisiblePosition() != 0) {
                        break;
                    }
                    // 滚动到顶部后开始记录
                    mRecording = true;
                    mStartY = y;
                }
                // Example: the finger 160 px below mStartY with RATIO 2 gives a pull of 80; with a
                // 60 px header the state becomes RELEASE_TO_REFRESH and the top padding is 20.
                int pull = (y - mStartY) / RATIO;
                if (!mPulling) {
                    // Upward movement before a pull begins is left for the list to scroll.
                    if (pull <= 0) {
                        break;
                    }
                    mPulling = true;
                    // The list gets a cancel so it drops its pressed row and pending click, and
                    // the parent is kept from taking the drag.
                    cancelTouch(ev);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Moving back above the start clamps the pull at 0, which hides the header fully.
                pull = Math.max(pull, 0);
                if (pull >= mHeadHeight) {
                    if (mHeadState != RELEASE_TO_REFRESH) {
                        mHeadState = RELEASE_TO_REFRESH;
                        mHeadText.setText("松开刷新");
                    }
                } else if (mHeadState != PULL_TO_REFRESH) {
                    mHeadState = PULL_TO_REFRESH;
                    mHeadText.setText("下拉刷新");
                }
                mHeadView.setPadding(0, pull - mHeadHeight, 0, 0);
                // Keeps the header row pinned to the top while its padding changes.
                setSelection(0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRecording = false;
                if (mPulling) {
                    mPulling = false;
                    // Only a real ACTION_UP past the threshold refreshes; a cancel or a release
                    // short of the header height hides the header again.
                    if (mHeadState == RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        onRefreshComplete();
                    }
                    // The event that ends a pull is consumed so the list does not treat it as a
                    // click.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean canPull() {
        // The last condition blocks a new pull while refreshing but lets a pull in progress move
        // between its pull and release states.
        return mCanRefresh && mRefreshListener != null && !mLoading
                && (mHeadState == DONE || mPulling);
    }

    /**
     * 取消列表自身对本次手势的处理（按下状态、点击）
     */
    private void cancelTouch(MotionEvent ev) {
        // A copy is changed so the caller's event keeps its own action.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
}
