/*
 * Shows a dashboard list of the TV channels the user may watch. getData shows loading and observes
 * the activity-scoped DashboardTVListingViewmodel. On each emission it either reports an error or
 * sets a Recycler on lithoView and appends one row per permitted channel to the shared binder. Ad
 * decisions read an injected SafeVault directly, which supplies the interstitial unit id, the
 * provider and the show check, and is told to prolong the next pop-up whenever content resumes.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.litho.widget.Recycler
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseDashboardFragment
import ge.myvideo.hlsstremreader.feature.main.lithography.tvChan.TvChanItemHorizontalComponent
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardTVListingViewmodel
import javax.inject.Inject

class TvListingFragment : BaseDashboardFragment() {
    @Inject
    lateinit var safeVault: SafeVault

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so the injected factory is set before first use. Activity scope keeps the view model
     * alive across view recreation.
     */
    private val viewModel: DashboardTVListingViewmodel by lazy {
        ViewModelProviders.of(this.requireActivity(), viewModelFactory).get(DashboardTVListingViewmodel::class.java)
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
        return safeVault.intestitialAdUnitId
    }

    override fun getIntestitialAdProvider(): String? {
        return safeVault.intestitialAdProvider
    }

    override fun canShowInterstitialAd(): Boolean {
        return safeVault.canShowInterstitialAd()
    }

    /**
     * The ad is shown only when the vault allows it, the same check that canShowInterstitialAd
     * returns.
     */
    override fun requestContentPause() {
        if (safeVault.canShowInterstitialAd())
            showIntestitial()
    }

    override fun requestContentResume() {
        safeVault.prolongNextPopUp()
    }

    override fun getData() {
        showLoading()
        // Observing with viewLifecycleOwner ends delivery when the view goes away. A null emission
        // leaves the loader up, and a missing connection shows the connection error whatever the
        // data holds.
        viewModel.data.observe(viewLifecycleOwner, Observer { data ->
            if (isConnected()) {
                if (data != null) {
                    if (data.dashboardError != null) {
                        showError(data.dashboardError)
                    } else {
                        if (data.sections != null) {
                            lithoView.setComponent(recycler)
                            // A channel is kept only if both attributes.allowed and
                            // attributes.packAllowed are true. So with three sections where one
                            // has packAllowed false, two rows are appended. Any non-Channel
                            // section makes the cast throw.
                            data.sections.map { it as Channel }.filter {
                                it.attributes.allowed && it.attributes.packAllowed
                            }.forEach {
                                binder.appendItem(
                                    TvChanItemHorizontalComponent.create(c).channel(it).channelSelectionListener(
                                        this
                                    ).build()
                                )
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
