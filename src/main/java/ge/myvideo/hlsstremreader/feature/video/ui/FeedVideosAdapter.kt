/*
 * Binds a list of VideoRenderItem rows to FeedVideoItemViewHolder players and also acts as a Toro
 * CacheManager keyed by those render items. Every holder is built with the same window size,
 * listeners, cache and container that were passed into the adapter. Each holder also gets a player
 * event listener that forwards playing-started and completed events to onCompleteCallback when one
 * is set. Positions past the end of the list resolve to the first item, and item ids are simply
 * positions.
 */
package ge.myvideo.hlsstremreader.feature.video.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.torrilio.proteus.misc.RenderItem
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.feature.video.listeners.ActionButtonListener
import ge.myvideo.hlsstremreader.feature.video.listeners.FullscreenRequestListener
import ge.myvideo.hlsstremreader.feature.video.listeners.PlayRequestListener
import ge.myvideo.hlsstremreader.feature.video.listeners.ShareActionListener
import ge.myvideo.hlsstremreader.feature.video.listeners.VideoInfoListener
import ge.myvideo.hlsstremreader.feature.video.ui.renderItems.VideoRenderItem
import ge.myvideo.hlsstremreader.feature.video.ui.renderers.FeedVideoItemViewHolder

import im.ene.toro.CacheManager
import im.ene.toro.ToroPlayer
import im.ene.toro.widget.Container

class FeedVideosAdapter(
        val items: ArrayList<VideoRenderItem>,
        private val windowWidth: Int,
        private val windowHeight: Int,
        private val actionButtonListener: ActionButtonListener,
        private val fullscreenRequestListener: FullscreenRequestListener,
        private val safeVault: SafeVault,
        private val simpleCache: SimpleCache,
        private val shareActionListener: ShareActionListener,
        private val playRequestListener: PlayRequestListener,
        private val container: Container,
        private val videoInfoListener: VideoInfoListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CacheManager {

    /**
     * Read only when a holder's player event fires, so assigning it later still reaches holders
     * that were already created.
     */
    var onCompleteCallback : OnCompleteCallback? = null

    init {
        // getItemId returns the position, so an item moved to another position gets a different
        // id.
        setHasStableIds(true)
    }

    /**
     * Indexes at or past the end clamp to item 0; for example, with 3 items, position 5 returns
     * items[0]. With an empty list, items[0] throws.
     */
    fun getItem(position: Int): RenderItem {
        return if (position >= items.size) {
            items[0] as RenderItem
        } else {
            items[position] as RenderItem
        }
    }

    private fun createVideoViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = FeedVideoItemViewHolder(
                itemView = LayoutInflater.from(parent.context).inflate(
                        FeedVideoItemViewHolder.LAYOUT_RES,
                        parent,
                        false
                ),
                windowWidth = windowWidth,
                windowHeight = windowHeight,
                actionButtonListener = actionButtonListener,
                fullscreenRequestListener = fullscreenRequestListener,
                shareActionListener = shareActionListener,
                safeVault = safeVault,
                simpleCache = simpleCache,
                playRequestListener = playRequestListener,
                container = container,
                videoInfoListener = videoInfoListener
        )
        // The listener is registered on the holder itself, and onBuffering and onPaused are
        // ignored.
        holder.setEventListener(object : ToroPlayer.EventListener {
            override fun onPlaying() {
                if(null !=onCompleteCallback) {
                    onCompleteCallback!!.onPlayingStarted(holder)
                }
            }

            override fun onBuffering() {

            }

            override fun onPaused() {

            }

            override fun onCompleted() {
                if(null !=onCompleteCallback) {
                    onCompleteCallback!!.onCompleted(holder)
                }

            }
        })
        return holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createVideoViewHolder(parent)
    }

    /**
     * This overload passes partial-update payloads through to bindVideo, while the plain overload
     * binds with an empty list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        when (item) {
            is VideoRenderItem -> (holder as FeedVideoItemViewHolder).bindVideo(this, item, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is VideoRenderItem -> (holder as FeedVideoItemViewHolder).bindVideo(this, item, emptyList())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Uses the same clamping as getItem, so an order beyond the list maps to the first item's key.
     */
    override fun getKeyForOrder(order: Int): Any? {
        return getItem(order)
    }

    /**
     * indexOf compares with equals and returns -1 for an absent key, and that -1 is returned as
     * is.
     */
    override fun getOrderForKey(key: Any): Int? {
        return if (key is VideoRenderItem) items.indexOf(key) else null
    }

    /**
     * Example: base 2 gives 3; the result is not checked against getItemCount.
     */
    internal fun findNextPlayerPosition(base: Int): Int { // Based on given base position.
        return base + 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Both methods receive the holder that raised the event, typed as its ToroPlayer.
     */
    interface OnCompleteCallback {
        fun onPlayingStarted(player: ToroPlayer)
        fun onCompleted(player: ToroPlayer)
    }
}
