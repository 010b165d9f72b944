/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each TvControlClickEvent to it and
 * discarding its return value.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments

import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import io.reactivex.functions.Consumer

class DVRFragmentConsumer(private val function: (TvControlClickEvent) -> Any) : Consumer<TvControlClickEvent> {
    override fun accept(event: TvControlClickEvent) {
        function(event)
    }
}
