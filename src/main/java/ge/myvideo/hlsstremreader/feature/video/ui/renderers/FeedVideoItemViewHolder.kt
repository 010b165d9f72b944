/*
 * Renders one entry of a scrolling video feed and acts as the playable unit that the Toro
 * container starts and stops as the entry scrolls. Binding runs through bindVideo: a full bind
 * picks the HD or SD stream from a saved preference, sizes the player area from the frame size,
 * loads images, wires click handlers and may add an ad banner, while a payload bind only refreshes
 * counters and button states. Playback is lazy: initialize builds an ExoPlayerViewHelper on first
 * use from mediaUri and currentVideoItem, and buildMediaSource may wrap the stream in an IMA
 * pre-roll. play, pause and release swap the thumbnail and player and fade the card when autoplay
 * is on; release tears down the helper and ad loader, so a later play rebuilds them.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.renderers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.v2.models.LikeDislikeTotal
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsZone
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.core.misc.NumberFormatingHelper
import ge.myvideo.hlsstremreader.feature.tv.bus.PIPEventSource
import ge.myvideo.hlsstremreader.feature.tv.bus.PictureInPictureChangeEvent
import ge.myvideo.hlsstremreader.feature.video.helpers.DataSourceBuilderHelper
import ge.myvideo.hlsstremreader.feature.video.listeners.ActionButtonListener
import ge.myvideo.hlsstremreader.feature.video.listeners.FullscreenRequestListener
import ge.myvideo.hlsstremreader.feature.video.listeners.PlayRequestListener
import ge.myvideo.hlsstremreader.feature.video.listeners.ShareActionListener
import ge.myvideo.hlsstremreader.feature.video.listeners.VideoInfoListener
import ge.myvideo.hlsstremreader.feature.video.ui.FeedVideosAdapter
import ge.myvideo.hlsstremreader.feature.video.ui.renderItems.VideoRenderItem

import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.exoplayer.MediaSourceBuilder
import im.ene.toro.exoplayer.Playable
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

import timber.log.Timber

/**
 * windowWidth and windowHeight are the pixel bounds setupRatio uses to size the player area, and
 * container is the Toro container handed to initialize when play runs before any helper exists.
 */
