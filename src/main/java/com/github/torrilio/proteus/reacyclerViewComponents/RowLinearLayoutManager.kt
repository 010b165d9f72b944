package com.github.torrilio.proteus.reacyclerViewComponents

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout manager of a row list nested in the outer list. The outer list prefetches this many
 * inner items when the row is about to scroll in, so a row shows filled on its first frame.
 */
class RowLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

    init {
        initialPrefetchItemCount = 4
    }
}
