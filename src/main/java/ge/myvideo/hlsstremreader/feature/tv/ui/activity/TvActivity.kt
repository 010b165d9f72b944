/*
 * Shows a TV playback screen: a placeholder layout picked by current orientation appears first,
 * then after 1.5 seconds the real layout replaces it and the activity subscribes to KBus
 * control-click events. Those events can enter picture-in-picture, close the screen or reapply
 * immersive mode, while OrientationChangeRequestEvent, subscribed in each onResume, sets the
 * screen orientation. Both bus subscriptions go into a CompositeDisposable stored in
 * KBus._disposables under this activity, which KBus.unsubscribe releases in onDestroy.
 * adjustFullScreen is reapplied on configuration change, on regaining focus and on some control
 * events.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.activity

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.OrientationChangeRequestEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.core.extensions.isPortrait
import ge.myvideo.hlsstremreader.feature.main.activities.BaseActivity
import ge.myvideo.hlsstremreader.feature.tv.bus.PIPEventSource
import ge.myvideo.hlsstremreader.feature.tv.bus.PictureInPictureChangeEvent
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class TvActivity : BaseActivity() {

    /**
     * Stays null until the delayed setup runs; onBackPressed treats null as permission to go back.
     */
    var tvFragment: TvFragment? = null

    /**
     * Holds only the delayed-setup subscription; clearing it in onDestroy stops a pending
     * inflation from running after the activity is gone.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The orientation subscription from the latest onResume, kept so the next onResume can drop it
     * instead of stacking another subscriber.
     */
    private var orientationDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted before any layout is set, on every creation including recreation after rotation.
        KBus.post(PictureInPictureChangeEvent(PIPEventSource.INTERRUPT_PLAY))
        if (isPortrait(this@TvActivity)) {
            Timber.d("ALTERAS portrait")
            setContentView(R.layout.activity_empty_tv)
        } else {
            Timber.d("ALTERAS landscape")
            setContentView(R.layout.activity_empty_tv_land)
        }
        // The real layout is inflated after a short delay
        compositeDisposable.add(Observable.just(this@TvActivity)
                .delay(1500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // RxJava's delay emits on its computation scheduler by default, so inflation
                    // and fragment lookup are moved to the main thread here.
                    runOnUiThread {
                        setContentView(R.layout.activity_tv)
                        Timber.d("COLDSTART onCreate")
                        // The non-null cast throws if activity_tv has no fragment with this id or
                        // it is not a TvFragment.
                        tvFragment = supportFragmentManager.findFragmentById(R.id.tvFragment) as TvFragment
                        Timber.d("WIRING onCreate ${savedInstanceState == null}")
                        Timber.d("WIRING ${this@TvActivity.javaClass.simpleName} subscribed for ${TvControlClickEvent::class.java.simpleName}")
                        val disposable: Disposable = KBus._publishSubject.ofType(TvControlClickEvent::class.java)
                                .subscribe({
                                    when (it.tvControlInstanceSource) {
                                        TvControlEventSource.DEACTIVATE_PIP -> Timber.d("MLTWNDW TvControlClickEvent: TvControlEventSource.DEACTIVATE_PIP")
                                        TvControlEventSource.ACTIVATE_PIP -> {
                                            Timber.d("MLTWNDW TvControlClickEvent: TvControlEventSource.ACTIVATE_PIP")
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                // Rational(177, 100) gives a ratio of 1.77, close to
                                                // 16:9; on versions below API 26 ACTIVATE_PIP does
                                                // nothing beyond logging.
                                                enterPictureInPictureMode(PictureInPictureParams.Builder()
                                                        .setAspectRatio(Rational(177, 100)).build())
                                            }
                                        }
                                        // Finishing leads to onDestroy, which removes this
                                        // subscription through KBus.unsubscribe.
                                        TvControlEventSource.MINIMIZE_EXIT -> finish()
                                        // These events change which controls are on screen, so the
                                        // system UI flags are set again for the current
                                        // orientation.
                                        TvControlEventSource.SHOW_DVR,
                                        TvControlEventSource.HIDE_DVR,
                                        TvControlEventSource.CONTROLS_SHOWN,
                                        TvControlEventSource.CONTROLS_HIDDEN -> adjustFullScreen(resources.configuration)
                                        else -> {}
                                    }
                                }, { error ->
                                    Timber.e(error, "doOnError ${this@TvActivity}")
                                })
                        // Reuses the per-activity container in KBus, creating it on first use, so
                        // this subscription and the orientation one are released together.
                        var disposables = KBus._disposables[this@TvActivity] as CompositeDisposable?
                        if (disposables == null) {
                            disposables = CompositeDisposable()
                            KBus._disposables[this@TvActivity] = disposables
                        }
                        disposables.add(disposable)
                    }
                })
    }

    /**
     * Landscape hides status and navigation bars with sticky immersive mode, so bars reappear
     * briefly on swipe; any other orientation sets only LAYOUT_STABLE, which drops the hiding
     * flags.
     */
    fun adjustFullScreen(config: Configuration) {
        val decorView = window.decorView
        if (Configuration.ORIENTATION_LANDSCAPE == config.orientation) {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustFullScreen(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Timber.d("MLTWNDW SCREEN onWindowFocusChanged hasFocus = $hasFocus")
        // Flags are reapplied whenever focus returns, because focus loss, such as a dialog, can
        // leave the bars showing.
        if (hasFocus) {
            adjustFullScreen(resources.configuration)
        }
    }

    override fun onBackPressed() {
        // Back proceeds only with no fragment yet or when the fragment's canGoBack returns true;
        // otherwise the press is consumed.
        if (tvFragment == null || tvFragment!!.canGoBack()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Bus subscriptions are released before the local container is cleared and before the
        // superclass call.
        KBus.unsubscribe(this)
        compositeDisposable.clear()
        super.onDestroy()
        Timber.d("WIRING onDestroy")
    }

    override fun finish() {
        super.finish()
        Timber.d("WIRING finish")
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Timber.d("MLTWNDW SCREEN onUserLeaveHint")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("WIRING ${javaClass.simpleName} subscribed for ${OrientationChangeRequestEvent::class.java.simpleName}")
        val disposable: Disposable = KBus._publishSubject.ofType(OrientationChangeRequestEvent::class.java)
                .subscribe({
                    requestedOrientation = it.requestedOrientation
                }, { error ->
                    Timber.e(error, "doOnError ${this@TvActivity}")
                })
        var disposables = KBus._disposables[this] as CompositeDisposable?
        if (disposables == null) {
            disposables = CompositeDisposable()
            KBus._disposables[this] = disposables
        }
        // delete removes without disposing, so dispose is called explicitly; without this each
        // resume would add one more orientation subscriber.
        orientationDisposable?.let { disposables.delete(it); it.dispose() }
        disposables.add(disposable)
        orientationDisposable = disposable
    }
}
