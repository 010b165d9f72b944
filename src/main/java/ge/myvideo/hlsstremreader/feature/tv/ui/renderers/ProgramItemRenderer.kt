/*
 * Binds one program entry of a TV guide list to a recycled row view. The renderer inflates the row
 * once per holder. On each render it shows either the alternative or the normal layout, chosen
 * from the channel attributes, and hides the other. It then has the holder apply state colours, a
 * thumbnail in the alternative case, the escaped title and the formatted start time. Because rows
 * are reused, each holder state method first resets colours and the enabled flag before applying
 * the item's own case.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.renderers

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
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

class ProgramItemRenderer : Renderer<ProgramRenderItem, ProgramItemRenderer.PIVH>() {



    override fun onCreateViewHolder(context: Context, parent: ViewGroup): PIVH {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so the list attaches the returned view itself.
        val view =
            inflater.inflate(R.layout.renderer_programs_item, parent, false)
        return PIVH(
            view
        )
    }

    override fun onRender(context: Context, holder: PIVH, item: ProgramRenderItem?, i: Int) {
        if (item != null) {


            // Only visibility and state styling differ per layout; title and subtitle are written
            // to both layouts' text views afterwards.
            if(item.channel.attributes.hasAlternativeView()){
                holder.rl_normal.visibility = View.GONE
                holder.rl_alt.visibility = View.VISIBLE
                holder.setStateAlt(item)
                holder.setThumbnail(item)
            }else{
                holder.rl_alt.visibility = View.GONE
                holder.rl_normal.visibility = View.VISIBLE
                holder.setState(item)
            }

            holder.setTitle(item.program.attributes.name)
            // The subtitle is the program's actual start time formatted by
            // TimeHelper.FormatProgram.
            val tt =  TimeHelper.FormatProgram.format(item.program.attributes.actualStartTime)
            holder.setSubTitle(tt)
        } else {
            // A null item clears the texts so a reused row shows no earlier program.
            onClean(context, holder)
        }
    }

    override fun onClean(context: Context, holder: PIVH) {

        holder.onUnbind()
    }

    class PIVH(view:View) : VH(view) {

        var titleAlt: TextView = view.findViewById(R.id.titleAlt)
        var subtitleAlt: TextView = view.findViewById(R.id.subtitleAlt)
        var thumbnailAlt: ImageView = view.findViewById(R.id.thumbnailAlt)

        var title: TextView = view.findViewById(R.id.title)
        var subtitle: TextView = view.findViewById(R.id.subtitle)

        var iv_liveIndicator: ImageView = view.findViewById(R.id.iv_liveIndicator)
        var container: FrameLayout = view.findViewById(R.id.container)

        var rl_normal: RelativeLayout = view.findViewById(R.id.rl_normal)
        var rl_alt: RelativeLayout = view.findViewById(R.id.rl_alt)



        /**
         * Both the normal and alternative views get the text, so whichever layout is visible is
         * already filled.
         */
        fun setTitle(title: String) {

            this@PIVH.title.text = title.getEscaped()
            titleAlt.text = title.getEscaped()
        }

        fun setSubTitle(s: String) {
            subtitle.text = s.getEscaped()
            subtitleAlt.text = s.getEscaped()
        }

        /**
         * Only the texts are cleared; colours, visibility and the loaded thumbnail stay until the
         * next render.
         */
        fun onUnbind() {
            setTitle("")
            setSubTitle("")
        }

      fun setThumbnail(item: ProgramRenderItem) {
           // Hour, day and month are zero padded to two digits, so hour 7 becomes "07"; the year
           // is used unpadded.
           var h = "%02d".format (item.program.attributes.actualStartTime.hour())
           var d = "%02d".format (item.program.attributes.actualStartTime.daySafe())
           var y = item.program.attributes.actualStartTime.yearSafe()
           var m = "%02d".format (item.program.attributes.actualStartTime.monthSafe())




          // The file name is the channel slug with no separator, then year, month, day and hour
          // joined by dashes.
          val url = "http://thumbs.tv-cdn.example/previews/tv/${item.channel.attributes.slug}${y}-${m}-${d}-${h}.jpg"

          // The message is built only when a logging tree is planted.
          if (Timber.treeCount() > 0) {Timber.d("ttDate $h $d $url")}

           // The image is sized to 2000 by 960 and fitted inside, with a black placeholder while
           // loading. The transformation gets the program's startTime, while the URL uses
           // actualStartTime.
           MvGlide.with(view.context)
               .load(url)
               .override( 2000, 960)
               .fitCenter()
              .placeholder(R.drawable.solid_black)
              .transform(
                  GlideThumbnailTransformation(
                      item.program.attributes.startTime
                  )
              )
              .into(thumbnailAlt)
        }


        var cardBackgroundColor = 0
        fun setState(item: ProgramRenderItem) {
            // Reset first: a recycled row may have been left disabled or showing the live
            // indicator.
            view.isEnabled = true
            iv_liveIndicator.visibility = View.GONE
            var textColor = Color.parseColor("#686868")

            container.setBackgroundColor(Color.WHITE)
            title.setTextColor(textColor)
            subtitle.setTextColor(textColor)

            // The live indicator follows the LIVE state whether or not the row is selected.
            if (item.program.attributes.state == ProgramState.LIVE) {
                iv_liveIndicator.visibility = View.VISIBLE
            }

            // Selection is checked first, so a selected FUTURE or LIVE_FOREVER program keeps the
            // dark style and stays enabled.
            if (item.isSelected) {


                container.setBackgroundColor(Color.parseColor("#5A5A5A"))
                title.setTextColor(Color.WHITE)
                subtitle.setTextColor(Color.WHITE)
            } else if (item.program.attributes.state == ProgramState.FUTURE ||  item.program.attributes.state == ProgramState.LIVE_FOREVER ) {
                    // FUTURE and LIVE_FOREVER rows that are not selected are disabled and get a
                    // lighter grey background.
                    view.isEnabled = false
                    if (Timber.treeCount() > 0) {Timber.d("ZAZXXX cant click")}
                    container.setBackgroundColor(Color.parseColor("#EEEEEE"))
                    title.setTextColor(textColor)
                    subtitle.setTextColor(textColor)
                }

        }


        // ALTS

        fun setStateAlt(item: ProgramRenderItem) {
            // The alternative layout has no live indicator or disabled case; only selection
            // changes its colours.
            view.isEnabled = true
            var textColor = Color.parseColor("#686868")
            container.setBackgroundColor(Color.WHITE)
            titleAlt.setTextColor(textColor)
            subtitleAlt.setTextColor(textColor)

            if (item.isSelected) {
                container.setBackgroundColor(Color.parseColor("#5A5A5A"))
                titleAlt.setTextColor(Color.WHITE)
                subtitleAlt.setTextColor(Color.WHITE)
            }

        }

    }




}
