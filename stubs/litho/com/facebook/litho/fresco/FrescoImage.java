// Stand-in for Litho's FrescoImage (com.facebook.litho:litho-fresco): mounts a Fresco drawee view
// that shows its controller's image, and the placeholder until (or unless) that image loads.
package com.facebook.litho.fresco;

import android.content.Context;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

public final class FrescoImage extends Component {
  private DraweeController mController;
  private int mPlaceholderImageRes;
  private ScalingUtils.ScaleType mPlaceholderImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
  private ScalingUtils.ScaleType mActualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
  private RoundingParams mRoundingParams;

  private FrescoImage() {
    super("FrescoImage");
  }

  public static Builder create(ComponentContext c) {
    return new Builder(c, new FrescoImage());
  }

  /**
   * This stub mounts a GenericDraweeView, while Litho's FrescoImage mounts a drawable and has no
   * view of its own.
   */
  @Override
  protected MountType getMountType() {
    return MountType.VIEW;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    return new GenericDraweeView(c);
  }

  @Override
  protected void onMount(ComponentContext c, Object content) {
    GenericDraweeView view = (GenericDraweeView) content;
    GenericDraweeHierarchyBuilder hierarchy =
        new GenericDraweeHierarchyBuilder(c.getAndroidContext().getResources())
            .setActualImageScaleType(mActualImageScaleType)
            .setRoundingParams(mRoundingParams);
    if (mPlaceholderImageRes != 0) {
      hierarchy.setPlaceholderImage(mPlaceholderImageRes, mPlaceholderImageScaleType);
    }
    view.setHierarchy(hierarchy.build());
    view.setController(mController);
  }

  @Override
  protected void onUnmount(ComponentContext c, Object content) {
    ((GenericDraweeView) content).setController(null);
  }

  public static final class Builder extends Component.Builder<Builder> {
    private final FrescoImage mImage;

    Builder(ComponentContext c, FrescoImage image) {
      init(c, 0, 0, image);
      mImage = image;
    }

    public Builder controller(DraweeController controller) {
      mImage.mController = controller;
      return this;
    }

    /** The image's width over its height, applied when only one side is fixed. */
    public Builder imageAspectRatio(float ratio) {
      return aspectRatio(ratio);
    }

    public Builder placeholderImageRes(int resId) {
      mImage.mPlaceholderImageRes = resId;
      return this;
    }

    public Builder placeholderImageScaleType(ScalingUtils.ScaleType scaleType) {
      mImage.mPlaceholderImageScaleType = scaleType;
      return this;
    }

    public Builder actualImageScaleType(ScalingUtils.ScaleType scaleType) {
      mImage.mActualImageScaleType = scaleType;
      return this;
    }

    public Builder roundingParams(RoundingParams roundingParams) {
      mImage.mRoundingParams = roundingParams;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public FrescoImage build() {
      return mImage;
    }
  }
}
