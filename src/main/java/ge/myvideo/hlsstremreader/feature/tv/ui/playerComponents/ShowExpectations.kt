/*
 * Reusable stateless function that marks a view visible inside animation expectations.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import com.github.florent37.kotlin.pleaseanimate.core.Expectations

internal object ShowExpectations : (Expectations) -> Unit {
    override fun invoke(expectations: Expectations) {
        expectations.visible()
    }
}
