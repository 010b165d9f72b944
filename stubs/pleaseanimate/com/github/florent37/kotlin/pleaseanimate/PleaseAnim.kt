// Stand-in for com.github.florent37.kotlin.pleaseanimate (kotlinpleaseanimate 1.0.x): `please`, `PleaseAnim`; only
// the members the app calls.
package com.github.florent37.kotlin.pleaseanimate

import android.view.View
import com.github.florent37.kotlin.pleaseanimate.core.Expectations

/**
 * Collects, per view, what the view should look like at the end; start() animates there, now()
 * jumps there.
 */
class PleaseAnim(private val duration: Long) {

    private val expectations = LinkedHashMap<View, Expectations>()

    fun animate(view: View, block: Expectations.() -> Unit) {
        expectations.getOrPut(view) { Expectations(view) }.block()
    }

    fun start(): PleaseAnim {
        expectations.values.forEach { it.animate(duration) }
        return this
    }

    fun now(): PleaseAnim {
        expectations.values.forEach { it.apply() }
        return this
    }
}

fun please(duration: Long = 300L, block: PleaseAnim.() -> Unit): PleaseAnim {
    return PleaseAnim(duration).apply(block)
}
