/*
 * Runs a fixed lifecycle for layout-based fragments. onCreateView inflates the subclass layout,
 * and onViewCreated then calls setupViews, adjustAfterRotationScreen, getData and
 * subscribeToEvents in that order, so views exist before data or events arrive. Orientation is
 * applied again on configuration changes. A connectivity receiver is registered only between
 * resume and pause. KBus subscriptions are cleared with each view and removed with the fragment.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.base

import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.api.NetworkChangeReceiver
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.core.extensions.isPortrait

import timber.log.Timber

abstract class BaseFragment : InterstitialEnabledFragment(), BaseView,
    NetworkChangeReceiver.NetworkChangeCallback {
    abstract fun layoutResourceFile(): Int
    abstract fun setupViews(view: View)
    abstract fun getData()
    abstract fun subscribeToEvents()
    abstract fun adjustAfterRotationScreen(isPortrait: Boolean)
    /**
     * The BaseView error callbacks do nothing by default; subclasses override the ones they need.
     */
    override fun onNetworkError() {
    }

    override fun onNetworkError(message: String) {
    }

    override fun onUnknownError(message: String?) {
    }

    override fun onTimeout() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        // Takes the starting orientation from the context. Later changes arrive through
        // onConfigurationChanged.
        adjustAfterRotationScreen(requireContext().isPortrait)
        getData()
        subscribeToEvents()
    }

    fun isPortrait(): Boolean = requireContext().isPortrait

    // subscribeToEvents runs again with each new view, so the old view's subscriptions end with it.
    override fun onDestroyView() {
        KBus._disposables[this]?.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        KBus.unsubscribe(this)
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only ORIENTATION_PORTRAIT counts as portrait, so any other value, including undefined,
        // is treated as landscape.
        adjustAfterRotationScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutResourceFile(), container, false)

    private val networkChangeReceiver = NetworkChangeReceiver(this)

    override fun onResume() {
        super.onResume()
        // Registered on every resume and unregistered on every pause. The two calls must stay
        // paired, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        requireContext().registerReceiver(
            networkChangeReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(
            networkChangeReceiver
        )
    }

    override fun onDisconnect() {
        Timber.d("CNCT onDisconnect")
    }

    override fun onConnect(isWifi: Boolean) {
        Timber.d("CNCT onConnect isWifi ${isWifi}")
    }

    abstract val tagName: String

}
