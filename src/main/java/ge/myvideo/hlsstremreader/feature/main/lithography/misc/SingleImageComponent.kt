/*
 * Wraps SingleImageComponentSpec as a Litho component with four props. create() makes a Builder
 * around a fresh instance, and the setters write straight into that instance. build() checks that
 * both required props were set before returning it. onCreateLayout then passes the stored props to
 * the spec in the spec's parameter order.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import java.util.BitSet

class SingleImageComponent private constructor() : Component(
    "SingleImageComponent"
) {
  @com.facebook.litho.annotations.Comparable(type = 13) @Prop(resType = ResType.NONE) lateinit var image: String
  @com.facebook.litho.annotations.Comparable(type = 3) @Prop(resType = ResType.NONE) var placeholderImageRes: Int = 0
  /**
   * Starts from the spec's cornerRadius constant, 0F, so corners stay square unless the builder
   * sets a radius.
   */
  @com.facebook.litho.annotations.Comparable(type = 0) @Prop(optional = true, resType = ResType.NONE) var cornerRadius: Float = SingleImageComponentSpec.cornerRadius
  /**
   * Stays 0F when the builder never calls imageAspectRatio, and that value is what reaches the
   * spec.
   */
  @com.facebook.litho.annotations.Comparable(type = 0) @Prop(optional = true, resType = ResType.NONE) var imageAspectRatio: Float = 0F
  override fun onCreateLayout(context: ComponentContext): Component {
    // Argument order here must match the spec's signature, which puts imageAspectRatio before
    // cornerRadius; both are Floats, so swapping them would still compile.
    return SingleImageComponentSpec.onCreateLayout(context, image, placeholderImageRes,imageAspectRatio,cornerRadius)
  }

  class Builder : Component.Builder<Builder>() {
    lateinit var mContext: ComponentContext

    lateinit var mSingleImageComponent: SingleImageComponent

    /**
     * Each name's position in this array matches the bit index its setter marks, so checkArgs can
     * name the props whose bits are still clear.
     */
    private val REQUIRED_PROPS_NAMES: Array<String> = kotlin.arrayOf("image", "placeholderImageRes")

    private val REQUIRED_PROPS_COUNT: Int = 2

    /**
     * Bit 0 tracks image and bit 1 tracks placeholderImageRes; the optional props set no bit.
     */
    private val mRequired: BitSet = BitSet(REQUIRED_PROPS_COUNT)

    internal fun init(
      context: ComponentContext,
      @AttrRes
      defStyleAttr: Int,
      @StyleRes
      defStyleRes: Int,
      c: SingleImageComponent
    ) {
      super.init(context, defStyleAttr, defStyleRes, c)
      mSingleImageComponent = c
      mContext = context
      // Clearing here means the required-prop check counts only setters called after this init.
      mRequired.clear()
    }

    fun cornerRadius(cornerRadius: Float): Builder {
      mSingleImageComponent.cornerRadius = cornerRadius
      return this
    }

    fun image(image: String): Builder {
      mSingleImageComponent.image = image
      mRequired.set(0)
      return this
    }

    fun imageAspectRatio(imageAspectRatio: Float): Builder {
      mSingleImageComponent.imageAspectRatio = imageAspectRatio
      return this
    }

    fun placeholderImageRes(placeholderImageRes: Int): Builder {
      mSingleImageComponent.placeholderImageRes = placeholderImageRes
      mRequired.set(1)
      return this
    }

    override fun getThis(): Builder = this

    override fun build(): SingleImageComponent {
      // Fails unless both bits are set. For example, after only image() the set is {0}, so
      // placeholderImageRes is reported as missing. Setters called after build still write into
      // the returned instance.
      checkArgs(2, mRequired, REQUIRED_PROPS_NAMES)
      return mSingleImageComponent
    }
  }

  companion object {
    @JvmStatic
    fun create(context: ComponentContext): Builder {
      return create(context, 0, 0)
    }

    @JvmStatic
    fun create(
      context: ComponentContext,
      @AttrRes
      defStyleAttr: Int,
      @StyleRes
      defStyleRes: Int
    ): Builder {
      val builder = Builder()
      builder.init(context, defStyleAttr, defStyleRes, SingleImageComponent())
      return builder
    }
  }
}
