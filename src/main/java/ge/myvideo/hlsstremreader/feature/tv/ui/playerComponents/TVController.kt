/*
 * Drives the on-screen controls of the TV player. It binds the views of its layout, turns clicks
 * into events posted on KBus, and updates the play/pause icons, timestamps, scrubber and seek
 * preview from PlayManagerTV state and from bus events. initialize must bind views and listeners
 * before any other method touches the lateinit fields, and setPlayManagerTv must run before show,
 * onTick, the play/pause click or the bus handlers that read playManager. Subscriptions start on
 * attach and end on detach. Their handlers fill currenCustomTimelineWindow, playingChunk,
 * streamThumbs and forcedHide, which show, the scrubber and the preview then read. Portrait and
 * landscape get different button sets and sub-row layouts, chosen from the context's orientation
 * on each show.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.florent37.kotlin.pleaseanimate.please
import com.github.rubensousa.previewseekbar.base.PreviewLoader
import com.github.rubensousa.previewseekbar.base.PreviewView
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBarLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.TimeBar

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.bus.CurrentProgramChangeEvent
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.ChangeAspectRatioEvent
import ge.myvideo.hlsstremreader.api.bus.events.CustomTimelineWindow
import ge.myvideo.hlsstremreader.api.bus.events.NewWindowSelectedEvent
import ge.myvideo.hlsstremreader.api.bus.events.NextPreviousProgramRequest
import ge.myvideo.hlsstremreader.api.bus.events.OrientationChangeRequestEvent
import ge.myvideo.hlsstremreader.api.bus.events.PlayerControlEvent
import ge.myvideo.hlsstremreader.api.bus.events.PlayerControlEventSource
import ge.myvideo.hlsstremreader.api.bus.events.RewindCallendarRequestEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.api.v2.models.channels.StreamThumbs
import ge.myvideo.hlsstremreader.core.baseClasses.PlayerEvents
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.core.extensions.isPortrait
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.tv.bus.PIPEventSource
import ge.myvideo.hlsstremreader.feature.tv.bus.PictureInPictureChangeEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.PlaySourceChangeEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.PlayWindowChangeEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.RewindEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.RewindType
import ge.myvideo.hlsstremreader.feature.tv.bus.StreamThumbSpritesChangedEvent
import ge.myvideo.hlsstremreader.feature.tv.misc.TvPreviewGenerator
import ge.myvideo.hlsstremreader.feature.tv.ui.customviews.TvControlButton
import ge.myvideo.hlsstremreader.player.PlayingChunk
import ge.myvideo.hlsstremreader.player.isPlaying
import ge.myvideo.hlsstremreader.player.components.AspectRatioFrameLayout
import ge.myvideo.hlsstremreader.player.components.ComponentListener
import ge.myvideo.hlsstremreader.player.components.controllers.BaseController

import java.util.Date

import kotlin.math.abs

import timber.log.Timber

/**
 * Acts as its own scrub listener, preview-change listener, preview loader and click listener, so
 * all of those callbacks land on this one object through the registrations in setOnclickListeners.
 */
