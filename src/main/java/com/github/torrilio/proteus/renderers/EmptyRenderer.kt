/*
 * Placeholder renderer that draws nothing: it creates a bare View holder and leaves onRender and
 * onClean empty. ClassRendererSelector falls back to it when no renderer matches.
 */
package com.github.torrilio.proteus.renderers

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.viewHolders.VH

class EmptyRenderer : Renderer<RenderItem, VH>() {


    public override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH {
        return VH(View(parent.context))
    }

    public override fun onRender(context: Context, holder: VH, item: RenderItem?, position: Int) {

    }

    override fun onClean(context: Context, holder: VH) {

    }

}
