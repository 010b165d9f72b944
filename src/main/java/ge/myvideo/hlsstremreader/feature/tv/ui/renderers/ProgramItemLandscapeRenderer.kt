/*
 * Binds one program entry to a recycled landscape row that holds two alternative layouts. onRender
 * picks the relative layout (with a preview thumbnail) when the channel reports an alternative
 * view, and the linear layout otherwise. It then writes the title and formatted start time into
 * both layouts' text views. PIVH looks its views up once and is reused across items, so every
 * state method first resets the enabled flag, colors and background before applying the item's
 * state. A null item only clears the texts through onClean.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.renderers

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.epg.ProgramState
import ge.myvideo.hlsstremreader.core.extensions.daySafe
import ge.myvideo.hlsstremreader.core.extensions.getEscaped
import ge.myvideo.hlsstremreader.core.extensions.hour
import ge.myvideo.hlsstremreader.core.extensions.monthSafe
import ge.myvideo.hlsstremreader.core.extensions.yearSafe
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramRenderItem
import ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents.GlideThumbnailTransformation

import timber.log.Timber

class ProgramItemLandscapeRenderer : Renderer<ProgramRenderItem, ProgramItemLandscapeRenderer.PIVH>() {
  override fun onCreateViewHolder(context: Context, parent: ViewGroup): PIVH {
    return PIVH(LayoutInflater.from(context).inflate(R.layout.renderer_programs_item_landscape, parent, false))
  }

  /**
   * Both visibilities are set on every bind because the holder may still show the other layout
   * from its previous item.
   */
  override fun onRender(context: Context, holder: PIVH, item: ProgramRenderItem?, position: Int) {
    if (item != null) {
      if (item.channel.attributes.hasAlternativeView()) {
        holder.ll_normal.visibility = View.GONE
        holder.rl_alt.visibility = View.VISIBLE
        holder.setStateAlt(item)
      } else {
        holder.rl_alt.visibility = View.GONE
        holder.ll_normal.visibility = View.VISIBLE
        holder.setState(item)
      }
      holder.setTitle(item.program.attributes.name)
      // The subtitle comes from actualStartTime, which is the same time the thumbnail URL is built
      // from.
      val s = TimeHelper.FormatProgram.format(item.program.attributes.actualStartTime)
      holder.setSubTitle(s)
      holder.setThumbnail(item)

    } else {
      onClean(context, holder)
    }
  }

  /**
   * Only the texts are cleared here; colors, enabled state, visibility and the loaded thumbnail
   * stay until the next render.
   */
  override fun onClean(context: Context, holder: PIVH) {
    holder.onUnbind()
  }

  class PIVH(view: View) : VH(view) {
    var title: TextView
    var subtitle: TextView
    var container: FrameLayout

    var titleAlt: TextView
    var subtitleAlt: TextView
    var thumbnailAlt: ImageView

    var rl_alt: RelativeLayout
    var ll_normal: LinearLayout

    init {
      title = view.findViewById(R.id.title)
      subtitle = view.findViewById(R.id.subtitle)
      container = view.findViewById(R.id.container)

      titleAlt = view.findViewById(R.id.titleAlt)
      subtitleAlt = view.findViewById(R.id.subtitleAlt)
      thumbnailAlt = view.findViewById(R.id.thumbnailAlt)
      rl_alt = view.findViewById(R.id.rl_alt)
      ll_normal = view.findViewById(R.id.ll_normal)


    }

    /**
     * Writing both title views keeps whichever layout is visible correct without checking which
     * one it is.
     */
    fun setTitle(s:String){
      title.text = getEscaped(s)
      titleAlt.text = getEscaped(s)
    }

    fun setSubTitle(s:String){
      subtitle.text = getEscaped(s)
      subtitleAlt.text = getEscaped(s)
    }


    fun onUnbind() {
      setTitle("")
      setSubTitle("")
    }


    // Preview image URL is built from the channel slug and the program's start date and hour
    fun setThumbnail(item: ProgramRenderItem) {
      // Hour, day and month are zero-padded to two digits while the year is used as returned; e.g.
      // hour 7, day 3, month 9 give "07", "03" and "09", so the file name becomes slug + year +
      // "-09-03-07.jpg", with the slug joined to the year without a separator.
      var btnTtime = ""
      var a = intArrayOf(hour(item.program.attributes.actualStartTime))
      btnTtime = String.format("%02d",*a.toTypedArray())
      var b = intArrayOf(daySafe(item.program.attributes.actualStartTime))
      var c = String.format("%02d",*b.toTypedArray())
      var ty = yearSafe(item.program.attributes.actualStartTime)
      var m = intArrayOf(monthSafe(item.program.attributes.actualStartTime))
      var my = String.format("%02d",*m.toTypedArray())
      var url = "http://thumbs01.tvstream.example/previews/tv/"+item.channel.attributes.slug+ty+"-"+my+"-"+c+"-"+btnTtime+".jpg"
      Timber.d("ttDate $btnTtime $c $url")

      // The load is forced to 2000x960 and shows the black placeholder while pending; the
      // transformation receives startTime, not the actualStartTime used for the URL.
      MvGlide.with(view.context)
              .load(url)
              .override(2000,960)
              .fitCenter()
              .placeholder(R.drawable.solid_black)
              .transform(GlideThumbnailTransformation(item.program.attributes.startTime))
              .into(thumbnailAlt)
    }


    /**
     * -0x1 is opaque white and 0 is transparent; the program state is not consulted here, so only
     * selection changes this layout's look.
     */
    fun setStateAlt(item: ProgramRenderItem) {
      view.isEnabled = true
      container.setBackgroundColor(0)
      titleAlt.setTextColor(-0x1)
      subtitleAlt.setTextColor(-0x1)
      if (item.isSelected) {
        container.setBackgroundColor(Color.parseColor("#5A5A5A"))
      }
    }

    /**
     * Selection takes precedence over state: a selected FUTURE or LIVE_FOREVER item stays enabled
     * with white text and the grey background; unselected ones of those states are disabled and
     * greyed.
     */
    fun setState(item: ProgramRenderItem) {
      view.isEnabled = true
      subtitle.setTextColor(-0x1)
      title.setTextColor(-0x1)
      container.setBackgroundColor(0)
      if (item.isSelected) {
        container.setBackgroundColor(Color.parseColor("#5A5A5A"))
      } else if (item.program.attributes.state === ProgramState.FUTURE || item.program.attributes.state === ProgramState.LIVE_FOREVER) {
        view.isEnabled = false
        title.setTextColor(Color.parseColor("#959595"))
        subtitle.setTextColor(Color.parseColor("#959595"))
      }
    }
  }
}
