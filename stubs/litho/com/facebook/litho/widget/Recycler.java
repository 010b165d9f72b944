// Stand-in for Litho's Recycler (com.facebook.litho:litho-widget): mounts a RecyclerView showing a
// RecyclerBinder's items.
package com.facebook.litho.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

public final class Recycler extends Component {
  private RecyclerBinder mBinder;
  private RecyclerView.ItemDecoration mItemDecoration;
  private RecyclerView.OnScrollListener mOnScrollListener;
  private SnapHelper mSnapHelper;
  private boolean mClipToPadding = true;
  private boolean mClipToOutline = true;
  private boolean mNestedScrollingEnabled = true;
  private int mLeftPadding;
  private int mTopPadding;
  private int mBottomPadding;

  private Recycler() {
    super("Recycler");
  }

  public static Builder create(ComponentContext c) {
    return new Builder(c, new Recycler());
  }

  @Override
  protected MountType getMountType() {
    return MountType.VIEW;
  }

  /**
   * This stub mounts a plain RecyclerView, while Litho's Recycler mounts a SectionsRecyclerView, a
   * pull-to-refresh layout that wraps the RecyclerView.
   */
  @Override
  protected Object onCreateMountContent(Context c) {
    return new RecyclerView(c);
  }

  @Override
  protected void onMount(ComponentContext c, Object content) {
    RecyclerView view = (RecyclerView) content;
    view.setLayoutManager(mBinder.mLayoutInfo.createLayoutManager());
    view.setAdapter(mBinder.mAdapter);
    // The right padding is always 0 here; Litho's Recycler also takes a rightPadding prop.
    view.setPadding(mLeftPadding, mTopPadding, 0, mBottomPadding);
    view.setClipToPadding(mClipToPadding);
    view.setClipToOutline(mClipToOutline);
    view.setNestedScrollingEnabled(mNestedScrollingEnabled);
    if (mItemDecoration != null) {
      view.addItemDecoration(mItemDecoration);
    }
    if (mOnScrollListener != null) {
      view.addOnScrollListener(mOnScrollListener);
    }
    if (mSnapHelper != null) {
      mSnapHelper.attachToRecyclerView(view);
    }
  }

  /** Lets go of the binder's adapter, so only mounted RecyclerViews follow its changes. */
  @Override
  protected void onUnmount(ComponentContext c, Object content) {
    RecyclerView view = (RecyclerView) content;
    view.setAdapter(null);
    view.clearOnScrollListeners();
    if (mSnapHelper != null) {
      mSnapHelper.attachToRecyclerView(null);
    }
    if (mItemDecoration != null) {
      view.removeItemDecoration(mItemDecoration);
    }
  }

  public static final class Builder extends Component.Builder<Builder> {
    private final Recycler mRecycler;

    Builder(ComponentContext c, Recycler recycler) {
      init(c, 0, 0, recycler);
      mRecycler = recycler;
    }

    public Builder binder(RecyclerBinder binder) {
      mRecycler.mBinder = binder;
      return this;
    }

    public Builder itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
      mRecycler.mItemDecoration = itemDecoration;
      return this;
    }

    public Builder onScrollListener(RecyclerView.OnScrollListener listener) {
      mRecycler.mOnScrollListener = listener;
      return this;
    }

    public Builder snapHelper(SnapHelper snapHelper) {
      mRecycler.mSnapHelper = snapHelper;
      return this;
    }

    public Builder clipToPadding(boolean clipToPadding) {
      mRecycler.mClipToPadding = clipToPadding;
      return this;
    }

    public Builder clipToOutline(boolean clipToOutline) {
      mRecycler.mClipToOutline = clipToOutline;
      return this;
    }

    public Builder nestedScrollingEnabled(boolean enabled) {
      mRecycler.mNestedScrollingEnabled = enabled;
      return this;
    }

    public Builder leftPadding(int px) {
      mRecycler.mLeftPadding = px;
      return this;
    }

    public Builder topPadding(int px) {
      mRecycler.mTopPadding = px;
      return this;
    }

    public Builder bottomPadding(int px) {
      mRecycler.mBottomPadding = px;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Recycler build() {
      return mRecycler;
    }
  }
}
