package ge.myvideo.hlsstremreader.player.components

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.IntDef

import ge.myvideo.hlsstremreader.core.extensions.isPortrait

import kotlin.annotation.AnnotationRetention

import timber.log.Timber

class AspectRatioFrameLayout
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    @IntDef(RESIZE_MODE_FIT, RESIZE_MODE_FIXED_WIDTH, RESIZE_MODE_FIXED_HEIGHT, RESIZE_MODE_FILL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ResizeMode

    companion object {
        /**
         * Either the width or height is decreased to obtain the desired aspect ratio.
         */
        const val RESIZE_MODE_FIT = 0

        /**
         * The width is fixed and the height is increased or decreased to obtain the desired aspect ratio.
         */
        const val RESIZE_MODE_FIXED_WIDTH = 1

        /**
         * The height is fixed and the width is increased or decreased to obtain the desired aspect ratio.
         */
        const val RESIZE_MODE_FIXED_HEIGHT = 2

        /**
         * The specified aspect ratio is ignored.
         */
        const val RESIZE_MODE_FILL = 3

        /**
         * A [FrameLayout] will not resize itself if the fractional difference between its default
         * aspect ratio and the aspect ratio of the surface is smaller than this.
         */
        private val MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f
    }

    /**
     * The aspect ratio the view is resized to, or 0 when it is not set.
     */
    private var videoAspectRatio = 0f

    fun getVideoAspectRatio(): Float {
        if (Timber.treeCount() > 0) Timber.d("ChangeAspectRatioEvent getVideoAspectRatio $videoAspectRatio")
        return videoAspectRatio
    }

    @ResizeMode
    private var resizeMode: Int = RESIZE_MODE_FIXED_WIDTH
    @ResizeMode
    private var _landscapeResizeMode: Int = RESIZE_MODE_FIXED_HEIGHT
    @ResizeMode
    private var _portraitResizeMode: Int = RESIZE_MODE_FIXED_WIDTH

    init {
        applyOrientation(context.isPortrait)
    }


    // The modes are stored before applyOrientation so that a new mode for the current orientation
    // takes effect at once. Layout is requested only when the ratio or the mode actually changes.
    fun setup(ratio: Float, @ResizeMode portraitResizeMode: Int, @ResizeMode landscapeResizeMode: Int) {
        if (Timber.treeCount() > 0) Timber.d("RRR setup: ratio = [$ratio], portraitResizeMode = [$portraitResizeMode], landscapeResizeMode = [$landscapeResizeMode]")
        this._landscapeResizeMode = landscapeResizeMode
        this._portraitResizeMode = portraitResizeMode
        if (videoAspectRatio != ratio) {
            this.videoAspectRatio = ratio
            requestLayout()
        }
        applyOrientation(context.isPortrait)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    private fun applyOrientation(isPortrait: Boolean) {
        if (isPortrait) {
            setResizeMode(_portraitResizeMode)
        } else {
            setResizeMode(_landscapeResizeMode)
        }
    }

    private fun setResizeMode(@ResizeMode resizeMode: Int) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode
            requestLayout()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Returning here keeps the size from super and also guards the divisions below against a
        // zero ratio.
        if (resizeMode == RESIZE_MODE_FILL || videoAspectRatio <= 0) {
            // Fill mode, or aspect ratio not set.
            return
        }

        var width = measuredWidth
        var height = measuredHeight
        // Fractional difference between the video's aspect ratio and the measured one.
        val aspectBiasAspectRatio = 1f
        // Ratio of the video aspect to the measured aspect, minus one. A 16:9 video (1.778) in a
        // 1080x1920 view gives 1.778 / 0.5625 - 1 ≈ 2.16. A positive value means the video is
        // wider than the view.
        val aspectDeformation = videoAspectRatio / (width.toFloat() / height) - aspectBiasAspectRatio
        if (Math.abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
            // We're within the allowed tolerance.
            return
        }

        // We're not within the allowed tolerance.
        when (resizeMode) {
            // Neither fixed mode is clamped, so the computed side may exceed the measured size.
            RESIZE_MODE_FIXED_HEIGHT -> width = (height * videoAspectRatio).toInt()
            RESIZE_MODE_FIXED_WIDTH -> height = (width / videoAspectRatio).toInt()
            else -> if (aspectDeformation > 0) {
                height = (width / videoAspectRatio).toInt()
            } else {
                width = (height * videoAspectRatio).toInt()
            }
        }

        // Measuring again with EXACTLY specs makes the children lay out at the corrected size.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
