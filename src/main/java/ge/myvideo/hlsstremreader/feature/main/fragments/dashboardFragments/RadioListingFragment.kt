/*
 * Shows a dashboard list of radio channels. getData shows loading, then observes the
 * activity-scoped DashboardRadioListingViewmodel. On each emission it either reports an error or
 * puts a Recycler on lithoView and appends one TvChanItemHorizontalComponent per section to the
 * shared binder. Interstitial ads go through the view model's safeVault: the pause hook shows one
 * when the vault allows it, and the resume hook prolongs the next pop-up.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.litho.widget.Recycler
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseDashboardFragment
import ge.myvideo.hlsstremreader.feature.main.lithography.tvChan.TvChanItemHorizontalComponent
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardRadioListingViewmodel
import javax.inject.Inject

class RadioListingFragment : BaseDashboardFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy because viewModelFactory is a lateinit field that is set only after construction.
     * Scoping to the activity lets this view model outlive the fragment's view and be shared with
     * other fragments of the same activity.
     */
    private val viewModel: DashboardRadioListingViewmodel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(DashboardRadioListingViewmodel::class.java)
    }

    /**
     * Built on each use from the current binder, which every new view replaces.
     */
    override val recycler: Recycler
        get() = Recycler.create(c)
                .binder(binder)
                .clipToOutline(false)
                .topPadding(15.toDP)
                .bottomPadding(70.toDP)
                .clipToPadding(false)
                .backgroundColor(Color.parseColor("#F2F2F2"))
                .build()

    override fun getIntestitialAdData(): String? {
        return viewModel.safeVault.intestitialAdUnitId
    }

    /**
     * The interstitial appears only when the vault's check passes; otherwise pausing triggers
     * nothing here.
     */
    override fun requestContentPause() {
        if (viewModel.safeVault.canShowInterstitialAd())
            showIntestitial()
    }

    /**
     * Runs on every resume, whether or not an ad was shown during the pause.
     */
    override fun requestContentResume() {
        viewModel.safeVault.prolongNextPopUp()
    }

    /**
     * Subscribes with viewLifecycleOwner, so updates stop once the view is destroyed. A null
     * emission changes nothing and leaves the loading state shown. A missing connection shows the
     * connection error whatever the data holds.
     */
    override fun getData() {
        showLoading()
        viewModel.data.observe(viewLifecycleOwner, Observer { data ->
            if (isConnected()) {
                if (data != null) {
                    if (data.dashboardError != null) {
                        showError(data.dashboardError)
                    } else {
                        if (data.sections != null) {
                            lithoView.setComponent(recycler)
                            // Every section must be a Channel or the cast throws. Each section
                            // becomes one row, in section order, and each row reports selections
                            // back to this fragment.
                            data.sections.forEach {
                                binder.appendItem(TvChanItemHorizontalComponent
                                        .create(c)
                                        .channel(it as Channel)
                                        .channelSelectionListener(this)
                                        .build())
                            }
                        } else {
                            showError(DashboardErrorType.UNKNOWN)
                        }
                    }
                }
            } else {
                showConnectionError(DashboardErrorType.NO_INTERNET.message, true)
            }

        })
    }
}
