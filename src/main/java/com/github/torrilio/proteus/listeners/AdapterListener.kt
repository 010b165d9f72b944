package com.github.torrilio.proteus.listeners

import com.github.torrilio.proteus.wrappers.ViewHolderWrapper

/**
 * Hook of ItemBridgeAdapter; onBind runs after the renderer has rendered the item, so overrides
 * can attach listeners to the bound views.
 */
open class AdapterListener {
    open fun onBind(viewHolderWrapper: ViewHolderWrapper) {
    }
}
