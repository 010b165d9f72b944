/*
 * Shows a user's dashboard. When the view is created, it feeds a user id from the activity's
 * launch extras into an activity-scoped view model. getData then renders whatever that view
 * model's data emits: dashboard sections, an error, or a connection message. The view model's
 * safeVault decides whether an interstitial ad appears when content pauses, and a RESULT_OK
 * activity result reloads the data.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseDashboardFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.UserChannelFragmentArgs
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardUserViewmodel
import javax.inject.Inject

class UserFragment : BaseDashboardFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance. It
     * is lazy, so it must not be read before viewModelFactory has been injected.
     */
    private val viewModel by lazy { ViewModelProviders.of(requireActivity(), viewModelFactory).get(DashboardUserViewmodel::class.java) }

    override fun getIntestitialAdData(): String? {
        return viewModel.safeVault.intestitialAdUnitId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user id comes from the hosting activity's launch extras; without extras it is 0, the signed-in user
        viewModel.userIdLiveData.postValue(
            (requireActivity().intent.extras ?: Bundle()).let {
                val args = UserChannelFragmentArgs.fromBundle(it)
                args.userId.toInt()
            }
        )
    }

    override fun requestContentPause() {
        if (viewModel.safeVault.canShowInterstitialAd()) {
            showIntestitial()
        }
    }

    override fun requestContentResume() {
        viewModel.safeVault.prolongNextPopUp()
    }

    override fun getData() {
        showLoading()
        // A reported dashboardError takes priority over sections. A non-null value with neither
        // falls back to UNKNOWN, and a null value leaves the view unchanged.
        viewModel.data.observe(viewLifecycleOwner, Observer {
            // Connectivity is checked again at each emission, so even a cached value gives way to
            // the no-internet message while offline.
            if (isConnected()) {
                it?.let {
                    it.dashboardError?.let {
                        showError(it)
                    } ?: run {
                        it.sections?.let {
                            handleSections(it)
                        } ?: run {
                            showError(DashboardErrorType.UNKNOWN)
                        }
                    }
                }
            } else {
                showConnectionError(
                    DashboardErrorType.NO_INTERNET.message,
                    true
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; any result with RESULT_OK triggers a reload.
        if(resultCode == Activity.RESULT_OK) {
            getData()
        }
    }
}
