/*
 * Row holder for HorizontalRowRenderer. Its init looks up the title, the inner RecyclerView and
 * the container, then creates an ItemBridgeAdapter. A listener on that adapter attaches a click
 * handler to each child as the child is bound. The handler forwards the child's holder and item to
 * whichever OnItemViewClickedListener is set at the time of the click.
 */
package com.github.torrilio.proteus.viewHolders

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.torrilio.proteus.R
import com.github.torrilio.proteus.adapters.ItemBridgeAdapter
import com.github.torrilio.proteus.listeners.AdapterListener
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.wrappers.ViewHolderWrapper

class RowVH(view: View) : VH(view) {
    var row_title: TextView
    var row_horizontal_rv: RecyclerView
    var rv_container: FrameLayout
    /**
     * Read when a click happens, not when a child is bound. Replacing this field or setting it to
     * null changes behaviour for children that are already bound.
     */
    internal var onItemViewClickedListener: OnItemViewClickedListener? = null
    var itemBridgeAdapter: ItemBridgeAdapter
    fun setOnItemViewClickedListener(onItemViewClickedListener: OnItemViewClickedListener?) {
        this.onItemViewClickedListener = onItemViewClickedListener
    }

    init {
        // The inflated layout is expected to contain all three of these ids.
        row_title = view.findViewById(R.id.rvp_row_title_textview_id)
        row_horizontal_rv = view.findViewById(R.id.rvp_row_horizontal_recyclerview_id)
        rv_container = view.findViewById(R.id.rvp_recyclerview_container_id)
        itemBridgeAdapter = ItemBridgeAdapter()
        itemBridgeAdapter.setAdapterListener(object : AdapterListener() {
            override fun onBind(viewHolderWrapper: ViewHolderWrapper) {
                super.onBind(viewHolderWrapper)

                // Each bind replaces the child's click listener, so a recycled child never keeps a
                // listener that points to its old item.
                viewHolderWrapper.renderer
                        .setOnClickListener(
                        viewHolderWrapper.vh, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // With no listener set, the click is ignored.
                        if (onItemViewClickedListener != null) {
                            onItemViewClickedListener!!.onItemClicked(viewHolderWrapper.vh, viewHolderWrapper.item)
                        }
                    }
                })
            }
        })

    }
}
