/*
 * Binds program search results to list rows. onCreateViewHolder picks one of two row layouts by
 * the landscape flag. onRender fills the title with the query colored red, shows a live or
 * start-time line based on program state, loads the channel logo through MvGlide and sets a
 * selection background. A null item goes to onClean, which blanks the text and clears the logo
 * request. PIVH looks up its views once, and its setters reset visibility before showing anything
 * so a reused row keeps nothing from its last item.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.renderers

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.epg.ProgramState
import ge.myvideo.hlsstremreader.core.extensions.getEscaped
import ge.myvideo.hlsstremreader.core.extensions.isSameDay
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.tv.renderItems.SearchItemRenderItem
import ge.myvideo.hlsstremreader.feature.tv.ui.Spanner

import java.util.Date

import timber.log.Timber

/**
 * landscape is fixed for the renderer's lifetime and chooses both the inflated layout and the
 * selected-row background color.
 */
class SearchProgramItemRenderer(val landscape: Boolean = false) :
        Renderer<SearchItemRenderItem, SearchProgramItemRenderer.PIVH>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): PIVH {
        val inflater = LayoutInflater.from(context)
        return PIVH(
                inflater.inflate(
                        if (landscape) R.layout.renderer_search_programs_item_landscape
                        else R.layout.renderer_search_programs_item
                        , parent, false)
        )
    }

    /**
     * A null item is not bound; the holder is cleaned instead.
     */
    override fun onRender(context: Context, holder: PIVH, item: SearchItemRenderItem?, integer: Int) {
        if (item != null) {
            holder.setTitle(item)
            holder.setSubTitle(item)
            val channel = item.program.relationships.channel
            // The logo is loaded only when the program carries a channel relationship.
            if (channel != null) {
                val logo = channel.data.logoUrl
                Timber.d("GETCHANNEL_LOGO $logo")

                holder.updateChanLogo(logo)
            }
            // Selected rows get a different background per orientation; every other row is set
            // back to transparent because holders are reused.
            if (item.isSelected) {
                if (landscape)
                    holder.view.setBackgroundColor(Color.parseColor("#5A5A5A"))
                else
                    holder.view.setBackgroundColor(Color.parseColor("#CCD6D6D6"))
            } else {
                holder.view.setBackgroundColor(Color.TRANSPARENT)
            }
        } else onClean(context, holder)
    }

    override fun onClean(context: Context, holder: PIVH) {
        super.onClean(context, holder)
        holder.setTitle(null)
        holder.setSubTitle(null)
        // Clearing the Glide target cancels any pending load, so a late image cannot land in a row
        // that now shows another item.
        MvGlide.with(context).clear(holder.chanLogo)
    }

    class PIVH(v: View) : VH(v) {

        var chanLogo: ImageView
        var title: TextView
        var live: TextView
        var tv_hour: TextView
        var tv_sep: TextView
        var tv_day: TextView
        var cardView: LinearLayout
        var tv_month: TextView
        var tv_weekday: TextView
        var cardBackgroundColor: Int = 0

        /**
         * Lookups run once per holder, so both row layouts need every one of these ids.
         */
        init {
            this.chanLogo = v.findViewById(R.id.chanLogo)
            this.title = v.findViewById(R.id.title)
            live = v.findViewById(R.id.live)
            tv_hour = v.findViewById(R.id.tv_hour)
            tv_sep = v.findViewById(R.id.tv_sep)
            tv_day = v.findViewById(R.id.tv_day)
            tv_month = v.findViewById(R.id.tv_month)
            tv_weekday = v.findViewById(R.id.tv_weekday)
            this.cardView = v.findViewById(R.id.cardView)
        }

        fun setTitle(item: SearchItemRenderItem?) {
            if (item != null) {
                // The escaped program name, the query and red are passed to Spanner.colorized; the
                // SPANNABLE buffer type keeps the spans it returns.
                title.setText(Spanner.colorized(getEscaped(item.program.attributes.name), item.query, Color.RED), TextView.BufferType.SPANNABLE)
            } else title.text = ""
        }

        fun setSubTitle(item: SearchItemRenderItem?) {
            if (item != null) {
                // Every time label is hidden first, so each state branch below only has to turn on
                // the views it uses. A state not listed leaves them all hidden.
                tv_day.visibility = View.GONE
                tv_hour.visibility = View.GONE
                live.visibility = View.GONE
                tv_weekday.visibility = View.GONE
                tv_sep.visibility = View.GONE
                tv_month.visibility = View.GONE

                when (item.program.attributes.state) {
                    ProgramState.LIVE,
                    ProgramState.LIVE_FOREVER -> {
                        this.live.visibility = View.VISIBLE
                    }
                    ProgramState.PAST,
                    ProgramState.FUTURE -> {
                        // For a program starting today, the row shows the formatted hour, a fixed
                        // today label and the separator. On any other day it also shows the day of
                        // month, the month and "- " followed by the full weekday name.
                        val isToday = isSameDay(Date(), item.program.attributes.actualStartTime)
                        val start = item.program.attributes.actualStartTime
                        if (isToday) {
                            this.tv_hour.text = TimeHelper.formatHoursMinutes.format(start)
                            this.tv_day.text = "დღეს"
                            this.tv_hour.visibility = View.VISIBLE
                            this.tv_day.visibility = View.VISIBLE
                            this.tv_sep.visibility = View.VISIBLE
                        } else {
                            this.tv_hour.text = TimeHelper.formatHoursMinutes.format(start)
                            this.tv_day.text = TimeHelper.formatDayInMonth.format(start)
                            this.tv_month.text = TimeHelper.formatMonth.format(start)
                            this.tv_weekday.text = "- " + TimeHelper.formatDayNameFull.format(start)
                            this.tv_hour.visibility = View.VISIBLE
                            this.tv_weekday.visibility = View.VISIBLE
                            this.tv_sep.visibility = View.VISIBLE
                            this.tv_day.visibility = View.VISIBLE
                            this.tv_month.visibility = View.VISIBLE
                        }
                    }
                }

                // Rows for FUTURE programs are disabled; LIVE, LIVE_FOREVER and PAST rows stay
                // enabled.
                view.isEnabled = item.program.attributes.state != ProgramState.FUTURE
            } else {
                // With no item, all texts are blanked and every label, including the live marker,
                // is hidden.
                this.tv_hour.text = ""
                tv_day.text = ""
                tv_month.text = ""
                tv_weekday.text = ""
                live.visibility = View.GONE
                this.tv_hour.visibility = View.GONE
                tv_sep.visibility = View.GONE
                tv_day.visibility = View.GONE
                tv_weekday.visibility = View.GONE
                tv_month.visibility = View.GONE
            }
        }

        /**
         * The placeholder drawable shows until the URL loads, and the image is scaled with
         * fitCenter.
         */
        fun updateChanLogo(url: String) {
            MvGlide.with(view.context)
                    .load(url)
                    .placeholder(R.drawable.placeholder)
                    .fitCenter()
                    .into(chanLogo)
        }
    }

}
