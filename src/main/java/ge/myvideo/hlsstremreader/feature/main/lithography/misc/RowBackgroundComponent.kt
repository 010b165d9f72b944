/*
 * Wraps RowBackgroundComponentSpec as a Litho component with no props: create() makes a Builder
 * holding a fresh instance, and onCreateLayout hands layout straight to the spec.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext

class RowBackgroundComponent private constructor() : Component(
    "RowBackgroundComponent"
) {
  /**
   * Takes no props, so every instance yields the same layout from the spec.
   */
  override fun onCreateLayout(context: ComponentContext): Component {
    return RowBackgroundComponentSpec.onCreateLayout(context)
  }

  class Builder : Component.Builder<Builder>() {
    lateinit var mContext: ComponentContext

    lateinit var mRowBackgroundComponent: RowBackgroundComponent

    /**
     * Must run before build(); create() calls it, and build() then returns the very component
     * passed in as c.
     */
    internal fun init(
        context: ComponentContext,
        @AttrRes
        defStyleAttr: Int,
        @StyleRes
        defStyleRes: Int,
        c: RowBackgroundComponent
    ) {
      super.init(context, defStyleAttr, defStyleRes, c)
      mRowBackgroundComponent = c
      mContext = context
    }

    override fun getThis(): Builder = this

    override fun build(): RowBackgroundComponent {
      return mRowBackgroundComponent
    }
  }

  companion object {
    @JvmStatic
    fun create(context: ComponentContext): Builder {
      // Zero for both style arguments means no default style attribute or style resource is
      // applied.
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
      builder.init(context, defStyleAttr, defStyleRes, RowBackgroundComponent())
      return builder
    }
  }
}
