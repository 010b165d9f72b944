/*
 * Builds a 75 dp channel row: a logo on the left, followed by a text block whose shape depends on
 * whether the channel has an alternative view. Row clicks are wired to the channel selection
 * listener. onCreateLayout assembles the row and calls buildTexts for the right-hand part.
 * TvChanItemHorizontalComponent dispatches the attached click handler back into onChannelClicked
 * here, which forwards the channel to the listener.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.tvChan

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.feature.base.listeners.ChannelSelectionListener
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

import kotlin.jvm.JvmStatic

@LayoutSpec
object TvChanItemHorizontalComponentSpec {

    fun buildTexts(c: ComponentContext,
                   channel: Channel): Component {
        // Channels without an alternative view get a two-line column with the name over a
        // subtitle; the others get a single row with the name and a fixed label.
        if (!channel.attributes.hasAlternativeView()) {
            // Vertical padding of 8.5 dp on each side plus centred content keeps the two lines
            // together in the middle of the row.
            return Column.create(c)
                    .paddingDip(YogaEdge.VERTICAL, 8.5f)
                    .justifyContent(YogaJustify.CENTER)
                    .child(
                            Text.create(c)
                                    .text(channel.attributes.name.escaped)
                                    .textSizeSp(18f)
                                    .isSingleLine(true)
                                    .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_caps))
                                    .textColor(Color.parseColor("#292929"))
                    )
                    .child(
                            Text.create(c)
                                    .text(
                                            if (channel.attributes.type == "tv") {
                                                // For tv channels the subtitle is the current
                                                // program's escaped name; a null at any step of the
                                                // relationship chain yields an empty string instead
                                                // of a crash.
                                                channel.relationships.currentProgram?.data?.attributes?.name?.escaped
                                                        .orEmpty()
                                            } else {
                                                // Non-tv channels show the description as it is,
                                                // without passing it through escaped.
                                                channel.attributes.description
                                            }
                                    )
                                    .textSizeSp(12f)
                                    .isSingleLine(true)
                                    .textColor(Color.DKGRAY)
                                    .maxLines(2)
                                    .paddingDip(YogaEdge.RIGHT, 12f)
                                    .ellipsize(TextUtils.TruncateAt.END)
                                    .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                    )
                    .build()
        } else {
            // Full width with SPACE_BETWEEN pushes the name to the left edge and the label to the
            // right, both vertically centred; the label keeps 12 dp of right padding.
            return Row.create(c)
                    .widthPercent(100f)
                    .alignSelf(YogaAlign.STRETCH)
                    .justifyContent(YogaJustify.SPACE_BETWEEN)
                    .alignItems(YogaAlign.CENTER)
                    .child(
                            Text.create(c)
                                    .text(channel.attributes.name.escaped)
                                    .textSizeSp(18f)
                                    .isSingleLine(true)
                                    .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_caps))
                                    .textColor(Color.parseColor("#292929"))
                    )
                    .child(
                            Text.create(c)
                                    .text("არქივი")
                                    .textSizeSp(13f)
                                    .isSingleLine(true)
                                    .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                                    .textColor(Color.parseColor("#686868"))
                                    .paddingDip(YogaEdge.RIGHT, 12f)
                    )
                    .build()
        }
    }

    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext,
                       @Prop channel: Channel): Component {
        // The logo's 60 dp height plus 7.5 dp top and bottom margins totals exactly the row's 75
        // dp. Horizontally it takes 15 + 60 + 12 = 87 dp, and flexShrink 0 stops it from shrinking
        // when the text is long.
        return Row.create(c)
                .heightDip(75f)
                .backgroundRes(R.drawable.background_channel_selector)
                .child(
                        SingleImageComponent.create(c)
                                .image(channel.logoUrl)
                                .imageAspectRatio(1f)
                                .heightDip(60f)
                                .widthDip(60f)
                                .marginDip(YogaEdge.VERTICAL, 7.5f)
                                .marginDip(YogaEdge.RIGHT, 12f)
                                .marginDip(YogaEdge.LEFT, 15f)
                                .flexShrink(0f)
                                .placeholderImageRes(R.drawable.placeholder)
                )
                .child(
                        buildTexts(c, channel)
                )
                .clickHandler(TvChanItemHorizontalComponent.onChannelClicked(c))
                .build()
    }

    /**
     * Runs when the row's click handler fires, with channel and listener taken from the
     * component's current props.
     */
    @JvmStatic
    @OnEvent(ClickEvent::class)
    fun onChannelClicked(c: ComponentContext,
                         view: View,
                         @Prop channel: Channel,
                         @Prop channelSelectionListener: ChannelSelectionListener) {
        // The second argument is always null from this row.
        channelSelectionListener.onChanSelected(channel, null)
    }
}
