/*
 * Observer base that passes each emitted response to onSuccess and turns failures into BaseView
 * callbacks: a timeout, a network error, or an unknown-error message read from an HTTP error body.
 * Because the view is held weakly, errors are dropped without notice once the view is gone.
 */
package ge.myvideo.hlsstremreader.api.v2

import com.google.gson.JsonSyntaxException

import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableObserver

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

import timber.log.Timber

abstract class CallbackWrapper<T : BaseResponse>(
        view: BaseView
) : DisposableObserver<T>() {

    // Strong reference may lead to memory leak
    private val weakReference: WeakReference<BaseView> = WeakReference(view)

    override fun onNext(response: T) {
        onSuccess(response)
    }

    override fun onError(error: Throwable) {
        val view = weakReference.get()
        if (Timber.treeCount() > 0) Timber.e(error, "encountered error")
        // Order matters here: SocketTimeoutException is itself an IOException, so it must be
        // tested before the IOException branch to reach onTimeout.
        if (error is HttpException) {
            if (Timber.treeCount() > 0) Timber.d("WWRAPIT HttpException ${error.code()}")
            val errorBody = error.response()?.errorBody()
            view?.onUnknownError(getErrorMessage(errorBody))
        } else if (error is SocketTimeoutException) {
            view?.onTimeout()
        } else if (error is UnknownHostException || error is IOException) {
            view?.onNetworkError()
        } else if (error is CompositeException) {
            // Each inner exception is dispatched recursively, so one composite failure can trigger
            // several view callbacks.
            val exceptions = error.exceptions
            for (ex in exceptions) {
                if (Timber.treeCount() > 0) Timber.e(ex, "one of composite exceptions")
                onError(ex)
            }
        } else if (error is JsonSyntaxException) {
            error.printStackTrace()
            view?.onUnknownError(error.message)
        } else {
            view?.onUnknownError("else branch ${error.javaClass.simpleName}")
        }

    }

    private fun getErrorMessage(responseBody: ResponseBody?): String? {

        // Returns the body's "error" string. A null body, non-JSON text or a missing key all fall
        // into the catch, which returns that exception's message instead. The finally block closes
        // the body in every case.
        return try {
            val jsonObject = JSONObject(responseBody!!.string())
            jsonObject.getString("error")
        } catch (e: Exception) {
            e.message
        } finally {
            responseBody?.close()
        }

    }

    override fun onComplete() {}

    protected abstract fun onSuccess(response: T)
}
