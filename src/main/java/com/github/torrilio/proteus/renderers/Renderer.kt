/*
 * Base contract for a renderer. onCreateViewHolder builds a holder, onRender binds a possibly null
 * item to it, and onClean resets it. Because T is declared "in", a renderer for RenderItem can be
 * used where a renderer for a subtype is expected.
 */
package com.github.torrilio.proteus.renderers

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.misc.Utils
import com.github.torrilio.proteus.viewHolders.VH

abstract class Renderer<in T : RenderItem, R : VH> {
    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): R
    abstract fun onRender(context: Context, holder: R, item: T?, position: Int)
    /**
     * Returns -1 unless a subclass supplies a stable id.
     */
    open fun getId(item: T): Long{return -1}

    /**
     * Passes the holder's root view to Utils.cancelAnimationsRecursive.
     */
    fun onViewDetachedFromWindow(holder: R) {
        Utils.cancelAnimationsRecursive(holder.view)
    }

    fun setOnClickListener(holder: R, listener: View.OnClickListener) {
        holder.view.setOnClickListener(listener)
    }

    fun setOnLongClickListener(holder: R, listener: View.OnLongClickListener?) {
        holder.view.setOnLongClickListener(listener)
    }

    open fun onClean(context: Context, holder: R) {

    }

}
