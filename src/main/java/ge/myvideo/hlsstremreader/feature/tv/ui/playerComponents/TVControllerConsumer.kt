/*
 * Adapts a Kotlin function into an RxJava Consumer and discards the function's return value.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import io.reactivex.functions.Consumer

internal class TVControllerConsumer(private val function: (Any) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
