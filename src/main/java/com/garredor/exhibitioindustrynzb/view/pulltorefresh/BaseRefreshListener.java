package com.garredor.exhibitioindustrynzb.view.pulltorefresh;

/**
 * 下拉刷新 / 上拉加载回调
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
