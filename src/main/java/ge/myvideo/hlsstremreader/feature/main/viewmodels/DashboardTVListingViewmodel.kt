/*
 * Loads the "tv" channel list on demand from BaseDashboardViewmodel's data getter and posts it
 * into the shared liveData. The subscription runs on the IO scheduler and is tracked in
 * disposables so that onCleared can cancel it. The wrapper gets this viewmodel as its BaseView,
 * whose overrides post error states.
 */
package ge.myvideo.hlsstremreader.feature.main.viewmodels

import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.CallbackWrapper
import ge.myvideo.hlsstremreader.api.v2.models.channels.GetChannelsResponse
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardScreenData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Loads data for TV dashboard screen
 */
class DashboardTVListingViewmodel
@Inject constructor(
    private val apiHelperV2: ApiHelperV2,
    val safeVault: SafeVault
) : BaseDashboardViewmodel(),
    BaseView {


    override fun onCleared() {
        disposables.clear()
    }

    // Called by the data getter after it has reset liveData to null, so observers first see null
    // and then the result.
    override fun fetchNewData() {
        apiHelperV2.getChannels("tv")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : CallbackWrapper<GetChannelsResponse>(this) {

                override fun onSuccess(response: GetChannelsResponse) {
                    // A null error here means later reads of data return this value without
                    // fetching again.
                    liveData.postValue(DashboardScreenData(response.data, null))
                }

            })
    }

}
