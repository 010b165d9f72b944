/*
 * Process-wide event bus: post pushes any object into one PublishSubject, and each subscribe call
 * filters that stream by the reified type T. Subscriptions are grouped per subscriber object, so
 * unsubscribe disposes all of them at once. Events posted before a subscribe are not replayed.
 */
package ge.myvideo.hlsstremreader.api.bus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

object KBus {
    /**
     * Public because the public inline subscribe accesses these fields from calling code.
     */
    val _publishSubject: PublishSubject<Any> = PublishSubject.create()
    val _disposables: MutableMap<Any, CompositeDisposable> = mutableMapOf()

    inline fun <reified T : Any> subscribe(subscriber: Any, noinline consumer: (T) -> Unit) {
        Timber.d(
            "WIRING ${subscriber.javaClass.simpleName} subscribed for ${T::class.java.simpleName}"
        )
        val disposable = _publishSubject.ofType(T::class.java)
            .subscribe ({ thingy ->
                consumer(thingy)
            }, { e ->
                Timber.e(e, "doOnError " + subscriber.toString())
            })

        // Keyed by subscriber, so several subscribe calls from one object share one
        // CompositeDisposable.
        var hasDisp = _disposables.get(subscriber)
        if (hasDisp == null) {
            hasDisp = CompositeDisposable()
            _disposables[subscriber] = hasDisp
        }

        hasDisp.add(disposable)
    }

    fun  unsubscribe(subscriber: Any) {
        _disposables[subscriber]?.let {
            it.clear()
        }
        _disposables.remove(subscriber)
    }

    fun post(event:Any) {
        _publishSubject.onNext(event)
    }

}
