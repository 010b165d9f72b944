/*
 * An RxJava error consumer that logs the throwable with the subscriber's string form, but only
 * when a Timber tree is planted.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments

import io.reactivex.functions.Consumer

import timber.log.Timber

class SubscribeErrorConsumer<T>(private val subscriber: Any) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (Timber.treeCount() > 0) Timber.e(throwable, "doOnError $subscriber")
    }
}
