/*
 * Renders one day tab of a program-date strip for the landscape layout, with the weekday name
 * above the day number. onRender reflects the item's selection on the row view and colors both
 * texts by comparing the item's date with the current time; a null item clears the texts through
 * onClean. PDRVH only holds the two text views.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.renderers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramDateRenderItem

import java.util.Date

class ProgramDateLandscapeRenderer : Renderer<ProgramDateRenderItem, ProgramDateLandscapeRenderer.PDRVH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): PDRVH {
        // The layout is inflated from parent.context rather than from the context parameter.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.renderer_date_item, parent, false)
        return PDRVH(view)
    }

    override fun onRender(context: Context, holder: PDRVH, item: ProgramDateRenderItem?, i: Int) {
        if (item != null) {
            // Selection is passed to the view's selected state, so the layout's state-based
            // drawables can show it.
            holder.view.isSelected = item.isSelected
            holder.tvTabText.text = TimeHelper.formatDayName.format(item.date)
            holder.tvTabNumber.text = TimeHelper.formatDayInMonth.format(item.date)

            val now = Date()
            // after compares exact instants, so a date later today than the current time counts as
            // future too. An unselected tab for tomorrow gets light_cream, while the same tab once
            // selected, or any past date, gets white.
            if (item.date.after(now) && !item.isSelected) {
                holder.tvTabText.setTextColor(ContextCompat.getColor(context, R.color.light_cream))
                holder.tvTabNumber.setTextColor(ContextCompat.getColor(context, R.color.light_cream))
            } else {
                holder.tvTabText.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.tvTabNumber.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        } else {
            onClean(context, holder)
        }
    }

    /**
     * Only the text is cleared; the colors and selected state stay until the next onRender sets
     * them again.
     */
    override fun onClean(context: Context, holder: PDRVH) {
        holder.tvTabText.text = null
        holder.tvTabNumber.text = null
    }

    class PDRVH(view: View) : VH(view) {
        val tvTabNumber: TextView = view.findViewById(R.id.tvTabNumber)
        val tvTabText: TextView = view.findViewById(R.id.tvTabText)
    }
}
