/*
 * Draws a video as a thumbnail card. onCreateViewHolder inflates the card layout into a TCR, which
 * looks up its three views once. onRender then fills those views with the item's escaped title,
 * formatted duration and thumbnail image.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.renderers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.core.extensions.getEscaped
import ge.myvideo.hlsstremreader.feature.video.ui.renderItems.VideoRenderItem

class VideoThumbnailItemRenderer : Renderer<VideoRenderItem, VideoThumbnailItemRenderer.TCR>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): TCR {
        // Passing false returns the card unattached, and parent supplies only its layout params.
        return TCR(LayoutInflater.from(context).inflate(R.layout.cardview_video_thumbnail, parent, false))
    }

    override fun onRender(context: Context, holder: TCR, item: VideoRenderItem?, position: Int) {
        // A null item leaves the holder's views showing whatever they held before.
        item?.let { item ->

            holder.title.text = item.video.attributes.title?.getEscaped()

            holder.tv_duration.text  = item.video.attributes.formattedDuration

            // The placeholder shows until the image loads, and the loaded image is then
            // center-cropped into the view.
            Glide
                .with(holder.view.context)
                .load(item.video.thumbnailUrl)
                .apply(
                    RequestOptions
                    .placeholderOf(R.drawable.placeholder)
                    .centerCrop()
                )
            .into(holder.iv_thumbnail)

        }
    }

    class TCR(view: View) : VH(view) {
        var iv_thumbnail: ImageView = view.findViewById(R.id.iv_thumbnail)
        var title: TextView = view.findViewById(R.id.tv_title)
        var tv_duration: TextView = view.findViewById(R.id.tv_duration)
    }
}
