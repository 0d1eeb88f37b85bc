/*
 * A ListView with a pull-down refresh header above the first row and a load-more footer below the
 * last. Touch moves drive a small state machine in refreshState, and updateHeaderState applies
 * each state to the header's padding, arrow and progress bar. Scroll callbacks track the visible
 * range, and when the footer comes into view the host's onLoadMore runs. Both refresh and
 * load-more share the isLoadingData busy flag, so the host must call onLoadComplete once either
 * one finishes before the next request can reach it.
 */
package com.rentano.jiukuaijiu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentano.jiukuaijiu.callback.ListCallback;
import com.rentano.tejiukuaijiu.R;

/**
 * 自定义通用下拉列表控件，实现上提加载更多、下拉刷新当前列表
 */

public class MyListView extends ListView implements AbsListView.OnScrollListener {
    public ListStateListener listener;
    // 刷新用列表头
    private LinearLayout headerView;
    private ProgressBar progressBar;
    private ImageView arrowImage;
    private TextView lastUpdatedText;
    // 上反、下拉动画
    private RotateAnimation rotateUp;
    private RotateAnimation rotateDown;
    // 滚动控制变量
    private int headerHeight;
    /**
     * First visible position as last reported by onScroll; 0 means the header row is on top, which
     * is the only time a pull may begin.
     */
    private int firstVisibleItem;
    /**
     * Y coordinate where the current pull began; the pull distance is always the current Y minus
     * this value.
     */
    private int pullStartY;
    /**
     * Header state: 0 release-to-refresh, 1 pull-to-refresh, 2 refreshing, 3 done with the header
     * hidden. As an int field it starts at 0.
     */
    private int refreshState;
    /**
     * Set when a pull crosses into state 0, so that the next switch to state 1 rotates the arrow
     * back down; it is cleared by that switch and when the finger lifts.
     */
    private boolean releasedFlag;
    /**
     * True for the rest of a gesture once a pull has started at the top of the list; reset when
     * the finger lifts.
     */
    private boolean pullStarted;
    /**
     * Busy flag shared by refresh and load-more: set when either host callback is invoked and
     * cleared only by onLoadComplete, so neither callback fires again until the host calls it.
     */
    private boolean isLoadingData;
    /**
     * Latches once the footer has triggered, so further scrolling at the bottom does nothing until
     * resetLoadMore clears it.
     */
    private boolean isLoadingMore;
    // 列表底部视图
    private View footerView;
    private LayoutInflater inflater;

    // 回调接口
    private ListCallback callback;
    // 最后一项列表项序号
    private int lastVisibleItem;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isLoadingData = false;
        // 初始化列表布局
        this.inflater = LayoutInflater.from(context);
        // The hosting Context must implement ListCallback; any other Context throws
        // ClassCastException here.
        this.callback = (ListCallback) context;
        // 头视图初始化
        this.headerView = (LinearLayout) inflater.inflate(
                R.layout.head, null);
        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(50);
        arrowImage.setMinimumHeight(50);

        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        lastUpdatedText = (TextView) headerView
                .findViewById(R.id.head_lastUpdatedTextView);

        // 测量头部视图高度
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();

        // Inflating with a null root leaves the header without LayoutParams, so defaults are
        // supplied to build the measure specs.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Parent spec 0 with padding 0 gives an unconstrained width spec, because the header is
        // measured before it has any parent.
        int widthSpec = ViewGroup.
                getChildMeasureSpec(0, 0, layoutParams.width);
        int heightSpec;
        int tempHeight = layoutParams.height;

