/*
 * Holds the Context and an untyped item list for RecyclerView adapters, counting zero items until
 * setItems gives a list; subclasses build their holders from the inner BaseViewHolder and fill
 * them through bindData.
 */
package com.ralvedex.goplay.adapter2.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    private Context context;
    private List<?> items;

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public List<?> getItems() {
        return items;
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * As an inner, non-static class, each holder is tied to one adapter instance; findView
     * searches the root view again on every call.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        public BaseViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }

        public View findView(int id) {
            return rootView.findViewById(id);
        }

        public abstract void bindData(Object data);
    }
}
