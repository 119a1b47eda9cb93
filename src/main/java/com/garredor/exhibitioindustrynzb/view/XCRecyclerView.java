package com.garredor.exhibitioindustrynzb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的 RecyclerView：setAdapter 时把头部排在内层适配器的条目前面，
 * 内层适配器收到的位置不含头部。
 */
public class XCRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;
    private final List<View> headers = new ArrayList<>();
    private HeaderAdapter headerAdapter;

    public XCRecyclerView(Context context) {
        super(context);
    }

    public XCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER_TYPE + position
                    : inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int index = viewType - HEADER_TYPE;
            if (index >= 0 && index < headers.size()) {
                return new ViewHolder(headers.get(index)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    }
}
