/*
 * Glide transformation that crops one tile from a sprite sheet of MAX_COLUMNS by MAX_LINES
 * thumbnails, one per minute of playback. The playback position is first wrapped into one sheet's
 * span, then turned into a tile index and split into column x and row y. Tile size is taken from
 * the source bitmap's dimensions at transform time. Only the column and row form the cache key,
 * equality and hash.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

import timber.log.Timber

class GlideThumbnailTransformation2(_position: Long) : BitmapTransformation() {

    companion object {
        var MAX_LINES = 6
            private set
        var MAX_COLUMNS = 10
            private set
        val THUMBNAILS_EACH = TimeUnit.MINUTES.toMillis(1)
        /**
         * Span one sheet covers: 10 * 6 * 60,000 = 3,600,000 ms, one hour.
         */
        val MAX_POSITION = (MAX_COLUMNS * MAX_LINES) * THUMBNAILS_EACH

        /**
         * Same as _position modulo MAX_POSITION for non-negative input; for example, 4,500,000 ms
         * wraps to 900,000 ms.
         */
        fun calcPosition(_position: Long) = if (_position >= MAX_POSITION) {
            val thumbnails = _position / MAX_POSITION

            val x = thumbnails * MAX_POSITION
            _position - x

        } else {
            _position
        }
    }

    val x: Int
    val y: Int

    init {

        val newPos = calcPosition(_position)

        // For example, 900,000 ms is square 15, which gives row 1 and column 5.
        val square = (newPos / THUMBNAILS_EACH).toInt()

        // thumbnails are laid out row by row, MAX_COLUMNS per row
        y = square / MAX_COLUMNS
        x = square % MAX_COLUMNS

        Timber.d("transform position = $newPos, square = $square, x = $x, y = $y")

    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        val width = toTransform.width / MAX_COLUMNS
        val height = toTransform.height / MAX_LINES

        Timber.d("transform width = $width, x = $x")
        Timber.d("transform height = $height, y = $y")

        require((y + height <= toTransform.height))

        return Bitmap.createBitmap(toTransform, x * width, y * height, width, height)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ByteBuffer.allocate(8).putInt(x).putInt(y).array())
    }

    override fun hashCode(): Int {
        return (x.toString() + y.toString()).hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GlideThumbnailTransformation2) {
            return false
        } else return other.x == x && other.y == y
    }
}
