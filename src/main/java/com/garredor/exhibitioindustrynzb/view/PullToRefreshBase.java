package com.garredor.exhibitioindustrynzb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;

/**
 * 包着一个可滚动控件的下拉刷新 / 上拉加载框，拖动由 PullToRefreshLayout 处理。
 */
public abstract class PullToRefreshBase<T extends View> extends PullToRefreshLayout {

    public enum Mode {DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH}

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        setContent(refreshableView);
        setMode(Mode.PULL_FROM_START);
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        setPullEnabled(mode == Mode.PULL_FROM_START || mode == Mode.BOTH,
                mode == Mode.PULL_FROM_END || mode == Mode.BOTH);
    }

    public void setOnRefreshListener(final OnRefreshListener2<T> listener) {
        setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                listener.onPullDownToRefresh(PullToRefreshBase.this);
            }

            @Override
            public void loadMore() {
                listener.onPullUpToRefresh(PullToRefreshBase.this);
            }
        });
    }

    /** 只显示刷新状态，不回调监听（调用方自己发请求） */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            onRefreshComplete();
        } else if (!isBusy()) {
            startRefresh(false);
        }
    }

    public void onRefreshComplete() {
        finishRefresh();
        finishLoadMore();
    }
}
