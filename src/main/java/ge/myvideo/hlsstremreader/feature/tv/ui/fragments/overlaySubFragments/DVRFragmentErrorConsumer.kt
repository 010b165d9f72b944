/*
 * RxJava error callback that only logs the throwable, tagged with the subscriber's string form,
 * and only when a Timber tree is planted.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments

import io.reactivex.functions.Consumer
import timber.log.Timber

class DVRFragmentErrorConsumer<T>(val subscriber: T) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (Timber.treeCount() > 0) {
            Timber.e(e, "doOnError $subscriber")
        }
    }
}