class TVController @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseController(context, attrs, defStyleAttr), TimeBar.OnScrubListener,
  PreviewView.OnPreviewChangeListener,
  PreviewLoader, View.OnClickListener {

  /**
   * When false, show skips updateButtonStates, the direct visibility change and hideAfterTimeout,
   * and posts PlayerEvents.SHOW_BOTTOM instead. It then resets this flag to true, so a single
   * false value affects only one show.
   */
  var canShow = true

  lateinit var btn_minus5: TvControlButton
  lateinit var btn_minus1: TvControlButton
  lateinit var btn_plus1: TvControlButton
  lateinit var btn_plus5: TvControlButton
  lateinit var btn_pp_landscape: ImageButton
  lateinit var btn_pp_portrait: ImageButton
  lateinit var timeStampTextViewHour: TextView
  lateinit var timeStampTextViewDay: TextView
  lateinit var tvTimeStampViewMonthWeekDay: TextView
  lateinit var timeBar: PreviewTimeBar
  lateinit var previewTimeBarLayout: PreviewTimeBarLayout
  lateinit var minimize: ImageButton
  lateinit var show_dvr: ImageButton
  lateinit var playerProgress: CircularProgressBar
  lateinit var tsStart: TextView
  lateinit var tsFinish: TextView
  lateinit var tvScrubber: TextView
  lateinit var ivSeekPreview: ImageView
  /**
   * True from the first scrub move until scrub stop. While it is true, updateScrubber leaves the
   * bar alone, so a show or a window change during a drag does not reposition the thumb.
   */
  var isMovingScrubber = false

  lateinit var btn_live: Button
  lateinit var btn_more: ImageButton
  lateinit var btn_live_cont: FrameLayout
  lateinit var btn_cal: ImageButton
  lateinit var btn_share: ImageButton
  lateinit var btn_next: TvControlButton
  lateinit var btn_previous: TvControlButton
  lateinit var currentProgramContainer: LinearLayout
  lateinit var chanLogo: ImageView
  lateinit var tv_curProgName: TextView
  lateinit var btn_cast: MediaRouteButton
  lateinit var btn_history: ImageButton
  lateinit var btn_search: ImageButton
  lateinit var playManager: PlayManagerTV
  lateinit var ratio: ImageButton
  lateinit var castButtonContainer: FrameLayout
  lateinit var tvControlAR: AspectRatioFrameLayout
  lateinit var fullscreen: ImageButton
  lateinit var pip: ImageButton
  lateinit var subControlsButtonsRow: LinearLayout
  lateinit var subControlsRow: FrameLayout
  /**
   * Sprite information delivered by StreamThumbSpritesChangedEvent. While it is null, loadPreview
   * disables the preview layout instead of loading an image.
   */
  var streamThumbs: StreamThumbs? = null

  /**
   * Order matters here. Views must be bound before listeners are attached and before
   * updateButtonStates reads them. The root is then made invisible with now(), so the controls
   * start hidden until show runs.
   */
  override fun initialize() {
    assignViews()
    setOnclickListeners()
    updateButtonStates()
    please {
      animate(root) {
        invisible()
      }
    }.now()
  }

  private fun assignViews() {
    currentProgramContainer = findViewById(R.id.currentProgramContainer)
    chanLogo = findViewById(R.id.chanLogo)
    tv_curProgName = findViewById(R.id.tv_curProgName)
    btn_minus5 = findViewById(R.id.btn_minus5)
    btn_minus1 = findViewById(R.id.btn_minus1)
    btn_plus1 = findViewById(R.id.btn_plus1)
    btn_plus5 = findViewById(R.id.btn_plus5)
    previewTimeBarLayout = findViewById(R.id.previewTimeBarLayout)
    ivSeekPreview = findViewById(R.id.ivSeekPreview)
    timeBar = findViewById(R.id.exo_progress)
    minimize = findViewById(R.id.minimize)
    show_dvr = findViewById(R.id.show_dvr)
    btn_pp_landscape = findViewById(R.id.btn_pp_landscape)
    btn_pp_portrait = findViewById(R.id.btn_pp_portrait)
    tsFinish = findViewById(R.id.tsFinish)
    tsStart = findViewById(R.id.tsStart)
    tvScrubber = findViewById(R.id.tvScrubber)
    btn_live = findViewById(R.id.btn_live)
    btn_live_cont = findViewById(R.id.btn_live_cont)
    btn_cal = findViewById(R.id.btn_cal)
    btn_more = findViewById(R.id.btn_more)
    ratio = findViewById(R.id.ratio)
    fullscreen = findViewById(R.id.fullscreen)
    pip = findViewById(R.id.pip)
    btn_share = findViewById(R.id.btn_share)
    btn_next = findViewById(R.id.btn_next)
    btn_previous = findViewById(R.id.btn_previous)
    playerProgress = findViewById(R.id.playerProgress)
    btn_cast = findViewById(R.id.btn_cast)
    castButtonContainer = findViewById(R.id.castButtonContainer)
    btn_search = findViewById(R.id.btn_search)
    btn_history = findViewById(R.id.btn_history)
    tvControlAR = findViewById(R.id.tvControlAR)
    subControlsButtonsRow = findViewById(R.id.subControlsButtonsRow)
    subControlsRow = findViewById(R.id.subControlsRow)
    // The picture-in-picture button is shown only on API 26 and above. Below that it is GONE, so
    // it takes no space in the row.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      pip.visibility = View.VISIBLE
    } else {
      pip.visibility = View.GONE
    }
    // These three are searched from rootView, the top of the window's view tree, not from this
    // controller, so they may sit outside its own layout.
    timeStampTextViewHour = rootView.findViewById(R.id.tvTimeStampViewHour)
    timeStampTextViewDay = rootView.findViewById(R.id.tvTimeStampViewDay)
    tvTimeStampViewMonthWeekDay = rootView.findViewById(R.id.tvTimeStampViewMonthWeekDay)
  }

  override fun updateLoadingIndicator(visible: Boolean) {
    if (visible) {
      playerProgress.visibility = View.VISIBLE
    } else {
      playerProgress.visibility = View.GONE
    }
  }

  override fun onScrubStart(timeBar: TimeBar, position: Long) {

  }

  override fun onScrubMove(timeBar: TimeBar, position: Long) {
    isMovingScrubber = true
  }

  /**
   * Seeks only when the drag was not cancelled. The bar's position is relative to the playing
   * chunk, so initialSeektoMS is added back to get a player position. For example, a drop at 60000
   * with initialSeektoMS 300000 seeks to 360000. getCurrentPosition performs the reverse
   * subtraction.
   */
  override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
    isMovingScrubber = false
    try {
      if (!canceled) mPlayer?.seekTo(position + (playingChunk?.initialSeektoMS ?: 0L))
    } catch (err: Exception) {
//      ERROR WHILE SEEKING
    }
  }

  /**
   * Start, end and length of the timeline shown on the scrubber, set by NewWindowSelectedEvent and
   * CurrentProgramChangeEvent. While it is null, updateScrubber does nothing.
   */
  var currenCustomTimelineWindow: CustomTimelineWindow? = null
  /**
   * Set by PlaySourceChangeEvent. Its initialSeektoMS offsets bar positions from player positions,
   * and its startDate anchors getCurrentPlayingDate. A null chunk means an offset of 0 and server
   * time.
   */
  var playingChunk: PlayingChunk? = null
  /**
   * True while picture-in-picture is active. show returns immediately while it is set, so the
   * controls stay hidden.
   */
  var forcedHide: Boolean = false
  /**
   * Acts only when a window exists, no drag is in progress and the controller is visible. A
   * non-negative length with wantToShow true enables the bar at the distance from the window start
   * to playManager's playing date. Anything else clears both labels, disables the bar and resets
   * it to -1/-1, which also hides the preview layout.
   */
  private fun updateScrubber(wantToShow: Boolean) {

    currenCustomTimelineWindow?.apply {
      if (!isMovingScrubber && isVisible()) {
        if (length > -1 && wantToShow) {
          val scrubStart = start
          val scrubEnd = end
          val currentPlayingDate = playManager.getCurrentPlayingDate().time
          // abs keeps the position non-negative even if the playing date falls before the window
          // start. For example, a start of 10:00:00 and a playing time of 10:25:00 give 1500000
          // ms.
          val position = abs(currentPlayingDate - scrubStart)
          val scrubberPos = getCurrentPosition()

          timeBar.isEnabled = true
          updateScrubberPositions(position, length)
        } else {
          tsStart.text = ""
          tsFinish.text = ""
          timeBar.isEnabled = false
          updateScrubberPositions()
        }
      }
    }
  }

  /**
   * The date at the chunk's seek point: startDate plus initialSeektoMS, without the player's
   * progress. A start of 20:00 with 600000 gives 20:10. With no chunk it falls back to
   * TimeHelper's server time. This differs from playManager.getCurrentPlayingDate, which is used
   * elsewhere in this class.
   */
  private fun getCurrentPlayingDate(): Date {
    return playingChunk?.let { Date(it.startDate.time + it.initialSeektoMS) } ?: TimeHelper.getServerTime()
  }

  /**
   * Turns the player position into a chunk-relative one. A player at 360000 with initialSeektoMS
   * 300000 gives 60000, and a missing player counts as 0.
   */
  private fun getCurrentPosition(): Long {
    return (mPlayer?.currentPosition ?: 0L) - (playingChunk?.initialSeektoMS ?: 0L)
  }

  /**
   * The -1 defaults mean no position and no length. The labels are still formatted from them, and
   * the preview layout is shown only in landscape when both values are set.
   */
  private fun updateScrubberPositions(
    position: Long = -1, length: Long = -1
  ) {
    Timber.d("SCRUBBERA updateScrubberPositions(position = $position, length = $length)")

    timeBar.setPosition(position)
    timeBar.setDuration(length)

    tsStart.text = TimeHelper.videoLengthFriendlyString(position)
    tsFinish.text = TimeHelper.videoLengthFriendlyString(length)
    if (!context.isPortrait() && position != -1L && length != -1L) {
      previewTimeBarLayout.visibility = View.VISIBLE
    } else {
      previewTimeBarLayout.visibility = View.GONE
    }
  }

  /**
   * Called by the preview layout with the bar position being previewed. The preview time is the
   * chunk's seek date plus that position; for example, 20:10 plus 120000 gives 20:12. That time
   * selects the sprite URL, is passed to the thumbnail transformation and is shown in tvScrubber.
   * Without thumbs the preview layout is disabled instead.
   */
  override fun loadPreview(currentPosition: Long, max: Long) {
    streamThumbs?.let { streamThumbs ->
      val currentPlayingDate =
        Date(getCurrentPlayingDate().time + currentPosition)

      MvGlide.with(ivSeekPreview)
        .load(TvPreviewGenerator.getPreviewUrl(currentPosition, streamThumbs, currentPlayingDate))
        .override(2000, 960)
        .transform(GlideThumbnailTransformation(currentPlayingDate))
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(ivSeekPreview)

      tvScrubber.text = TimeHelper.formatTVThumbPreview.format(currentPlayingDate)
      previewTimeBarLayout.isEnabled = true
    } ?: run {
      previewTimeBarLayout.isEnabled = false
    }
  }

  override fun onPreview(previewView: PreviewView, progress: Int, fromUser: Boolean) {
    hideAfterTimeout()
  }

  override fun onStartPreview(previewView: PreviewView) {

  }

  override fun onStopPreview(previewView: PreviewView) {

  }

  /**
   * Most branches only post an event on KBus and leave the action to subscribers. The calendar and
   * DVR branches hide immediately and still reach the trailing hideAfterTimeout. The pip and ratio
   * branches call hideAfterTimeout and return. Every other branch, and any unmatched view, ends at
   * the single call at the bottom.
   */
  override fun onClick(v: View) {
    if (v == btn_search) {
      KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_SEARCH))
    } else if (v == btn_cal) {
      // The calendar request carries playManager's playing date. Next and previous below use this
      // class's chunk-based getCurrentPlayingDate instead.
      KBus.post(RewindCallendarRequestEvent(playManager.getCurrentPlayingDate()))
      hide()
    } else if (v == btn_pp_landscape) {
      onPlayPauseClicked()
    } else if (v == btn_pp_portrait) {
      onPlayPauseClicked()
    } else if (v == btn_more) {
      KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_MORE_MENU))
    } else if (v == btn_minus5) {
      KBus.post(TvControlClickEvent(TvControlEventSource.REWIND_BACK_5))
    } else if (v == btn_minus1) {
      KBus.post(TvControlClickEvent(TvControlEventSource.REWIND_BACK_1))
    } else if (v == btn_plus5) {
      KBus.post(TvControlClickEvent(TvControlEventSource.REWIND_FORWARD_5))
    } else if (v == minimize) {
      KBus.post(TvControlClickEvent(TvControlEventSource.MINIMIZE_EXIT))
    } else if (v == show_dvr) {
      KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_DVR))
      hide()
    } else if (v == btn_history) {
      KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_HISTORY))
    } else if (v == btn_share) {
      KBus.post(TvControlClickEvent(TvControlEventSource.SHARE))
    } else if (v == btn_plus1) {
      KBus.post(TvControlClickEvent(TvControlEventSource.REWIND_FORWARD_1))
    } else if (v == btn_previous) {
      // false requests the previous program and true the next one, both relative to the chunk seek
      // date.
      KBus.post(NextPreviousProgramRequest(getCurrentPlayingDate(), false))
    } else if (v == btn_next) {
      KBus.post(NextPreviousProgramRequest(getCurrentPlayingDate(), true))
    } else if (v == btn_live_cont || v == btn_live) {
      KBus.post(TvControlClickEvent(TvControlEventSource.REWIND_LIVE))
    } else if (v == pip) {
      KBus.post(TvControlClickEvent(TvControlEventSource.ACTIVATE_PIP))
      hideAfterTimeout()
      return
    } else if (v == ratio) {
      KBus.post(ChangeAspectRatioEvent(tvControlAR.getVideoAspectRatio(), true))
      hideAfterTimeout()
      return
    } else if (v == fullscreen) {
      // Toggles orientation. Portrait requests sensor landscape, which allows either landscape
      // direction, and landscape requests portrait. The enter and exit icons set per mode match
      // this direction.
      if (context.isPortrait()) {
        KBus.post(OrientationChangeRequestEvent(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE))
      } else {
        KBus.post(OrientationChangeRequestEvent(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
      }
    }
    hideAfterTimeout()
  }

  /**
   * Registers this class for scrub and preview-change callbacks on the time bar and as the preview
   * layout's loader. setPlayer later adds a second scrub listener. Every listed button shares the
   * single onClick.
   */
  private fun setOnclickListeners() {
    timeBar.addListener(this)
    previewTimeBarLayout.setPreviewLoader(this)

    timeBar.addOnPreviewChangeListener(this)

    val onClickListener: View.OnClickListener = this
    btn_history.setOnClickListener(onClickListener)
    btn_search.setOnClickListener(onClickListener)
    btn_cal.setOnClickListener(onClickListener)
    btn_pp_landscape.setOnClickListener(onClickListener)
    btn_pp_portrait.setOnClickListener(onClickListener)
    btn_more.setOnClickListener(onClickListener)
    btn_minus5.setOnClickListener(onClickListener)
    btn_minus1.setOnClickListener(onClickListener)
    btn_plus5.setOnClickListener(onClickListener)
    minimize.setOnClickListener(onClickListener)
    show_dvr.setOnClickListener(onClickListener)
    btn_plus1.setOnClickListener(onClickListener)
    btn_previous.setOnClickListener(onClickListener)
    btn_next.setOnClickListener(onClickListener)
    btn_live_cont.setOnClickListener(onClickListener)
    btn_live.setOnClickListener(onClickListener)
    pip.setOnClickListener(onClickListener)
    btn_share.setOnClickListener(onClickListener)
    ratio.setOnClickListener(onClickListener)
    fullscreen.setOnClickListener(onClickListener)
  }

  /**
   * Chooses pause or resume from playManager's state; playWhenReady is only logged. It then
   * updates both icons at once rather than waiting for a player callback.
   */
  private fun onPlayPauseClicked() {
    Timber.d("CLCC onPlayPauseClicked ${mPlayer?.playWhenReady}")
    if (playManager.isPlaying()) {
      playManager.pause()
      markAsPaused()
    } else {
      playManager.resume()
      markAsPlaying()
    }
  }

  /**
   * Re-run on every show, so a rotation since the last show gets the matching button set and
   * sub-row layout.
   */
  private fun updateButtonStates() {
    if (context.isPortrait()) {
      setButtonsForPortraitMode()
      adjustSubControlsRow(isLandscape = false)
    } else {
      setButtonsForLandscapeMode()
      adjustSubControlsRow(isLandscape = true)
    }
  }

  /**
   * Landscape exposes seeking, next/previous, DVR and the program name, and hides minimize,
   * history and the portrait play/pause button. It shows the exit-fullscreen icon because the
   * fullscreen button returns to portrait from here.
   */
  private fun setButtonsForLandscapeMode() {
    Timber.d("SCRUBBERA landscape")
    btn_pp_portrait.visibility = View.GONE
    minimize.visibility = View.GONE
    btn_previous.visibility = View.VISIBLE
    btn_next.visibility = View.VISIBLE
    show_dvr.visibility = View.VISIBLE
    btn_minus5.visibility = View.VISIBLE
    btn_minus1.visibility = View.VISIBLE
    btn_plus5.visibility = View.VISIBLE
    btn_plus1.visibility = View.VISIBLE
    btn_history.visibility = View.GONE
    currentProgramContainer.visibility = View.VISIBLE
    fullscreen.setImageDrawable(
      ContextCompat.getDrawable(
        context, R.drawable.ic_tv_fullscreen_exit))

  }

  /**
   * Replaces the sub row's layout params on every call, so its parent must be a RelativeLayout.
   * Landscape uses content width, the bottom-right corner, 48dp height and a 48dp bottom margin.
   * Portrait uses full width, centred, 48dp height and a 15dp bottom margin.
   */
  private fun adjustSubControlsRow(isLandscape: Boolean) {
    if (isLandscape) {
      RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 48.toDP).apply {
        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        bottomMargin = 48.toDP
      }.let {
        subControlsRow.layoutParams = it
      }
    } else {
      RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 48.toDP).apply {
        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        addRule(RelativeLayout.CENTER_HORIZONTAL)
        bottomMargin = 15.toDP
      }.let {
        subControlsRow.layoutParams = it
      }
    }
  }

  /**
   * The mirror of the landscape set. It shows play/pause, minimize and history, hides seeking,
   * next/previous, DVR and the program row, and shows the enter-fullscreen icon.
   */
  private fun setButtonsForPortraitMode() {
    Timber.d("SCRUBBERA portrait")
    btn_pp_portrait.visibility = View.VISIBLE
    minimize.visibility = View.VISIBLE
    btn_next.visibility = View.GONE
    btn_previous.visibility = View.GONE
    show_dvr.visibility = View.GONE
    btn_minus5.visibility = View.GONE
    btn_minus1.visibility = View.GONE
    btn_plus5.visibility = View.GONE
    btn_plus1.visibility = View.GONE
    btn_history.visibility = View.VISIBLE
    currentProgramContainer.visibility = View.GONE
    fullscreen.setImageDrawable(
      ContextCompat.getDrawable(
        context, R.drawable.ic_tv_fullscreen_enter))
  }

  /**
   * Both icons are updated regardless of orientation, so the hidden one is already correct after a
   * rotation.
   */
  private fun markAsPaused() {
    Timber.d("MMARKK paused")
    btn_pp_landscape.setImageResource(R.drawable.ic_tv_play)
    btn_pp_portrait.setImageResource(R.drawable.ic_tv_play)
  }

  private fun markAsPlaying() {
    Timber.d("MMARKK playing")
    btn_pp_landscape.setImageResource(R.drawable.ic_tv_pause)
    btn_pp_portrait.setImageResource(R.drawable.ic_tv_pause)
  }

  /**
   * Without a play manager both buttons are hidden. With one, only the button for the current
   * orientation is made visible, and the other keeps whatever visibility it had.
   */
  private fun updatePlayPauseButton() {
    if (::playManager.isInitialized) {
      if (playManager.isPlaying()) {
        Timber.d("PLBCK set to playing")
        markAsPlaying()
      } else {
        Timber.d("PLBCK set to paused")
        markAsPaused()
      }
      if (context.isPortrait()) {
        btn_pp_portrait.visibility = View.VISIBLE
      } else {
        btn_pp_landscape.visibility = View.VISIBLE
      }
    } else {
      btn_pp_portrait.visibility = View.GONE
      btn_pp_landscape.visibility = View.GONE
    }
  }

  /**
   * The labels refresh only while the player is playing, but playManager's playing date is
   * advanced on every tick. Because the refresh runs first, the labels show the date from before
   * this tick's update.
   */
  override fun onTick() {
    val currentPlayer = playManager.mvPlayerView.player
    if (currentPlayer?.isPlaying() == true) {
      recalculateTimestamp()
    }
    playManager.updateCuurentPlayingDate()
  }

  fun setLiveIndicator(isLive: Boolean) {
    Timber.d("LIVVE setLiveIndicator(isLive = $isLive)")
    if (isLive) {
      btn_live.background = ContextCompat.getDrawable(context, R.drawable.timestamp_background_live)
    } else {
      btn_live.background = ContextCompat.getDrawable(context, R.drawable.timestamp_background)
    }
  }

  /**
   * Formats playManager's playing date into the hour, day and month/weekday labels, then posts
   * PlayWindowChangeEvent with the same date. Every refresh, whether from show or from a tick,
   * therefore also notifies subscribers.
   */
  override fun recalculateTimestamp() {
    playManager.getCurrentPlayingDate().run {
      timeStampTextViewHour.text = TimeHelper.formatHoursMinutes.format(this)
      timeStampTextViewDay.text = TimeHelper.formatDay.format(this)
      tvTimeStampViewMonthWeekDay.text = TimeHelper.formatMonthWeekDay.format(this)
      Timber.d("GZWE ${TimeHelper.formatMonthWeekDay.format(this)}")

      KBus.post(PlayWindowChangeEvent(this))
    }
  }

  /**
   * forcedHide blocks everything, including the timestamp refresh. Otherwise the canShow branch
   * decides between a full reveal with auto-hide and a one-off SHOW_BOTTOM post. Both paths then
   * post CONTROLS_SHOWN, refresh the scrubber and start the visible animation.
   */
  override fun show() {
    if (forcedHide){
      Timber.e("FORCED TO HIDE")
      return
    }
    recalculateTimestamp()
    if (canShow) {
      updateButtonStates()
      if (!isVisible()) {
        // Visibility is set before the animation starts, so _visibilityListener is told VISIBLE
        // immediately rather than after it.
        root.visibility = View.VISIBLE
        _visibilityListener?.onVisibilityChange(root.visibility)
      }

      hideAfterTimeout()
    } else {
      KBus.post(PlayerEvents.SHOW_BOTTOM)
      canShow = true
    }
    KBus.post(TvControlClickEvent(TvControlEventSource.CONTROLS_SHOWN))
    updateScrubber(true)
    please {
      animate(root) {
        visible()
      }
    }.start()

  }

  /**
   * Unlike show, this ignores forcedHide and canShow. It removes the pending hideAction and sets
   * hideAtMs to C.TIME_UNSET, so no queued auto-hide is left after an explicit hide.
   */
  override fun hide() {
    please {
      animate(root) {
        invisible()
      }
    }.start()
    _visibilityListener?.onVisibilityChange(root.visibility)
    removeCallbacks(hideAction)
    hideAtMs = com.google.android.exoplayer2.C.TIME_UNSET
    KBus.post(TvControlClickEvent(TvControlEventSource.CONTROLS_HIDDEN))
  }

  private fun enableNextButton() {
    btn_next.isEnabled = true
  }

  private fun enablePreviousButton() {
    btn_previous.isEnabled = true
  }

  private fun enableFastForwardButtons() {
    btn_plus1.isEnabled = true
    btn_plus5.isEnabled = true
  }

  private fun disableNextButton() {
    btn_next.isEnabled = false
  }

  private fun disablepreviousButton() {
    btn_previous.isEnabled = false
  }

  private fun disableFastForwardButtons() {
    btn_plus1.isEnabled = false
    btn_plus5.isEnabled = false
  }

  override fun getLayoutId(): Int {
    return R.layout.controller_tv
  }

  /**
   * Every subscription is keyed on this view and removed together by KBus.unsubscribe on detach,
   * so each attach subscribes afresh.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    KBus.subscribe<PlayerControlEvent>(this) {
      when (it.playerControlEventSource) {
        PlayerControlEventSource.SHOW_CONTROLLER -> show()
        PlayerControlEventSource.HIDE_CONTROLLER -> hide()
      }
    }

    // LIVE disables both forward-seek buttons and next, and NOT_LIVE re-enables the same three.
    // The NEXT and PREV variants toggle one button each, and previous is changed only by the PREV
    // variants.
    KBus.subscribe<RewindEvent>(this) { event ->

      when (event.type) {
        RewindType.LIVE -> {
          disableFastForwardButtons()
          disableNextButton()
        }
        RewindType.NOT_LIVE -> {
          enableFastForwardButtons()
          enableNextButton()
        }
        RewindType.NEXT_ENABLED -> enableNextButton()
        RewindType.NEXT_DISABLED -> disableNextButton()
        RewindType.PREV_ENABLED -> enablePreviousButton()
        RewindType.PREV_DISABLED -> disablepreviousButton()
      }

    }

    KBus.subscribe<StreamThumbSpritesChangedEvent>(this) {
      this.streamThumbs = it.streamThumbs
    }

    KBus.subscribe<ChangeAspectRatioEvent>(this) { event ->
      Timber.d("CHASPER TvController ratio set to ${event.ratio}")
      // radio channels and the cast interface keep their own layout
      if (playManager.viewmodel.selectedChannel.value?.attributes?.type != "radio"
        && !playManager.mvPlayerView.isInCastInterface
      ) {
        tvControlAR.setup(event.ratio, 1, 3)
      }
    }

    // A new window replaces the scrubber's window and is applied immediately, subject to
    // updateScrubber's drag and visibility checks.
    KBus.subscribe<NewWindowSelectedEvent>(this) {
      currenCustomTimelineWindow = it.customTimelineWindow

      updateScrubber(true)
    }

    // The logo and name update on every event, but the window is replaced only when a program is
    // present, so a null program keeps the previous window. This handler does not call
    // updateScrubber, so the new window appears on the next show or NewWindowSelectedEvent.
    KBus.subscribe<CurrentProgramChangeEvent>(this) {
      MvGlide.with(this).load(it.chanLogo).placeholder(R.drawable.placeholder).into(chanLogo)
      tv_curProgName.text = it.program?.attributes?.name?.escaped

      it.program?.let { prog ->
        val window = if (playManager.viewmodel.selectedChannel.value?.attributes?.hasAlternativeView() == true) {
          CustomTimelineWindow.create(
            playManager.viewmodel.currentPlayingChunk.value?.startDate?.time ?: -1L,
            playManager.viewmodel.currentPlayingChunk.value?.endDate?.time ?: -1L,
            prog.attributes.getProgramLength(true)
          )
        } else {
          CustomTimelineWindow.create(prog.attributes.actualStartTime.time, prog.attributes.getFinishTime()?.time ?: -1L, prog.attributes.getProgramLength(false))
        }

        currenCustomTimelineWindow = window
      }

    }

    KBus.subscribe<PlaySourceChangeEvent>(this) {
      playingChunk = it.platSource
    }

    // Entering picture-in-picture sets forcedHide before hiding, so any show that arrives
    // meanwhile is ignored. Exiting clears it before showing, since show would otherwise return
    // early. Other sources are ignored.
    KBus.subscribe<PictureInPictureChangeEvent>(this) {
      when(it.pipEventSource){
        PIPEventSource.ENTER_PIP -> {
          forcedHide = true
          hide()
        }

        PIPEventSource.EXIT_PIP -> {
          forcedHide = false
          show()
        }
        else -> {}
      }
    }

    // On each attach the forward and next buttons start disabled until a RewindEvent enables them.
    disableFastForwardButtons()
    disableNextButton()

  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    KBus.unsubscribe(this)
  }

  /**
   * In portrait, back always proceeds. In landscape, a visible controller consumes the press by
   * hiding itself and returns false, while a hidden one lets back proceed.
   */
  fun canGoBack(): Boolean {
    return when {
      context.isPortrait() -> true
      isVisible() -> {
        hide()
        false
      }
      else -> true

    }
  }

  /**
   * Adds the component listener as a further scrub listener beside this class and re-enables the
   * bar. updateScrubber may disable the bar again when the window has no usable length.
   */
  override fun setPlayer(player: Player?, componentListener: ComponentListener) {
    super.setPlayer(player, componentListener)
    timeBar.addListener(componentListener)
    timeBar.isEnabled = true
  }

  /**
   * Must run before anything that reads playManager. It applies the saved preferred aspect ratio
   * unless the cast interface is showing, the same guard the ratio subscriber uses.
   */
  fun setPlayManagerTv(playManagerTV: PlayManagerTV, safeVault: SafeVault) {
    this.playManager = playManagerTV
    if (!playManager.mvPlayerView.isInCastInterface) {
      tvControlAR.setup(safeVault.getSavedValueForKeyFloat(SafeVault.PREFERED_ASPECT_RATIO), 1, 3)
    }
  }
}
