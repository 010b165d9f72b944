package ge.myvideo.hlsstremreader.feature.main.lithography.ads

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdProvider
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdvertDashboardSection

/**
 * Advert row of a dashboard. Only OpenX ("vast") codes can be drawn here, as an HTML banner of the
 * code's size; a failed ad, a disabled zone or code, or another provider leaves an empty cell.
 */
@LayoutSpec
object AdCodeCellSpec {

    @OnCreateInitialState
    fun createInitialState(c: ComponentContext, adFailed: StateValue<Boolean>) {
        adFailed.set(false)
    }

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop advertDashboardSection: AdvertDashboardSection,
        @State adFailed: Boolean
    ): Component {
        // Like the feed banners, only the first zone's first code is shown.
        val zone = advertDashboardSection.relationships.items.data.firstOrNull()
        val adCode = zone?.relationships?.codes?.data?.firstOrNull()
        if (adFailed || zone == null || !zone.isEnabled || adCode == null || !adCode.attributes.isEnabled()
            || adCode.relationships.provider.data.attributes.type != AdProvider.OPENX
        ) {
            return Column.create(c).build()
        }
        val banner = OpenXBanner.create(c).adCode(adCode)
        adCode.attributes.width?.takeIf { it > 0 }?.let { banner.widthDip(it.toFloat()) }
        adCode.attributes.height?.takeIf { it > 0 }?.let { banner.heightDip(it.toFloat()) }
        return banner.build()
    }

    @OnUpdateState
    fun updateAdState(adFailed: StateValue<Boolean>, @Param newValue: Boolean) {
        adFailed.set(newValue)
    }
}
