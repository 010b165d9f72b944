// Stand-in for Litho's RecyclerBinder (com.facebook.litho:litho-widget): the items of a Recycler,
// each shown in its own LithoView; inserts and removals reach every RecyclerView it is mounted in.
package com.facebook.litho.widget;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.LithoView;
import java.util.ArrayList;
import java.util.List;

public class RecyclerBinder {
  private final List<Component> mItems = new ArrayList<>();
  final LinearLayoutInfo mLayoutInfo;

  final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter =
      new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          LithoView view = new LithoView(parent.getContext());
          view.setLayoutParams(mLayoutInfo.createItemLayoutParams());
          return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
          ((LithoView) holder.itemView).setComponent(mItems.get(position));
        }

        @Override
        public int getItemCount() {
          return mItems.size();
        }
      };

  private RecyclerBinder(LinearLayoutInfo layoutInfo) {
    mLayoutInfo = layoutInfo;
  }

  public void appendItem(Component component) {
    mItems.add(component);
    mAdapter.notifyItemInserted(mItems.size() - 1);
  }

  public void insertItemAt(int position, ComponentRenderInfo renderInfo) {
    mItems.add(position, renderInfo.getComponent());
    mAdapter.notifyItemInserted(position);
  }

  public void removeRangeAt(int position, int count) {
    mItems.subList(position, position + count).clear();
    mAdapter.notifyItemRangeRemoved(position, count);
  }

  public int getItemCount() {
    return mItems.size();
  }

  public static class Builder {
    private LinearLayoutInfo mLayoutInfo;

    public Builder layoutInfo(LinearLayoutInfo layoutInfo) {
      mLayoutInfo = layoutInfo;
      return this;
    }

    public RecyclerBinder build(ComponentContext c) {
      return new RecyclerBinder(mLayoutInfo != null
          ? mLayoutInfo : new LinearLayoutInfo(c, RecyclerView.VERTICAL, false));
    }
  }
}
