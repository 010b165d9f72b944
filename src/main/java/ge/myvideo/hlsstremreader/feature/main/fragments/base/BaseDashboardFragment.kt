/*
 * Provides shared logic for dashboard fragments, built on one LithoView whose whole content is
 * swapped between a loading spinner, an empty image, an error or sign-in screen, and a vertical
 * recycler of section rows. onCreateView creates the RecyclerBinder and LithoView. onViewCreated
 * then calls the subclass's getData, and the retry button calls it again. handleSections rebuilds
 * the binder's rows and wires each row back to this fragment's navigation callbacks. The isCalled
 * flag is shared by openVideo and onChanSelected, so one navigation briefly blocks both.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.OrientationHelper

import com.facebook.litho.Column
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.facebook.litho.Row
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.LinearLayoutInfo
import com.facebook.litho.widget.Recycler
import com.facebook.litho.widget.RecyclerBinder
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaJustify

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.User.UserDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdvertDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvChans.TvChansDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows.TvShowDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChanDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoDashboardSection
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity
import ge.myvideo.hlsstremreader.feature.base.helpers.isConnected
import ge.myvideo.hlsstremreader.feature.base.listeners.ChannelSelectionListener
import ge.myvideo.hlsstremreader.feature.main.listeners.ActionButtonClickListener
import ge.myvideo.hlsstremreader.feature.main.listeners.UserChannelOpenListener
import ge.myvideo.hlsstremreader.feature.main.listeners.VideoOpenListener
import ge.myvideo.hlsstremreader.feature.main.lithography.account.AuthComponent
import ge.myvideo.hlsstremreader.feature.main.lithography.ads.AdCodeCell
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.ButtonClickListener
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.DotsProgress
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.ErrorComponent
import ge.myvideo.hlsstremreader.feature.main.lithography.rows.TvChanRowComponent
import ge.myvideo.hlsstremreader.feature.main.lithography.rows.TvShowRowComponent
import ge.myvideo.hlsstremreader.feature.main.lithography.rows.UserChanRowComponent
import ge.myvideo.hlsstremreader.feature.main.lithography.rows.UserRowComponent
import ge.myvideo.hlsstremreader.feature.main.lithography.rows.VideoRowComponent
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Implements the row listener interfaces itself, so every row built in handleSections and the
 * sign-in component can be handed this fragment as its callback.
 */
