/*
 * Hosts the TV player screen. setupViews builds the controller, the player view and a
 * PlayManagerTV. subscribeToEvents then turns TvViewModel live data and KBus events into
 * controller changes, playback, rewinds or hiding the player. The TvViewModel belongs to the
 * activity, so channel selection, cast state and the current chunk reach this fragment through it.
 * setupViews must run before subscribeToEvents, because the observers use the lateinit
 * playManager, controller and trackerWebview. Cast state changes switch the cast UI and are copied
 * into the view model, and controller visibility drives immersive system UI in landscape.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.ChangeAspectRatioEvent
import ge.myvideo.hlsstremreader.api.bus.events.OrientationChangeRequestEvent
import ge.myvideo.hlsstremreader.api.v2.models.chunk.ChunkData
import ge.myvideo.hlsstremreader.core.extensions.isPortrait
import ge.myvideo.hlsstremreader.core.extensions.isInPictureInPictureMode
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.main.misc.TrackerWebviewClient
import ge.myvideo.hlsstremreader.feature.tv.bus.PIPEventSource
import ge.myvideo.hlsstremreader.feature.tv.bus.PictureInPictureChangeEvent
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivityArgs
import ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents.PlayManagerTV
import ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents.TVController
import ge.myvideo.hlsstremreader.player.PlayingChunk
import ge.myvideo.hlsstremreader.player.components.controllers.BaseController
import ge.myvideo.hlsstremreader.player.components.playerViews.MvPlayerView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import timber.log.Timber

/**
 * The fragment receives controller visibility callbacks through onVisibilityChange and cast
 * callbacks through onCastStateChanged, and it passes itself to PlayManagerTV.
 */
