/*
 * Binds rewind-history entries to a list row, with the layout (landscape or portrait) fixed when
 * the renderer is built. onCreateViewHolder inflates that layout and PIVH looks up its views once;
 * onRender then fills the title, subtitle, channel logo and date block from item.tvRewindHistory,
 * or clears the row when the item is null. The date block follows the program state. A past or
 * future program on today's date shows only the time, one on another day shows time, day, month
 * and weekday, and a live program shows only the live label. Rows for future programs are
 * disabled.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.renderers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.epg.ProgramState
import ge.myvideo.hlsstremreader.core.extensions.isSameDay
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TVRewindHistoryRenderItem

import java.util.Date

/**
 * landscape is read only when inflating, so one renderer instance always produces a single layout
 * variant.
 */
class HistoryItemRenderer (val landscape: Boolean) : Renderer<TVRewindHistoryRenderItem, HistoryItemRenderer.PIVH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): PIVH {
        val view = LayoutInflater.from(context).inflate(if (landscape) R.layout.renderer_history_item_landscape else R.layout.renderer_history_item, parent, false)
        return PIVH(view)
    }

    override fun onRender(context: Context, holder: PIVH, item: TVRewindHistoryRenderItem?, i: Int) {
        if (item != null) {
            holder.setTitle(item.tvRewindHistory.title)
            holder.setSubTitle(item.tvRewindHistory.subTitle)
            holder.updateChanLogo(item.tvRewindHistory.chanLogo)
            // setDate takes the whole item, not just a date, because it also needs programState to
            // pick which views to show.
            holder.setDate(item)
        } else {
            onClean(context, holder)
        }
    }

    override fun onClean(context: Context, holder: PIVH) {
        holder.onUnbind()
    }

    /**
     * Every lookup is cast to a non-null type, so both layouts must contain all these ids or
     * creating the holder fails.
     */
    class PIVH(view: View) : VH(view) {
        var title: TextView = view.findViewById<View>(R.id.title) as TextView
        var subtitle: TextView = view.findViewById<View>(R.id.subtitle) as TextView
        var chanLogo: ImageView = view.findViewById<View>(R.id.chanLogo) as ImageView

        var live = view.findViewById<View>(R.id.live) as TextView
        var tv_hour = view.findViewById<View>(R.id.tv_hour) as TextView
        var tv_sep = view.findViewById<View>(R.id.tv_sep) as TextView
        var tv_day = view.findViewById<View>(R.id.tv_day) as TextView
        var tv_month = view.findViewById<View>(R.id.tv_month) as TextView
        var tv_weekday = view.findViewById<View>(R.id.tv_weekday) as TextView

        fun updateChanLogo(url: String) {
            MvGlide.with(view.context).load(url).placeholder(R.drawable.placeholder).fitCenter().into(chanLogo)
        }

        fun setTitle(s: String) {
            this.title.text = s.escaped
        }

        fun setSubTitle(s: String) {
            this.subtitle.text = s.escaped
        }

        fun setDate(item: TVRewindHistoryRenderItem) {
            // The holder is reused across rows, so every date view is hidden first and each branch
            // below re-shows only its own views; otherwise views from an earlier bind would stay
            // visible.
            tv_day.visibility = View.GONE
            tv_hour.visibility = View.GONE
            live.visibility = View.GONE
            tv_weekday.visibility = View.GONE
            tv_sep.visibility = View.GONE
            tv_month.visibility = View.GONE

            val isSameDay: Boolean

            // programState is used as an ordinal index into ProgramState.values(); a value outside
            // that range throws ArrayIndexOutOfBoundsException.
            val state = ProgramState.values()[item.tvRewindHistory.programState]
            when (state) {
                ProgramState.PAST, ProgramState.FUTURE -> {
                    val now = Date()
                    val date = item.tvRewindHistory.date

                    isSameDay = isSameDay(now, date)
                    // For example, a program from earlier today shows just its time, while one
                    // from yesterday also shows its day, month and "- " plus the full weekday
                    // name.
                    if (isSameDay) {
                        tv_hour.text = TimeHelper.formatHoursMinutes.format(date)
                        tv_hour.visibility = View.VISIBLE
                    } else {
                        tv_hour.text = TimeHelper.formatHoursMinutes.format(date)
                        tv_day.text = TimeHelper.formatDayInMonth.format(date)
                        tv_month.text = TimeHelper.formatMonth.format(date)
                        tv_weekday.text = "- ".plus(TimeHelper.formatDayNameFull.format(date))
                        tv_hour.visibility = View.VISIBLE
                        tv_weekday.visibility = View.VISIBLE
                        tv_sep.visibility = View.VISIBLE
                        tv_day.visibility = View.VISIBLE
                        tv_month.visibility = View.VISIBLE
                    }
                }
                // Live states show only the live label; any other state falls through with every
                // date view left hidden.
                ProgramState.LIVE, ProgramState.LIVE_FOREVER -> live.visibility = View.VISIBLE
                else -> {
                }
            }

            // This is set after the when for every state, so a reused row that was disabled for a
            // future program is re-enabled for any other state.
            view.isEnabled = state != ProgramState.FUTURE
        }

        /**
         * Only the text fields are reset here; the logo and date views keep their last content
         * until the next onRender sets them again.
         */
        fun onUnbind() {
            setTitle("")
            setSubTitle("")
        }
    }
}
