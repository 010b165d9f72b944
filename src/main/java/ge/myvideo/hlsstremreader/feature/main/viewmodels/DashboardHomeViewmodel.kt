/*
 * Loads the main dashboard through ApiHelperV2 when BaseDashboardViewmodel's data getter finds no
 * value or an errored one, and posts the result into the shared liveData. The request runs on the
 * IO scheduler, and its disposable is kept in disposables so that onCleared can stop it.
 */
package ge.myvideo.hlsstremreader.feature.main.viewmodels

import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.CallbackWrapper
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.GetDashboardResponse
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardScreenData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Loads data for the home dashboard screen
 */
class DashboardHomeViewmodel
@Inject constructor(
    private val apiHelperV2: ApiHelperV2,
    val safeVault: SafeVault
) : BaseDashboardViewmodel(),
    BaseView {


    // Clearing the composite disposes the request that doOnSubscribe added, so a closed screen
    // gets no late callback.
    override fun onCleared() {
        disposables.clear()
    }

    override fun fetchNewData() {
        apiHelperV2.getMainDashboard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : CallbackWrapper<GetDashboardResponse>(this) {

                override fun onSuccess(response: GetDashboardResponse) {
                    // A null error here means later reads of data return this value without
                    // fetching again.
                    liveData.postValue(DashboardScreenData(response.data, null))
                }

            })
    }

}
