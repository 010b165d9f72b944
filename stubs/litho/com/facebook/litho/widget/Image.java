// Stand-in for Litho's Image (com.facebook.litho:litho-widget): mounts an ImageView showing a drawable.
package com.facebook.litho.widget;

import android.content.Context;
import android.widget.ImageView;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

public final class Image extends Component {
  private int mDrawableRes;

  private Image() {
    super("Image");
  }

  public static Builder create(ComponentContext c) {
    return new Builder(c, new Image());
  }

  /**
   * This stub mounts an ImageView, while Litho's Image mounts a drawable with no view of its own.
   */
  @Override
  protected MountType getMountType() {
    return MountType.VIEW;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    return new ImageView(c);
  }

  @Override
  protected void onMount(ComponentContext c, Object content) {
    ((ImageView) content).setImageResource(mDrawableRes);
  }

  public static final class Builder extends Component.Builder<Builder> {
    private final Image mImage;

    Builder(ComponentContext c, Image image) {
      init(c, 0, 0, image);
      mImage = image;
    }

    public Builder drawableRes(int resId) {
      mImage.mDrawableRes = resId;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Image build() {
      return mImage;
    }
  }
}
