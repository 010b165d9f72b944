/*
 * Gives back the one renderer passed to the constructor for every item, whatever the item is, so
 * all holders share that instance.
 */
package com.github.torrilio.proteus.selectors

import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

class SingleRendererSelector(mRenderer: Renderer<RenderItem, VH>) : RendererSelector() {
    private val mRenderer: Renderer<RenderItem, VH>

    init {
        this.mRenderer = mRenderer
    }

    public override fun getRenderer(item: Any?): Renderer<RenderItem, VH>? {
        return this.mRenderer
    }

}
