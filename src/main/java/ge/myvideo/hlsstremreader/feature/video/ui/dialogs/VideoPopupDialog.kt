/*
 * Builds and shows a full-screen dialog with one video's details, like and dislike totals,
 * hashtags and action buttons. The constructor inflates the layout and looks up every view once.
 * show() then fills those views through refreshBindings and setupHashTags, wires each button to
 * the ActionButtonListener or to sharing, loads the channel logo and sizes the window before
 * displaying it. refreshBindings can be called again later with an updated item, but it only
 * applies one whose id matches the dialog's own video.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.HashtagData
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.core.misc.NumberFormatingHelper
import ge.myvideo.hlsstremreader.feature.base.helpers.ShareDialog
import ge.myvideo.hlsstremreader.feature.video.listeners.ActionButtonListener
import ge.myvideo.hlsstremreader.feature.video.misc.HashTagHelper

import timber.log.Timber

class VideoPopupDialog(
    val context: Context,
    val videoItem: VideoItem,
    val actionButtonListener: ActionButtonListener
) {
    /**
     * The window attributes below are read from this dialog at construction, then changed and
     * written back in show().
     */
    val dialog: Dialog = Dialog(context, R.style.full_screen_dialog)
    lateinit var title: TextView
    lateinit var fb_user_name: TextView
    lateinit var btn_subscribe: Button
    lateinit var tv_month: TextView
    lateinit var tv_view_count: TextView
    lateinit var tvTags: TextView
    lateinit var subtitle: TextView
    val wlp: WindowManager.LayoutParams = dialog.window!!.attributes

    lateinit var btn_like: Button
    lateinit var btn_dislike: Button
    lateinit var btn_fav: ImageButton

    lateinit var ibtn_share: ImageButton

    lateinit var hashtagsContainer: LinearLayout

    companion object {
        /**
         * Only constructs the wrapper. Nothing is displayed until show() is called.
         */
        fun build(
            context: Context,
            videoItem: VideoItem,
            actionButtonListener: ActionButtonListener
        ): VideoPopupDialog {
            return VideoPopupDialog(context, videoItem, actionButtonListener)
        }
    }

    /**
     * requestWindowFeature has to run before setContentView, because Android rejects window
     * feature requests once content has been added. The views looked up here are what the lateinit
     * fields refer to from then on.
     */
    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_video_info)
        title = dialog.findViewById(R.id.title)
        fb_user_name = dialog.findViewById(R.id.fb_user_name)
        btn_subscribe = dialog.findViewById(R.id.btn_subscribe)
        tv_month = dialog.findViewById(R.id.tv_month)
        tv_view_count = dialog.findViewById(R.id.tv_view_count)
        tvTags = dialog.findViewById(R.id.tvTags)
        subtitle = dialog.findViewById(R.id.subtitle)
        btn_like = dialog.findViewById(R.id.btn_like)
        btn_dislike = dialog.findViewById(R.id.btn_dislike)
        btn_fav = dialog.findViewById(R.id.ibtn_fav)
        ibtn_share = dialog.findViewById(R.id.ibtn_share)
        hashtagsContainer = dialog.findViewById(R.id.hashtagsContainer)

    }

    /**
     * A null target or one with a different id is ignored, so an update meant for another video
     * cannot overwrite this dialog. Text values are read from videoItem, while the subscribe,
     * favourite, like and dislike states are read from target.
     */
    fun refreshBindings(target: VideoItem?) {
        Timber.d("VIDPOPUP refreshBindings($target)")
        if (target == null || target.id != videoItem.id) return

        // Hashtags are shown separately, so they are removed from the description here. A null
        // hashtag list is treated as an empty one.
        subtitle.text =
            stripOutDuplicateTags(videoItem.attributes.getDescription(), videoItem.relationships.hashtags?.data?: listOf() )

        title.text = videoItem.attributes.title?.escaped
        fb_user_name.text = videoItem.channelDisplayName.escaped
        tv_month.text = videoItem.attributes.videoUploadDateFriendly
        // The view count is widened to Long before NumberFormatingHelper formats it.
        tv_view_count.text = NumberFormatingHelper.format(videoItem.attributes.views.toLong())
        btn_like.text = videoItem.relationships.likesTotal.data.attributes.likeTotal.toString()
        btn_dislike.text = videoItem.relationships.likesTotal.data.attributes.dislikeTotal.toString()



        // When subscribed, the button gets one fixed label, dark text and the unsubscribe
        // background. Otherwise it gets a second label, white text and the subscribe background.
        if (target.attributes.isSubscribed) {
            btn_subscribe.text = "გამოწერილია"
            btn_subscribe.setTextColor(Color.parseColor("#333333"))
            btn_subscribe.setBackgroundResource(R.drawable.feed_unsubscribe_button_background)
        } else {
            btn_subscribe.text = "გამოწერა"
            btn_subscribe.setTextColor(Color.WHITE)
            btn_subscribe.setBackgroundResource(R.drawable.feed_subscribe_button_background)
        }

        if (target.attributes.isFavorite) {
            btn_fav.setImageResource(R.drawable.ic_star_filled)
        } else {
            btn_fav.setImageResource(R.drawable.ic_star_empty)
        }

        // The icon goes on the left side, and each 0 means no drawable on that side.
        if (target.attributes.isLiked) {
            btn_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up_active, 0, 0, 0)
        } else {
            btn_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up, 0, 0, 0)
        }

        if (target.attributes.isDisLiked) {
            btn_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_down_active, 0, 0, 0)
        } else {
            btn_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_down, 0, 0, 0)
        }


    }

    /**
     * Each tag becomes "#name" and is removed wherever it occurs, ignoring case. For example,
     * "Goal #Football tonight" with tag football becomes "Goal  tonight". Because the match is on
     * substrings, tag foot turns "#football" into "ball". An empty list returns the description
     * unchanged.
     */
    fun stripOutDuplicateTags(description: String, data: List<HashtagData>): String {
        return data.map { "#${it.attributes.name}" }
            .fold(description) { desc, tag -> desc.replace(tag, "", true) }
    }

    /**
     * The container is shown only when there is at least one tag. joinToString uses its default ",
     * " separator, so tags a and b read "#a, #b". Taps on a tag are only logged.
     */
    private fun setupHashTags() {
        val hashtags = this.videoItem.relationships.hashtags
        Timber.d("HSTGS $hashtags")

        if (hashtags != null && hashtags.data.isNotEmpty()) {
            hashtagsContainer.visibility = View.VISIBLE

            tvTags.text = hashtags.data.map { "#${it.attributes.name}" }.joinToString()

            HashTagHelper.Creator.create(Color.BLUE) { hashTag -> Timber.d("clicked tag $hashTag") }
                .handle(tvTags)
        } else {
            hashtagsContainer.visibility = View.GONE
        }
    }

    /**
     * The views are filled before the listeners are attached and the dialog is shown. Each
     * listener passes the id or userId plus the current flag from videoItem at the moment of the
     * click.
     */
    fun show(activity: FragmentActivity) {

        refreshBindings(this.videoItem)
        setupHashTags()

        btn_subscribe.setOnClickListener {
            Timber.d("VIDPOPUP btn_subscribe clicked")

            actionButtonListener.onSubscribeClicked(
                videoItem.attributes.userId,
                videoItem.attributes.isSubscribed
            )
        }

        btn_like.setOnClickListener {
            actionButtonListener.onLikeClicked(
                videoItem.id,
                videoItem.attributes.isLiked
            )
        }

        btn_dislike.setOnClickListener {
            actionButtonListener.onDislikeClicked(
                videoItem.id,
                videoItem.attributes.isDisLiked
            )
        }

        btn_fav.setOnClickListener {
            actionButtonListener.onFavoriteClicked(
                videoItem.id,
                videoItem.attributes.isFavorite
            )
        }

        // The close button only dismisses the dialog. No listener is called.
        dialog.findViewById<ImageButton>(R.id.close).setOnClickListener { dialog.dismiss() }

        ibtn_share.setOnClickListener {
            ShareDialog.shareVideo(activity, videoItem)
        }

        // Glide shows the placeholder drawable until the logo URL has loaded.
        Glide.with(context).applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder))
            .load(videoItem.logoUrl).into(dialog.findViewById<ImageView>(R.id.fb_user_icon))
        wlp.gravity = Gravity.CENTER
        dialog.window?.attributes = wlp
        // MATCH_PARENT for both width and height makes the window fill the screen. dialog.show()
        // runs last, after all of the setup above.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.show()

    }

}
