/*
 * Keeps a mutable list of RenderItem and serves it through ObjectAdapter, so positions map
 * straight to list indexes. Each change first updates the list and then sends a range notice with
 * the index and count that changed. IDs come from the renderer that getRenderer returns for the
 * item at a position.
 */
package com.github.torrilio.proteus.adapters

import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.selectors.RendererSelector

class ArrayObjectAdapter(rendererSelector: RendererSelector) :
        ObjectAdapter(rendererSelector) {
    /**
     * Changes made directly on this list send no notice; use the methods below to keep observers
     * in step.
     */
    var items = ArrayList<RenderItem>()

    override fun size(): Int = items.size

    override operator fun get(position: Int): RenderItem = items[position]

    fun indexOf(item: Any): Int = items.indexOf(item)

    fun notifyArrayItemRangeChanged(positionStart: Int, itemCount: Int) {
        notifyItemRangeChanged(positionStart, itemCount)
    }

    /**
     * Adds the specified item to the end of array.
     */
    fun add(item: RenderItem) {
        add(items.size, item)
    }

    fun add(index: Int, item: RenderItem) {
        items.add(index, item)
        notifyItemRangeInserted(index, 1)
    }

    fun addAll(index: Int, newItems: Collection<RenderItem>) {
        val size = newItems.size
        // An empty collection returns early, so no zero-count insertion notice is sent.
        if (size == 0) {
            return
        }
        items.addAll(index, newItems)
        notifyItemRangeInserted(index, size)
    }

    /**
     * Removes the first occurrence of the specified item.
     */
    fun remove(item: Any): Boolean {
        val index = items.indexOf(item)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRangeRemoved(index, 1)
        }
        return index >= 0
    }

    fun replace(position: Int, item: RenderItem) {
        items[position] = item
        notifyItemRangeChanged(position, 1)
    }

    fun removeItems(position: Int, count: Int): Int {
        // Clamped to the items left after position: with 5 items, position 3 and count 10 removes
        // 2; a position at or past the end gives 0 or less and removes nothing.
        val itemsToRemove = Math.min(count, items.size - position)
        if (itemsToRemove <= 0) return 0

        for (i in 0 until itemsToRemove) {
            // Each removal shifts later items down, so the same index is removed every time.
            items.removeAt(position)
        }
        notifyItemRangeRemoved(position, itemsToRemove)
        return itemsToRemove
    }

    /**
     * Remove all elements from the list.
     */
    fun clear() {
        val size = items.size
        if (size == 0) {
            return
        }
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun getId(position: Int): Long {
        return getRenderer(items[position]).getId(items[position]).toLong()
    }
}
