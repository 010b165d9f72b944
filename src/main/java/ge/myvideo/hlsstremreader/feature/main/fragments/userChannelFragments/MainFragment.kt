/*
 * Loads a user's dashboard sections. getData shows loading and requests the dashboard on the io
 * scheduler. On the main thread it then passes the response's data to handleSections, or shows an
 * unknown error if the request fails.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments

import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseDashboardFragment
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MainFragment: BaseDashboardFragment() {

    override fun getData() {
        // The arguments come from the parent fragment, so this fragment must sit inside one that
        // holds them. The channel's own userId takes priority over args.userId.
        UserChannelFragmentArgs.fromBundle(parentFragment!!.arguments!!).let { args ->
            val userId = args.userChannel?.attributes?.userId ?: args.userId.toInt()
            Timber.d("getUserDashboard userId = $userId")

            showLoading()
            disposables.add(
                    apiHelperV2.getUserDashboard(userId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                Timber.d("getUserDashboard ${it.data.size}")
                                handleSections(it.data)
                            }, {
                                showError(DashboardErrorType.UNKNOWN)
                            })
            )
        }
    }
}
