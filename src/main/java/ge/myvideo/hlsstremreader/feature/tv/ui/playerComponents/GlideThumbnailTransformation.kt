/*
 * Glide transformation that crops one fixed 200 by 160 tile from a sprite sheet, picking the tile
 * from a date's minute, with ten tiles per row. The crop offsets x and y also make up the disk
 * cache key, equality and hash, so two instances for the same tile share cached output.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import ge.myvideo.hlsstremreader.core.extensions.minute

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Date

class GlideThumbnailTransformation(date: Date) : BitmapTransformation() {

    companion object {
        const val MAX_COLUMNS = 10
        const val MAX_LINES = 6
        const val WIDTH = 200
        const val HEIGHT = 160
    }

    private val x: Int
    private val y: Int

    init {
        val minute = date.minute()
        val line = Math.floor((minute / MAX_COLUMNS).toDouble())
        x = ((minute - (MAX_COLUMNS * line)) * WIDTH).toInt()
        y = (HEIGHT * line).toInt()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return Bitmap.createBitmap(toTransform, x, y, WIDTH, HEIGHT)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ByteBuffer.allocate(8).putInt(x).putInt(y).array())
    }

    override fun hashCode(): Int {
        return (x.toString() + y.toString()).hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GlideThumbnailTransformation) {
            return false
        } else return other.x == x && other.y == y
    }
}
