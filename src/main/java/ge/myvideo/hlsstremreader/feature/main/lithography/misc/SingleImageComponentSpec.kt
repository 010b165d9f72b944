/*
 * Renders one remote image through Fresco inside a Litho FrescoImage, showing a placeholder
 * resource until it loads and centre-cropping both to fill the bounds.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.Prop
import com.facebook.litho.fresco.FrescoImage

@LayoutSpec
class SingleImageComponentSpec {

  companion object {
    @JvmStatic val cornerRadius = 0F
    @JvmStatic val imageAspectRatio = 1.77F

    @JvmStatic
    fun onCreateLayout(
        c: ComponentContext,
        @Prop image: String,
        @Prop placeholderImageRes: Int,
        @Prop(optional = true) imageAspectRatio: Float,
        @Prop(optional = true) cornerRadius: Float
    ): Component {

      // A new controller is built from the image string on every layout pass.
      val controller = Fresco.newDraweeControllerBuilder().setUri(image).build()

      return FrescoImage.create(c)
          .controller(controller)
          .imageAspectRatio(imageAspectRatio)
          .roundingParams(RoundingParams.fromCornersRadius(cornerRadius))
          .placeholderImageRes(placeholderImageRes)
          .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
          .placeholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
          .build()
    }
  }
}
