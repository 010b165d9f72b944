package com.github.torrilio.proteus.listeners;

import com.github.torrilio.proteus.misc.RenderItem;
import com.github.torrilio.proteus.viewHolders.VH;

/**
 * Receives clicks on the items of a ProteusRecyclerView or of a horizontal row. The item is the
 * one bound to the holder when the click happened.
 */
public interface OnItemViewClickedListener {
    void onItemClicked(VH itemVH, RenderItem item);

    /**
     * Returns true when the long click was consumed.
     */
    boolean onItemLongClicked(VH itemVH, RenderItem item);
}
