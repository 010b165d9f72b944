/*
 * Shows a user channel's stats and description as a single Litho item. getData reads the
 * UserChannel from the fragment's arguments, which newInstance fills. If a channel is stored, it
 * appends one Column to binder and then sets recycler on lithoView; if not, it calls showEmpty.
 * The Column holds a row of three equal cells, each a number passed through formatNumber above a
 * fixed caption, with thin dividers between them. Below that row come a heading and the channel's
 * description text. formatNumber and the two size constants in the companion are shared by all
 * three cells.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.Row
import com.facebook.litho.widget.SolidColor
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseDashboardFragment
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Its whole content is built within one getData call from the arguments bundle, and the getData
 * here issues no network request.
 */
class InfoFragment : BaseDashboardFragment() {
    /**
     * Formats a count with space-separated groups of three digits, using the symbols of
     * TimeHelper.currentLocale. The grouping size comes from the digits after the pattern's last
     * comma, and the trailing 0 keeps at least one digit. So 0 gives "0", 4521 gives "4 521" and
     * 1234567 gives "1 234 567". A new DecimalFormat is built on every call, which means three
     * times per getData.
     */
    private fun formatNumber(number: Int) =
        DecimalFormat("#,###,###,##0", DecimalFormatSymbols(TimeHelper.currentLocale).apply {
            // Only the grouping separator is overridden, so the other symbols still follow the
            // locale while digit groups are split by a plain space.
            groupingSeparator = ' '
        }).format(number)

