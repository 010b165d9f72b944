/*
 * Shows channels as tappable filter rows in a RecyclerView, each with a name, a logo loaded
 * through MvGlide, and a check mark whose styling depends on selection and on landscape mode.
 * Selection is stored in the isSelected flag of the shared render items, not in the view holders.
 * Taps, getSelectedChannelIds and deselectAll all read or change those same items. Each change
 * reports the complete current list of selected channel ids to the listener.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.tv.renderItems.FilterChannelRenderItem

class ChannelFilterAdapter(
    private val items: List<FilterChannelRenderItem>,
    private val landscape: Boolean,
    private val filteredChannelsChangeListener: FilteredChannelsChangeListener
) : RecyclerView.Adapter<ChannelFilterAdapter.ButtonVH>() {

    class ButtonVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivLogo: ImageView = itemView.findViewById(R.id.ivLogo)
        val ivIsSelected: ImageView = itemView.findViewById(R.id.ivIsSelected)

        /**
         * Chooses one of four styles from the selected and landscape flags. Only selected rows get
         * a background colour and a check icon.
         */
        fun setSelection(isSelected: Boolean, landscape: Boolean) {

            if (isSelected) {
                ivIsSelected.visibility = View.VISIBLE
            } else {
                ivIsSelected.visibility = View.INVISIBLE
            }

            // The background is reset first because holders are reused, so a row that was once
            // selected would otherwise keep its highlight colour.
            itemView.setBackgroundColor(Color.TRANSPARENT)
            if (isSelected && landscape) {
                tvName.setTextColor(Color.parseColor("#FFFFFF"))
                itemView.setBackgroundColor(Color.parseColor("#363636"))
                ivIsSelected.setImageResource(R.drawable.ic_tv_check_light)
            } else if (isSelected && !landscape) {
                tvName.setTextColor(Color.parseColor("#292929"))
                ivIsSelected.setImageResource(R.drawable.ic_tv_check)
                itemView.setBackgroundColor(Color.parseColor("#E9E9E9"))
            } else if (!isSelected && !landscape) {
                tvName.setTextColor(Color.parseColor("#686868"))
            } else if (!isSelected && landscape) {
                tvName.setTextColor(Color.parseColor("#C2C2C2"))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonVH {
        val layout = R.layout.render_item_channel_filter
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ButtonVH(view)
    }

    fun getSelectedChannelIds(): List<String> {
        // Ids come out in the adapter's item order. The result is an empty list when nothing is
        // selected.
        return items.filter { it.isSelected }.map { it.channelId }
    }

    fun deselectAll() {
        // The listener is always called here, and after this loop it receives an empty list.
        items.forEach { it.isSelected = false }
        filteredChannelsChangeListener.onFilteredChannels(getSelectedChannelIds())
    }

    override fun onBindViewHolder(holder: ButtonVH, position: Int) {
        val item = items[position]

        holder.tvName.text = item.name
        MvGlide.with(holder.itemView.context)
            .load(item.logoUrl)
            .placeholder(R.drawable.placeholder)
            .fitCenter()
            .into(holder.ivLogo)

        // Styling runs on every bind so that a recycled holder matches its new item's flag.
        holder.setSelection(item.isSelected, landscape)


        // Toggle the item's selection and report the new set of selected channels
        holder.itemView.setOnClickListener {
            // The listener gets the whole selection, not just the tapped id. For example, with A
            // selected, tapping B reports [A, B].
            items.get(position).isSelected = !items[position].isSelected
            holder.setSelection(items[position].isSelected, landscape)
            filteredChannelsChangeListener.onFilteredChannels(getSelectedChannelIds())
        }
    }

    override fun getItemCount(): Int = items.size

    interface FilteredChannelsChangeListener {
        fun onFilteredChannels(channelIds: List<String>)
    }
}