class TvPlayerFragment : BaseFragment(),
  BaseController.VisibilityListener,
  CastStateListener {

  override val tagName: String = "TvPlayerFragment"
  /**
   * Stays null when the shared cast instance cannot be obtained; every use goes through a safe
   * call, so the screen also runs without cast.
   */
  var castContext: CastContext? = null

 @Inject               lateinit var viewModelFactory     : ViewModelFactory
 @Inject               lateinit var safeVault            : SafeVault

  /**
   * Scoped to the activity, so other users of that activity share this same TvViewModel; the first
   * access must come after viewModelFactory is injected.
   */
  private val viewModel by lazy {
    ViewModelProviders.of(requireActivity(), viewModelFactory).get(TvViewModel::class.java)
  }
  lateinit var playManager :PlayManagerTV



  lateinit var mvPlayerView         : MvPlayerView
  lateinit var controller           : TVController
  lateinit var ad_overlay           : FrameLayout
  lateinit var radioThumbnail       : AppCompatImageView
  lateinit var trackerWebview       : WebView

  override fun setupViews(view: View) {

    // getSharedInstance can throw when cast is unavailable on the device; any exception is
    // swallowed and castContext keeps its previous value.
    try {
      castContext = CastContext.getSharedInstance(requireContext())
    } catch (exce : Exception){
      // cast is optional, continue without it
    }

    controller  = TVController(requireContext())

    mvPlayerView = view.findViewById(R.id.player_view)
    ad_overlay = view.findViewById(R.id.ad_overlay)
    radioThumbnail = view.findViewById(R.id.radioThumbnail)

    trackerWebview = view.findViewById(R.id.trackerWebview)
    trackerWebview.settings.javaScriptEnabled = true;
    trackerWebview.webViewClient = TrackerWebviewClient("TV")

    // Removing before adding keeps the listener from being registered twice when setupViews runs
    // again for this retained instance with a recreated view.
    castContext?.removeCastStateListener(this)
    castContext?.addCastStateListener(this)

    // The current cast state is applied at once so the cast button and player interface match it
    // without waiting for a change.
    castContext?.let {
      onCastStateChanged(it.castState)
      if (Timber.treeCount() > 0) {
        Timber.d( "CHROMECAST afterInit (cs = ${it.castState})")
      } }

    if (Timber.treeCount() > 0) {
      Timber.d( "PLINIT init" )
    }

    // Needs the launching intent's extras; the !! throws if the activity was started without them.
    // The views, controller and castContext must already be set up here.
    playManager  = PlayManagerTV(
      requireContext(),
      mvPlayerView,
      ad_overlay,
      controller,
      this,
      safeVault,
      castContext,
      radioThumbnail,
      TvActivityArgs.fromBundle(requireActivity().intent.extras!!).type,
      viewModel,
       requireActivity() as Activity
    )


    // Once the fullscreen flag is cleared, the controller is shown again; for example, a
    // visibility of 0 gives 0 after the mask and shows it, while a value with FULLSCREEN set does
    // nothing.
    requireActivity().window?.decorView?.setOnSystemUiVisibilityChangeListener { visibility ->
      // Detect when the fullscreen state changes
      if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
        playManager.showController()
      }

    }


    viewModel.selectedChannel.observe(this, Observer { channel ->

      if(Timber.treeCount() > 0) Timber.d("RADIOSEARCH ${channel?.attributes?.type}")

      // Only the exact type "radio" hides search; a null channel, null attributes or any other
      // type shows it.
      if(channel?.attributes?.type == "radio"){
        controller.btn_search.visibility = View.GONE
      }else{
        controller.btn_search.visibility = View.VISIBLE
      }

    })
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState);
    // Keeps this instance, and its playManager, across configuration changes while the view is
    // recreated.
    retainInstance = true;
  }

  override fun getData() {
 // In landscape resizeScreen receives false and does nothing; in portrait it restores the system
 // UI.
 resizeScreen(!isLandscape())
  }
  override fun subscribeToEvents() {
    if (Timber.treeCount() > 0) {
      Timber.d("WIRING ${javaClass.simpleName} subscribed for ${ChangeAspectRatioEvent::class.java.simpleName}")
    }
    // Each event stores the ratio in SafeVault. The disposable is kept in KBus._disposables under
    // this fragment, created on first use by getOrPut, so KBus.unsubscribe(this) in onDestroy can
    // release it.
    val aspectRatioDisposable = KBus._publishSubject.ofType(ChangeAspectRatioEvent::class.java)
      .subscribe(
        Consumer<ChangeAspectRatioEvent> {
          safeVault.saveValueForKey(SafeVault.PREFERED_ASPECT_RATIO, it.ratio)
        },
        Consumer<Throwable> {
          if (Timber.treeCount() > 0) Timber.e(it, "doOnError ${this@TvPlayerFragment}")
        }
      )
    KBus._disposables.getOrPut(this) { CompositeDisposable() }.add(aspectRatioDisposable)

    viewModel.selectedChannel.observe(this, Observer { selectedChannel ->



      if(Timber.treeCount() > 0) Timber.d("ALTERAx switch ${selectedChannel?.attributes?.slug}")
      // A null channel or null attributes counts as having no alternative view.
      val foundedAlternative = selectedChannel?.attributes?.hasAlternativeView() ?: false

      playManager.updateImage(selectedChannel)
      adjustToAlternateView(foundedAlternative)


      // Autoplay is disabled only when an alternative view exists and the deeplink flag is exactly
      // false. A null flag leaves playback enabled, because null == false is false.
      playManager.pleyWhenReadyDisabled = foundedAlternative && viewModel.isPlayingAlternativeFromDeeplink.value == false

      if(Timber.treeCount() > 0) {

        Timber.d("ALTERAx play pleyWhenReadyDisabled 2 ${selectedChannel?.attributes?.hasAlternativeView()}")
      }
      if (canShowInterstitialAd()) refreshInterstitial()
      // The tracking page reloads on every channel change; a null channel puts the text null into
      // the chan parameter.
      trackerWebview.loadUrl("http://tracking.example/?CIA=1&ci_d=mobile&ci_c=mobile&ci_m=promo&webviewapp=1&a=a&chan=${selectedChannel?.attributes?.slug}")
      if(Timber.treeCount() > 0) Timber.d("TRCKWBV TV ${selectedChannel?.attributes?.slug}")



    })

    viewModel.playerMustBeHidden.observe(this, Observer {
      // Hiding sets the flag and calls pop(false); a false value only clears the flag and does not
      // start playback here.
      playManager.pleyWhenReadyDisabled = it
      if (it) {
        playManager.pop(false)
      }
      if(Timber.treeCount() > 0) Timber.d("ALTERA play set playerMustBeHidden $it")

    })

    viewModel.rewindEventObject.observe(this, Observer {

      // Only content that comes back non-null is passed on to rewinMiddleware with its channel,
      // dates and caller.
      it.getContentIfNotHandled()?.let {

        if(Timber.treeCount() > 0) Timber.d("NEWREWHELPER handle rewindEventObject $it")

        playManager.rewinMiddleware(it.channel, it.rewindDate, it.endDate, it.caller)

      }

    })


    viewModel.currentPlayingChunk.observe(this, Observer {



      // The chunk is handed over 300 ms later through the view's handler; if there is no view when
      // the value arrives, nothing is posted.
      view?.postDelayed(Runnable {


        if(Timber.treeCount() > 0) Timber.d("SETCLHK from viewmodel")

        playManager.setCurrentPlayingChunk(it)

      }, 300)


    })


    if (Timber.treeCount() > 0) {
      Timber.d("WIRING ${javaClass.simpleName} subscribed for ${PictureInPictureChangeEvent::class.java.simpleName}")
    }
    val pipDisposable = KBus._publishSubject.ofType(PictureInPictureChangeEvent::class.java)
      .subscribe(
        Consumer<PictureInPictureChangeEvent> {

          // Only INTERRUPT_PLAY events on API levels above M finish the activity, and only while
          // it is in picture-in-picture mode.
          if(it.pipEventSource == PIPEventSource.INTERRUPT_PLAY && Build.VERSION.SDK_INT > Build.VERSION_CODES.M ) {
            if (requireActivity().isInPictureInPictureMode){
              requireActivity().finish()
            }
          }
        },
        Consumer<Throwable> {
          if (Timber.treeCount() > 0) Timber.e(it, "doOnError ${this@TvPlayerFragment}")
        }
      )
    KBus._disposables.getOrPut(this) { CompositeDisposable() }.add(pipDisposable)

  }

  override fun adjustAfterRotationScreen(isPortrait: Boolean) {
    // The controller is shown again after each rotation, whatever the orientation.
    resizeScreen(isPortrait)
   playManager.showController()
  }

  private fun resizeScreen(isPortrait: Boolean) {

    if(Timber.treeCount() > 0) Timber.d("resizeScreen(isPortrait = $isPortrait)")


    // Only portrait changes the system UI here; in landscape the flags are left to
    // onVisibilityChange.
    if(isPortrait ){

      showSystemUI()

    }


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

  override fun layoutResourceFile(): Int = R.layout.fragment_player

  override fun onCastStateChanged(cs:Int){
    if(Timber.treeCount() > 0) Timber.d("CHROMECAST onCastStateChanged(cs = $cs)")
    // With no devices the cast button is hidden, with devices but no session it is shown, and
    // while connecting or connected the player shows its cast interface; other states only update
    // the view model.
    when(cs){
      CastState.NO_DEVICES_AVAILABLE ->{
        mvPlayerView.exitCastInterface()
        controller.castButtonContainer.visibility = View.GONE
      }
      CastState.NOT_CONNECTED ->{
        mvPlayerView.exitCastInterface()
        controller.castButtonContainer.visibility = View.VISIBLE
      }

      CastState.CONNECTING,
        CastState.CONNECTED -> {

            mvPlayerView.enterCastInterface()

      }
    }

    // Set for every state, so observers of castState see even values this when does not handle.
    viewModel.castState.value = cs

  }
  private fun play(playingChunk: PlayingChunk?){
    if(Timber.treeCount() > 0) Timber.d("REWMECHA play(playingChunk = $playingChunk)")
    // Null if the channel, its relationships or its advert is missing; the chunk is then played
    // with a null VAST URL.
    val vastUrl = viewModel.selectedChannel.value?.relationships?.advert?.firstCode

    play(playingChunk, vastUrl)
  }

  private fun play(playingChunk: PlayingChunk?,vastUrl: String?){

    if(Timber.treeCount() > 0) Timber.d("CHUNKBUG requested to play $playingChunk")
if(Timber.treeCount() > 0) Timber.d( "PLINIT use" )

    // A null chunk is only logged and nothing is played.
    if (playingChunk != null) {
        playManager.play(playingChunk, vastUrl)
    } else if(Timber.treeCount() > 0) Timber.d( "CHUNKBUG playingChunk is null" )

  }


  private fun adjustToAlternateView(alternate : Boolean){

    if(Timber.treeCount() > 0) Timber.d("ALTERA adjustToAlternateView(alternate = $alternate)")
    // Alternative-view channels lose the calendar and live buttons; all other channels get both
    // back.
    if(alternate){
      if(Timber.treeCount() > 0) Timber.d( "LIVVE alternate " )

      controller.btn_cal.visibility = View.GONE
      controller.btn_live.visibility = View.GONE
    }else{
      if(Timber.treeCount() > 0) Timber.d( "LIVVE normal " )
      controller.btn_cal.visibility = View.VISIBLE
      controller.btn_live.visibility = View.VISIBLE
    }
  }


  override fun onDestroyView() {
    // Paired with the registration in setupViews, so only the current view is attached to cast
    // callbacks.
    castContext?.removeCastStateListener(this)
    super.onDestroyView()
  }

  override fun onDestroy() {
    // Playback and bus subscriptions are released only when the instance itself is destroyed,
    // which for a retained fragment does not happen on rotation.
    playManager.release()
    KBus.unsubscribe(this)
    super.onDestroy()
  }

  fun processChunk(chunk: ChunkData) {



    if(Timber.treeCount() > 0) Timber.d("LIVVE processChunk(chunk = $chunk)")

    var playingChunk = PlayingChunk.fromChunkData(chunk)

    // The program name from the view model wins; the selected channel's current program name is
    // used only when it is null.
    val name = (viewModel.currentProgram.value)?.attributes?.name ?:
    (viewModel.selectedChannel.value)?.relationships?.currentProgram?.data?.attributes?.name



    playingChunk.name = name
    playingChunk.logo = (viewModel.selectedChannel.value)?.logoUrl


    val liveStatus : Boolean = chunk.attributes.live

    play(playingChunk)
    // The live indicator follows the chunk's own live attribute once play has been requested.
    controller.setLiveIndicator(liveStatus)

  }



  override fun requestContentPause() {
    // When SafeVault forbids interstitials, playback keeps running and no ad is shown.
    if (safeVault.canShowInterstitialAd()) {
      playManager.pause()
      showIntestitial()
    }

  }

  override fun requestContentResume() {
    // prolongNextPopUp is called before playback resumes.
    safeVault.prolongNextPopUp()
    playManager.resume()
  }
  /**
   * In landscape the back press is consumed and portrait is requested; in portrait the controller
   * decides. A fragment that is not attached always allows going back.
   */
  fun canGoBack() : Boolean{
    if(isAdded) {
      if (!requireContext().isPortrait()) {
        KBus.post(OrientationChangeRequestEvent(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
        return false
      } else {
        return controller.canGoBack()
      }
    }else{
      return true
    }
  }

  override fun onPause() {
    super.onPause()
    isInPictureInPictureMode()
  }

  override fun onStop() {
    super.onStop()
    // Playback keeps running only while a cast session is connected; a null castContext compares
    // unequal to CONNECTED, so playback pauses.
    if(this.castContext?.castState != CastState.CONNECTED) playManager.pause()
  }






  override fun onVisibilityChange(visibility: Int) {
    // In portrait, controller visibility never changes the system UI.
    if(isLandscape()) {
      if (visibility == View.VISIBLE) {
        showSystemUI()
      } else {
        hideSystemUI()
      }
    }
  }


  /**
   * requireContext throws when the fragment is detached, and that case is treated as portrait.
   */
  private fun isLandscape() = try { !requireContext().isPortrait() } catch (e: Exception) { false }

  private fun hideSystemUI() {
    // Sticky immersive mode hides both the status and navigation bars while the layout keeps its
    // size; clearing FULLSCREEN later makes the decor listener show the controller again.
    requireActivity().window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
      or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
      or View.SYSTEM_UI_FLAG_FULLSCREEN
      or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)


    mvPlayerView.systemUiVisibility = View.VISIBLE

  }
  private fun showSystemUI() {
    // Clears all system UI flags
     requireActivity().window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
     mvPlayerView.systemUiVisibility = View.VISIBLE


  }

}
