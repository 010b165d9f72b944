// Stand-in for Litho's Progress (com.facebook.litho:litho-widget): mounts an indeterminate ProgressBar.
package com.facebook.litho.widget;

import android.content.Context;
import android.widget.ProgressBar;
import androidx.core.content.ContextCompat;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

public final class Progress extends Component {
  private int mIndeterminateDrawableRes;

  private Progress() {
    super("Progress");
  }

  public static Builder create(ComponentContext c) {
    return new Builder(c, new Progress());
  }

  @Override
  protected MountType getMountType() {
    return MountType.VIEW;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    ProgressBar view = new ProgressBar(c);
    view.setIndeterminate(true);
    return view;
  }

  @Override
  protected void onMount(ComponentContext c, Object content) {
    if (mIndeterminateDrawableRes != 0) {
      ((ProgressBar) content).setIndeterminateDrawable(
          ContextCompat.getDrawable(c.getAndroidContext(), mIndeterminateDrawableRes));
    }
  }

  public static final class Builder extends Component.Builder<Builder> {
    private final Progress mProgress;

    Builder(ComponentContext c, Progress progress) {
      init(c, 0, 0, progress);
      mProgress = progress;
    }

    public Builder indeterminateDrawableRes(int resId) {
      mProgress.mIndeterminateDrawableRes = resId;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Progress build() {
      return mProgress;
    }
  }
}
