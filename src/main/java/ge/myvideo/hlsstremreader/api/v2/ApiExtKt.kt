/*
 * Extensions on RxJava Observables for API calls: handleReauth resubscribes after HTTP errors,
 * subCallbackWrapper and complexDefault subscribe with a CallbackWrapper that passes successful
 * responses to a lambda, and the rest set threads, register subscriptions in CompositeDisposables
 * and log errors.
 */
package ge.myvideo.hlsstremreader.api.v2

import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import timber.log.Timber

// On a 401 the guest token is renewed and the source is subscribed again;
// other HTTP errors resubscribe the source once, anything else is rethrown.
inline fun <reified T> Observable<T>.handleReauth(authManager: AuthManager): Observable<T> {
    Timber.d("REAUTH " + "handleReauth " + T::class.java.simpleName)
    // Resubscribing to this@handleReauth restarts the upstream, so the request is sent again.
    return onErrorResumeNext(Function {
        return@Function if (it !is HttpException) {
            throw it
        } else {
            Timber.d("REAUTH " + "HttpException " + it.code())
            (if (it.code() == 401) {
                // The source is subscribed again only after authGuest emits, once for each item
                // authGuest emits.
                authManager.authGuest().concatMap {
                    this@handleReauth
                }
            } else {
                Timber.e(it, "REAUTH " + "handleReauth unknown HttpException error")
                this@handleReauth
            }) as ObservableSource<out T>
        }
    })
}

/**
 * Threads are not set here, unlike complexDefault.
 */
inline fun <reified T : BaseResponse> Observable<T>.subCallbackWrapper(view: BaseView, crossinline consumer: (response: T) -> Unit) {
    subscribeWith(object : CallbackWrapper<T>(view) {
        override fun onSuccess(response: T) {
            consumer.invoke(response)
        }
    })
}

/**
 * Runs on the io scheduler, delivers on the Android main thread, and adds the subscription to
 * every given CompositeDisposable, so clearing any of them cancels the request.
 */
inline fun <reified T : BaseResponse> Observable<T>.complexDefault(view: BaseView, crossinline consumer: (response: T) -> Unit, vararg disposables: CompositeDisposable) {
    subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                disposables.forEach {compositeDisposable ->
                    compositeDisposable.add(it)
                }
            }
            .subscribeWith(object : CallbackWrapper<T>(view) {
                override fun onSuccess(response: T) {
                    consumer.invoke(response)
                }
            })
}

fun <T> Observable<T>.onBackToFront() =
        subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


/**
 * With no disposables given, subscribing adds nothing anywhere.
 */
fun <T> Observable<T>.withCompositeDisposable(vararg disposables: CompositeDisposable) =
        doOnSubscribe {
            disposables.forEach {compositeDisposable ->
                compositeDisposable.add(it)
            }
        }

/**
 * Only logs; the error still travels downstream.
 */
inline fun <reified T> Observable<T>.logError() =
        doOnError {
            Timber.e(it, "REAUTH " + "got error while processing observable " + T::class.java.simpleName)
        }
