/*
 * Builds the TV overlay, which switches between portrait panels and landscape panels and routes
 * every navigation request through switchToChild, which also makes the root visible. In portrait,
 * the programs, channels and dates fragments are placed once into fixed containers, and switching
 * only changes container visibility. In landscape, one container is replaced with the DVR, search
 * or history fragment, and currentDVROverlayChild records which one is shown so a repeat request
 * is skipped. Requests come from the nav buttons, from KBus events and from TvViewModel LiveData.
 * The lateinit views are read by getData, the observers and canGoBack, so setupViews has to have
 * run before any of them.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.ChangeAspectRatioEvent
import ge.myvideo.hlsstremreader.api.bus.events.ChunkUpdateEvent
import ge.myvideo.hlsstremreader.api.bus.events.OrientationChangeRequestEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.core.extensions.isPortrait
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.tv.misc.DVROverlayChild
import ge.myvideo.hlsstremreader.feature.tv.misc.KeyboardTool
import ge.myvideo.hlsstremreader.feature.tv.misc.OverlayChildType
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ChannelsFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DVRFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DatesFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.HistoryFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ProgramsFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.SearchFragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class TvControlsFragment : BaseFragment() {
    override val tagName = "TvControlsFragment"

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to the activity through requireActivity(), so other fragments of the same activity
     * share this instance; it is lazy, so the first access must come after attach and after
     * viewModelFactory has been injected.
     */
    private val viewModel: TvViewModel by lazy {
        ViewModelProviders.of(
            requireActivity(), viewModelFactory
        ).get(TvViewModel::class.java)
    }
    /**
     * Created once on first use; because onCreate sets retainInstance, the same instances survive
     * a rotation along with this fragment.
     */
    private val programsFragmentPortrait: ProgramsFragment by lazy { ProgramsFragment() }
    val channelsFragmentPortrait: ChannelsFragment by lazy { ChannelsFragment() }
    private val datesFragmentPortrait: DatesFragment by lazy { DatesFragment() }

    /**
     * Landscape fragments are swapped into R.id.contentLandscapeContainer one at a time by
     * switchToLandscapeChild and adjustAfterRotationScreen.
     */
    private val dvrFragmentLandscape: DVRFragment by lazy { DVRFragment() }
    private val searchFragmentLandscape: SearchFragment by lazy {
        SearchFragment.newInstance(true, false)
    }
    private val historyFragmentLandscape: HistoryFragment by lazy {
        HistoryFragment.newInstance(landscape = true)
    }

    /**
     * Null means no landscape panel has been chosen yet, and adjustAfterRotationScreen then
     * installs DVR; switchToLandscapeChild compares against it to skip a replace of the panel
     * already shown.
     */
    private var currentDVROverlayChild: DVROverlayChild? = null


    override fun getData() {
        // Only the programs, channels and dates containers get fragments; the search and history
        // containers stay empty in portrait.
        childFragmentManager.beginTransaction()
            .replace(R.id.programsContainerPortrait, programsFragmentPortrait)
            .replace(R.id.channelsContainerPortrait, channelsFragmentPortrait)
            .replace(R.id.datesContainerPortrait, datesFragmentPortrait)
            .commit()
        if (isPortrait) {
            switchToChild(OverlayChildType.P_CHANNELS)
        } else {
            // On a first landscape call, switchToLandscapeChild(L_DVR) runs
            // adjustAfterRotationScreen(false), which sees a null currentDVROverlayChild, sets it
            // to DVR and commits the DVR fragment; the skip check then returns early, because DVR
            // matches L_DVR.
            switchToChild(OverlayChildType.L_DVR)
        }
    }

    lateinit var btn_minimize: ImageButton
    lateinit var btn_showSearch: ImageButton
    lateinit var btn_showHistory: ImageButton
    lateinit var btn_showChannels: ImageButton

    lateinit var root: FrameLayout
    lateinit var portrait: RelativeLayout
    lateinit var landscape: RelativeLayout
    lateinit var programsContainer: FrameLayout
    lateinit var searchContainer: FrameLayout
    lateinit var datesContainer: FrameLayout
    lateinit var channelsContainer: FrameLayout
    lateinit var historyContainer: FrameLayout

    override fun setupViews(view: View) {
        root = view.findViewById(R.id.root)
        portrait = view.findViewById(R.id.portrait)
        landscape = view.findViewById(R.id.landscape)

        btn_minimize = view.findViewById(R.id.btn_minimize)
        btn_showSearch = view.findViewById(R.id.btn_showSearch)
        btn_showHistory = view.findViewById(R.id.btn_showHistory)
        btn_showChannels = view.findViewById(R.id.btn_showChannels)

        // The fields drop the Portrait suffix of their ids; switchToPortraitChild toggles these
        // five containers.
        programsContainer = view.findViewById(R.id.programsContainerPortrait)
        searchContainer = view.findViewById(R.id.searchContainerPortrait)
        datesContainer = view.findViewById(R.id.datesContainerPortrait)
        channelsContainer = view.findViewById(R.id.channelsContainerPortrait)
        historyContainer = view.findViewById(R.id.historyContainerPortrait)

        // Starting state: the channels button is highlighted (active icon, alpha 1) and the other
        // two are passive at alpha 0.5.
        deselectAllNavButtons()
        btn_showChannels.setImageResource(DVROverlayChild.DVR.logoActive)
        btn_showChannels.setAlpha(1f)

        btn_showChannels.setOnClickListener {
            deselectAllNavButtons()
            btn_showChannels.setImageResource(DVROverlayChild.DVR.logoActive)
            btn_showChannels.setAlpha(1f)
            switchToChild(OverlayChildType.L_DVR)
            // Set after switchToChild on purpose: the skip check in switchToLandscapeChild must
            // see the previous panel, or it would return before replacing the fragment.
            currentDVROverlayChild = DVROverlayChild.DVR
            KeyboardTool.setKeyboardVisibility(view, false, "SHOW_CHANNELS")
        }

        btn_showSearch.setOnClickListener {
            deselectAllNavButtons()
            btn_showSearch.setImageResource(DVROverlayChild.SEARCH.logoActive)
            btn_showSearch.setAlpha(1f)
            switchToChild(OverlayChildType.L_SEARCH)
            currentDVROverlayChild = DVROverlayChild.SEARCH
        }

        btn_showHistory.setOnClickListener {
            deselectAllNavButtons()
            btn_showHistory.setImageResource(DVROverlayChild.HISTORY.logoActive)
            btn_showHistory.setAlpha(1f)
            switchToChild(OverlayChildType.L_HISTORY)
            currentDVROverlayChild = DVROverlayChild.HISTORY
        }

        btn_minimize.setOnClickListener {
            // No branch of this fragment's own TvControlClickEvent subscriber handles HIDE_DVR, so
            // the event only acts on other subscribers.
            KBus.post(
                TvControlClickEvent(TvControlEventSource.HIDE_DVR)
            )
            // takeIf treats null the same as false, so portrait orientation is requested only when
            // playerMustBeHidden is exactly true.
            viewModel.playerMustBeHidden.value.takeIf { it == true }?.let {
                KBus.post(OrientationChangeRequestEvent(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
            }
        }

        // consume clicks so they don't reach the views underneath the overlay
        root.setOnClickListener { }
    }

    /**
     * Resets all three nav buttons to the passive icon at half alpha; every caller then raises the
     * one it selected.
     */
    private fun deselectAllNavButtons() {
        btn_showChannels.setImageResource(DVROverlayChild.DVR.logoPassive)
        btn_showSearch.setImageResource(DVROverlayChild.SEARCH.logoPassive)
        btn_showHistory.setImageResource(DVROverlayChild.HISTORY.logoPassive)

        btn_showChannels.setAlpha(.5f)
        btn_showSearch.setAlpha(.5f)
        btn_showHistory.setAlpha(.5f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so the lazy child fragments
        // and currentDVROverlayChild survive a rotation.
        retainInstance = true
    }

    override fun subscribeToEvents() {
        // Observed with this fragment as lifecycle owner; the root turns solid black when the
        // player must be hidden, and otherwise #de000000, which is black at about 87% opacity
        // (0xDE = 222 of 255).
        viewModel.playerMustBeHidden
            .observe(this) {
                // The treeCount check skips building the interpolated message when no tree is
                // planted.
                if (Timber.treeCount() > 0) Timber.d("ALTERAL $it")
                if (it) {
                    root.setBackgroundColor(Color.BLACK)
                } else {
                    root.setBackgroundColor(Color.parseColor("#de000000"))
                }
            }

        viewModel.selectedChannel.observe(this) { selectedChannel ->
            adjustAfterRotationScreen(isPortrait)

            selectedChannel?.let {
                // A ratio of "4:3" maps to 1.33; "16:9" and any other or unknown value map to
                // 1.77. The value handed back to the callback is posted as a
                // ChangeAspectRatioEvent.
                viewModel.getChannelPref(it.id, when (it.attributes.ratio) {
                    "4:3" -> 1.33f
                    "16:9" -> 1.77f
                    else -> 1.77f
                }) { newAR ->
                    KBus.post(ChangeAspectRatioEvent(newAR))
                }
            }
        }

        if (Timber.treeCount() > 0) Timber.d("WIRING ${javaClass.simpleName} subscribed for ${ChunkUpdateEvent::class.java.simpleName}")
        // Both bus subscriptions are kept in one CompositeDisposable stored in KBus._disposables
        // under this fragment as key; getOrPut creates it on first use. An error is only logged,
        // and under RxJava it ends that subscription.
        val chunkUpdateDisposable = KBus._publishSubject.ofType(ChunkUpdateEvent::class.java)
            .subscribe({
                if (it.currentChunk == null)
                    // Goes through switchToPortraitChild even in landscape, where the portrait
                    // group is hidden, but switchToChild still makes the root visible.
                    switchToChild(OverlayChildType.P_PROGRAMS)
            }, { e ->
                if (Timber.treeCount() > 0) Timber.e(e, "doOnError $this")
            })
        KBus._disposables.getOrPut(this) { CompositeDisposable() }.add(chunkUpdateDisposable)

        if (Timber.treeCount() > 0) Timber.d("WIRING ${javaClass.simpleName} subscribed for ${TvControlClickEvent::class.java.simpleName}")
        val tvControlClickDisposable = KBus._publishSubject.ofType(TvControlClickEvent::class.java)
            .subscribe({
                when (it.tvControlInstanceSource) {
                    TvControlEventSource.SHOW_DVR -> {
                        root.visibility = View.VISIBLE
                    }
                    TvControlEventSource.SHOW_CHANNELS -> {
                        if (isPortrait) {
                            switchToChild(OverlayChildType.P_CHANNELS)
                        } else {
                            // Landscape path repeats the channels-button click handler without
                            // hiding the keyboard, and sets currentDVROverlayChild after switching
                            // for the same reason.
                            deselectAllNavButtons()
                            btn_showChannels.setImageResource(DVROverlayChild.DVR.logoActive)
                            btn_showChannels.setAlpha(1f)
                            switchToChild(OverlayChildType.L_DVR)
                            currentDVROverlayChild = DVROverlayChild.DVR
                        }
                    }
                    TvControlEventSource.SHOW_PROGRAMS -> {
                        switchToChild(OverlayChildType.P_PROGRAMS)
                    }
                    TvControlEventSource.SHOW_SEARCH -> {
                        // In portrait this reaches switchToLandscapeChild, which returns at once,
                        // so the only effect is that the root becomes visible.
                        switchToChild(OverlayChildType.L_SEARCH)
                    }
                    TvControlEventSource.HIDE_SEARCH -> {
                        // Hides only the search container and leaves the others as they are; every
                        // other event source, HIDE_DVR included, falls into the empty else.
                        searchContainer.visibility = View.GONE
                    }
                    TvControlEventSource.SHOW_DATES -> {
                        switchToChild(OverlayChildType.P_DAYS)
                    }
                    else -> {
                    }
                }
            }, { e ->
                if (Timber.treeCount() > 0) Timber.e(e, "doOnError $this")
            })
        KBus._disposables.getOrPut(this) { CompositeDisposable() }.add(tvControlClickDisposable)
    }

    private fun switchToLandscapeChild(overlayChildType: OverlayChildType) {
        if (Timber.treeCount() > 0) Timber.d("ORB switchToLandscapeChild $overlayChildType")
        // Only works in landscape; the call below makes the landscape group visible and installs
        // DVR when no panel has been chosen yet.
        if (requireContext().isPortrait) {
            if (Timber.treeCount() > 0) Timber.d("ORB switchToLandscapeChild break")
            return
        }
        adjustAfterRotationScreen(isPortrait)

        currentDVROverlayChild?.let { currentDVROverlayChild ->
            when(currentDVROverlayChild) {
                DVROverlayChild.DVR -> if (overlayChildType == OverlayChildType.L_DVR) { return }
                DVROverlayChild.SEARCH -> if (overlayChildType == OverlayChildType.L_SEARCH) { return }
                DVROverlayChild.HISTORY -> if (overlayChildType == OverlayChildType.L_HISTORY) { return }
            }
        }

        // switchToChild sends only L_ types here; any other type reaching this method throws.
        val fragment: Fragment = when (overlayChildType) {
            OverlayChildType.L_DVR -> dvrFragmentLandscape
            OverlayChildType.L_SEARCH -> searchFragmentLandscape
            OverlayChildType.L_HISTORY -> historyFragmentLandscape
            else -> throw RuntimeException("switchToLandscapeChild($overlayChildType) called with unknown fragment")
        }

        childFragmentManager.beginTransaction().replace(
            R.id.contentLandscapeContainer, fragment, fragment.tag
        ).commit()
    }

    /**
     * Returns false when it used the back press itself. A hidden player always gives true. In
     * portrait, if the programs panel is not showing, it is shown and false is returned, so with
     * channels visible the first call shows programs and returns false and the second returns
     * true. In landscape, a visible overlay is hidden and false is returned; an already hidden one
     * gives true.
     */
    fun canGoBack(): Boolean {
        if (viewModel.playerMustBeHidden.value == true) {
            return true
        }

        if (isPortrait) {
            if (programsContainer.visibility == View.VISIBLE) {
                if (Timber.treeCount() > 0) Timber.d("CNGBCK true")
                return true
            }
            switchToChild(OverlayChildType.P_PROGRAMS)
            if (Timber.treeCount() > 0) Timber.d("CNGBCK false ${programsContainer.visibility}.")
            return false
        }

        if (root.visibility != View.VISIBLE) {
            if (Timber.treeCount() > 0) Timber.d("CNGBCK landscape true")
            return true
        } else {
            root.visibility = View.GONE
            if (Timber.treeCount() > 0) Timber.d("CNGBCK landscape false")
            return false
        }
    }

    private fun switchToChild(overlayChildType: OverlayChildType) {
        if (Timber.treeCount() > 0) Timber.d("NAVV switchToChild $overlayChildType")
        when (overlayChildType) {
            OverlayChildType.L_DVR, OverlayChildType.L_SEARCH, OverlayChildType.L_HISTORY -> switchToLandscapeChild(
                overlayChildType
            )
            // P_CALENDAR is routed here, but switchToPortraitChild has no case for it, so all five
            // containers end up invisible.
            OverlayChildType.P_PROGRAMS, OverlayChildType.P_CHANNELS, OverlayChildType.P_DAYS, OverlayChildType.P_SEARCH, OverlayChildType.P_CALENDAR, OverlayChildType.P_HISTORY -> switchToPortraitChild(
                overlayChildType
            )
            else -> {
            }
        }

        // Runs for every type, including a landscape switch that returned early, so any switch
        // request reveals the overlay.
        root.visibility = View.VISIBLE
    }

    /**
     * Shows one orientation group and hides the other; it never changes the nav-button highlight
     * state.
     */
    override fun adjustAfterRotationScreen(isPortrait: Boolean) {
        if (Timber.treeCount() > 0) Timber.d("TVOR adjustAfterRotationScreen($isPortrait)")
        if (Timber.treeCount() > 0) Timber.d("ORIENTATIONBUG updateLayout(isPortrait:$isPortrait, channel:${viewModel.selectedChannel.value?.attributes?.slug})")
        if (isPortrait) {
            landscape.visibility = View.GONE
            portrait.visibility = View.VISIBLE

            if (viewModel.selectedChannel.value != null) {
                // Without a selected channel there are no programs to show, so the channels list
                // is chosen instead.
                switchToChild(OverlayChildType.P_PROGRAMS)
            } else {
                switchToChild(OverlayChildType.P_CHANNELS)
            }
        } else {
            if (Timber.treeCount() > 0) Timber.d("ORB adj ${currentDVROverlayChild}")
            portrait.visibility = View.GONE
            landscape.visibility = View.VISIBLE

            // Runs only the first time in landscape; later rotations keep whichever panel
            // currentDVROverlayChild already records, and the fragment manager keeps that
            // fragment.
            if (currentDVROverlayChild == null) {
                currentDVROverlayChild = DVROverlayChild.DVR

                childFragmentManager.beginTransaction().replace(
                    R.id.contentLandscapeContainer, dvrFragmentLandscape, dvrFragmentLandscape.tagName
                ).commit()
            }
        }
    }

    private fun switchToPortraitChild(overlayChildType: OverlayChildType) {
        // All five containers are hidden first, so at most one is visible afterwards; INVISIBLE
        // keeps their layout space, unlike GONE.
        programsContainer.visibility = View.INVISIBLE
        datesContainer.visibility = View.INVISIBLE
        searchContainer.visibility = View.INVISIBLE
        channelsContainer.visibility = View.INVISIBLE
        historyContainer.visibility = View.INVISIBLE

        when (overlayChildType) {
            OverlayChildType.P_PROGRAMS -> programsContainer.visibility = View.VISIBLE
            OverlayChildType.P_CHANNELS -> channelsContainer.visibility = View.VISIBLE
            OverlayChildType.P_DAYS -> datesContainer.visibility = View.VISIBLE
            OverlayChildType.P_SEARCH -> searchContainer.visibility = View.VISIBLE
            OverlayChildType.P_HISTORY -> historyContainer.visibility = View.VISIBLE
            else -> {}
        }
    }

    /**
     * The layout must contain every id looked up in setupViews as well as
     * R.id.contentLandscapeContainer.
     */
    override fun layoutResourceFile(): Int = R.layout.fragment_tv_overlay
}
