package com.github.torrilio.proteus.misc

import com.github.torrilio.proteus.adapters.ObjectAdapter

/**
 * One row of a vertical list that scrolls its own items sideways; HorizontalRowRenderer binds the
 * adapter to the row's inner list and shows the title above it.
 */
open class HorizontalRow(val title: String?, val adapter: ObjectAdapter?) : RenderItem()
