// Stand-in for Litho's LinearLayoutInfo (com.facebook.litho:litho-widget): the orientation of a
// RecyclerBinder's list; each mount gets its own LinearLayoutManager.
package com.facebook.litho.widget;

import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.litho.ComponentContext;

public class LinearLayoutInfo {
  private final ComponentContext mContext;
  private final int mOrientation;
  private final boolean mReverseLayout;

  public LinearLayoutInfo(ComponentContext context, int orientation, boolean reverseLayout) {
    mContext = context;
    mOrientation = orientation;
    mReverseLayout = reverseLayout;
  }

  RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(mContext.getAndroidContext(), mOrientation, mReverseLayout);
  }

  /** Rows of a vertical list span its width; items of a horizontal one take their own size. */
  RecyclerView.LayoutParams createItemLayoutParams() {
    return new RecyclerView.LayoutParams(
        mOrientation == RecyclerView.VERTICAL
            ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }
}
