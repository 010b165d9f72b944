/*
 * Renders a titled row that holds its own horizontal RecyclerView. onCreateViewHolder inflates the
 * given layout and sets up the inner list. onRender connects the item's adapter through the
 * holder's ItemBridgeAdapter, and onClean disconnects it so the holder can be bound again.
 */
package com.github.torrilio.proteus.renderers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.misc.HorizontalRow
import com.github.torrilio.proteus.reacyclerViewComponents.RowLinearLayoutManager
import com.github.torrilio.proteus.viewHolders.RowVH

open class HorizontalRowRenderer(private val onItemViewClickedListener: OnItemViewClickedListener, private val layoutID: Int) : Renderer<HorizontalRow, RowVH>() {

    public override fun onCreateViewHolder(context: Context, parent: ViewGroup): RowVH {
        val view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false)
        val vh = RowVH(view)
        vh.row_horizontal_rv.setHorizontalScrollBarEnabled(false)
        // Horizontal orientation, not reversed.
        val layoutManager = RowLinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        vh.row_horizontal_rv.setLayoutManager(layoutManager)
        vh.row_horizontal_rv.setHasFixedSize(true)
        return vh
    }

    override fun onRender(context: Context, holder: RowVH, item: HorizontalRow?, position: Int) {
        // Binding happens only while no adapter is attached. A recycled holder keeps its first
        // row's content until onClean sets the adapter back to null.
        if(holder.row_horizontal_rv.adapter==null){
            // A null item, or an item with a null adapter, leaves the row unbound and its title
            // unchanged.
            if (item?.adapter != null) {
                holder.itemBridgeAdapter.setAdapter(item.adapter)
                holder.row_horizontal_rv.setAdapter(holder.itemBridgeAdapter)
                holder.row_title.setText(item.title)
                holder.row_horizontal_rv.getAdapter()?.notifyDataSetChanged()
                holder.setOnItemViewClickedListener(onItemViewClickedListener)
            }
        }

    }

    override fun onClean(context: Context, holder: RowVH) {
        // Resetting the adapter to null makes the next onRender pass the null check at the top of
        // onRender and bind again.
        holder.row_horizontal_rv.setAdapter(null)
        holder.itemBridgeAdapter.clear()
        // With the listener set to null, clicks on children that are still bound are ignored.
        holder.setOnItemViewClickedListener(null)
    }



}
