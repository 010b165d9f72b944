/*
 * Bundles a RecyclerView holder's view with its renderer, VH and currently bound item, which may
 * be null.
 */
package com.github.torrilio.proteus.wrappers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

class ViewHolderWrapper(
    renderer: Renderer<in RenderItem, VH>,
    view: View,
    val vh: VH,
    var item: RenderItem?
) : RecyclerView.ViewHolder(view) {
    /**
     * Drops the in-projection so callers can use the renderer as Renderer<RenderItem, VH>.
     */
    @Suppress("UNCHECKED_CAST")
    val renderer = renderer as Renderer<RenderItem, VH>
}
