/*
 * Subclasses create wrapper views from a root view and put views inside them.
 */
package com.github.torrilio.proteus.wrappers

import android.view.View

abstract class ViewWrapper {
    abstract fun createWrapper(root: View): View
    abstract fun wrap(wrapper: View, wrapped: View)
}
