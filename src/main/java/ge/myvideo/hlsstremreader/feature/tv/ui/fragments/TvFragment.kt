/*
 * Runs the TV screen as a two-deck layout: the top deck holds the player fragment, and the bottom
 * deck holds the controls fragment. It switches deck visibility, the search overlay and the DVR
 * panel as orientation, picture-in-picture and multi-window state change. State lives in a
 * TvViewModel scoped to the activity. The fragment reacts to that model's LiveData and to KBus
 * events, and it posts KBus events of its own, such as DVR show/hide, next/previous enablement and
 * PiP changes. onCreate asks the model to load channels of the type given in the activity
 * arguments, setupViews binds the deck view, and getData places the child fragments and applies
 * the launching channel's alternative-view flag.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.DeepLinkDestType
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.ChangeAspectRatioEvent
import ge.myvideo.hlsstremreader.api.bus.events.ChunkUpdateEvent
import ge.myvideo.hlsstremreader.api.bus.events.NextPreviousProgramRequest
import ge.myvideo.hlsstremreader.api.bus.events.RewindCallendarRequestEvent
import ge.myvideo.hlsstremreader.api.bus.events.SearchEPGShowFilterDialog
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.chunk.ChunkData
import ge.myvideo.hlsstremreader.api.v2.models.epg.Program
import ge.myvideo.hlsstremreader.core.extensions.isInPictureInPictureMode
import ge.myvideo.hlsstremreader.core.extensions.isPortrait
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.base.bases.DoubleDeckerView
import ge.myvideo.hlsstremreader.feature.base.bases.DoubleDeckerView.Deck
import ge.myvideo.hlsstremreader.feature.base.helpers.ShareDialog
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.tv.bus.BottomMenuShowEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.PIPEventSource
import ge.myvideo.hlsstremreader.feature.tv.bus.PictureInPictureChangeEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.RewindEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.RewindType
import ge.myvideo.hlsstremreader.feature.tv.misc.Chronos
import ge.myvideo.hlsstremreader.feature.tv.misc.KeyboardTool
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivityArgs
import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.RewindDialog
import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.RewindDialogListener
import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.SearchEpgFilterFragmentDialog
import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.TvPlayerBottomDialog
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.HistoryFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.SearchFragment
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class TvFragment : BaseFragment(), RewindDialogListener {
    /**
     * Re-lays the screen for an orientation: it hides the keyboard, aligns the decks, sets DVR and
     * player visibility, then picks the deck mode. showLandscapeDvr is posted twice, first for
     * alternateView and then for playerMustBeHidden. In landscape with an alternative view and a
     * visible player, SHOW_DVR is posted first and HIDE_DVR last.
     */
    override fun adjustAfterRotationScreen(isPortrait: Boolean) {
        Timber.d("ALTERAS ${viewModel.selectedChannel.value?.attributes?.slug}")
        view?.let { KeyboardTool.setKeyboardVisibility(it, false, "adjustAfterRotationScreenz") }
        // The history fragment is only ever added in portrait (see SHOW_HISTORY), so it is taken
        // off the bottom deck when going to landscape.
        if (!isPortrait) doubleDecker?.goBack(childFragmentManager, historyFragmentPortrait)
        updateDvrLayout(isPortrait)
        val alternateView =
            viewModel.selectedChannel.value?.attributes?.hasAlternativeView() ?: false
        Timber.d("ALTERAR alternateView from selectedChannel appears to be $alternateView")
        showLandscapeDvr(alternateView)
        val mustBeHidden = viewModel.playerMustBeHidden.value == true
        showLandscapeDvr(mustBeHidden)
        // In landscape, hidePlayerFragment does nothing, so the top deck can only be hidden in
        // portrait.
        if (mustBeHidden) hidePlayerFragment() else showPlayerFragment()

        // The deck mode changes only while a channel is selected. In PiP, landscape mode is used
        // even when the configuration reports portrait.
        viewModel.selectedChannel.value?.let {
            if (isPortrait) {
                if (isInPictureInPictureMode) {
                    Timber.d("MLTWNDW SCREEN 1")
                    doubleDecker?.goLandscape()
                } else {
                    Timber.d("MLTWNDW SCREEN 2")
                    doubleDecker?.goPortrait()
                }
            } else { /* LANDSCAPE */
                Timber.d("MLTWNDW SCREEN 3")
                doubleDecker?.goLandscape()
            }
        } ?: Timber.d("MLTWNDW SCREEN 4")
        // For radio channels, the mode follows orientation alone and overrides the PiP choice
        // above. For example, a radio channel in portrait PiP gets goLandscape and then
        // goPortrait.
        if (viewModel.selectedChannel.value?.attributes?.type == "radio") {
            Timber.d("RRR setCustomTopLP")
            if (isPortrait) {
                doubleDecker?.goPortrait()
            } else {
                doubleDecker?.goLandscape()
            }
        }
    }

    /**
     * Bound in setupViews and null before that, so every call goes through ?. and is skipped until
     * the layout exists.
     */
    var doubleDecker: DoubleDeckerView? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use and then reused, so adding and removing it on the bottom deck always
     * works with the same instance.
     */
    private val historyFragmentPortrait by lazy {
        HistoryFragment.newInstance(false)
    }

    private val tvPlayerFragment by lazy { TvPlayerFragment() }
    private val tvControlsFragment by lazy { TvControlsFragment() }
    override val tagName = "TvListingFragment"

    private val searchFragment: SearchFragment by lazy {
        SearchFragment.newInstance(false, false)
    }

    /**
     * Obtained from the activity's ViewModel store, so every caller in this activity using the
     * same factory gets one shared instance. The first read needs viewModelFactory injected and
     * the fragment attached, because requireActivity throws otherwise.
     */
    val viewModel: TvViewModel by lazy {
        ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(TvViewModel::class.java)
    }

    /**
     * Back is allowed only if the controls, the deck view and the player all agree. The first
     * refusal returns false, and a null doubleDecker counts as agreeing.
     */
    fun canGoBack(): Boolean {
        if (!tvControlsFragment.canGoBack()) return false
        if (doubleDecker?.canGoBack() == false) return false
        if (!tvPlayerFragment.canGoBack()) return false
        return true
    }

    override fun getData() {
        adjustAfterRotationScreen(isPortrait())
        // In landscape, the bottom deck starts hidden until a SHOW_DVR event reveals it.
        if (!requireContext().isPortrait()) doubleDecker?.setDeckVisibility(
            Deck.BOTTOM, false, "landscape"
        )
        doubleDecker?.setTopFragment(childFragmentManager, tvPlayerFragment)
        doubleDecker?.setBottomFragment(childFragmentManager, tvControlsFragment)
        // The activity intent must carry extras, because the !! throws if they are missing.
        val channelObj = TvActivityArgs.fromBundle(requireActivity().intent.extras!!).channelObj
        val alternateView = channelObj?.attributes?.hasAlternativeView() ?: false
        Timber.d("ALTERAR alternateView from bundle appears to be $alternateView")
        // For an alternative-view channel, the player is hidden only when the deeplink flag is
        // exactly false. With false the value becomes true, and with true or null it becomes
        // false, because null == false is false.
        if (alternateView) {
            viewModel.playerMustBeHidden.value = viewModel.isPlayingAlternativeFromDeeplink.value == false
        }
        showLandscapeDvr(alternateView)
    }

    /**
     * Does nothing in portrait. In landscape it posts SHOW_DVR or HIDE_DVR, which this fragment's
     * own TvControlClickEvent subscription turns into bottom-deck visibility.
     */
    fun showLandscapeDvr(alternateView: Boolean) {
        if (!isPortrait()) {
            if (alternateView) {
                Timber.d("ALTERAR landscape alternative")
                KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_DVR))
            } else {
                Timber.d("ALTERAR landscape standard")
                KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_DVR))
            }
        }
    }

    override fun subscribeToEvents() {
        // Each subscription is registered against this fragment as owner.
        KBus.subscribe<ChunkUpdateEvent>(this) { event: ChunkUpdateEvent ->
            val chunk: ChunkData? = event.currentChunk
            if (chunk != null) {
                // Chunks go to the player only while it is added and not detached, and null chunks
                // are dropped.
                if (tvPlayerFragment.isAdded && !tvPlayerFragment.isDetached) {
                    tvPlayerFragment.processChunk(chunk)
                }
            }
        }

        KBus.subscribe<NextPreviousProgramRequest>(this) { event ->
            if (event.next) {
                // With no next or previous program in the model, the request does nothing.
                viewModel.nextProgram.value?.let { viewModel.onProgramSelected(it) }
            } else {
                viewModel.previousProgram.value?.let { viewModel.onProgramSelected(it) }
            }
        }

        KBus.subscribe<RewindCallendarRequestEvent>(this) {
            // The dialog opens only while a channel is selected, and its recording duration bounds
            // the dialog.
            viewModel.selectedChannel.value?.let { channel ->
                RewindDialog.showRewindDialogTouch(
                    requireContext(),
                    it.date,
                    channel.attributes.recordingDuration,
                    object : RewindDialogListener {
                        override fun onRewindRequested(rewindDate: Date) {
                            Timber.d("onRewindRequested(rewindDate = $rewindDate)")
                            // The selected channel is read again when the user confirms, so the
                            // rewind goes to whatever channel is current at that moment.
                            viewModel.selectedChannel.value?.let { channel ->
                                viewModel.tryToRewind(channel, rewindDate, caller = "RewindDialog")
                            }
                        }
                    },
                    isPortrait()
                )
            }
        }

        KBus.subscribe<TvControlClickEvent>(this) {
            when (it.tvControlInstanceSource) {
                // Sharing needs playingDate to be set, because the !! throws when it is null.
                TvControlEventSource.SHARE ->       viewModel.selectedChannel.value?.let { ShareDialog.shareTv(requireActivity(), it, viewModel.playingDate.value!!) }
                TvControlEventSource.SHOW_DVR ->    doubleDecker?.setDeckVisibility(Deck.BOTTOM, true, "TvControlEventSource.SHOW_DVR")
                TvControlEventSource.HIDE_DVR -> {
                    doubleDecker?.setDeckVisibility(Deck.BOTTOM, false, "TvControlEventSource.HIDE_DVR")
                    // This needs the fragment's view to exist, because view!! throws after the
                    // view is destroyed.
                    KeyboardTool.setKeyboardVisibility(view!!, false, "hide HIDE_DVR")
                }
                TvControlEventSource.SHOW_HISTORY -> {
                    // History and search open only in portrait, while their HIDE events act in any
                    // orientation.
                    if (isPortrait()) doubleDecker?.addBottomFragment(childFragmentManager, historyFragmentPortrait)
                }
                TvControlEventSource.HIDE_HISTORY ->{
                    doubleDecker?.goBack(childFragmentManager, historyFragmentPortrait)
                }
                TvControlEventSource.SHOW_SEARCH ->{
                    if (requireContext().isPortrait()) doubleDecker?.showOverlay(childFragmentManager, searchFragment)
                }
                TvControlEventSource.HIDE_SEARCH ->{
                    doubleDecker?.hideOverlay()
                }
                else -> {}
            }
        }

        KBus.subscribe<BottomMenuShowEvent>(this) {
            TvPlayerBottomDialog.showMoreMenu(requireActivity(), it.selector, it.player)
        }
        KBus.subscribe<SearchEPGShowFilterDialog>(this) {
            SearchEpgFilterFragmentDialog.show(childFragmentManager)
        }

        KBus.subscribe<ChangeAspectRatioEvent>(this) {
            // The bottom deck is realigned under the top deck before the new ratio is recorded in
            // the model.
            doubleDecker?.alignBottomDeckUnderTop(isPortrait())
            viewModel.markAspectRatio(it)
        }

        viewModel.selectedChannel.observe(this, Observer<Channel> {
            if (it != null){
                // The ratio control shows only for channels of type "tv" and is gone for every
                // other type. A null channel leaves it unchanged.
                if (it.attributes.type == "tv") tvPlayerFragment.controller.ratio.visibility = View.VISIBLE
                else tvPlayerFragment.controller.ratio.visibility = View.GONE
            }
        })

        viewModel.currentChronos.observe(this, Observer<Chronos> {
            if (it == null) return@Observer
            // Each new Chronos is asked for the programs of the current device time, not the
            // server time.
            it.getProgramsForDate(Date())
        })

        viewModel.nextProgram.observe(this, androidx.lifecycle.Observer<Program> {
            // next is only available once the program has already finished
            if (it != null && it.attributes.getFinishTime()?.after(TimeHelper.getServerTime()) == false)
                KBus.post(RewindEvent(RewindType.NEXT_ENABLED))
            else KBus.post(RewindEvent(RewindType.NEXT_DISABLED))
        })
        viewModel.previousProgram.observe(this, androidx.lifecycle.Observer<Program> {
            // Previous is enabled whenever a previous program exists, with no time check.
            if (it == null) KBus.post(RewindEvent(RewindType.PREV_DISABLED))
            else KBus.post(RewindEvent(RewindType.PREV_ENABLED))
        })

        viewModel.currentProgram.observe(this, androidx.lifecycle.Observer<Program> {
            Timber.d("CHRONOSX currentProgram = $it")
        })

        viewModel.playerMustBeHidden.observe(this, Observer<Boolean>{ mustBeHidden ->
            Timber.d("ALTERAR playerMustBeHidden $mustBeHidden")
            showLandscapeDvr(mustBeHidden)
            // The player is hidden only if the deeplink flag is exactly false, and a null or true
            // flag keeps it shown.
            if (mustBeHidden && viewModel.isPlayingAlternativeFromDeeplink.value == false) hidePlayerFragment()
            else                                     showPlayerFragment()
        })
    }

    private fun showPlayerFragment() {
        Timber.d("DECKERBUG showPlayerFragment()")
        // Shows the top deck in any orientation, unlike hidePlayerFragment, which only acts in
        // portrait.
        doubleDecker?.setDeckVisibility(Deck.TOP, true, "showPlayerFragment")
    }

    private fun hidePlayerFragment() {
        if (isPortrait()) {
            doubleDecker?.setDeckVisibility(Deck.TOP, false, "hidePlayerFragment")
        }
    }

    override fun onRewindRequested(rewindDate: Date) {
        // Applies the chosen date to the selected channel, and does nothing if no channel is
        // selected.
        Timber.d("onRewindRequested($rewindDate)")
        viewModel.selectedChannel.value?.let {
            viewModel.tryToRewind(it, rewindDate, caller = "TvListingFragment")
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        Timber.d("MLTWNDW onMultiWindowModeChanged($isInMultiWindowMode)")
        // Turns the platform callback into a KBus event so other listeners can react to
        // multi-window mode.
        KBus.post(PictureInPictureChangeEvent(
            if (isInMultiWindowMode) PIPEventSource.ENTER_MWM else PIPEventSource.EXIT_MWM)
        )
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        Timber.d("MLTWNDW onPictureInPictureModeChanged($isInPictureInPictureMode)")
        KBus.post(PictureInPictureChangeEvent(
            if (isInPictureInPictureMode) PIPEventSource.ENTER_PIP else PIPEventSource.EXIT_PIP)
        )
        // While in PiP, the layout is adjusted as landscape whatever the real orientation is. On
        // exit, it is adjusted to the actual orientation.
        if (isInPictureInPictureMode) adjustAfterRotationScreen(false)
        else adjustAfterRotationScreen(isPortrait())
    }

    /**
     * Portrait always shows the DVR. Landscape hides it only while a channel is selected, and the
     * search overlay is closed in both cases.
     */
    private fun updateDvrLayout(isPortrait: Boolean) {
        Timber.d("DECKERBUG updateDvrLayout($isPortrait)")
        doubleDecker?.alignBottomDeckUnderTop(isPortrait)
        if (isPortrait) KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_DVR))
        else            viewModel.selectedChannel.value?.let {
            KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_DVR))
        }
        doubleDecker?.hideOverlay()
    }

    /**
     * Both rewind kinds open the matching channel at the link's date and time, while both live
     * kinds open it with no date or time. An unknown slug, an empty channel list or any other link
     * type does nothing.
     */
    fun navigate(deepLink: DeepLinkDestType) {
        if (deepLink is DeepLinkDestType.TV_REWIND_Q) {
            viewModel.channelRendererItems.value?.find {
                it.channel.attributes.slug == deepLink.slug
            }?.let { item ->
                tvControlsFragment.channelsFragmentPortrait.processFoundChannel(
                    channel = item.channel,
                    shouldBeOpenDate = deepLink.date,
                    shouldBeOpenTime = deepLink.time
                )
            }
        } else if (deepLink is DeepLinkDestType.TV_REWIND) {
            viewModel.channelRendererItems.value?.find {
                it.channel.attributes.slug == deepLink.slug
            }?.let { item ->
                tvControlsFragment.channelsFragmentPortrait.processFoundChannel(
                    channel = item.channel,
                    shouldBeOpenDate = deepLink.date,
                    shouldBeOpenTime = deepLink.time
                )
            }
        } else if (deepLink is DeepLinkDestType.TV_LIVE_Q) {
            viewModel.channelRendererItems.value?.find {
                it.channel.attributes.slug == deepLink.slug
            }?.let { item ->
                tvControlsFragment.channelsFragmentPortrait.processFoundChannel(
                    channel = item.channel
                )
            }
        } else if (deepLink is DeepLinkDestType.TV_LIVE_SLUG) {
            viewModel.channelRendererItems.value?.find {
                it.channel.attributes.slug == deepLink.slug
            }?.let { item ->
                tvControlsFragment.channelsFragmentPortrait.processFoundChannel(
                    channel = item.channel
                )
            }
        }
    }

    override fun setupViews(view: View) {
        // The deck view must be bound before updateDvrLayout runs, or its deck calls are skipped.
        doubleDecker = view.findViewById(R.id.doubleDecker)
        updateDvrLayout(requireContext().isPortrait())
    }

    override fun layoutResourceFile(): Int {
        return R.layout.fragment_tv
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("DEPINJ inject")
        Timber.d("WIRING onCreate ${savedInstanceState == null}")
        // Retaining the instance keeps the lazily built child fragments across activity recreation
        // on configuration changes.
        retainInstance = true
        val type = TvActivityArgs.fromBundle(requireActivity().intent.extras!!).type
        Timber.d("AFTERRADIO updateChannels($type)")
        // viewModelFactory must already be injected here, because reading viewModel builds it. The
        // extras must also be present for the !! above.
        viewModel.updateChannels(type)
    }
}
