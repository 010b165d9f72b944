/*
 * Creates the LoadingDots view for DotsProgress, setting its color resource and animation timings
 * once when the view is created.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import android.content.Context

import com.eyalbira.loadingdots.LoadingDots
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMount

import ge.myvideo.hlsstremreader.R

@MountSpec
object DotsProgressSpec {

    @OnCreateMountContent
    internal fun onCreateMountContent(c: Context): LoadingDots {
        return LoadingDots(c).apply {
            setDotsColorRes(R.color.red)
            // A loop of 1600 is twice the 800 jump duration, and each loop starts after a delay of
            // 200.
            setJumpDuraiton(800)
            setLoopDuration(1600)
            setLoopStartDelay(200)
        }
    }

    @OnMount
    internal fun onMount(c: ComponentContext, dots: LoadingDots) {

    }
}
