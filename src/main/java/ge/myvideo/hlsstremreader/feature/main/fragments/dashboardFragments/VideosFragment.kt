/*
 * Shows the videos dashboard from an activity-scoped view model. getData observes that view
 * model's data and renders sections, a reported error, or a no-internet message. The view model's
 * safeVault decides whether an interstitial appears when content pauses.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseDashboardFragment
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardVideosViewmodel
import javax.inject.Inject

class VideosFragment : BaseDashboardFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Shared with other fragments of the same activity. It is built lazily, so only after
     * viewModelFactory has been injected.
     */
    private val viewModel by lazy { ViewModelProviders.of(requireActivity(), viewModelFactory).get(DashboardVideosViewmodel::class.java) }

    override fun getData() {
        showLoading()
        viewModel.data.observe(viewLifecycleOwner, Observer {
            // Being offline takes precedence over any emitted value, whether it is cached or
            // fresh.
            if (isConnected()) {
                // A null emission is skipped. A value with no error and no sections is shown as
                // UNKNOWN.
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

    override fun getIntestitialAdData(): String? {
        return viewModel.safeVault.intestitialAdUnitId
    }

    override fun requestContentPause() {
        if (viewModel.safeVault.canShowInterstitialAd()) {
            showIntestitial()
        }
    }

    override fun requestContentResume() {
        viewModel.safeVault.prolongNextPopUp()
    }
}
