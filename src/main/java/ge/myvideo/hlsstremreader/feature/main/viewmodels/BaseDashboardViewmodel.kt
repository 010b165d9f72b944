package ge.myvideo.hlsstremreader.feature.main.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardScreenData

import io.reactivex.disposables.CompositeDisposable

/**
 * Base viewmodel for the dashboard screens
 */
abstract class BaseDashboardViewmodel: ViewModel(),
        BaseView  {

    /**
     * RxJava disposables
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Current screen data
     */
    val liveData: MutableLiveData<DashboardScreenData> = MutableLiveData()

    /**
     * Default does nothing; subclasses start the request and post the result into liveData.
     */
    open fun fetchNewData() {
    }

    /**
     * Dispose when no more view needed
     */
    override fun onCleared(){
        // clear() cancels any in-flight request but leaves the container usable for later
        // additions.
        disposables.clear()
    }

    /**
     * Gets current remote data, calls [fetchNewData] if data
     * either is not yet present or errored.
     *
     * Returned data is present in
     * [liveData] object, from where
     * client should subscribe on the call site
     */
    val data: MutableLiveData<DashboardScreenData>
        get() {
        // Cached data without an error is reused; only a missing or failed result triggers a new
        // request.
        if (liveData.value == null || liveData.value!!.dashboardError != null) {
            // Observers see null while reloading instead of the stale error; setValue must run on
            // the main thread.
            liveData.value = null
            fetchNewData()
        }
        return liveData
    }


    override fun onUnknownError(message: String?) {
        // Error states carry no data, so getData treats them as stale and refetches on the next
        // call.
        liveData.postValue(DashboardScreenData(null, DashboardErrorType.UNKNOWN))
    }

    override fun onTimeout() {
        liveData.postValue(DashboardScreenData(null, DashboardErrorType.TIMEOUT))
    }

    override fun onNetworkError(message: String) {
        liveData.postValue(DashboardScreenData(null, DashboardErrorType.NETWORK))
    }

    override fun onNetworkError() {
        liveData.postValue(DashboardScreenData(null, DashboardErrorType.NETWORK))
    }
}
