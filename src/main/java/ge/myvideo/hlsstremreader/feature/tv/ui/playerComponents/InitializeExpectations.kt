/*
 * Stateless function for the initial animation state, putting the target view into its invisible
 * starting state.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import com.github.florent37.kotlin.pleaseanimate.core.Expectations

internal object InitializeExpectations : (Expectations) -> Unit {
    override fun invoke(expectations: Expectations) {
        expectations.invisible() // hidden by default
    }
}
