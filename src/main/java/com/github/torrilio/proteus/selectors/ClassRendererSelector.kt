package com.github.torrilio.proteus.selectors

import android.util.Log

import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.renderers.EmptyRenderer
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

class ClassRendererSelector : RendererSelector() {

    private val mClassMap: HashMap<Class<*>, Renderer<RenderItem,VH>> = HashMap<Class<*>, Renderer<RenderItem,VH>>()

    /**
     * Registering the same class again replaces the earlier renderer.
     */
    fun registerClassRenderer(cls: Class<*>, renderer: Renderer<RenderItem,VH>) {
        mClassMap[cls] = renderer
    }

    public override fun getRenderer(item: Any?): Renderer<RenderItem, VH>? {
        var renderer: Renderer<RenderItem,VH>? = null
        try {
            // A null item, or a class with no registered ancestor, throws and falls through to EmptyRenderer.
            var c: Class<*>? = item!!.javaClass
            // The lookup climbs from the item's own class through its superclasses
            // until a registered class is found.
            do {
                // Example: if class A and its parent B are both registered, A's renderer is
                // returned.
                renderer = mClassMap[c]
                c = c!!.superclass
            } while (renderer == null && c != null)
            return renderer!!
        } catch (e: Exception) {
            Log.e("ClassRendererSelector", "no renderer found for class " + item?.javaClass + ", switched to EmptyRenderer")
            // A new EmptyRenderer is created on each miss, so this never returns null.
            renderer = EmptyRenderer()
        }

        return renderer
    }

}
