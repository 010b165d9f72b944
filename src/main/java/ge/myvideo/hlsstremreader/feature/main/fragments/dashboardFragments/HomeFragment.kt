/*
 * Dashboard home screen that shows a loading state and then renders sections or an error from
 * DashboardHomeViewmodel's data.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseDashboardFragment
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardHomeViewmodel

import javax.inject.Inject

class HomeFragment : BaseDashboardFragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelFactory
	/**
	 * Scoped to the activity, so fragments of the same activity share one instance; lazy so the
	 * injected factory exists before first use.
	 */
	private val viewModel by lazy {
		ViewModelProviders.of(requireActivity(), viewModelFactory).get(DashboardHomeViewmodel::class.java)
	}

	override fun getData() {
		showLoading()
		// Connectivity is checked on each emission, so being offline shows the connection error
		// even when data arrived; null emissions are ignored.
		viewModel.data.observe(viewLifecycleOwner, Observer {
			if (isConnected()) {
				it?.let { data ->
					when {
						// An error takes priority over sections, and with neither present UNKNOWN
						// is shown.
						data.dashboardError != null -> showError(data.dashboardError!!)
						data.sections != null -> handleSections(data.sections!!)
						else -> showError(DashboardErrorType.UNKNOWN)
					}
				}
			} else {
				showConnectionError(DashboardErrorType.NO_INTERNET.message, true)
			}
		})
	}
}
