package com.github.torrilio.proteus.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.torrilio.proteus.listeners.AdapterListener
import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.renderers.EmptyRenderer
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.selectors.RendererSelector
import com.github.torrilio.proteus.viewHolders.VH
import com.github.torrilio.proteus.wrappers.ViewHolderWrapper

/**
 * Shows an ObjectAdapter in a RecyclerView. Each distinct renderer gets its own view type, its
 * renderer creates, renders and cleans the holders, and the ObjectAdapter's change notices are
 * passed on to the RecyclerView.
 */
class ItemBridgeAdapter() : RecyclerView.Adapter<ViewHolderWrapper>() {

    private var adapter: ObjectAdapter? = null

    /**
     * When null, the ObjectAdapter's own selector picks the renderer.
     */
    private var rendererSelector: RendererSelector? = null

    private var adapterListener: AdapterListener? = null

    /**
     * The view type of an item is the index of its renderer in this list.
     */
    private val renderers = ArrayList<Renderer<RenderItem, VH>>()

    private val dataObserver = object : ObjectAdapter.DataObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    constructor(adapter: ObjectAdapter, rendererSelector: RendererSelector?) : this() {
        this.rendererSelector = rendererSelector
        setAdapter(adapter)
    }

    /**
     * Swaps the shown ObjectAdapter; null shows nothing.
     */
    fun setAdapter(adapter: ObjectAdapter?) {
        if (adapter === this.adapter) {
            return
        }
        this.adapter?.unregisterObserver(dataObserver)
        this.adapter = adapter
        adapter?.registerObserver(dataObserver)
        notifyDataSetChanged()
    }

    fun setAdapterListener(adapterListener: AdapterListener?) {
        this.adapterListener = adapterListener
    }

    /**
     * Drops the ObjectAdapter, so the list shows nothing until a new one is set.
     */
    fun clear() {
        setAdapter(null)
    }

    private fun getRenderer(item: RenderItem): Renderer<RenderItem, VH> {
        val selector = rendererSelector
        return selector?.getRenderer(item) ?: adapter!!.getRenderer(item)
    }

    override fun getItemCount(): Int = adapter?.size() ?: 0

    override fun getItemId(position: Int): Long = adapter!!.getId(position)

    override fun getItemViewType(position: Int): Int {
        val renderer = getRenderer(adapter!![position])
        // A selector makes a new EmptyRenderer on each miss; all of them share one view type.
        var type = renderers.indexOfFirst { it === renderer || (it is EmptyRenderer && renderer is EmptyRenderer) }
        if (type < 0) {
            renderers.add(renderer)
            type = renderers.size - 1
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWrapper {
        val renderer = renderers[viewType]
        val vh = renderer.onCreateViewHolder(parent.context, parent)
        return ViewHolderWrapper(renderer, vh.view, vh, null)
    }

    override fun onBindViewHolder(holder: ViewHolderWrapper, position: Int) {
        val item = adapter!![position]
        holder.item = item
        holder.renderer.onRender(holder.vh.view.context, holder.vh, item, position)
        adapterListener?.onBind(holder)
    }

    /**
     * The renderer undoes what onRender attached before the holder is reused for another item.
     */
    override fun onViewRecycled(holder: ViewHolderWrapper) {
        holder.renderer.onClean(holder.vh.view.context, holder.vh)
        holder.item = null
    }

    override fun onViewDetachedFromWindow(holder: ViewHolderWrapper) {
        holder.renderer.onViewDetachedFromWindow(holder.vh)
    }
}
