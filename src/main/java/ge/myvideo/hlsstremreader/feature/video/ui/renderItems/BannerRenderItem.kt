/*
 * Wraps an AdsZone as a RenderItem so an advert zone can sit among rendered items.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.renderItems

import com.github.torrilio.proteus.misc.RenderItem

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsZone

class BannerRenderItem(val adsZone: AdsZone,
                       ) : RenderItem()
