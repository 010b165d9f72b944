/*
 * Wraps a single required text prop in a component whose layout comes from
 * VideoDurationComponentSpec.onCreateLayout. Callers get a Builder through create, set text, then
 * call build. build fails through checkArgs if text was never set, and onCreateLayout later reads
 * the stored text.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.video

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import java.util.BitSet

class VideoDurationComponent private constructor() : Component("VideoDurationComponent") {

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    var text: String? = null

    /**
     * The !! throws only when text was explicitly set to null, because build already rejects a
     * builder on which text was never called.
     */
    override fun onCreateLayout(c: ComponentContext): Component = VideoDurationComponentSpec.onCreateLayout(c, text!!)

    companion object {
        @JvmStatic
        fun create(context: ComponentContext): Builder = create(context, 0, 0)

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, VideoDurationComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {

        lateinit var mVideoDurationComponent: VideoDurationComponent
        lateinit var mContext: ComponentContext
        private val REQUIRED_PROPS_NAMES = arrayOf("text")
        private val REQUIRED_PROPS_COUNT = 1
        /**
         * One bit per required prop, with index 0 for text; init clears it so each builder from
         * create starts with no props marked as set.
         */
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            videoDurationComponent: VideoDurationComponent) {
            super.init(context, defStyleAttr, defStyleRes, videoDurationComponent)
            mVideoDurationComponent = videoDurationComponent
            mContext = context
            mRequired.clear()
        }

        fun text(text: String?): Builder {
            this.mVideoDurationComponent.text = text
            mRequired.set(0)
            return this
        }

        override fun build(): VideoDurationComponent {
            Component.Builder.checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mVideoDurationComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
