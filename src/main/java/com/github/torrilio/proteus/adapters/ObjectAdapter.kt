package com.github.torrilio.proteus.adapters

import androidx.recyclerview.widget.RecyclerView

import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.renderers.EmptyRenderer
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.selectors.RendererSelector
import com.github.torrilio.proteus.viewHolders.VH

/**
 * A list of render items plus the selector that picks a renderer for each of them. Changes are
 * reported to the registered observers; ItemBridgeAdapter turns them into RecyclerView notices.
 */
abstract class ObjectAdapter(var rendererSelector: RendererSelector) {

    /**
     * Receives the change notices of an ObjectAdapter.
     */
    open class DataObserver {
        open fun onChanged() {
        }

        open fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        open fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        open fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }
    }

    private val observers = ArrayList<DataObserver>()

    abstract fun size(): Int

    abstract operator fun get(position: Int): RenderItem

    /**
     * RecyclerView.NO_ID unless a subclass knows stable ids.
     */
    open fun getId(position: Int): Long = RecyclerView.NO_ID

    /**
     * A selector that finds nothing yields an EmptyRenderer, so every item gets a renderer.
     */
    fun getRenderer(item: Any?): Renderer<RenderItem, VH> {
        return rendererSelector.getRenderer(item) ?: EmptyRenderer()
    }

    fun registerObserver(observer: DataObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun unregisterObserver(observer: DataObserver) {
        observers.remove(observer)
    }

    fun notifyChanged() {
        // A copy, so an observer may unregister itself while being notified.
        for (observer in ArrayList(observers)) {
            observer.onChanged()
        }
    }

    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {
        for (observer in ArrayList(observers)) {
            observer.onItemRangeChanged(positionStart, itemCount)
        }
    }

    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        for (observer in ArrayList(observers)) {
            observer.onItemRangeInserted(positionStart, itemCount)
        }
    }

    fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        for (observer in ArrayList(observers)) {
            observer.onItemRangeRemoved(positionStart, itemCount)
        }
    }
}