abstract class BaseDashboardFragment : InterstitialEnabledFragment(),
    VideoOpenListener, UserChannelOpenListener, ChannelSelectionListener, ActionButtonClickListener {

    // Guards against repeated navigation from rapid taps
    var isCalled = false
    /**
     * Assigned in onCreateView. Reading it earlier, including through recycler or handleSections,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binder: RecyclerBinder
    lateinit var lithoView: LithoView
    /**
     * clear() disposes the current subscriptions but leaves the container usable, so new
     * subscriptions can still be added after a pause.
     */
    val disposables = CompositeDisposable()
    /**
     * Created on first access, which is normally the binder build in onCreateView, and then kept
     * with that context for the fragment's lifetime.
     */
    val c: ComponentContext by lazy { ComponentContext(context) }
    /**
     * Reads binder on each access, so binder must already be assigned; onCreateView does that
     * before using recycler. With clipToPadding off, rows scroll through the 150 bottom padding
     * instead of being cut at it.
     */
    open val recycler: Recycler
        get() = Recycler.create(c).binder(binder).clipToOutline(false)
            .bottomPadding(150).clipToPadding(false)
            .backgroundColor(Color.parseColor("#F2F2F2")).build()

    /**
     * Called once per view creation and again whenever the retry button on the connection error
     * screen is pressed.
     */
    abstract fun getData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("LFCL onViewCreated ${savedInstanceState == null}")
        // Runs each time the view is created, including when the view is recreated after coming
        // back from the back stack.
        getData()
    }

    fun isConnected(): Boolean = requireContext().isConnected()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions are dropped on every pause, not only on destroy, so work still running
        // when the screen leaves the foreground is discarded.
        disposables.clear()
    }

    override fun openUserChannel(userId: Int) {
        // The navigation argument is a string, so the numeric id is converted, for example 42
        // becomes "42".
        findNavController().navigate(
            MainNavDirections.actionOpenUserChannel(userId.toString())
        )
    }

    override fun openUserChannel(userChannel: UserChannel) {
        // Passes the whole UserChannel along with its user id, so the destination receives the
        // object as well as the id.
        findNavController().navigate(
            MainNavDirections.actionOpenUserChannel(
                userChannel.attributes.userId.toString(), userChannel = userChannel
            )
        )
    }

    override fun openVideo(videoId: String) {
        // The first tap navigates and sets the flag, and later taps are ignored until the reset
        // runs. For example, a tap at 0 ms navigates, a tap at 1000 ms is dropped, and a tap at
        // 1600 ms navigates again.
        if (!isCalled) {
            isCalled = true
            Timber.d("FOUNDSLUG openVideo($videoId)")
            findNavController().navigate(
                MainNavDirections.actionOpenVideo(
                    videoId = videoId
                )
            )
            // The no-argument Handler binds to the calling thread's looper; these click callbacks
            // run on the main thread.
            Handler().postDelayed({
                isCalled = false
            }, 1500)
        }

    }

    override fun openUserPage(userId: String) {
        findNavController().navigate(
            MainNavDirections.actionOpenUserChannel(
                userId
            )
        )
    }

    override fun onChanSelected(channel: Channel, dateString: String?) {
        // Shares isCalled with openVideo. A channel tap within 1500 ms of opening a video is
        // ignored, and so is a video tap within 500 ms of a channel. Here the flag is set only
        // after navigate returns.
        if (!isCalled) {
            Timber.d("SSLUG ${channel.attributes.slug}")
            // dateString is passed through as given and may be null. The full Channel object is
            // sent alongside its type and slug.
            findNavController().navigate(
                MainNavDirections.actionOpenTvChannel(
                    channel.attributes.type,
                    channel.attributes.slug,
                    dateString,
                    alternateView = channel.attributes.hasAlternativeView(),
                    channelObj = channel
                )
            )
            isCalled = true
            Handler().postDelayed({
                isCalled = false
            }, 500)

        }
    }

    /**
     * Replaces the recycler entirely. The rows stay in the binder but are not shown until
     * handleSections sets the recycler again.
     */
    fun showLoading() {
        this.lithoView.setComponent(
            Column.create(c)
                .alignItems(YogaAlign.CENTER)
                .justifyContent(YogaJustify.CENTER)
                .alignContent(YogaAlign.CENTER)
                .backgroundColor(Color.parseColor("#F2F2F2"))
                .child(
                    DotsProgress.create(c)
                        .heightDip(50f)
                        .widthDip(50f)
                        .build()
                ).build()
        )

    }

    fun showEmpty() {
        this.lithoView.setComponent(
            Column.create(c)
                .alignItems(YogaAlign.CENTER)
                .justifyContent(YogaJustify.CENTER)
                .alignContent(YogaAlign.CENTER)
                .backgroundColor(Color.parseColor("#F2F2F2"))
                .child(
                    Image.create(c)
                        .drawableRes(R.drawable.ic_art_error)
                        .alignSelf(YogaAlign.CENTER)
                        .build()
                ).build()
        )

    }

    /**
     * The retry listener calls getData directly. canRetry is only forwarded to ErrorComponent.
     */
    fun showConnectionError(message: String, canRetry: Boolean) {
        this.lithoView.setComponent(
            ErrorComponent
                .create(c)
                .message(message)
                .canRetry(canRetry)
                .errorImageRes(R.drawable.ic_art_nointernet)
                .buttonClickListener(object : ButtonClickListener {
                    override fun onClick() {
                        getData()
                    }
                })
                .build()
        )

    }

    /**
     * AUTH shows the sign-in component. Every other type falls back to the connection error
     * screen, using that type's message and retry flag.
     */
    fun showError(dashboardErrorType: DashboardErrorType) {
        when (dashboardErrorType) {
            DashboardErrorType.AUTH -> {
                // The id 0 given to AuthComponent is the value onClick matches on to start
                // sign-in.
                this.lithoView.setComponent(
                    AuthComponent
                        .create(c)
                        .actionButtonClickListener(this)
                        .id(0)
                        .build()
                )
            }
            else -> {
                showConnectionError(dashboardErrorType.message, dashboardErrorType.canRetry)
            }
        }
    }

    /**
     * Only id 0 is handled. Any other id does nothing.
     */
    override fun onClick(id: Int) {
        when (id) {
            0 -> {
                // Starts AuthActivity for a result with request code 3520.
                startActivityForResult(Intent(requireActivity(), AuthActivity::class.java), 3520)

            }
        }
    }

    /**
     * Rebuilds all rows from scratch in the given order, so calling it twice does not duplicate
     * rows. Sections of any other type are skipped silently. For example, [video, advert, unknown]
     * yields two rows.
     */
    fun handleSections(sections: Collection<Any>) {
        // Removes every existing row, from index 0 through the current item count.
        binder.removeRangeAt(0, binder.itemCount)
        sections.forEach { section ->
            when (section) {
                is AdvertDashboardSection -> {
                    buildAdvertSection(section)
                }
                is VideoDashboardSection -> {
                    binder
                        .appendItem(
                            VideoRowComponent.create(c)
                                .videoDashboardSection(section)
                                .openListener(this)
                                .build()
                        )
                }
                is TvShowDashboardSection -> {
                    binder
                        .appendItem(
                            TvShowRowComponent.create(c)
                                .tvShowDashboardSection(section)
                                .channelSelectionListener(this)
                                .build()
                        )
                }
                is TvChansDashboardSection -> {
                    binder
                        .appendItem(
                            TvChanRowComponent.create(c)
                                .tvChansDashboardSection(section)
                                .channelSelectionListener(this)
                                .build()
                        )
                }
                is UserChanDashboardSection -> {
                    binder
                        .appendItem(
                            UserChanRowComponent.create(c)
                                .userChanDashboardSection(section)
                                .userChannelOpenListener(this)
                                .build()
                        )
                }
                is UserDashboardSection -> {
                    binder
                        .appendItem(
                            UserRowComponent.create(c)
                                .userDashboardSection(section)
                                .userChannelOpenListener(this)
                                .build()
                        )
                }
            }
        }
        // The recycler getter builds a new Recycler component over the same binder. Setting it
        // undoes any loading, empty or error screen shown earlier.
        this.lithoView.setComponent(recycler)
    }

    /**
     * Each advert is wrapped in a horizontally centred row with a grey background, so it sits
     * apart from the light grey list behind it.
     */
    fun buildAdvertSection(advertDashboardSection: AdvertDashboardSection) {
        binder.appendItem(
            Row.create(c)
                .justifyContent(YogaJustify.CENTER)
                .backgroundColor(Color.parseColor("#CCCCCC"))
                .child(
                    AdCodeCell
                        .create(c)
                        .advertDashboardSection(advertDashboardSection)
                        .build()
                )
                .build()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binder uses a vertical linear layout that is not reversed, so rows appear top to
        // bottom in append order.
        this.binder = RecyclerBinder.Builder()
            .layoutInfo(LinearLayoutInfo(c, OrientationHelper.VERTICAL, false))
            .build(c)
        this.lithoView = LithoView(context)
        // binder is assigned above, so recycler picks it up here.
        this.lithoView.setComponent(recycler)
        return lithoView

    }

}
