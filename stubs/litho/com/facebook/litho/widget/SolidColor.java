// Stand-in for Litho's SolidColor (com.facebook.litho:litho-widget): mounts a view filled with one
// colour, drawn over any background.
package com.facebook.litho.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

public final class SolidColor extends Component {
  private int mColor;

  private SolidColor() {
    super("SolidColor");
  }

  public static Builder create(ComponentContext c) {
    return new Builder(c, new SolidColor());
  }

  @Override
  protected MountType getMountType() {
    return MountType.VIEW;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    ImageView view = new ImageView(c);
    view.setScaleType(ImageView.ScaleType.FIT_XY);
    return view;
  }

  @Override
  protected void onMount(ComponentContext c, Object content) {
    ((ImageView) content).setImageDrawable(new ColorDrawable(mColor));
  }

  public static final class Builder extends Component.Builder<Builder> {
    private final SolidColor mSolidColor;

    Builder(ComponentContext c, SolidColor solidColor) {
      init(c, 0, 0, solidColor);
      mSolidColor = solidColor;
    }

    public Builder color(int color) {
      mSolidColor.mColor = color;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public SolidColor build() {
      return mSolidColor;
    }
  }
}
