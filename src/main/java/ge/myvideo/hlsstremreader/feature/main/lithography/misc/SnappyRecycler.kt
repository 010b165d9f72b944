/*
 * Wraps SnappyRecyclerSpec as a Litho component whose three props are all required: the recycler
 * binder, the nested-scrolling flag and the snap helper. The Builder from create() writes each
 * prop into one component instance and sets that prop's bit. build() checks every bit before
 * returning the instance, and onCreateLayout forwards the props to the spec.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.SnapHelper

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.widget.RecyclerBinder

import java.util.BitSet

class SnappyRecycler private constructor() : Component(
    "SnappyRecycler"
) {
  @com.facebook.litho.annotations.Comparable(type = 13) @Prop(resType = ResType.NONE) lateinit var binder: RecyclerBinder
  /**
   * Required even though it has a default, so build() fails unless nestedScrollingEnabled() is
   * called, whether with true or false.
   */
  @com.facebook.litho.annotations.Comparable(type = 3) @Prop(resType = ResType.NONE) var nestedScrollingEnabled: Boolean = false
  @com.facebook.litho.annotations.Comparable(type = 13) @Prop(resType = ResType.NONE) lateinit var snapHelper: SnapHelper
  override fun onCreateLayout(context: ComponentContext): Component {
    return SnappyRecyclerSpec.onCreateLayout(context,binder, nestedScrollingEnabled,snapHelper)
  }

  class Builder : Component.Builder<Builder>() {
    lateinit var mContext: ComponentContext

    lateinit var mSnappyRecycler: SnappyRecycler

    /**
     * Name order matches the bit indices: binder 0, nestedScrollingEnabled 1, snapHelper 2.
     */
    private val REQUIRED_PROPS_NAMES: Array<String> = kotlin.arrayOf("binder",
        "nestedScrollingEnabled", "snapHelper")

    private val REQUIRED_PROPS_COUNT: Int = 3

    private val mRequired: BitSet = BitSet(REQUIRED_PROPS_COUNT)

    internal fun init(
      context: ComponentContext,
      @AttrRes
      defStyleAttr: Int,
      @StyleRes
      defStyleRes: Int,
      c: SnappyRecycler
    ) {
      super.init(context, defStyleAttr, defStyleRes, c)
      mSnappyRecycler = c
      mContext = context
      // Reset so only setters called after this init count toward the required check.
      mRequired.clear()
    }

    fun binder(binder: RecyclerBinder): Builder {
      mSnappyRecycler.binder = binder
      mRequired.set(0)
      return this
    }

    fun nestedScrollingEnabled(nestedScrollingEnabled: Boolean): Builder {
      mSnappyRecycler.nestedScrollingEnabled = nestedScrollingEnabled
      mRequired.set(1)
      return this
    }

    fun snapHelper(snapHelper: SnapHelper): Builder {
      mSnappyRecycler.snapHelper = snapHelper
      mRequired.set(2)
      return this
    }

    override fun getThis(): Builder = this

    override fun build(): SnappyRecycler {
      // Fails when any of the three bits is clear. For example, calling binder() and snapHelper()
      // alone leaves bit 1 clear, so nestedScrollingEnabled is named as missing.
      checkArgs(3, mRequired, REQUIRED_PROPS_NAMES)
      return mSnappyRecycler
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
      builder.init(context, defStyleAttr, defStyleRes, SnappyRecycler())
      return builder
    }
  }
}