    /**
     * Builds the page synchronously. Each successful call appends one more item to binder, and
     * nothing in this method clears earlier items.
     */
    override fun getData() {
        // The !! throws a NullPointerException when the fragment has no arguments, so a bundle
        // must be set first, as newInstance does. userChannel itself may still be null; that case
        // goes to showEmpty below.
        val userChannel = UserChannelFragmentArgs.fromBundle(arguments!!).userChannel
        // Layout, top to bottom: a 2dp divider; a 70dp row of three cells, each a third of the
        // width, for views, subscribers and videos, separated by 1dp vertical dividers; a 1dp
        // divider; a heading; and the description with 55dp bottom padding. In each cell the bold
        // number sits at the bottom, 8dp below the cell's top, above its caption. Only the views
        // number shrinks, and only once it exceeds 999999. The subscribers and videos numbers
        // always use NUMBERS_TEXT_SIZE_SP.
        userChannel?.also { channel ->
            binder.appendItem(
                    Column.create(c)
                            .backgroundColor(Color.parseColor("#F2F2F2"))
                            .widthPercent(100f)
                            .child(
                                    SolidColor.create(c)
                                            .heightDip(2f)
                                            .widthPercent(100f)
                                            .color(Color.parseColor("#E3E3E3"))
                            )
                            .child(
                                    Row.create(c)
                                            .widthPercent(100f)
                                            .heightDip(70f)
                                            .child(
                                                    Column.create(c)
                                                            .widthPercent(100f * 1f / 3f)
                                                            .child(
                                                                    Text.create(c)
                                                                            .text(formatNumber(channel.attributes.views))
                                                                            .verticalGravity(VerticalGravity.BOTTOM)
                                                                            .textSizeSp(if (channel.attributes.views > 999999) NUMBERS_TEXT_SIZE_SP - 2 else NUMBERS_TEXT_SIZE_SP)
                                                                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                                                                            .textStyle(Typeface.BOLD)
                                                                            .paddingDip(YogaEdge.TOP, 8f)
                                                                            .paddingDip(YogaEdge.LEFT, 15f)
                                                                            .textColor(Color.parseColor("#555555"))
                                                            )
                                                            .child(
                                                                    Text.create(c)
                                                                            .text("ნახვა")
                                                                            .verticalGravity(VerticalGravity.TOP)
                                                                            .textSizeSp(NUMBERS_TITLE_TEXT_SIZE_SP)
                                                                            .textColor(Color.parseColor("#555555"))
                                                                            .paddingDip(YogaEdge.LEFT, 15f)
                                                                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                                                            )
                                            )
                                            .child(
                                                    SolidColor.create(c)
                                                            .widthDip(1f)
                                                            .heightDip(70f)
                                                            .color(Color.parseColor("#E3E3E3"))
                                            )
                                            .child(
                                                    Column.create(c)
                                                            .widthPercent(100f * 1f / 3f)
                                                            .child(
                                                                    Text.create(c)
                                                                            .text(formatNumber(channel.attributes.subscribers))
                                                                            .verticalGravity(VerticalGravity.BOTTOM)
                                                                            .textSizeSp(NUMBERS_TEXT_SIZE_SP)
                                                                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                                                                            .textStyle(Typeface.BOLD)
                                                                            .paddingDip(YogaEdge.TOP, 8f)
                                                                            .paddingDip(YogaEdge.LEFT, 15f)
                                                                            .textColor(Color.parseColor("#555555"))
                                                            )
                                                            .child(
                                                                    Text.create(c)
                                                                            .text("ხელმომწერი")
                                                                            .verticalGravity(VerticalGravity.TOP)
                                                                            .textSizeSp(NUMBERS_TITLE_TEXT_SIZE_SP)
                                                                            .textColor(Color.parseColor("#555555"))
                                                                            .paddingDip(YogaEdge.LEFT, 15f)
                                                                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                                                            )
                                            )
                                            .child(
                                                    SolidColor.create(c)
                                                            .widthDip(1f)
                                                            .heightDip(70f)
                                                            .color(Color.parseColor("#E3E3E3"))
                                            )
                                            .child(
                                                    Column.create(c)
                                                            .widthPercent(100f * 1f / 3f)
                                                            .child(
                                                                    Text.create(c)
                                                                            .text(formatNumber(channel.attributes.videos))
                                                                            .verticalGravity(VerticalGravity.BOTTOM)
                                                                            .textSizeSp(NUMBERS_TEXT_SIZE_SP)
                                                                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                                                                            .textStyle(Typeface.BOLD)
                                                                            .paddingDip(YogaEdge.TOP, 8f)
                                                                            .paddingDip(YogaEdge.LEFT, 15f)
                                                                            .textColor(Color.parseColor("#555555"))
                                                            )
                                                            .child(
                                                                    Text.create(c)
                                                                            .text("ვიდეო")
                                                                            .verticalGravity(VerticalGravity.TOP)
                                                                            .textSizeSp(NUMBERS_TITLE_TEXT_SIZE_SP)
                                                                            .textColor(Color.parseColor("#555555"))
                                                                            .paddingDip(YogaEdge.LEFT, 15f)
                                                                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                                                            )
                                            )
                            )
                            .child(
                                    SolidColor.create(c)
                                            .heightDip(1f)
                                            .widthPercent(100f)
                                            .color(Color.parseColor("#E3E3E3"))
                            )
                            .child(
                                    Text.create(c)
                                            .text("აღწერა")
                                            .textSizeSp(15f)
                                            .paddingDip(YogaEdge.LEFT, 15f)
                                            .paddingDip(YogaEdge.TOP, 15f)
                                            .paddingDip(YogaEdge.BOTTOM, 25f)
                                            .textColor(Color.parseColor("#333333"))
                                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                            )
                            .child(
                                    Text.create(c)
                                            .text(channel.attributes.description)
                                            .textSizeSp(15f)
                                            .paddingDip(YogaEdge.LEFT, 14f)
                                            .paddingDip(YogaEdge.BOTTOM, 55f)
                                            .textColor(Color.parseColor("#828282"))
                                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                            ).build()
            )

            // Runs after appendItem, so recycler is set while the Column is already in binder.
            // When userChannel is null, this line is skipped and showEmpty runs instead.
            lithoView.setComponent(recycler)
        } ?: showEmpty()
    }

    companion object {
        /**
         * Stores the channel in a UserChannelFragmentArgs bundle as the fragment's arguments, the
         * same bundle getData reads back with fromBundle. Without this, or some other bundle,
         * getData fails at arguments!!.
         */
        fun newInstance(userChannel: UserChannel): InfoFragment {
            return InfoFragment().apply {
                arguments = UserChannelFragmentArgs(userChannel = userChannel).toBundle()
            }
        }

        /**
         * Size of the bold count in each cell. For views above 999999 the text uses 22 - 2 = 20sp:
         * 999999 shows at 22sp, while 1000000, shown as "1 000 000", shows at 20sp.
         */
        const val NUMBERS_TEXT_SIZE_SP = 22f
        /**
         * Size of the caption under each of the three counts.
         */
        const val NUMBERS_TITLE_TEXT_SIZE_SP = 12f
    }
}
