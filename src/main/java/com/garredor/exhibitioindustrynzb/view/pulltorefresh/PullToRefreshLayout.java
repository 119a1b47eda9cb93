package com.garredor.exhibitioindustrynzb.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载布局。内容是布局里唯一的子控件（列表）；内容到顶再下拉调 refresh()，
 * 到底再上拉调 loadMore()，调用方用 finishRefresh()/finishLoadMore() 结束。
 * showView(2) 显示空数据页，showView(3) 显示网络错误页，下一次刷新或加载时回到内容。
 */
public class PullToRefreshLayout extends FrameLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private BaseRefreshListener refreshListener;
    private View content;
    private TextView header;
    private TextView footer;
    private TextView emptyView;
    private TextView errorView;
    private int state = IDLE;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private final int touchSlop;
    private final int triggerHeight;
    private float downY;
    /** 拖动方向：1 下拉，-1 上拉，0 未拖动 */
    private int dragDirection;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        header = newText(Gravity.TOP, "下拉刷新");
        footer = newText(Gravity.BOTTOM, "上拉加载更多");
        emptyView = newText(Gravity.CENTER, "暂无数据");
        errorView = newText(Gravity.CENTER, "网络异常");
    }

    private TextView newText(int gravity, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xff999999);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                gravity == Gravity.CENTER ? ViewGroup.LayoutParams.MATCH_PARENT : triggerHeight, gravity));
        tv.setVisibility(gravity == Gravity.CENTER ? GONE : INVISIBLE);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (header.getParent() == null) {
            setContent(getChildAt(0));
        }
    }

    /** 内容控件（已是本布局的子控件），并加上头尾和空数据 / 错误页 */
    protected void setContent(View view) {
        content = view;
        // 头尾放在内容后面，内容移开时露出来
        addView(header, 0);
        addView(footer, 0);
        addView(emptyView);
        addView(errorView);
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** 进入刷新状态并回调 refresh()；放到消息队列里，先调本方法后设监听也能收到 */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh(true);
            }
        });
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            reset();
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            reset();
        }
    }

    /** 2 空数据，3 网络错误，其他 内容 */
    public void showView(int type) {
        if (content != null) {
            content.setVisibility(type == 2 || type == 3 ? GONE : VISIBLE);
        }
        emptyView.setVisibility(type == 2 ? VISIBLE : GONE);
        errorView.setVisibility(type == 3 ? VISIBLE : GONE);
    }

    protected boolean isBusy() {
        return state != IDLE;
    }

    protected void setPullEnabled(boolean refresh, boolean loadMore) {
        canRefresh = refresh;
        canLoadMore = loadMore;
    }

    protected void startRefresh(boolean notify) {
        showView(0);
        state = REFRESHING;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        shown().setTranslationY(triggerHeight);
        if (notify && refreshListener != null) {
            refreshListener.refresh();
        }
    }

    private void startLoadMore() {
        showView(0);
        state = LOADING;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        shown().setTranslationY(-triggerHeight);
        if (refreshListener != null) {
            refreshListener.loadMore();
        }
    }

    private void reset() {
        state = IDLE;
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
        if (content != null) {
            content.setTranslationY(0);
        }
        emptyView.setTranslationY(0);
        errorView.setTranslationY(0);
    }

    /** 当前显示的那个：内容、空数据页或错误页 */
    private View shown() {
        if (emptyView.getVisibility() == VISIBLE) return emptyView;
        if (errorView.getVisibility() == VISIBLE) return errorView;
        return content != null ? content : emptyView;
    }

    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    /** 手指移动 dy 后是否开始拖动本布局 */
    private boolean startDrag(float dy) {
        if (state != IDLE) return false;
        if (dy > touchSlop && canRefresh && !canScroll(shown(), -1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canLoadMore && !canScroll(shown(), 1)) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) startDrag(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) startDrag(ev.getY() - downY);
                if (dragDirection != 0) {
                    float offset = (ev.getY() - downY) / 2;
                    offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                    boolean enough = Math.abs(offset) >= triggerHeight;
                    TextView tip = dragDirection > 0 ? header : footer;
                    tip.setText(dragDirection > 0 ? (enough ? "释放立即刷新" : "下拉刷新")
                            : (enough ? "释放立即加载" : "上拉加载更多"));
                    tip.setVisibility(VISIBLE);
                    shown().setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    boolean enough = Math.abs(shown().getTranslationY()) >= triggerHeight
                            && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    int direction = dragDirection;
                    dragDirection = 0;
                    reset();
                    if (enough && direction > 0) {
                        startRefresh(true);
                    } else if (enough) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
