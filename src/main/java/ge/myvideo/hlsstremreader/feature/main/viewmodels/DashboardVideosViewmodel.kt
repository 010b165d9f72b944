/*
 * Loads the general video dashboard each time fetchNewData is called and posts it with a null
 * error to the inherited liveData. The request runs on the IO scheduler and delivers its result on
 * the main thread. Each subscription is kept in disposables until onCleared.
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

class DashboardVideosViewmodel @Inject constructor(
    private val apiHelperV2: ApiHelperV2,
    val safeVault: SafeVault
): BaseDashboardViewmodel(), BaseView {

    /**
     * Clearing disposables cancels in-flight requests, so no callback posts after the viewmodel is
     * gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    override fun fetchNewData() {
        apiHelperV2.getVideoDashboard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : CallbackWrapper<GetDashboardResponse>(this) {
                // Only success is handled here; errors go through CallbackWrapper with this
                // viewmodel as its BaseView.
                override fun onSuccess(response: GetDashboardResponse) {
                    liveData.postValue(
                        DashboardScreenData(
                            response.data,
                            null
                        )
                    )
                }
            })
    }
}
