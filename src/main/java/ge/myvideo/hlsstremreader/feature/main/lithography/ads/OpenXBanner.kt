/*
 * Wraps an AdCode prop in a Litho view component whose mount content comes from OpenXBannerSpec
 * and is cast to a WebView at mount. Callers get a Builder from create, must set adCode, then call
 * build, which returns the same instance the setter filled. Litho then compares banners by ad code
 * through isEquivalentTo and shouldUpdate, and onMount hands the WebView and ad code to the spec.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.ads

import android.content.Context
import android.webkit.WebView

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLifecycle
import com.facebook.litho.Diff
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdCode

import java.util.BitSet

class OpenXBanner private constructor() : Component("OpenXBanner") {

    /**
     * Required prop; it is nullable only because it starts unset.
     */
    @JvmField
    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = false, resType = ResType.NONE)
    internal var adCode: AdCode? = null

    override fun isEquivalentTo(other: Component?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && javaClass == other.javaClass) {
            val banner = other as OpenXBanner
            // Equal ids mean the same component identity, so the ad code comparison is skipped.
            if (id == banner.id) {
                return true
            }
            // Different instances are equivalent when their ad codes are equal
            return adCode == banner.adCode
        }
        return false
    }

    override fun onCreateMountContent(context: Context): Any {
        return OpenXBannerSpec.onCreateMountContent(context)
    }

    override fun shouldUpdate(previous: Component?, next: Component?): Boolean {
        // Either side may be null, so the ad codes are read with safe calls and the Diff can hold
        // nulls.
        val previousBanner = previous as OpenXBanner?
        val nextBanner = next as OpenXBanner?
        val diff = Diff<AdCode>(previousBanner?.adCode, nextBanner?.adCode)
        return OpenXBannerSpec.shouldUpdate(diff)
    }

    override fun onMount(context: ComponentContext, content: Any) {
        // Throws NullPointerException if adCode is null; build only checks that the adCode setter
        // ran, so adCode(null) passes build and fails here.
        OpenXBannerSpec.onMount(context, content as WebView, adCode!!)
    }

    override fun getMountType(): ComponentLifecycle.MountType {
        return ComponentLifecycle.MountType.VIEW
    }

    /**
     * True makes Litho consult shouldUpdate on remount, so the spec's answer on the ad code Diff
     * decides whether mounting runs again.
     */
    override fun callsShouldUpdateOnMount(): Boolean {
        return true
    }

    /**
     * The WebView content may be created before first mount.
     */
    override fun canPreallocate(): Boolean {
        return true
    }

    override fun isPureRender(): Boolean {
        return true
    }

    /**
     * At most 3 unmounted views are kept for reuse.
     */
    override fun poolSize(): Int {
        return 3
    }

    companion object {

        @JvmStatic
        fun create(context: ComponentContext): OpenXBanner.Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): OpenXBanner.Builder {
            val builder = OpenXBanner.Builder()
            builder.init(context, defStyleAttr, defStyleRes, OpenXBanner())
            return builder
        }
    }

    class Builder : Component.Builder<OpenXBanner.Builder>() {
        internal lateinit var mContext: ComponentContext
        internal lateinit var mOpenXBanner: OpenXBanner
        /**
         * Entry 0 names bit 0 of mRequired, which checkArgs reports when the prop is missing.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf("adCode")
        private val REQUIRED_PROPS_COUNT = 1
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int, openXBanner: OpenXBanner) {
            super.init(context, defStyleAttr, defStyleRes, openXBanner)
            mOpenXBanner = openXBanner
            mContext = context
            mRequired.clear()
        }

        fun adCode(adCode: AdCode?): OpenXBanner.Builder {
            mOpenXBanner.adCode = adCode
            mRequired.set(0)
            return this
        }

        override fun build(): OpenXBanner {
            // Example: create(c).build() without adCode leaves bit 0 clear and the build is
            // rejected.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mOpenXBanner
        }

        override fun getThis(): OpenXBanner.Builder {
            return this
        }
    }
}
