/*
 * Shows one user's channel page. onViewCreated binds the views, reads the channel and user id from
 * the navigation arguments, and fetches the user from apiHelperV2. The success callback passes the
 * result to setup, which builds the tabs, header and avatar and decides whether the subscribe
 * button is shown. Subscribe clicks go through doSubscribe, which updates the subscribed flag on
 * the shared userChannel field and redraws the button through refreshSubscribedState. A 403
 * response posts to authRequiredAction, whose observer opens a login prompt, and onDestroy clears
 * every Rx subscription held in disposables.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity
import ge.myvideo.hlsstremreader.feature.base.helpers.AnalyticsHelper
import ge.myvideo.hlsstremreader.feature.base.helpers.DialogHelper
import ge.myvideo.hlsstremreader.feature.base.helpers.SnackBarUtils
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.base.misc.SingleLiveEvent
import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivityArgs
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment
import ge.myvideo.hlsstremreader.feature.main.misc.UserChannelViewPagerAdapter
import ge.myvideo.hlsstremreader.feature.video.misc.AuthRequiredAction
import ge.myvideo.hlsstremreader.feature.video.misc.UserActionBridge

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.HttpException

import timber.log.Timber

class UserChannelFragment : InterstitialEnabledFragment() {
    lateinit var avatar: AppCompatImageView
    lateinit var adapter: UserChannelViewPagerAdapter
    lateinit var htab_viewpager: ViewPager
    lateinit var htab_tabs: TabLayout
    lateinit var btn_subscribe: AppCompatButton
    lateinit var htab_header: AppCompatImageView
    lateinit var channelName: AppCompatTextView
    /**
     * Starts as the channel from the arguments and is replaced in setup when the fetched user has
     * a channel. The click listener and refreshSubscribedState read its subscribed flag, and
     * doSubscribe changes it.
     */
    var userChannel: UserChannel? = null

    val disposables = CompositeDisposable()
    /**
     * Set on the main thread from the doSubscribe error handler and observed in onViewCreated. A
     * new value opens the auth dialog for that action.
     */
    val authRequiredAction = MutableLiveData<AuthRequiredAction>()

    /**
     * Gets a UserActionBridge holding the action and user id after each subscribe or unsubscribe
     * result, for whatever observes it.
     */
    val singleLiveEvent: SingleLiveEvent<UserActionBridge> = SingleLiveEvent()

    @Inject
    lateinit var safeVault: SafeVault

    /**
     * Only logs the arguments. arguments!! throws if the fragment was created without a bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The treeCount guard skips building the log string when no Timber tree is planted. The
        // same pattern is used throughout the file.
        if (Timber.treeCount() > 0)
            Timber.d("userChannel " + UserChannelFragmentArgs.fromBundle(arguments!!).userChannel)

        if (Timber.treeCount() > 0)
            Timber.d("userId " + UserChannelFragmentArgs.fromBundle(arguments!!).userId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        htab_viewpager = view.findViewById(R.id.htab_viewpager)
        avatar = view.findViewById(R.id.avatar)
        htab_tabs = view.findViewById(R.id.htab_tabs)
        adapter = UserChannelViewPagerAdapter(childFragmentManager)
        btn_subscribe = view.findViewById(R.id.btn_subscribe)
        htab_header = view.findViewById(R.id.htab_header)
        channelName = view.findViewById(R.id.channelName)

        userChannel = UserChannelFragmentArgs.fromBundle(arguments!!).userChannel
        // Converted to Int because getUser, doSubscribe and setup all take an Int id.
        val userId = UserChannelFragmentArgs.fromBundle(arguments!!).userId.toInt()

        // The listener reads userChannel when clicked, not when bound. After doSubscribe flips the
        // flag, the next click takes the other branch. Both branches call the same doSubscribe,
        // and the response status decides which state results.
        btn_subscribe.setOnClickListener {
            // Already subscribed: ask for confirmation before unsubscribing
            if (userChannel?.attributes?.subscribed == true) {
                DialogHelper.constructAlertDialog(requireContext(), object : DialogHelper.AlertDialogCallback {
                    override fun onNegative() {
                    }

                    override fun onPositive() {
                        doSubscribe(userId)
                    }
                },
                        null,
                        "ნამდვილად გსურთ გამომწერის გაუქმება?",
                        "კი",
                        "არა").show()
            } else {
                doSubscribe(userId)
            }
        }

        // The observer is bound to the fragment view's lifecycle, and null values are ignored.
        authRequiredAction.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showAuthDialog(it)
            }
        })

        if (Timber.treeCount() > 0)
            Timber.d("onViewCreated ${userChannel == null} $userId")

        // The request runs on the io scheduler and is observed on the main thread, so setup can
        // touch views. A failure is only logged, and the views keep their layout defaults.
        val disposable = apiHelperV2.getUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (Timber.treeCount() > 0)
                        Timber.d("getUser($userId) $response")

                    // If the user owns a channel, the channel's own id, name, logo and cover are
                    // used. Otherwise the fallback below uses the account's username and avatar.
                    val loadedUserChannel = response.data.relationships.channel?.data
                    if (loadedUserChannel != null) {
                        setup(loadedUserChannel.attributes.userId,
                                loadedUserChannel.attributes.name,
                                loadedUserChannel.attributes.logoUrl,
                                loadedUserChannel.attributes.cover,
                                loadedUserChannel)
                    } else {
                        if (Timber.treeCount() > 0)
                            Timber.e("User Has no channel")

                        // With no channel, the cover is an empty string and the channel is null.
                        // setup then adds only two tabs and hides the subscribe button.
                        setup(
                                userId,
                                response.data.attributes.username,
                                response.data.attributes.avatarUrl,
                                "",
                                null
                        )
                    }
                }, { e -> if (Timber.treeCount() > 0) Timber.e(e, "getUser($userId)") })
        disposables.add(disposable)
    }

    /**
     * Rebuilds the whole page from the given values and can be called more than once. Passing a
     * null userChannel means "no channel": there is no info tab, the button is hidden, and the
     * existing userChannel field is left as it was.
     */
    fun setup(userId: Int, title: String?, avatarUrl: String, coverUrl: String?, userChannel: UserChannel?) {
        AnalyticsHelper.trackEvent(
                AnalyticsHelper.CATEGORY.USERCHANNEL,
                AnalyticsHelper.ACTION.BROWSE,
                userId.toString()
        )

        // Clearing first keeps a repeated call from adding the tabs twice.
        adapter.clear()

        // The tab order is fixed: playlists at index 0, main at index 1, and channel info at index
        // 2 only when a channel exists. The final setCurrentItem(1, …) relies on this order.
        adapter.addFrag(PlayListsFragment.newInstance(UserPlayListActivityArgs("", title ?: "", avatarUrl, userId, 0)), "ფლეილისტები")
        adapter.addFrag(MainFragment(), "მთავარი")
        if (userChannel != null) {
            adapter.addFrag(InfoFragment.newInstance(userChannel), "არხის შესახებ")
        }
        // The adapter is attached before setupWithViewPager, so the tab titles are taken from the
        // filled adapter.
        htab_viewpager.adapter = adapter
        htab_tabs.setupWithViewPager(htab_viewpager)

        channelName.text = title

        if (userChannel != null) {
            if (Timber.treeCount() > 0)
                Timber.d("DSUBS ${userChannel.attributes.subscribed}")
            // The loaded channel replaces the argument copy, so later clicks and doSubscribe use
            // the server's subscribed state.
            this.userChannel = userChannel
            refreshSubscribedState()
            btn_subscribe.visibility = View.VISIBLE
        } else btn_subscribe.visibility = View.GONE

        MvGlide.with(this).load(avatarUrl).placeholder(R.drawable.avatar_placeholder).into(avatar)
        // The avatar uses a placeholder while loading. The cover uses an error drawable, which is
        // shown when its load fails.
        MvGlide.with(this).load(coverUrl).error(R.drawable.ic_cover_placeholder).into(htab_header)

        //Open Main page by default
        htab_viewpager.setCurrentItem(1, false)
    }

    /**
     * A null channel or missing attributes count as not subscribed and draw the plain subscribe
     * style.
     */
    fun refreshSubscribedState() {
        if (userChannel?.attributes?.subscribed == true) {
            btn_subscribe.text = "გამოწერილია"
            btn_subscribe.setTextColor(Color.parseColor("#333333"))
            btn_subscribe.setBackgroundResource(R.drawable.feed_unsubscribe_button_background)
        } else {
            btn_subscribe.text = "გამოწერა"
            btn_subscribe.setTextColor(Color.WHITE)
            btn_subscribe.setBackgroundResource(R.drawable.feed_subscribe_button_background)
        }
    }

    /**
     * On confirm, AuthActivity is started with action.code as the request code, so its result
     * comes back tagged with the action that needed login. Cancelling does nothing.
     */
    private fun showAuthDialog(action: AuthRequiredAction) {

        DialogHelper.showAuthAlertDialog(
                requireContext(),
                object : DialogHelper.AlertDialogCallback {
                    override fun onNegative() {
                    }

                    override fun onPositive() {
                        startActivityForResult(
                                Intent(requireContext(), AuthActivity::class.java),
                                action.code
                        )
                    }
                }
        ).show()
    }

    /**
     * Calls the same endpoint for subscribing and unsubscribing. Only the returned status,
     * "subscribed" or "unsubscribed", decides the local state. Any other status changes nothing.
     */
    fun doSubscribe(userId: Int) {
        val disposable = apiHelperV2.subscribeToUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when (response.status) {
                        "subscribed" -> {
                            AnalyticsHelper.trackEvent(
                                AnalyticsHelper.CATEGORY.VIDEO,
                                AnalyticsHelper.ACTION.SUBSCRIBE,
                                userId.toString()
                            )
                            singleLiveEvent.postValue(
                                UserActionBridge(
                                    AuthRequiredAction.SUBSCRIBE,
                                    null,
                                    null,
                                    userId
                                )
                            )
                            // Through the safe call, a null userChannel keeps no flag, but the
                            // button is still redrawn in the not-subscribed style.
                            userChannel?.attributes?.subscribed = true
                            refreshSubscribedState()
                        }
                        "unsubscribed" -> {
                            AnalyticsHelper.trackEvent(
                                AnalyticsHelper.CATEGORY.VIDEO,
                                AnalyticsHelper.ACTION.UNSUBSCRIBE,
                                userId.toString()
                            )
                            singleLiveEvent.postValue(
                                UserActionBridge(
                                    AuthRequiredAction.UN_SUBSCRIBE,
                                    null,
                                    null,
                                    userId
                                )
                            )
                            userChannel?.attributes?.subscribed = false
                            refreshSubscribedState()
                        }
                    }
                }, { e ->
                    if (e is HttpException) {
                        // A 403 is treated as "login needed": setting authRequiredAction triggers
                        // the observer registered in onViewCreated. Other HTTP codes are only
                        // logged, and errors that are not HTTP errors show their message in a
                        // snackbar.
                        if (e.code() == 403) {
                            if (Timber.treeCount() > 0) Timber.e(e, "subscribeToUser dashboardError wtf " + e.code())
                            authRequiredAction.value = AuthRequiredAction.SUBSCRIBE
                        } else {
                            if (Timber.treeCount() > 0) Timber.d("WTF " + e.code())
                        }
                    } else {
                        SnackBarUtils.showSnack(view, e.message)
                    }
                })
        disposables.add(disposable)
    }

    /**
     * The interstitial hooks of the base class are answered from safeVault: ad unit id, provider
     * and permission to show.
     */
    override fun getIntestitialAdData() = safeVault.intestitialAdUnitId
    override fun getIntestitialAdProvider() = safeVault.intestitialAdProvider
    override fun canShowInterstitialAd() = safeVault.canShowInterstitialAd()
    /**
     * The interstitial is shown only when safeVault allows it at the moment of the pause request.
     */
    override fun requestContentPause() {
        if (safeVault.canShowInterstitialAd()) showIntestitial()
    }

    /**
     * Resuming content pushes back the time of the next pop-up through safeVault.
     */
    override fun requestContentResume() {
        safeVault.prolongNextPopUp()
    }

    /**
     * Clearing disposes the pending getUser and subscribe calls, so their callbacks do not run on
     * a destroyed fragment. The composite stays usable after clear.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
