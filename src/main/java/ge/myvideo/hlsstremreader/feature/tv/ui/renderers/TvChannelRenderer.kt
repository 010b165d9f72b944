/*
 * Binds a TV channel item into a detailed channel card. onCreateViewHolder inflates the card
 * layout and wraps it in TCR. onRender then pushes the title, subtitle, logo, selection background
 * and archive label through TCR's setters, and onClean resets the holder when it is released. TCR
 * holds the looked-up child views, so every text and visibility change goes through it.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.renderers

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TvChannelRenderItem

import timber.log.Timber

class TvChannelRenderer : Renderer<TvChannelRenderItem, TvChannelRenderer.TCR>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): TCR {
        val v = LayoutInflater.from(context).inflate(R.layout.cardview_tv_channel_detailed, parent, false)
        return TCR(v)
    }

    /**
     * A null item renders nothing and leaves the holder showing its previous content. For type
     * "tv" the subtitle is the current program's name, and a missing link anywhere in that chain
     * yields null, which hides the subtitle. Other types show the description instead.
     */
    override fun onRender(context: Context, holder: TCR, item: TvChannelRenderItem?, position: Int) {
        item?.run {
            holder.setTitle(item.channel.attributes.name)

            if (item.channel.attributes.type == "tv") {
                holder.setSubTitle(item.channel.relationships.currentProgram?.data?.attributes?.name)
            } else {
                holder.setSubTitle(item.channel.attributes.description)
            }

            holder.updateChanLogo(item.channel.logoUrl)
            holder.setSelected(item.isSelected)

            // This must run after setSubTitle because it overrides the visibility that setSubTitle
            // chose. With an alternative view, the subtitle is hidden and the archive label shown
            // even when subtitle text exists.
            if (item.channel.attributes.hasAlternativeView()) {
                holder.subtitle.visibility = View.GONE
                holder.tv_archive.visibility = View.VISIBLE
            } else {
                holder.tv_archive.visibility = View.GONE
            }
        }
    }

    override fun onClean(context: Context, holder: TCR) {
        holder.onUnbind()
    }

    class TCR(view: View) : VH(view) {
        var chanLogo: ImageView = view.findViewById(R.id.chanLogo)
        var title: TextView = view.findViewById(R.id.title)
        var subtitle: TextView = view.findViewById(R.id.subtitle)
        var tv_archive: TextView = view.findViewById(R.id.tv_archive)

        /**
         * Background for a selected card; unselected cards fall back to colorPassive.
         */
        var colorActive: Int = Color.parseColor("#E9E9E9")
        var colorPassive: Int = Color.WHITE

        fun setTitle(title: String) {
            this.title.text = title.escaped()
        }

        /**
         * Null hides the view rather than showing empty text. Non-null text is escaped and made
         * visible again, which matters when a recycled holder was hidden earlier.
         */
        fun setSubTitle(subtitle: String?) {
            Timber.d("setSubTitle($subtitle)")
            if (subtitle == null) {
                this.subtitle.visibility = View.GONE
            } else {
                this.subtitle.text = subtitle.escaped()
                this.subtitle.visibility = View.VISIBLE
            }
        }

        /**
         * Clears the logo, empties the title and hides the subtitle. The archive label's
         * visibility and the background stay as the last onRender left them.
         */
        fun onUnbind() {
            this.chanLogo.setImageDrawable(null)
            setTitle("")
            setSubTitle(null)
        }

        fun setSelected(isSelected: Boolean) {
            if (isSelected) {
                this.view.setBackgroundColor(colorActive)
            }else {
                this.view.setBackgroundColor(colorPassive)
            }
        }

        /**
         * The image loads asynchronously: the placeholder shows until it arrives, and fitCenter
         * scales it to fit inside chanLogo.
         */
        fun updateChanLogo(url: String) {
            MvGlide.with(this.view.context)
                    .load(url)
                    .placeholder(R.drawable.placeholder)
                    .fitCenter()
                    .into(this.chanLogo)
        }

    }
}
