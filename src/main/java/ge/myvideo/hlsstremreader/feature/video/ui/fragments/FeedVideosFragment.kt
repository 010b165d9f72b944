/*
 * Shows a vertically paged feed of videos whose rows hold inline players, loading its data through
 * the activity-scoped VideoViewModel. getData asks the view model for the video id from the
 * navigation arguments, and LiveData observers then toggle the progress and container views and
 * build a fresh FeedVideosAdapter that becomes both the container's adapter and its cache manager.
 * Row callbacks send like, dislike, favorite and subscribe actions to the view model; fullscreen
 * requests and landscape rotation open BigPlayerActivity with request code 1330, and a video that
 * ends scrolls the feed to the next player. Results arriving on singleLiveEvent change the
 * matching items in place and refresh their rows and any open popup dialog. The container's player
 * selector decides which players may play; autoplay settings, interstitial ads and the big player
 * each set it, and the lateinit views must be assigned in setupViews before any observer or
 * callback touches them.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.eyalbira.loadingdots.LoadingDots
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity
import ge.myvideo.hlsstremreader.feature.base.helpers.DialogHelper
import ge.myvideo.hlsstremreader.feature.base.helpers.ShareDialog
import ge.myvideo.hlsstremreader.feature.base.helpers.isConnected
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.ButtonClickListener
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.ErrorComponent
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import ge.myvideo.hlsstremreader.feature.main.misc.TrackerWebviewClient
import ge.myvideo.hlsstremreader.feature.tv.bus.PIPEventSource
import ge.myvideo.hlsstremreader.feature.tv.bus.PictureInPictureChangeEvent
import ge.myvideo.hlsstremreader.feature.video.VideoViewModel
import ge.myvideo.hlsstremreader.feature.video.listeners.ActionButtonListener
import ge.myvideo.hlsstremreader.feature.video.listeners.FullscreenRequestListener
import ge.myvideo.hlsstremreader.feature.video.listeners.PlayRequestListener
import ge.myvideo.hlsstremreader.feature.video.listeners.ShareActionListener
import ge.myvideo.hlsstremreader.feature.video.listeners.VideoInfoListener
import ge.myvideo.hlsstremreader.feature.video.misc.AuthRequiredAction
import ge.myvideo.hlsstremreader.feature.video.misc.CustomLinearLayoutManager
import ge.myvideo.hlsstremreader.feature.video.misc.UserActionBridge
import ge.myvideo.hlsstremreader.feature.video.ui.FeedVideosAdapter
import ge.myvideo.hlsstremreader.feature.video.ui.activities.BigPlayerActivity
import ge.myvideo.hlsstremreader.feature.video.ui.dialogs.VideoPopupDialog
import ge.myvideo.hlsstremreader.feature.video.ui.renderItems.VideoRenderItem
import im.ene.toro.PlayerSelector
import im.ene.toro.ToroPlayer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class FeedVideosFragment : BaseFragment(), ActionButtonListener,
    FullscreenRequestListener, FeedVideosAdapter.OnCompleteCallback,
    ShareActionListener, PlayRequestListener,VideoInfoListener {

    /**
     * Keeps the popup in videoPopupDialog so that later counter and subscription updates can
     * refresh its bindings through refreshBindings.
     */
    override fun onVideoInfoRequested(videoItem: VideoItem) {
        videoPopupDialog = VideoPopupDialog.build(requireActivity(), videoItem, this)
        videoPopupDialog?.show(requireActivity())
    }


    override val tagName: String
        get() = "VideoFeedFragment"

    /**
     * Copied from the container right after a new adapter is installed, and cleared again in
     * onDestroyView.
     */
    internal var selector: PlayerSelector? = null

    lateinit var container: Container
    internal var adapter: FeedVideosAdapter? = null
    /**
     * Scoped to the activity, so this fragment shares one VideoViewModel instance with any other
     * fragment of the same activity that asks for it. Because it is lazy, viewModelFactory must be
     * injected before the first access, which happens in onCreate.
     */
    private val viewModel: VideoViewModel by lazy { ViewModelProviders.of(requireActivity(), viewModelFactory)[VideoViewModel::class.java] }

    lateinit var empty: TextView

    lateinit var trackerWebview: WebView

    internal var errorView: LithoView? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Litho context used only to build the error component in onDisconnect.
     */
    val c by lazy { ComponentContext(context) }

    @Inject
    lateinit var safeVault: SafeVault

    @Inject
    lateinit var simpleCache: SimpleCache

    /**
     * Restored into the player at order 0 each time printVideoItems installs an adapter.
     */
    private var baseInfo: PlaybackInfo = PlaybackInfo()
    private var callback: Callback? = null
    /**
     * baseOrder and baseVideo are handed to the parent's onPlaylistDestroyed when the view is
     * destroyed.
     */
    private var baseOrder: Int = 0
    private var baseVideo: VideoItem? = null


    lateinit var progress: LoadingDots

    /**
     * Holds the delayed auto-scroll subscriptions created in onCompleted; they are cleared in
     * onDestroy.
     */
    val disposables = CompositeDisposable()

    var videoPopupDialog: VideoPopupDialog? = null


    override fun layoutResourceFile(): Int {
        return R.layout.fragment_feed_video
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // callback stays null unless the parent fragment implements Callback, and every use of it
        // checks for null, so the playlist notifications are then skipped.
        if (parentFragment != null && parentFragment is Callback) {
            callback = parentFragment as Callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("VDVWMDL onCreate ${viewModel.test}")
    }


    override fun onShareClicked(videoItem: VideoItem) {
        ShareDialog.shareVideo(requireActivity(), videoItem)
    }


    /**
     * The retry button calls getData, which hides errorView again before it reloads.
     */
    override fun onDisconnect() {
        errorView?.visibility = View.VISIBLE
        errorView?.setComponent(
            ErrorComponent.create(c)
                .message(DashboardErrorType.NO_INTERNET.message)
                .canRetry(DashboardErrorType.NO_INTERNET.canRetry)
                .errorImageRes(R.drawable.ic_art_nointernet)
                .buttonClickListener(object : ButtonClickListener {
                    override fun onClick() {
                        getData()
                    }
                })
                .build()
        )
    }

    override fun onUserChannelClicked(userId: Int) {
        findNavController().navigate(MainNavDirections.actionOpenUserChannel(userId.toString()))
    }

    override fun onLikeClicked(videoId: Int, wasLiked: Boolean) {
        viewModel.likeVideo(videoId, wasLiked)
    }

    override fun onDislikeClicked(videoId: Int, wasDisliked: Boolean) {
        viewModel.dislikeVideo(videoId, wasDisliked)
    }


    override fun onFavoriteClicked(videoId: Int, wasFavorite: Boolean) {
        viewModel.favoriteVideo(videoId, wasFavorite)
    }

    /**
     * Cancelling a subscription needs confirmation: when wasSubscribed is true, the view model is
     * called only from the positive button and the negative button does nothing. A new
     * subscription goes straight to the view model.
     */
    override fun onSubscribeClicked(userId: Int, wasSubscribed: Boolean) {
        if (wasSubscribed) {
            DialogHelper.constructAlertDialog(
                requireContext(), object : DialogHelper.AlertDialogCallback {
                    override fun onPositive() {
                        viewModel.subscribeUser(userId, wasSubscribed)
                    }

                    override fun onNegative() {
                    }

                }, null,
                "ნამდვილად გსურთ გამოწერის გაუქმება?",
                "კი", "არა"
            ).show()

        } else {
            viewModel.subscribeUser(userId, wasSubscribed)
        }
    }


    override fun getData() {
        Timber.d("VDVWMDL getData")
        // Announces INTERRUPT_PLAY on KBus before each load, as onPlayingStarted also does.
        KBus.post(PictureInPictureChangeEvent(PIPEventSource.INTERRUPT_PLAY))
        Timber.d("PictureInPictureChangeEvent post INTERRUPT_PLAY")
        errorView?.visibility = View.GONE
        viewModel.isLoading.postValue(true)
        // arguments!! throws if the fragment was created without navigation arguments.
        val videoId = FeedVideosFragmentArgs.fromBundle(arguments!!).videoId
        // When offline, isLoading is still set to true, so its observer keeps the container hidden
        // while the no-internet error view is shown.
        if(requireContext().isConnected()){
            viewModel.getVideoData(videoId)
        }else{
            onDisconnect()
        }
    }

    lateinit var layoutManager: CustomLinearLayoutManager



    /**
     * Handles the return from BigPlayerActivity, which showBigPLayer starts with request code
     * 1330. The order and playback info come from the extras, and a missing info falls back to a
     * fresh PlaybackInfo. Saving the info under that order before scrolling makes the inline
     * player resume where the big player stopped; for example, if order 3 returns at 42 s, the row
     * at position 3 is shown and resumes from 42 s.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1330
            && data != null
            && data.extras != null
        ) {
            val order = data.extras!!.getInt("fb:exoPlayer:video:order")
            val initInfo = data.extras!!.getParcelable<PlaybackInfo>("fb:exoPlayer:init_info") ?: PlaybackInfo()
            container.savePlaybackInfo(order, initInfo)
            container.scrollToPosition(order)
            Timber.d("BGPL onActivityResult(requestCode = $requestCode, resultCode = $resultCode, data = $data)")
            Timber.d("BGPL onActivityResult(order = $order, info = $initInfo)")
        }
        // Runs for every result, including the AuthActivity started from showAuthDialog, so the
        // pending auth action is cleared; the observer skips null, so the auth dialog is not shown
        // again.
        viewModel.authRequiredAction.value = null

    }


    override fun subscribeToEvents() {
        // All LiveData observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed and are attached again with each new view.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            Timber.d("VDVWMDL $it")
            if (it == true) {
                progress.visibility = View.VISIBLE
                container.visibility = View.GONE
            } else {
                container.visibility = View.VISIBLE
                progress.visibility = View.GONE
            }
        })
        viewModel.message.observe(viewLifecycleOwner, Observer { msg ->
            empty.text = msg
        })
        // Each emission replaces the adapter completely through printVideoItems.
        viewModel.videoRenderItems.observe(viewLifecycleOwner, Observer { items ->
            items?.let {
                printVideoItems(it)
            }
        })

        viewModel.authRequiredAction.observe(viewLifecycleOwner, Observer {
            it?.let {
                showAuthDialog(it)
            }
        })




        // Carries the outcome of a user action for one video, which updateVideoCounters then
        // applies to the rows.
        viewModel.singleLiveEvent.observe(viewLifecycleOwner, Observer {
            Timber.d("singleLiveEvent $it")
            if (it != null) {
                updateVideoCounters(it)
            }
        })


        // leave the feed once picture-in-picture is entered
        Timber.d("WIRING ${javaClass.simpleName} subscribed for ${PictureInPictureChangeEvent::class.java.simpleName}")
        // Listens to the raw bus subject; only ENTER_PIP pops this fragment, and bus errors are
        // only logged.
        val disposable = KBus._publishSubject.ofType(PictureInPictureChangeEvent::class.java).subscribe({
            Timber.d("PictureInPictureChangeEvent $it")
            if(it.pipEventSource==PIPEventSource.ENTER_PIP){
                findNavController().popBackStack()
            }
        }, {
            Timber.e(it, "doOnError ${this@FeedVideosFragment}")
        })
        // The disposable is stored in KBus's map under this fragment, the same key that onDestroy
        // passes to KBus.unsubscribe. The composite is created on the first subscription and
        // reused afterwards, so each recreated view adds another subscription to it.
        var subscriberDisposables = KBus._disposables[this]
        if (subscriberDisposables == null) {
            subscriberDisposables = CompositeDisposable()
            KBus._disposables[this] = subscriberDisposables
        }
        subscriberDisposables.add(disposable)
    }



    public override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Implemented by the parent fragment: onPlaylistCreated is called from setupViews, and
     * onPlaylistDestroyed from onDestroyView with the playback info of order 0.
     */
    internal interface Callback {

        fun onPlaylistCreated()

        fun onPlaylistDestroyed(basePosition: Int, baseItem: VideoItem?, latestInfo: PlaybackInfo)

    }

    /**
     * Acts only in landscape and only while some player is playing. It pauses the first playing
     * player, then opens the big player for the first completely visible item, using the playback
     * info of the managed player at that position, or null if no managed player is there.
     */
    override fun adjustAfterRotationScreen(isPortrait: Boolean) {
        Timber.d("adjustAfterRotationScreen(isPortrait = $isPortrait)")
        if (!isPortrait) {
            val playingPlayers = container.filterBy(Container.Filter.PLAYING)
            if (playingPlayers.isEmpty()) {
                return
            }
            val player = playingPlayers[0]
            val allPlayers = container.filterBy(Container.Filter.MANAGING)
            val order = player.playerOrder
            val info = player.currentPlaybackInfo
            player.pause()

            val manager = container.layoutManager as LinearLayoutManager
            val findFirstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()

            val item2 = adapter?.getItem(findFirstCompletelyVisibleItemPosition)

            if (item2 != null) {
                val info2 = allPlayers.firstOrNull { it.playerOrder == findFirstCompletelyVisibleItemPosition }?.currentPlaybackInfo
                val video = (item2 as VideoRenderItem).video
                Timber.d("GOLAND ${video.attributes.title} $info2 $info")
                showBigPLayer(video, findFirstCompletelyVisibleItemPosition, info2)
            }

        }
    }

    /**
     * Pauses the playing video and scrolls to the requested position.
     */
    override fun onPlayRequested(position: Int) {
        // Only the first playing player is paused before scrolling; PagerSnapHelper then settles
        // on the target row.
        val players = container.filterBy(Container.Filter.PLAYING)

        if (players.isNotEmpty()) {
            players.first().pause()
        }

        container.smoothScrollToPosition(position)
    }


    /**
     * Ignored unless a player is playing. Its order and current playback info go to the big player
     * so playback continues from the same point, and onActivityResult saves the returned info
     * under that same order.
     */
    override fun onFullscreenRequested(videoItem: VideoItem) {
        val players = container.filterBy(Container.Filter.PLAYING)
        if (players.isEmpty()) return
        val player = players[0]
        val order = player.playerOrder
        val info = player.currentPlaybackInfo
        // save current state
        player.pause()

        // now switch to Big Player
        showBigPLayer(videoItem, order, info)
    }

    /**
     * Each time playback starts, trackerWebview loads a tracking page carrying the item's video
     * id. INTERRUPT_PLAY is then posted on KBus, the same event that getData announces.
     */
    override fun onPlayingStarted(player: ToroPlayer) {
        val adapter = adapter
        val position = player.playerOrder
        val item = adapter?.getItem(position)
        if (item == null || item is VideoRenderItem) {
            val videoId = (item as VideoRenderItem?)?.video?.id

            val trackerWebviewUrl ="http://www.videoportal.example/?CIA=1&ci_d=mobile&ci_c=mobile&ci_m=video&webviewapp=1&a=a&video_id=$videoId"
            trackerWebview.loadUrl(trackerWebviewUrl)
            Timber.d("TRCKWBV Video $videoId")
        }
        KBus.post(PictureInPictureChangeEvent(PIPEventSource.INTERRUPT_PLAY))
    }




    /**
     * Builds a new adapter on every call and passes the current screen size in pixels to it.
     */
    private fun printVideoItems(videos: ArrayList<VideoRenderItem>) {
        progress.visibility = View.GONE
        container.layoutManager = layoutManager
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)

        if (videos.isEmpty()) {
            empty.visibility = View.VISIBLE
        } else {
            empty.visibility = View.GONE
        }
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        val adapter = FeedVideosAdapter(videos, screenWidth, screenHeight, this, this, safeVault, simpleCache,this,this,container, this)
        this.adapter =adapter
        container.adapter = adapter
        // As the cache manager, the adapter lets the container keep playback info by item keys
        // rather than by raw position.
        container.setCacheManager(adapter)

        // Seeds position 0 with baseInfo before players attach, so the first video starts from
        // that info.
        container.savePlaybackInfo(0, baseInfo)


        adapter.onCompleteCallback = this
        this.selector = container.playerSelector

    }


    /**
     * Only finds views and configures them; the layout manager created here is attached to the
     * container in printVideoItems.
     */
    override fun setupViews(view: View) {
        container = view.findViewById(R.id.recycler_view)
        errorView = view.findViewById(R.id.errorView)

        trackerWebview = view.findViewById(R.id.trackerWebview)
        empty = view.findViewById(R.id.empty)
        progress = view.findViewById(R.id.progress)
        val webSettings: WebSettings = trackerWebview.getSettings()
        // JavaScript is enabled for the tracking pages loaded in onPlayingStarted.
        webSettings.setJavaScriptEnabled(true)
        trackerWebview.setWebViewClient(TrackerWebviewClient("Video"))


        // Tells the parent that a playlist view now exists, paired with onPlaylistDestroyed in
        // onDestroyView.
        callback?.onPlaylistCreated()

        layoutManager = CustomLinearLayoutManager(requireContext())
        // Snaps to exactly one row per fling, so the feed pages item by item.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(container)


    }




    override fun onDestroyView() {
        // The parent is notified only if an adapter was built. Order 0's info is read while the
        // container still holds it, before the adapter is dropped and super.onDestroyView runs.
        if (callback != null && adapter != null) {
            val latestInfo = container.getPlaybackInfo(0)
            callback!!.onPlaylistDestroyed(baseOrder, baseVideo, latestInfo)
        }

        adapter = null
        selector = null

        super.onDestroyView()
    }

    private fun showBigPLayer(video: VideoItem, order: Int, info: PlaybackInfo?) {
        Timber.d("BGPL showBigPLayer(order = $order, info = $info)")
        // pause all
        container.setPlayerSelector(PlayerSelector.NONE)


        val adapter = adapter
        val f = requireActivity()
        // Passes the videos of all VideoRenderItems in adapter order, with the chosen video and
        // its order, so the big player can move through the same list.
        startActivityForResult(
            BigPlayerActivity.constructIntent(
                f,
                order,
                video,
                adapter!!.items.filter { it is VideoRenderItem }.map { it as VideoRenderItem }.map { it.video },
                info,
                false
            ), 1330
        )


    }



    override fun getIntestitialAdData(): String? {
        return safeVault.intestitialAdUnitId
    }

    override fun getIntestitialAdProvider(): String? {
        return safeVault.intestitialAdProvider
    }

    override fun canShowInterstitialAd(): Boolean {
        return safeVault.canShowInterstitialAd()
    }


    override fun requestContentPause() {
        // The interstitial is shown only when safeVault allows it; otherwise playback is left
        // untouched.
        if (safeVault.canShowInterstitialAd()) {


            // A null selector keeps feed players from starting while the interstitial is shown.
            // requestContentResume restores the selector from the autoplay settings.
            container.setPlayerSelector(null)

            showIntestitial()



        }
    }

    override fun requestContentResume() {
        // After the ad, the next popup is pushed back, and then the selector is restored from the
        // saved autoplay flags.
        safeVault.prolongNextPopUp()

        applyAutoplaySettings()

    }


    /**
     * Auto-advance happens only on an item's first completion. For example, when position 2
     * finishes for the first time, the feed scrolls to findNextPlayerPosition(2) after 250 ms and
     * the item is marked; if it finishes again, nothing scrolls.
     */
    override fun onCompleted(player: ToroPlayer) {
        val position = player.playerOrder

        val adapter = adapter
        val item = adapter?.getItem(position)
        if (item == null || item is VideoRenderItem) {
            val videoRenderItem = item as VideoRenderItem?
            if (videoRenderItem == null || !videoRenderItem.hasBeenCompletedOnce) {
                val nextPlayerPosition = adapter!!.findNextPlayerPosition(position)
                layoutManager.changeSrollCap(true)

                // The 250 ms delay and the post to the view's queue run the scroll on the main
                // thread after the current layout pass; the disposable is tracked so onDestroy can
                // drop a pending scroll.
                disposables.add(Observable.just(container).delay(250, TimeUnit.MILLISECONDS).subscribe({ view ->
                    view.post { view.smoothScrollToPosition(nextPlayerPosition) }
                }))

                videoRenderItem?.hasBeenCompletedOnce = true

                Timber.d("PLINFO havent hasBeenCompletedOnce. marking it adn continuing playing")
            } else {
                Timber.d("PLINFO already hasBeenCompletedOnce. skipping...")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        applyAutoplaySettings()
    }

    /**
     * Both saved flags default to true when they are absent. DEFAULT lets players autoplay only
     * when both are true; otherwise NONE leaves every player stopped. For example, autoplay on
     * with video_autoplay_mobile off gives NONE.
     */
    private fun applyAutoplaySettings() {
        val isAutoPlayTurnedOn = safeVault.getSavedValueForKeyBoolean(
            "video_autoplay",
            true
        )
        val isWIFIConnected = safeVault.getSavedValueForKeyBoolean(
            "video_autoplay_mobile",
            true
        )

        if (isAutoPlayTurnedOn && isWIFIConnected) {
            container.setPlayerSelector(PlayerSelector.DEFAULT)
        } else {

            container.setPlayerSelector(PlayerSelector.NONE)

        }

    }

    override fun onPause() {
        super.onPause()
        // stop playing
        val players = container.filterBy(Container.Filter.PLAYING)
        // Only the first playing player is paused, as in onPlayRequested.
        if (players.isNotEmpty()) players.first().pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the picture-in-picture subscription registered under this fragment, then drops
        // pending auto-scrolls.
        KBus.unsubscribe(this)

        disposables.clear()
        viewModel.onCleared()
        Timber.d("KILL VIDEO FRAGMENT")
    }

    /**
     * The positive button starts AuthActivity with the action's code as the request code, so the
     * result reaches onActivityResult, which clears authRequiredAction.
     */
    private fun showAuthDialog(authRequiredAction: AuthRequiredAction) {
        DialogHelper.showAuthAlertDialog(
            requireContext(),
            object : DialogHelper.AlertDialogCallback {
                override fun onPositive() {
                    startActivityForResult(
                        Intent(requireContext(), AuthActivity::class.java),
                        authRequiredAction.code
                    )
                }

                override fun onNegative() {
                }

            }).show()
    }


    private fun updateVideoCounters(actionBridge: UserActionBridge) {
        // Looks up the row by video id. indexOf gives -1 when no item matches; the 0 fallback
        // applies only when the adapter is null.
        val videoRenderItem = adapter?.items?.firstOrNull { it.video.id == actionBridge.videoId }
        val totalData = videoRenderItem?.video?.relationships?.likesTotal?.data?.attributes
        val videoItemPosition = adapter?.items?.indexOf(videoRenderItem) ?: 0
        Timber.d("updateVideoCounters ${videoItemPosition} ${actionBridge.action.name} singleLiveEvent $videoRenderItem $totalData")

        when (actionBridge.action) {
            // LIKE and DISLIKE set their own flag and clear the other; the UN_ actions only clear
            // their own flag.
            AuthRequiredAction.LIKE -> {
                videoRenderItem?.video?.attributes?.isLiked = true
                videoRenderItem?.video?.attributes?.isDisLiked = false

            }
            AuthRequiredAction.DISLIKE -> {
                videoRenderItem?.video?.attributes?.isDisLiked = true
                videoRenderItem?.video?.attributes?.isLiked = false

            }
            AuthRequiredAction.UN_LIKE -> {
                videoRenderItem?.video?.attributes?.isLiked = false

            }
            AuthRequiredAction.UN_DISLIKE -> {
                videoRenderItem?.video?.attributes?.isDisLiked = false

            }
            // Subscription state belongs to the uploader, so it is applied to every row by that
            // user rather than to this video alone.
            AuthRequiredAction.SUBSCRIBE, AuthRequiredAction.UN_SUBSCRIBE -> {
                updateSubscribtions(actionBridge)

            }
            AuthRequiredAction.FAVORITE -> {
                videoRenderItem?.video?.attributes?.isFavorite = true
            }
            AuthRequiredAction.UN_FAVORITE -> {
                videoRenderItem?.video?.attributes?.isFavorite = false
            }
            else -> {
            }

        }

        // Totals are copied only when the bridge carries attributes; otherwise the counters stay
        // as they were and only the flags change.
        actionBridge.attributes?.let {
            totalData?.likeTotal = it.likeTotal
            totalData?.dislikeTotal = it.dislikeTotal
        }
        // The payload list is passed to the adapter's partial bind, so the row can be refreshed
        // without a full rebind.
        adapter?.notifyItemChanged(videoItemPosition, arrayListOf(1))

        videoPopupDialog?.refreshBindings(videoRenderItem?.video)

    }

    /**
     * Returns early when the bridge has no userId or no adapter exists. Every row whose uploader
     * id matches is updated, the popup is refreshed, and the row is notified; for example, if user
     * 7 owns the videos at positions 1 and 4, both rows change.
     */
    fun updateSubscribtions(actionBridge :UserActionBridge){
        val userId = actionBridge.userId ?: return
        val renderItems = adapter?.items ?: return
        val filteredList = renderItems.filter { item -> item.video.relationships.user?.data?.id==userId }

        for (renderItem in filteredList){
            when (actionBridge.action) {
                AuthRequiredAction.SUBSCRIBE -> {
                    renderItem.video.attributes.isSubscribed = true
                }
                AuthRequiredAction.UN_SUBSCRIBE -> {
                    renderItem.video.attributes.isSubscribed = false
                }
                else -> {
                }
            }
            videoPopupDialog?.refreshBindings(renderItem.video)
            val videoItemPosition = adapter?.items?.indexOf(renderItem) ?: 0
            adapter?.notifyItemChanged(videoItemPosition, arrayListOf(1))
        }
    }



}
