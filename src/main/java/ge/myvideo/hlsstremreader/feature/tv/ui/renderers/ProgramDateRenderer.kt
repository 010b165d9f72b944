/*
 * Renders one row of a vertical program-date list, showing month, day number and lowercased full
 * weekday for the item's date. onRender marks the selected row with a fixed background color and
 * uses white for all others. A null item clears all three texts through onClean. PDRVH just holds
 * those three views.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.renderers

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramDateRenderItem

import java.util.Locale

class ProgramDateRenderer : Renderer<ProgramDateRenderItem, ProgramDateRenderer.PDRVH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): PDRVH {
        // Inflates from parent.context; the context parameter is not used here.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.renderer_programs_date, parent, false)
        return PDRVH(view)
    }

    override fun onRender(context: Context, holder: PDRVH, item: ProgramDateRenderItem?, i: Int) {
        if (item != null) {
            // Both branches set the background, so a reused row never keeps the highlight of a
            // previously selected item.
            if (item.isSelected) {
                holder.view.setBackgroundColor(Color.parseColor("#E9E9E9"))
            } else {
                holder.view.setBackgroundColor(Color.WHITE)
            }
            holder.tv_month.text = TimeHelper.formatMonth.format(item.date)
            holder.tv_day.text = TimeHelper.formatDayInMonth.format(item.date)
            // The weekday is lowercased with the device's default locale and prefixed by a dash
            // and two spaces.
            holder.tv_weekday.text = "-  ".plus(TimeHelper.formatDayNameFull.format(item.date).lowercase(Locale.getDefault()))
        } else {
            onClean(context, holder)
        }
    }

    /**
     * The background is left as it is; the next onRender always sets it again.
     */
    override fun onClean(context: Context, holder: PDRVH) {
        holder.tv_month.text = null
        holder.tv_day.text = null
        holder.tv_weekday.text = null
    }

    /**
     * Views are looked up once per inflated row and reused on every bind.
     */
    class PDRVH(view: View) : VH(view) {
        val tv_day: TextView = view.findViewById(R.id.tv_day)
        val tv_month: TextView = view.findViewById(R.id.tv_month)
        val tv_weekday: TextView = view.findViewById(R.id.tv_weekday)
    }
}
