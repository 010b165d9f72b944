/*
 * Chooses the renderer for a given item; an implementation may return null.
 */
package com.github.torrilio.proteus.selectors

import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

abstract class RendererSelector {

    abstract fun getRenderer(item: Any?): Renderer<RenderItem,VH>?
}
