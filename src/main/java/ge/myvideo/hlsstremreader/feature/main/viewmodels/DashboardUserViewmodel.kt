/*
 * Loads one user's dashboard and posts it to the inherited liveData as DashboardScreenData.
 * Callers write an id to userIdLiveData, and the forever-observer that fetchNewData attaches
 * reacts to each id. For id 0 it first fetches the signed-in user, then requests that user's
 * dashboard. Every Rx subscription goes into the shared disposables, which onCleared clears along
 * with the observer.
 */
package ge.myvideo.hlsstremreader.feature.main.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.AuthManager
import ge.myvideo.hlsstremreader.api.v2.CallbackWrapper
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthedUserResponse
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.GetDashboardResponse
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardScreenData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class DashboardUserViewmodel @Inject constructor(
    private val apiHelperV2: ApiHelperV2,
    val safeVault: SafeVault,
    private val authManager: AuthManager
): BaseDashboardViewmodel(), BaseView {

    /**
     * Id of the user whose dashboard to show, where 0 means the signed-in user; nothing is
     * requested until fetchNewData has attached an observer.
     */
    val userIdLiveData = MutableLiveData<Int?>()

    /**
     * Held so the observer can be detached later, because observeForever is not tied to any
     * lifecycle owner.
     */
    private var userIdObserver: Observer<Int?>? = null

    override fun onCleared() {
        // Without this removal, the forever-observer would keep referencing this viewmodel after
        // it is cleared.
        userIdObserver?.let { userIdLiveData.removeObserver(it) }
        disposables.clear()
    }

    /**
     * On success it posts the dashboard data with a null error; failures are left to
     * CallbackWrapper, which gets this viewmodel as its BaseView.
     */
    fun getUserDashboard(userId: Int) {
        apiHelperV2.getUserDashboard(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : CallbackWrapper<GetDashboardResponse>(this) {
                override fun onSuccess(response: GetDashboardResponse) {
                    Timber.d("getUserDashboard " + response)
                    liveData.postValue(
                        DashboardScreenData(
                            response.data,
                            null
                        )
                    )
                }
            })
    }

    override fun fetchNewData() {
        // Detaching the previous observer keeps only one attached, so a repeated refresh does not
        // send duplicate requests for each id change.
        userIdObserver?.let { userIdLiveData.removeObserver(it) }
        userIdObserver = object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                if (integer == 0) {
                    // id is 0 when we are trying to get currently authed users page
                    authManager.getAuthedUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { disposables.add(it) }
                        .subscribeWith(object :
                            CallbackWrapper<AuthedUserResponse>(this@DashboardUserViewmodel) {
                            override fun onSuccess(response: AuthedUserResponse) {
                                // If the authed user has id 42, this loads dashboard 42; a null id
                                // instead posts null data with an AUTH error.
                                val currentUserId = response.data.id
                                if (currentUserId != null) {
                                    Timber.d("currentUserId " + currentUserId)
                                    getUserDashboard(currentUserId)
                                } else {
                                    Timber.d("currentUserId null")
                                    liveData.postValue(
                                        DashboardScreenData(
                                            null,
                                            DashboardErrorType.AUTH
                                        )
                                    )
                                }
                            }

                        })
                } else {
                    // Any non-zero id is loaded directly, without the auth lookup.
                    getUserDashboard(integer!!)
                }
            }
        }.also { userIdLiveData.observeForever(it) }
    }
}
