package com.github.torrilio.proteus.srv

/**
 * Asked by ProteusRecyclerView when the list is scrolled near its end.
 */
interface OnMoreListener {
    /**
     * @param overallItemsCount the number of items in the adapter
     * @param itemsBeforeMore the threshold of items left that triggers the call
     * @param maxLastVisiblePosition the last visible adapter position
     */
    fun onMoreAsked(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int)
}
