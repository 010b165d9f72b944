/*
 * Base holder that exposes its root view to renderers as view.
 */
package com.github.torrilio.proteus.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class VH(val view:View): RecyclerView.ViewHolder(view)