class FeedVideoItemViewHolder(itemView: View,
                              windowWidth: Int,
                              windowHeight: Int,
                              actionButtonListener: ActionButtonListener,
                              fullscreenRequestListener: FullscreenRequestListener,
                              shareActionListener: ShareActionListener,
                              private val safeVault: SafeVault,
                              private val simpleCache: SimpleCache,
                              private val playRequestListener: PlayRequestListener,
                              private val container: Container,
                              private val videoInfoListener: VideoInfoListener) : RecyclerView.ViewHolder(itemView), ToroPlayer {

    companion object {
        /**
         * Layout the adapter inflates for this holder; every view lookup below expects an id from
         * it.
         */
        val LAYOUT_RES: Int = R.layout.item_video_feed
    }

    private var thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    private var userIcon: ImageView = itemView.findViewById(R.id.fb_user_icon)
    private var userName: TextView = itemView.findViewById(R.id.fb_user_name)
    private var middleSpacer: FrameLayout = itemView.findViewById(R.id.fb_item_middle)
    private var playerView: PlayerView = itemView.findViewById(R.id.fb_video_player)
    private var month: TextView = itemView.findViewById(R.id.tv_month)
    private var viewCount: TextView = itemView.findViewById(R.id.tv_view_count)
    private var likeButton: Button = itemView.findViewById(R.id.btn_like)
    private var dislikeButton: Button = itemView.findViewById(R.id.btn_dislike)
    private var favoriteButton: ImageButton = itemView.findViewById(R.id.ibtn_fav)
    /**
     * Looked up inside playerView rather than itemView, so this id has to be part of the player's
     * controller layout.
     */
    private var switchQualityButton: ImageButton = playerView.findViewById(R.id.ibtn_quality)
    private var progressBar: CircularProgressBar = itemView.findViewById(R.id.playerProgress)
    private var fulscreenButton: ImageButton = itemView.findViewById(R.id.ibtn_fulscreen)
    private var shareButton: ImageButton = itemView.findViewById(R.id.ibtn_share)
    private var metaContainer: LinearLayout = itemView.findViewById(R.id.metaContainer)
    private var title: TextView = itemView.findViewById(R.id.title)
    private var expandIndicator: ImageButton = itemView.findViewById(R.id.expandIndicator)
    private var subscribeButton: Button = itemView.findViewById(R.id.btn_subscribe)
    /**
     * Passed to AdsMediaSource as the ad UI container; videoAdListener shows it while an ad plays
     * and hides it when the ad ends.
     */
    private var ad_overlay: FrameLayout = itemView.findViewById(R.id.ad_overlay)
    private var fb_item_container: CardView = itemView.findViewById(R.id.fb_item_container)
    private var bannerContainer: LinearLayout = itemView.findViewById(R.id.bannerContainer)
    private var fbAdContainer: LinearLayout = itemView.findViewById(R.id.fbAdContainer)
    private var adContainer: RelativeLayout = itemView.findViewById(R.id.adMobView)
    /**
     * Shows the raw HTML banner code for the "vast" provider in bindBanner.
     */
    private var webView: WebView = itemView.findViewById(R.id.webView)

    /**
     * Set through setEventListener; initialize asserts it is non-null, so it must be set before
     * the first initialize.
     */
    private var eventListener: ToroPlayer.EventListener? = null
    /**
     * Chosen on a full bind and flipped by switchQuality; while it is null, initialize returns
     * without creating a player.
     */
    private var mediaUri: Uri? = null

    /**
     * Created lazily by initialize and cleared by release. While it is null, pause does nothing,
     * isPlaying reports false, getCurrentPlaybackInfo returns a fresh PlaybackInfo and play falls
     * back to initialize.
     */
    private var helper: ExoPlayerViewHelper? = null
    /**
     * The latest IMA loader built by buildMediaSource, kept only so release can free it; a newer
     * loader replaces the reference.
     */
    private var imaAdsLoader: ImaAdsLoader? = null
    /**
     * Set on every full bind; initialize asserts it is non-null when it builds the media source.
     */
    private var currentVideoItem: VideoItem? = null

    private var windowHeight: Int = 0
    private var windowWidth: Int = 0

    private val actionButtonListener: ActionButtonListener
    private val fullscreenRequestListener: FullscreenRequestListener
    private val shareActionListener: ShareActionListener

    /**
     * Player-level listener attached to the helper in initialize and detached in release; its only
     * visible effect is the error snackbar.
     */
    private var listener: Playable.DefaultEventListener = object : Playable.DefaultEventListener() {
        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            Timber.d("onVideoSizeChanged(width = $width, height = $height, unappliedRotationDegrees = $unappliedRotationDegrees, pixelWidthHeightRatio = $pixelWidthHeightRatio)")

        }

        override fun onLoadingChanged(isLoading: Boolean) {
            super.onLoadingChanged(isLoading)
            Timber.d("PLinline onLoadingChanged $isLoading")
        }

        override fun onPlayerError(error: ExoPlaybackException?) {
            super.onPlayerError(error)
            error?.let {
                Timber.e(it, "PLinline play dashboardError")
                // Uses the message of the error's cause when there is one, otherwise a fixed
                // fallback text.
                Snackbar.make(playerView, error.cause?.message ?: "ვერ ხერხდება ვიდეოს დაკვრა ამოუცნობი მიზეზის გამო.", Snackbar.LENGTH_LONG).show()
            }
        }
    }
    /**
     * The two fade animators are kept so the next play or pause can cancel its own previous run,
     * and release can cancel both.
     */
    private var onPlayAnimator: ViewPropertyAnimator? = null
    private var onPauseAnimator: ViewPropertyAnimator? = null
    /**
     * Fade length in milliseconds, converted to Long when passed to setDuration.
     */
    private var animatorDuration: Int = 300
    /**
     * WebView zoom percentage computed once from the display width and applied to every HTML
     * banner this holder loads.
     */
    var initScale: Int = 0

    /**
     * Copies the constructor arguments into fields and starts with the player visible and its
     * controls enabled; initialize later turns the controls off and play turns them back on.
     */
    init {
        this.actionButtonListener = actionButtonListener
        this.fullscreenRequestListener = fullscreenRequestListener
        this.shareActionListener = shareActionListener
        this.windowWidth = windowWidth
        this.windowHeight = windowHeight

        playerView.visibility = View.VISIBLE
        enableController(true)
        // The context of a view is expected to be present here; getScale needs it to reach the
        // window service.
        initScale = getScale(itemView.context!!)
    }

    fun setEventListener(eventListener: ToroPlayer.EventListener) {
        this.eventListener = eventListener
    }

    /**
     * Divides the display width by 715 and turns the result into a percentage. For example, a
     * 1080-pixel-wide display gives 1080 / 715 * 100 ≈ 151.05, truncated to 151. The fraction is
     * dropped by toInt, so the scale is rounded down.
     */
    private fun getScale(context: Context): Int {
        val width: Int
        val pixdensity: Double
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        width = display.width
        // Scale in percent that fits 715px wide content to the screen width
        pixdensity = width / 715.0 * 100.0
        val r = pixdensity.toInt()
        return r
    }

    /**
     * IMA ad callbacks, registered on each ImaAdsLoader that buildMediaSource creates. Most only
     * log; onPlay and onEnded switch the overlay and the player controls.
     */
    val videoAdListener = object : VideoAdPlayer.VideoAdPlayerCallback {
        override fun onVolumeChanged(p0: Int) {
            Timber.d("VideoAdPlayerCallback onVolumeChanged(p0 = $p0)")
        }

        override fun onResume() {
            Timber.d("VideoAdPlayerCallback onResume()")
        }

        override fun onPause() {
            Timber.d("VideoAdPlayerCallback onPause()")
        }

        override fun onLoaded() {
            Timber.d("VideoAdPlayerCallback onLoaded()")
        }

        override fun onError() {
            Timber.d("VideoAdPlayerCallback onError()")
        }

        override fun onEnded() {
            Timber.d("VideoAdPlayerCallback onEnded()")
            Timber.d("DEPINJ VideoAdPlayerCallback onEnded()")
            // Reverses onPlay: hides the ad overlay and restores the player controls once the ad
            // finishes.
            ad_overlay.visibility = View.GONE
            enableController(true)
        }

        override fun onPlay() {
            ad_overlay.visibility = View.VISIBLE
            enableController(false)
            // Posts a PictureInPictureChangeEvent with source INTERRUPT_PLAY on KBus each time an
            // ad starts playing.
            KBus.post(PictureInPictureChangeEvent(PIPEventSource.INTERRUPT_PLAY))
            Timber.d("VideoAdPlayerCallback onPlay()")
        }

    }

    /**
     * Shows the first ad code of the zone, chosen by its provider type. All three containers are
     * hidden first, so only the selected provider is visible, and an unknown or missing type
     * leaves every container hidden. A disabled zone changes nothing here; bindVideo has already
     * hidden bannerContainer. For "vast" the banner shows at once, while the Google and Facebook
     * branches show it only when their ad reports loaded, so a failed load leaves it hidden.
     */
    fun bindBanner(adZone: AdsZone) {
        val ctx: Context = itemView.context
        val code = adZone.relationships.codes.data.firstOrNull()
        val type = code?.relationships?.provider?.data?.attributes?.type

        if (adZone.isEnabled) {
            adContainer.visibility = View.GONE

            webView.visibility = View.GONE

            fbAdContainer.visibility = View.GONE

            Timber.d("current_provider $type")

            if (type == "vast") {
                if (code != null) {
                    val layoutParams = adContainer.layoutParams
                    // The height comes from the code's height converted with toDP, or WRAP_CONTENT
                    // when absent; it is written into adContainer's params object, which is then
                    // also set on bannerContainer.
                    layoutParams.height = code.attributes.height?.toDP ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    bannerContainer.layoutParams = layoutParams
                    webView.visibility = View.VISIBLE
                    // Loads the code as inline HTML with no base URL, then applies the precomputed
                    // zoom.
                    webView.loadDataWithBaseURL(null, code.attributes.code, "text/html", "UTF-8", null)
                    webView.setInitialScale(initScale)
                    bannerContainer.visibility = View.VISIBLE
                }

            } else if (type == "google") {
                adContainer.visibility = View.VISIBLE
                val adView = AdView(ctx)
                // A new AdMob banner is created on every bind of this branch; this branch expects
                // the zone to have a code, since the unit id is read from it below.
                adView.adSize = AdSize.BANNER
                (0 until adContainer.childCount).map { adContainer.getChildAt(it) }.filterIsInstance<AdView>().forEach {
                    it.destroy()
                    adContainer.removeView(it)
                }
                // Any AdView left from an earlier bind was destroyed and removed just above, so
                // after this add the container holds only the new banner.
                adContainer.addView(adView)

                val adRequest = AdRequest.Builder()
                adView.adUnitId = code!!.attributes.code
                val layoutParams = adContainer.layoutParams
                layoutParams.height = code.attributes.height?.toDP ?: ViewGroup.LayoutParams.WRAP_CONTENT
                bannerContainer.layoutParams = layoutParams

                // Only onAdLoaded changes the UI, revealing the banner container; every other
                // callback just logs.
                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        this@FeedVideoItemViewHolder.bannerContainer.visibility = View.VISIBLE
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        Timber.d("ADMOB onAdOpened")
                    }

                    override fun onAdFailedToLoad(p0: Int) {
                        super.onAdFailedToLoad(p0)
                        Timber.d("ADMOB onAdFailedToLoad $p0")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Timber.d("ADMOB onAdImpression")
                    }
                }
                adRequest.addTestDevice("B3D6A4FB8D516DBA8F9A7041A87166B7")
                adView.loadAd(adRequest.build())
            } else if (type == "facebook") {
                val layoutParams = adContainer.layoutParams
                layoutParams.height = code!!.attributes.height?.toDP ?: ViewGroup.LayoutParams.WRAP_CONTENT
                bannerContainer.layoutParams = layoutParams
                fbAdContainer.visibility = View.VISIBLE

                // Facebook banner placed with the code's text as its placement id and a fixed
                // 50-dp banner height.
                val adView = com.facebook.ads.AdView(ctx, code.attributes.code, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

                adView.setAdListener(object : com.facebook.ads.AdListener {
                    override fun onAdLoaded(ad: Ad) {
                        Timber.d("onAdLoaded(ad = $ad)")
                        bannerContainer.visibility = View.VISIBLE
                    }

                    override fun onAdClicked(ad: Ad) {
                        Timber.d("onAdClicked(ad = $ad)")
                    }

                    override fun onLoggingImpression(p0: Ad?) {
                        Timber.d("onLoggingImpression(p0 = $p0)")
                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        Timber.d("onError(ad = $ad, adError = $adError)")
                    }
                })

                (0 until fbAdContainer.childCount).map { fbAdContainer.getChildAt(it) }.filterIsInstance<com.facebook.ads.AdView>().forEach {
                    it.destroy()
                    fbAdContainer.removeView(it)
                }
                // Earlier Facebook banners were destroyed and removed just above, the same way as
                // in the AdMob branch, so a recycled holder shows one banner.
                fbAdContainer.addView(adView)
                adView.loadAd()
            }
        }
    }

    /**
     * An empty payload list means a full bind: stream choice, size, images, listeners, banner and
     * quality button are all set up again. A non-empty list only refreshes texts and button
     * states, leaving the stream, listeners and layout as they were. A null item changes nothing.
     */
    fun bindVideo(adapter: FeedVideosAdapter, item: VideoRenderItem?, payloads: List<Any>) {
        Timber.d("PAYLOADBIND bindVideo ${payloads.isEmpty()} $payloads")
        item?.let {
            val video = it.video

            // With autoplay off the pause and play fades never run, so the card is reset to full
            // opacity in case a recycled holder was left faded.
            if (!(safeVault.getSavedValueForKeyBoolean("video_autoplay", false) && safeVault.getSavedValueForKeyBoolean("video_autoplay", false)))
                fb_item_container.alpha = 1f
            val likesTotalData = it.video.relationships.likesTotal.data.attributes

            if (payloads.isEmpty()) {

                // Hidden on every full bind; bindBanner reveals it again only for an enabled zone
                // that renders.
                bannerContainer.visibility = View.GONE
                // The saved low-quality preference picks the SD URI and records the choice on the
                // model, so bindActions shows the matching HD icon.
                val lowQuality = safeVault.getSavedValueForKeyBoolean("video_autoplay_low", false)
                video.attributes.isPlayingHD = !lowQuality
                mediaUri = video.getUri(!lowQuality)


                currentVideoItem = it.video

                // Position from the adapter's ordering, or 0 when the item has no entry. It is
                // captured by the thumbnail and quality-switch handlers.
                val adapterPosition = adapter.getOrderForKey(it) ?: 0

                setOnClickListeners(it, adapterPosition)
                bindTexts(video, likesTotalData)
                setupRatio(video, adapterPosition, it)
                bindImages(video)
                bindActions(it)

                // Only items that carry a banner get one; the others keep the banner container
                // hidden.
                video.attributes.banner?.let { bindBanner(it) }

                setupQualitySwitcher(it)
            } else {
                bindTexts(video, likesTotalData)
                bindActions(it)
            }
        }
    }

    private fun enableController(enable: Boolean) {
        playerView.useController = enable
    }

    /**
     * The quality button appears only when the sources report an SD version; missing sources hide
     * it.
     */
    private fun setupQualitySwitcher(it: VideoRenderItem) {
        if (it.video.relationships.sources?.hasSD() == true) {
            switchQualityButton.visibility = View.VISIBLE
        } else {
            switchQualityButton.visibility = View.GONE
        }
    }

    /**
     * Mirrors the model's flags into the button icons and subscribe styling. Both full and payload
     * binds call it, so a toggled like, dislike, favorite or subscription shows up without a full
     * rebind.
     */
    private fun bindActions(it: VideoRenderItem) {
        if (it.video.attributes.isLiked) {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up_active, 0, 0, 0)
        } else {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up, 0, 0, 0)
        }


        if (it.video.attributes.isSubscribed) {
            subscribeButton.setText("გამოწერილია")
            subscribeButton.setTextColor(Color.parseColor("#333333"))
            subscribeButton.setBackgroundResource(R.drawable.feed_unsubscribe_button_background)
        } else {
            subscribeButton.setText("გამოწერა")
            subscribeButton.setTextColor(Color.WHITE)
            subscribeButton.setBackgroundResource(R.drawable.feed_subscribe_button_background)
        }

        if (it.video.attributes.isDisLiked) {
            dislikeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_down_active, 0, 0, 0)
        } else {
            dislikeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_down, 0, 0, 0)
        }

        if (it.video.attributes.isFavorite) {
            favoriteButton.setImageResource(R.drawable.ic_star_filled)
        } else {
            favoriteButton.setImageResource(R.drawable.ic_star_empty)
        }

        if (it.video.attributes.isPlayingHD) {
            switchQualityButton.setImageResource(R.drawable.ic_hd)
        } else {
            switchQualityButton.setImageResource(R.drawable.ic_not_hd)
        }
    }

    /**
     * Shows placeholders while the channel logo and the center-cropped thumbnail load; the
     * returned target for the thumbnail is not used by bindVideo.
     */
    private fun bindImages(video: VideoItem): ViewTarget<ImageView, Drawable> {
        Glide.with(userIcon.context)
                .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder))
                .load(video.logoUrl)
                .into(userIcon)

        return Glide.with(thumbnail.context)
                .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder_cream).centerCrop())
                .load(video.thumbnailUrl)
                .into(thumbnail)
    }

    /**
     * Sizes middleSpacer from the "widthxheight" frameSize, such as "1280x720". With a 1080 px
     * window, landscape 1280x720 gives ratio 1080 / 1280 = 0.84375 and height 720 * 0.84375 =
     * 607.5, so 607. Portrait 720x1280 gives ratio 1.78 and 1920 px, but with a 2000 px window the
     * cap is 900, so 900 is used. A square frame takes the full window width as its height.
     */
    private fun setupRatio(video: VideoItem, position: Int, item: VideoRenderItem) {
        val frameSize = video.attributes.frameSize.split("x")
        val width = frameSize[0].toFloat()
        val height = frameSize[1].toFloat()

        // Portrait videos may take at most 45% of the window height.
        val maxHeight = (windowHeight * 0.45).toInt()
        var ratio = 1f
        var calcheight = windowWidth
        var videoCanvas: String = "NOTSET"

        when {
            height == width -> {
                calcheight = windowWidth // h = windowWidth
                middleSpacer.layoutParams = LinearLayout.LayoutParams(windowWidth, calcheight)
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                videoCanvas = "Square"
            }
            height > width -> {
                ratio = height / width
                calcheight = Math.min((windowWidth * ratio).toInt(), maxHeight)
                middleSpacer.layoutParams = LinearLayout.LayoutParams(windowWidth, calcheight)
                // Fixed-height resizing lets the portrait video scale to the capped height instead
                // of being stretched to fill it.
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                videoCanvas = "Portrait"
            }
            else -> {
                ratio = windowWidth / width
                calcheight = (height * ratio).toInt()
                middleSpacer.layoutParams = LinearLayout.LayoutParams(windowWidth, calcheight)
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                videoCanvas = "Landscape"
            }
        }

        // The thumbnail takes the player's layout params, so it covers the same region until
        // playback hides it.
        thumbnail.layoutParams = playerView.layoutParams


        Timber.d("""RESIZEER
                        |position = $position,
                        |videoCanvas = $videoCanvas,
                        |video width = $width,
                        |video height = $height,
                        |window width = $windowWidth,
                        |window height = $windowHeight,
                        |ratio = $ratio,
                        |calcHeight = $calcheight,
                        |maxHeight = $maxHeight,
                        |title = ${item.video.attributes.title}
                        |id = ${item.video.id}""".trimMargin())
    }


    /**
     * Fills the name, title, upload date, formatted view count and like and dislike totals; a
     * missing title becomes an empty string.
     */
    private fun bindTexts(video: VideoItem, likesTotalData: LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes) {
        userName.text = video.channelDisplayName.escaped
        title.text = video.attributes.title?.escaped ?: ""
        month.text = video.attributes.videoUploadDateFriendly
        viewCount.text = NumberFormatingHelper.format(video.attributes.views.toLong())
        likeButton.text = likesTotalData.likeTotal.toString()
        dislikeButton.text = likesTotalData.dislikeTotal.toString()
    }

    /**
     * The handlers capture the item and position from this bind. The model's flags are read when a
     * tap happens, so like, dislike, favorite and subscribe pass their current state to the
     * listener.
     */
    private fun setOnClickListeners(item: VideoRenderItem, adapterPosition: Int) {
        subscribeButton.setOnClickListener { this@FeedVideoItemViewHolder.actionButtonListener.onSubscribeClicked(item.video.attributes.userId, item.video.attributes.isSubscribed) }

        userIcon.setOnClickListener { this@FeedVideoItemViewHolder.actionButtonListener.onUserChannelClicked(item.video.attributes.userId) }

        userName.setOnClickListener { this@FeedVideoItemViewHolder.actionButtonListener.onUserChannelClicked(item.video.attributes.userId) }

        title.setOnClickListener { this@FeedVideoItemViewHolder.videoInfoListener.onVideoInfoRequested(item.video) }

        expandIndicator.setOnClickListener { this@FeedVideoItemViewHolder.videoInfoListener.onVideoInfoRequested(item.video) }

        dislikeButton.setOnClickListener { this@FeedVideoItemViewHolder.actionButtonListener.onDislikeClicked(item.video.id, item.video.attributes.isDisLiked) }
        likeButton.setOnClickListener { this@FeedVideoItemViewHolder.actionButtonListener.onLikeClicked(item.video.id, item.video.attributes.isLiked) }

        favoriteButton.setOnClickListener { this@FeedVideoItemViewHolder.actionButtonListener.onFavoriteClicked(item.video.id, item.video.attributes.isFavorite) }

        // The controller's own play button is routed to play so the thumbnail, fade and lazy
        // initialization run the same way as for a thumbnail tap.
        playerView.findViewById<ImageButton>(R.id.exo_play).setOnClickListener { play() }

        // A thumbnail tap turns the controls on, reports the bound position to the play listener
        // and then starts playback here.
        thumbnail.setOnClickListener {
            enableController(true)
            playRequestListener.onPlayRequested(adapterPosition)
            play()
        }

        // An empty handler makes the meta area clickable, so taps on it are consumed there.
        metaContainer.setOnClickListener { }


        switchQualityButton.setOnClickListener {
                switchQuality(item, adapterPosition)

        }

        shareButton.setOnClickListener { shareActionListener.onShareClicked(item.video) }
        fulscreenButton.setOnClickListener { fullscreenRequestListener.onFullscreenRequested(item.video) }
    }

    /**
     * Toggles by comparing the current stream with the HD URI. If mediaUri equals getUri(true) it
     * switches to SD, otherwise to HD, and updates the model flag and icon to match. With a live
     * helper the playable is swapped at once using a source built with ignoreVast set, so no
     * pre-roll plays again. Without a helper, the next initialize picks up the new mediaUri.
     */
    private fun switchQuality(it: VideoRenderItem, adapterPosition: Int) {
        if (mediaUri == it.video.getUri(true)) {
            Timber.d("switchQuality to SD")
            mediaUri = it.video.getUri(false)
            it.video.attributes.isPlayingHD = false
            switchQualityButton.setImageResource(R.drawable.ic_not_hd)

        } else {
            Timber.d("switchQuality to HD")
            mediaUri = it.video.getUri(true)
            it.video.attributes.isPlayingHD = true
            switchQualityButton.setImageResource(R.drawable.ic_hd)
        }

        helper?.let { helper ->
            helper.swithcPlayable(mediaUri, DataSourceBuilderHelper.buildConfig(safeVault, simpleCache, buildMediaSource(it.video, adapterPosition, true)))
        }
    }

    override fun getPlayerView(): PlayerView {
        return playerView
    }

    /**
     * Returns the helper's latest playback state, or a new default PlaybackInfo when no player has
     * been built yet.
     */
    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        val currentHelper = helper
        val pi: PlaybackInfo
        if (currentHelper != null) {
            pi = currentHelper.latestPlaybackInfo
            Timber.d("showBigPLayer getCurrentPlaybackInfo $pi")
        } else {
            Timber.d("showBigPLayer getCurrentPlaybackInfo new")
            pi = PlaybackInfo()
        }
        return pi
    }

    /**
     * Returns a builder that the player calls later with the stream URI. It always builds an
     * extractor-based source for that URI. It wraps the source in an IMA AdsMediaSource only when
     * the item has an ad code, the position is divisible by 3 and ignoreVast is false: positions
     * 0, 3 and 6 qualify, 1, 2, 4 and 5 do not. Each wrap creates a new loader and stores it in
     * imaAdsLoader.
     */
    fun buildMediaSource(videoItem: VideoItem?, adapterPosition: Int, ignoreVast: Boolean = false): MediaSourceBuilder {
        return object : MediaSourceBuilder {
            override fun buildMediaSource(context: Context, uri: Uri, userAgent: String?, handler: Handler?, manifestDataSourceFactory: DataSource.Factory, mediaDataSourceFactory: DataSource.Factory, mediaSourceListener: MediaSourceEventListener?): MediaSource {
                Timber.d("MYVIDEOERROR uri $uri")

                val mediaSource = ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)

                videoItem?.let {
                    if (it.getFirstAdCode() == null) {

                        Timber.d("buildMediaSource got no adcode")

                        return mediaSource
                    } else {
                        // Every third position gets a VAST pre-roll
                        if ((adapterPosition % 3 == 0) && !ignoreVast) {
                            val adCode = it.getFirstAdCode()!!.attributes.code

                            Timber.d("buildMediaSource got adcode, $adCode")

                            // The ad code's text is parsed as the ad tag URI for this loader.
                            val imaLoader = ImaAdsLoader(context, Uri.parse(adCode))

                            imaLoader.addCallback(videoAdListener)
                            imaAdsLoader = imaLoader

                            // The ad UI is drawn into ad_overlay over the player.
                            return AdsMediaSource(mediaSource, mediaDataSourceFactory, imaLoader, ad_overlay)
                        } else {
                            return mediaSource
                        }
                    }
                } ?: let {
                    Timber.d("buildMediaSource got no adcode")
                    return mediaSource
                }
            }
        }
    }

    /**
     * Does nothing until a stream URI has been bound. The helper is built once, with the position
     * from getPlayerOrder deciding the pre-roll, and the local and external event listeners are
     * attached. Later calls only re-run the helper's initialize with the given playback info. The
     * controller is then disabled, hidden and set to stay hidden during ads.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        Timber.d("initialize")
        val uri: Uri = mediaUri ?: return

        if (helper == null) {
            // The bound item and the external event listener must both be set before this point.
            helper = ExoPlayerViewHelper(this, uri, DataSourceBuilderHelper.buildConfig(safeVault, simpleCache, buildMediaSource(currentVideoItem!!, this.playerOrder)))
            helper?.let {
                it.addEventListener(listener)
            }
            helper?.addPlayerEventListener(eventListener!!)
        }

        helper?.initialize(container, playbackInfo)

        playerView.useController = false
        playerView.controllerHideDuringAds = true
        playerView.hideController()

    }

    /**
     * Hides the thumbnail and, when autoplay is on, fades the card back to full opacity. With an
     * existing helper it resumes playback; otherwise it runs initialize with a fresh PlaybackInfo
     * and makes no play call on the helper along that path.
     */
    override fun play() {
        thumbnail.visibility = View.GONE

        onPlayAnimator?.cancel()

        if (safeVault.getSavedValueForKeyBoolean("video_autoplay", false) && safeVault.getSavedValueForKeyBoolean("video_autoplay", false)) {
            onPlayAnimator = fb_item_container.animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    animation.end()
                }
            }).setDuration(animatorDuration.toLong())
            onPlayAnimator?.start()
        }


        helper?.let {
            helper?.play()
            Timber.d("no need to initialize")
        } ?: let {
            initialize(container, PlaybackInfo())
        }

        // Re-enables the controls here because initialize turns them off.
        enableController(true)
    }

    /**
     * Brings the thumbnail back over the player, disables the controls and, when autoplay is on,
     * dims the card to 30% opacity. The helper is paused only if one exists.
     */
    override fun pause() {
        thumbnail.visibility = View.VISIBLE
        enableController(false)

        onPauseAnimator?.cancel()

        if (safeVault.getSavedValueForKeyBoolean("video_autoplay", false) && safeVault.getSavedValueForKeyBoolean("video_autoplay", false)) {
            onPauseAnimator = fb_item_container.animate().alpha(0.3f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    animation.end()
                }
            }).setDuration(animatorDuration.toLong())
            onPauseAnimator?.start()
        }

        helper?.let {
            helper?.pause()
        }
    }

    override fun isPlaying(): Boolean {
        return helper?.let {
            helper?.isPlaying
        } ?: false
    }

    /**
     * Cancels both fades, detaches both listeners before releasing the helper, frees the IMA
     * loader and clears the helper. A later play then rebuilds everything from the current
     * mediaUri with the thumbnail showing meanwhile.
     */
    override fun release() {
        onPlayAnimator?.cancel()
        onPauseAnimator?.cancel()

        onPauseAnimator = null
        onPlayAnimator = null

        helper?.let {
            it.removeEventListener(listener)
        }

        helper?.let {
            it.removePlayerEventListener(eventListener)
        }

        helper?.let {
            it.release()
        }

        imaAdsLoader?.release()
        imaAdsLoader = null

        Timber.d("showBigPLayer release")
        helper = null
        thumbnail.visibility = View.VISIBLE
    }

    /**
     * Toro asks this to decide whether to start the player; since canPlay returns true, only
     * visibility decides.
     */
    override fun wantsToPlay(): Boolean {
        return isVisible() && canPlay()
    }

    private fun isVisible(): Boolean {
        // Requires at least 95% of the item's area to be visible in its parent; at 0.9 this
        // returns false.
        return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.95
    }

    /**
     * This is the RecyclerView adapter position, so it can be NO_POSITION (-1) when the holder is
     * not laid out; -1 % 3 is -1, so that case gets no pre-roll.
     */
    override fun getPlayerOrder(): Int {
        return adapterPosition
    }

    /**
     * Always true, so wantsToPlay depends only on the visibility check.
     */
    private fun canPlay(): Boolean {
        // custom conditions
        return true
    }

}
