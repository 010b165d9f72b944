/*
 * RxJava error consumer that logs each Throwable along with the subscriber's text, and does
 * nothing while no Timber tree is planted.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import io.reactivex.functions.Consumer

import timber.log.Timber

internal class TVControllerErrorLogger6<T>(private val subscriber: Any) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (Timber.treeCount() > 0) {
            Timber.e(t, "doOnError $subscriber")
        }
    }
}