        // A fixed positive height is measured exactly. MATCH_PARENT and WRAP_CONTENT are negative
        // constants, so they fall back to UNSPECIFIED and the header reports its natural height.
        if (tempHeight > 0) {
            heightSpec = MeasureSpec.
                    makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        headerView.measure(widthSpec, heightSpec);
        headerHeight = headerView.getMeasuredHeight();
        // A negative top padding equal to the header's height pushes it fully above the list top;
        // an 80 px header gets padding -80.
        headerView.setPadding(0, 0 - headerHeight, 0, 0);
        headerView.invalidate();
        addHeaderView(headerView);
        // The view listens to its own scrolling so that onScroll can keep the visible range up to
        // date.
        setOnScrollListener(this);

        // Both rotations pivot on the arrow's centre and run 250 ms; fillAfter keeps the arrow at
        // its final angle once the animation ends.
        this.rotateUp = new RotateAnimation(0F, -180F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(250);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180F, 0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(250);
        rotateDown.setFillAfter(true);
        // Added after the data rows, so the footer's position comes into view only when the end of
        // the list is reached.
        footerView = inflater.inflate(R.layout.load,null);
        addFooterView(footerView);

    }

    // 刷新结束，收起列表头
    public final void onRefreshComplete() {

        // State 3 restores the -headerHeight padding and hides the header again. It leaves
        // isLoadingData unchanged, because only onLoadComplete clears that flag.
        this.refreshState = 3;
        updateHeaderState();
    }

    // 允许再次触发加载更多
    public final void resetLoadMore() {

        // Until this is called, onScroll and the move handler skip the footer trigger, because
        // isLoadingMore stays set.
        this.isLoadingMore = false;
    }

    // 加载结束，恢复列表底部视图
    public final void onLoadComplete() {
        footerView.findViewById(R.id.progressBar2).setVisibility(View.INVISIBLE);
        ((TextView) footerView.findViewById(R.id.loadmore_text)).setText("上拉刷新");
        // Clearing the busy flag lets the next refresh or load-more actually call back into the
        // host.
        this.isLoadingData = false;
    }

    // 滚动变化时触发，判断需要刷新数据时，上推实现加载更多
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // The visible count includes the header and footer rows. With 10 items the positions are
        // header 0, rows 1 to 10 and footer 11; once the footer shows, first + visible - 1 = 11,
        // so the value here is 10, which equals getItemCount.
        this.lastVisibleItem = (firstVisibleItem + visibleItemCount - 2);

        // an empty list is still loading its first page, which a second load would race with
        if (this.lastVisibleItem > 0 && this.lastVisibleItem == this.callback.getItemCount() && !this.isLoadingMore) {
            // The footer shows its loading state even while a refresh is running; only the
            // onLoadMore call is skipped in that case, and isLoadingMore still latches.
            footerView.findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.loadmore_text)).setText("数据加载中...");
            System.out.println("  down  isLoadData:"+isLoadingData);
            if (!isLoadingData) {
                callback.onLoadMore();
                isLoadingData = true;
            }

