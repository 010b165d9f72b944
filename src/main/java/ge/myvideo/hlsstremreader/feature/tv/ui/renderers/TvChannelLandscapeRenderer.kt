/*
 * Binds TV channels to landscape channel cards inflated from a single layout. onRender sets the
 * escaped channel name, loads the logo through MvGlide, colors the background by selection and
 * shows the alt label only when the channel attributes report an alternative view. onClean calls
 * the holder's onUnbind, which drops the logo drawable and blanks the title. A null item in
 * onRender leaves the holder as it is.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.renderers

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.core.extensions.getEscaped
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TvChannelRenderItem

import timber.log.Timber

class TvChannelLandscapeRenderer : Renderer<TvChannelRenderItem, TvChannelLandscapeRenderer
.TCR>() {
    override fun onClean(context: Context, holder: TCR) {
        holder.onUnbind()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): TCR {
        val inflater = LayoutInflater.from(context)
        return TCR(
                inflater.inflate(
                        R.layout.cardview_tv_channel_detailed_landscape
                        , parent, false)
        )
    }

    // No else branch: a null item changes nothing on the holder.
    override fun onRender(context: Context, holder: TCR, item: TvChannelRenderItem?, integer: Int) {
        if (item != null) {
            Timber.d("UNKWDSAZ ${item.channel.relationships}")
            holder.setTitle(item.channel.attributes.name)
            holder.updateChanLogo(item.channel.logoUrl)
            // setActive chooses between the holder's two fixed colors, so selection state must be
            // reapplied on every bind.
            holder.setActive(item.isSelected)
            // alt visibility is set on both paths so a reused card does not keep the label from a
            // previous channel.
            if (item.channel.attributes.hasAlternativeView())
                holder.alt.visibility = View.VISIBLE
            else
                holder.alt.visibility = View.GONE

        }
    }

    class TCR(v: View) : VH(v) {

        var chanLogo: ImageView = v.findViewById(R.id.chanLogo)
        var title: TextView = v.findViewById(R.id.title)
        var alt: TextView = v.findViewById(R.id.alt)
        var cardView: LinearLayout = v.findViewById(R.id.cardView)
        var colorActive = Color.parseColor("#5A5A5A")
        /**
         * colorPassive is 0, which as an ARGB int is fully transparent.
         */
        var colorPassive: Int = 0

        fun setTitle(title: String) {
            this.title.text = getEscaped(title)
        }

        fun onUnbind() {
            // Setting a null drawable empties the image view directly; the title goes through
            // setTitle, so an empty string is still passed through getEscaped.
            chanLogo.setImageDrawable(null)
            this.setTitle("")
        }

        fun setActive(active: Boolean) {
            if (active) view.setBackgroundColor(colorActive)
            else view.setBackgroundColor(colorPassive)
        }

        fun updateChanLogo(url: String) {
            MvGlide.with(view.context)
                    .load(url)
                    .placeholder(R.drawable.placeholder)
                    .fitCenter()
                    .into(chanLogo)
        }
    }
}
