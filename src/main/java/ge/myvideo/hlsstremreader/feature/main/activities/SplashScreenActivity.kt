/*
 * Plays an animated vector drawable as a splash screen and moves on when it ends. It reads the
 * "passedIntro" flag from the app's settings preferences. If the flag is true, it opens
 * MainActivity; otherwise it opens IntroActivity. Either way it passes on the launch intent's data
 * URI, then finishes itself.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import ge.myvideo.hlsstremreader.R
import io.reactivex.disposables.CompositeDisposable

class SplashScreenActivity : BaseActivity() {
    val disposable = CompositeDisposable()
    /**
     * Lazy, so the view is looked up on first use in onCreate, which comes after setContentView.
     */
    val test by lazy { findViewById<ImageView>(R.id.test) }
    var faceAVD: AnimatedVectorDrawableCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashscreen)

        faceAVD = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_anim)
        test.setImageDrawable(faceAVD)
        // If create returns null, these safe calls do nothing and proceedNextScreen is never
        // called.
        faceAVD?.start()
        faceAVD?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                proceedNextScreen()
            }
        })
    }

    fun proceedNextScreen() {
        if (getSharedPreferences(getString(R.string.sharedPreferencesSettingsName), Context.MODE_PRIVATE)
                        .getBoolean("passedIntro", false)){
            // Copying intent.data passes a launch URI on to the next screen; it is null when the
            // app was launched without one.
            startActivity(Intent(this, MainActivity::class.java).apply { data = intent.data })
        } else {
            startActivity(Intent(this, IntroActivity::class.java).apply { data = intent.data })
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        this.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes any subscriptions added to disposable while leaving it usable.
        disposable.clear()
    }
}