            this.isLoadingMore = true;
        }
    }

    // 滚动状态变化时触发回调，默认空，不处理变化状态
    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    // 处理下拉刷新与上拉加载的触摸手势
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first touch point is kept for the whole gesture, because pullStarted blocks
                // later DOWN events from moving it.
                if (this.firstVisibleItem == 0 && !this.pullStarted) {
                    this.pullStartY = (int) event.getY();
                    this.pullStarted = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger ends the pull. State 1, which was not pulled far enough,
                // collapses to 3; state 0, which passed the header's height, becomes 2 and starts
                // the refresh; an ongoing refresh in state 2 is left alone.
                if (this.refreshState != 2) {
                    if (this.refreshState == 1) {
                        this.refreshState = 3;
                        updateHeaderState();
                        Log.v("abc", "由下拉刷新状态，到done状态");
                    }

                    if (this.refreshState == 0) {
                        this.refreshState = 2;
                        updateHeaderState();
                        if (this.listener != null) {
                            ListStateListener localRefreshListener = this.listener;
                        }
                        Log.v("abc", "由松开刷新状态，到done状态");
                    }
                }
                this.pullStarted = false;
                this.releasedFlag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int n = (int) event.getY();
                // Runs the same footer check as onScroll on every move, using the positions
                // onScroll last stored, so a drag at the bottom can also start load-more.
                if (this.lastVisibleItem > 0 && (this.lastVisibleItem == this.callback.getItemCount()) && !this.isLoadingMore) {
                    footerView.findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.loadmore_text)).setText("数据加载中...");
                    System.out.println("  down  isLoadData:"+isLoadingData);
                    if (!isLoadingData) {
                        callback.onLoadMore();
                        isLoadingData = true;
                    }

                    this.isLoadingMore = true;
                }

                // If the list reaches its top in the middle of a drag, the pull is measured from
                // that point rather than from the original touch.
                if ((!this.pullStarted) && (this.firstVisibleItem == 0)) {
                    this.pullStarted = true;
                    this.pullStartY = n;
                }

                // The checks run in the order 0, 1, 3 within one event, so a single move can chain
                // changes, for example from 3 to 1 followed by the padding update.
                if ((this.refreshState != 2) && (this.pullStarted)) {
                    if (this.refreshState == 0) {
                        // With an 80 px header, a 30 px pull gives state 1, a pull of 80 px or
                        // more gives state 0, and moving back to or above the start point gives
                        // state 3.
                        if ((n - this.pullStartY < this.headerHeight) && (n - this.pullStartY > 0)) {
                            this.refreshState = 1;
                            updateHeaderState();
                        } else if (n - this.pullStartY <= 0) {
                            this.refreshState = 3;
                            updateHeaderState();
                        }
                    }
                    if (this.refreshState == 1) {
                        if (n - this.pullStartY >= this.headerHeight) {
                            this.refreshState = 0;
                            this.releasedFlag = true;
                            updateHeaderState();
                            Log.v("abc", "由done或者下拉刷新状态转变到松开刷新");
                        } else if (n - this.pullStartY <= 0) {
                            this.refreshState = 3;
                            updateHeaderState();
                        }
                    }
                    if ((this.refreshState == 3) && (n - this.pullStartY > 0)) {
                        this.refreshState = 1;
                        updateHeaderState();
                    }
                    if (this.refreshState == 1) {
                        // Reveals as much header as the pull distance: a 30 px pull on an 80 px
                        // header gives padding -50, so 30 px of the header are visible.
                        this.headerView.setPadding(0, 0 - this.headerHeight + (n - this.pullStartY), 0, 0);
                        this.headerView.invalidate();
                    }
                    if (this.refreshState == 0) {
                        // Past the threshold the padding turns positive; a 100 px pull on an 80 px
                        // header leaves 20 px of space above the fully shown header.
                        this.headerView.setPadding(0, n - this.pullStartY - this.headerHeight, 0, 0);
                        this.headerView.invalidate();
                    }
                }
                break;
            default:
                break;
        }
        // Handing the event to the parent keeps normal ListView scrolling working, and the
        // parent's result is returned.
        return super.onTouchEvent(event);
    }

    // 根据刷新状态更新列表头显示
    private void updateHeaderState() {

        // States 2 and 3 set the header padding here, while for states 0 and 1 the move handler
        // sets it after this call.
        switch (this.refreshState) {
            case 0:
                this.arrowImage.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.lastUpdatedText.setVisibility(View.VISIBLE);
                this.arrowImage.clearAnimation();
                // The arrow turns 180 degrees upward to signal that releasing now will refresh.
                this.arrowImage.startAnimation(this.rotateUp);
                Log.v("abc", "当前状态，松开刷新");
                System.out.println("松开刷新");
                break;

            case 1:
                this.progressBar.setVisibility(View.GONE);
                this.lastUpdatedText.setVisibility(View.VISIBLE);
                this.arrowImage.clearAnimation();
                this.arrowImage.setVisibility(View.VISIBLE);
                // Only a return from state 0 rotates the arrow back down; entering state 1 from
                // state 3 just shows the arrow without animation.
                if (this.releasedFlag) {
                    this.releasedFlag = false;
                    this.arrowImage.clearAnimation();
                    this.arrowImage.startAnimation(this.rotateDown);
                }
                Log.v("abc", "当前状态，下拉刷新");
                System.out.println("下拉刷新");
                break;

            case 2:
                // Zero top padding shows the header at its natural height while the refresh runs.
                this.headerView.setPadding(0, 0, 0, 0);
                this.headerView.invalidate();
                this.progressBar.setVisibility(View.VISIBLE);
                this.arrowImage.clearAnimation();
                this.arrowImage.setVisibility(View.GONE);
                this.lastUpdatedText.setVisibility(View.VISIBLE);
                Log.v("abc", "当前状态,正在刷新...");
                System.out.println("  up  isLoadData:"+isLoadingData);
                // The host's refresh is requested only when no other load is in flight.
                if (!isLoadingData) {
                    callback.onRefresh();
                    isLoadingData = true;
                } else {
                    // a load-more is running and no refresh starts, so the header folds back
                    this.refreshState = 3;
                    updateHeaderState();
                }
                break;

            case 3:
                this.headerView.setPadding(0, 0 - this.headerHeight, 0, 0);
                this.progressBar.setVisibility(View.GONE);
                this.arrowImage.clearAnimation();
                // clearAnimation drops the rotation kept by fillAfter, and the arrow drawable is
                // set again so the next pull starts from the plain arrow.
                this.arrowImage.setImageResource(R.drawable.xlistview_arrow);
                this.lastUpdatedText.setVisibility(View.VISIBLE);
                Log.v("abc", "当前状态，done");
                System.out.println("刷新完成");
                break;
            default:
                break;
        }
    }
}
