/*
 * Hosts the app's navigation graph, toolbar and bottom bar, and turns incoming intent URLs into
 * graph destinations. onCreate sets up remote config and the cast context, starts background loads
 * of the signed-in user and the default ad configuration, loads a tracking page, and listens on
 * KBus for UserAuthEvent so the toolbar avatar is redrawn. Each resume checks a remote version
 * number and may show an update dialog that cannot be dismissed. Every destination change reads
 * flag arguments from the graph to show or hide the bars, menu items and keyboard. Rx
 * subscriptions live in disposables and in KBus's per-owner map, and both are released in
 * onDestroy.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.DeepLinkDestType
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.UserAuthEvent
import ge.myvideo.hlsstremreader.api.helpers.NavigationHelper
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.AuthManager
import ge.myvideo.hlsstremreader.core.extensions.ensurePrefix
import ge.myvideo.hlsstremreader.feature.main.misc.TrackerWebviewClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class MainActivity : BaseActivity() {
    /**
     * These three views are assigned in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var appbar: AppBarLayout
    lateinit var trackerWebview: WebView

    /**
     * The injected helpers are used as soon as onCreate starts its subscriptions and when the menu
     * is built, so injection must already have happened by then.
     */
    @Inject
    lateinit var safeVault: SafeVault
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var apiHelperV2: ApiHelperV2

    /**
     * Assigned in onCreateOptionsMenu and null until then; the destination listener uses safe
     * calls, so a change that fires before the menu exists leaves the menu items untouched.
     */
    var menu: Menu? = null
    /**
     * Image view inside the user item's action view; while it is null, refreshUserAvatar changes
     * no image.
     */
    var userAvatarImageView: ImageView? = null

    /**
     * Strong references to pending Picasso targets; each target removes itself on success or
     * failure, so the set holds only loads still in progress.
     */
    val targets: MutableSet<Target> = HashSet()

    private lateinit var remoteConfig: FirebaseRemoteConfig

    // cast
    var castContext: CastContext? = null
    /**
     * The avatar item added in onCreateOptionsMenu with id 1223, which onOptionsItemSelected
     * matches to open the account screen.
     */
    var menuItemUser: MenuItem? = null
    /**
     * Holds the user and ads subscriptions; onDestroy clears it, disposing both so their callbacks
     * cannot reach a destroyed activity.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        remoteConfig = FirebaseRemoteConfig.getInstance()

        // Developer mode is off here, which is why checkVersion always takes the one-hour cache
        // path.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()
        remoteConfig.setConfigSettings(configSettings)

        try {
            // getSharedInstance throws when cast is unavailable; the exception is swallowed and
            // castContext stays null, so later uses go through safe calls.
            castContext = CastContext.getSharedInstance(this)
        } catch (ex: Exception) {
        }

        // The treeCount guard used throughout skips building log strings when no Timber tree is
        // planted.
        if (Timber.treeCount() > 0) Timber.d("CHROMECAST main " + castContext?.getCastState())

        toolbar = findViewById(R.id.toolbar)
        appbar = findViewById(R.id.appbar)

        // The action bar must exist before setupNavigation, because
        // setupActionBarWithNavController drives its title and up button.
        setSupportActionBar(toolbar)


        // Loaded on the io scheduler and observed on the main thread; the result is only logged
        // here.
        disposables.add(
            authManager.getAuthedUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { response -> if (Timber.treeCount() > 0) Timber.d("getAuthedUser $response") },
                    { exception -> if (Timber.treeCount() > 0) Timber.e(exception, "getAuthedUser") })
        )

        // On success the ads response is stored in safeVault; on failure a CompositeException is
        // unwrapped so each inner error is logged on its own.
        disposables.addAll(
            apiHelperV2.getDefaultAds().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { response ->
                        if (Timber.treeCount() > 0) Timber.d("getDefaultAds $response")
                        if (Timber.treeCount() > 0) Timber.d("getOpenxData ${response.data.first().relationships.codes.data.first().relationships.provider.data.attributes.type}")
                        safeVault.setIntestitialConfigs(response)
                    },
                    { exception ->
                        if (exception is CompositeException) {
                            for (ex in exception.exceptions) {
                                if (Timber.treeCount() > 0) Timber.e(ex, "getDefaultAds $ex")
                            }
                        } else if (Timber.treeCount() > 0)
                            Timber.e(exception, "getDefaultAds $exception")
                    })
        )

        trackerWebview = findViewById(R.id.trackerWebview)
        // The tracking page is loaded with JavaScript on and a TrackerWebviewClient labelled Home.
        trackerWebview.loadUrl("https://www.streamsite.example/?CIA=1&ci_d=mobile&ci_c=mobile&nd=1&webviewapp=1&a=a")
        trackerWebview.settings.javaScriptEnabled = true
        trackerWebview.webViewClient = TrackerWebviewClient("Home")

        if (Timber.treeCount() > 0) Timber.d("TRCKWBV Home")



        if (Timber.treeCount() > 0) Timber.d("WIRING ${this::class.java.simpleName} subscribed for ${UserAuthEvent::class.java.simpleName}")
        // The bus may emit on any thread; refreshUserAvatar moves its work onto the UI thread
        // itself.
        val subscription = KBus._publishSubject.ofType(UserAuthEvent::class.java)
            .subscribe({ event ->
                if (Timber.treeCount() > 0) Timber.d("AUTGG UserAuthEvent $event")
                refreshUserAvatar()
            }, { e ->
                if (Timber.treeCount() > 0) Timber.e(e, "doOnError $this")
            })
        // keep the subscription with the bus so KBus.unsubscribe(this) disposes it
        var busDisposables = KBus._disposables[this]
        // An existing entry is reused so other subscriptions stored under this key are kept rather
        // than replaced.
        if (busDisposables == null) {
            busDisposables = CompositeDisposable()
            KBus._disposables[this] = busDisposables
        }
        busDisposables.add(subscription)



        // Navigation is wired before the deep link is processed, so the destination listener also
        // adjusts the bars for a deep-linked start screen.
        setupNavigation()
        val intent = intent
        processDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; the fetch itself is throttled by the cache expiration below.
        checkVersion()
    }

    fun checkVersion() {

        val configSettings = remoteConfig.info.configSettings
        // Developer mode is switched off in onCreate, so this always yields 3600 seconds.
        val cacheExpiration = if (configSettings.isDeveloperModeEnabled) {
            0L // immediately fetch if in developer mode
        } else {
            3600L // fetch only if 1+ hour since last fetch
        }

        // The listener is scoped to this activity, so the Tasks API drops it when the activity
        // stops and no dialog is shown on a stopped screen.
        remoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener(this, { task ->
                if (task.isSuccessful) {
                    // Activation makes the fetched values visible to the getValue and getString
                    // calls below.
                    remoteConfig.activateFetched()
                    // check for version code
                    val latestVersionCode = remoteConfig.getValue("latest_store_version").asLong().toInt()
                    // Example: a remote value of 726 shows the dialog; 725 or lower only logs.
                    if (725 < latestVersionCode) {
                        if (Timber.treeCount() > 0) Timber.d("FUPD Need to update. R$latestVersionCode > L725")

                        // Title, message and button text all come from remote config; with both
                        // cancel options off, only the button can act, and it opens market_url
                        // with ACTION_VIEW.
                        MaterialDialog(this).show {
                            title(text = remoteConfig.getString("latest_store_title"))
                            message(text = remoteConfig.getString("latest_store_message"))
                            positiveButton(text = remoteConfig.getString("latest_store_action"), click = {
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_url)))
                                startActivity(browserIntent)
                            })
                            cancelable(false)
                            cancelOnTouchOutside(false)
                        }
                    } else {
                        if (Timber.treeCount() > 0) Timber.d("FUPD No need to update. L725 > R$latestVersionCode")
                    }
                } else {
                    if (Timber.treeCount() > 0) Timber.e(task.exception, "FUPD Failed fetch")
                }
            })
    }

    /**
     * A reused instance receives later links here rather than through onCreate, so they are routed
     * in the same way.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processDeepLink(intent)
    }

    /**
     * NavigationHelper.analyzeUrl classifies the intent's data; each recognised kind maps to one
     * graph action, and radio links reuse the TV channel action with a radio type.
     */
    fun processDeepLink(i: Intent) {
        val navController = findNavController(R.id.mainNavigationFragment)
        val deeplinkDesti = NavigationHelper.analyzeUrl(i.data, "MainActivity")
        when (deeplinkDesti) {
            is DeepLinkDestType.INFO -> {
                navController.navigate(MainNavDirections.openWebviewActivity(deeplinkDesti.url))
            }
            is DeepLinkDestType.USER_ID_Q -> {
                navController.navigate(MainNavDirections.actionOpenUserChannel(deeplinkDesti.userId))
            }
            is DeepLinkDestType.RADIO_LIVE_SLUG -> {
                navController.navigate(MainNavDirections.actionOpenTvChannel("radio", deeplinkDesti.slug))
            }
            is DeepLinkDestType.RADIO_REWIND -> {
                navController.navigate(MainNavDirections.actionOpenTvChannel("radio", deeplinkDesti.slug, date = deeplinkDesti.date, time = deeplinkDesti.time))
            }
            is DeepLinkDestType.TV_REWIND_Q -> {
                // The _Q kinds carry a nullable slug, which orEmpty turns into an empty string
                // before navigating.
                navController.navigate(MainNavDirections.actionOpenTvChannel("tv", deeplinkDesti.slug.orEmpty(), date = deeplinkDesti.date, time = deeplinkDesti.time))
            }
            is DeepLinkDestType.TV_REWIND -> {
                navController.navigate(MainNavDirections.actionOpenTvChannel("tv", deeplinkDesti.slug, date = deeplinkDesti.date, time = deeplinkDesti.time))
            }
            is DeepLinkDestType.TV_LIVE_Q -> {
                navController.navigate(MainNavDirections.actionOpenTvChannel("tv", deeplinkDesti.slug.orEmpty()))
            }
            is DeepLinkDestType.TV_LIVE_SLUG -> {
                navController.navigate(MainNavDirections.actionOpenTvChannel("tv", deeplinkDesti.slug))
            }
            is DeepLinkDestType.VIDEO_ID -> {
                // Both video kinds open the same video action with the parsed id; VIDEO_TAG,
                // USER_CHAN_NAME and UNKNOWN do nothing, so the current screen stays.
                navController.navigate(MainNavDirections.actionOpenVideo(videoId = deeplinkDesti.videoId))
            }
            is DeepLinkDestType.VIDEO_Q -> {
                navController.navigate(MainNavDirections.actionOpenVideo(videoId = deeplinkDesti.videoId))
            }
            is DeepLinkDestType.VIDEO_TAG -> {
            }
            is DeepLinkDestType.USER_CHAN_NAME -> {
            }
            is DeepLinkDestType.UNKNOWN -> {
            }
        }

    }

    /**
     * Ties the action bar title and up button, and the bottom bar selection, to the nav
     * controller, then adjusts the surrounding UI on each destination change.
     */
    private fun setupNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val navController = findNavController(R.id.mainNavigationFragment)
        NavigationUI.setupActionBarWithNavController(this, navController)
        NavigationUI.setupWithNavController(bottomNavigationView, navController)
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            val up_enabled: Boolean = destination.arguments["up_enabled"]?.defaultValue as Boolean? ?: false
            val search: Boolean = destination.arguments["search"]?.defaultValue as Boolean? ?: false
            val clean: Boolean = destination.arguments["clean"]?.defaultValue as Boolean? ?: false
            val show_keyboard: Boolean = destination.arguments["show_keyboard"]?.defaultValue as Boolean? ?: false

            // Example: up_enabled true with search and clean false gives a back arrow, a visible
            // app bar and, at the else branch below, a hidden bottom bar.
            if (up_enabled) {
                val upArrow = R.drawable.ic_back
                supportActionBar?.setHomeAsUpIndicator(upArrow)
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(up_enabled)

            // Search screens hide both bars and leave the menu items as they were.
            if (search) {
                appbar.visibility = View.GONE
                bottomNavigationView.visibility = View.GONE
            } else {
                appbar.visibility = View.VISIBLE
                bottomNavigationView.visibility = View.VISIBLE

                // Clean screens override the up icon with a close icon and force up on even when
                // up_enabled is false; the search, upload and user items are hidden.
                if (clean) {
                    bottomNavigationView.visibility = View.GONE
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    menu?.findItem(R.id.searchFragment)?.isVisible = false
                    menu?.findItem(R.id.uploadActivity)?.isVisible = false
                    menuItemUser?.setVisible(false)
                } else {
                    menu?.findItem(R.id.searchFragment)?.isVisible = true
                    menu?.findItem(R.id.uploadActivity)?.isVisible = true
                    menuItemUser?.setVisible(true)
                    bottomNavigationView.visibility = if (up_enabled) View.GONE else View.VISIBLE
                }
            }

            val service = Context.INPUT_METHOD_SERVICE
            val imm = getSystemService(service) as InputMethodManager

            // The keyboard is forced open for flagged screens; otherwise it is hidden using the
            // bottom bar's window token.
            if (show_keyboard)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            else
                imm.hideSoftInputFromWindow(
                    bottomNavigationView.windowToken, 0
                )
        }
    }

    override fun onDestroy() {
        // clear disposes the subscriptions but keeps the container usable; the KBus entry for this
        // activity is released before the superclass teardown.
        disposables.clear()
        KBus.unsubscribe(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Timber.treeCount() > 0) Timber.d("onActivityResult(requestCode = $requestCode, resultCode = $resultCode, data = $data)")
    }

    /**
     * Loads an image URL into a Picasso target and shows it as a circular drawable in the given
     * view.
     */
    private fun loadMenuIcon(imageView: ImageView, imgSrc: String) {
        val target = object : Target {

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                targets.remove(this)
            }

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
                circularBitmapDrawable.isCircular = true // rounded

                imageView.setImageDrawable(circularBitmapDrawable)
                targets.remove(this)
            }
        }

        // keep a strong reference, Picasso holds targets only weakly
        targets.add(target)
        Picasso.get().load(imgSrc).into(target)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Kept so the destination listener can toggle the search and upload items later.
        this.menu = menu
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)

        // user avatar item, handled by its id in onOptionsItemSelected
        menuItemUser = menu.add(Menu.NONE, 1223, Menu.NONE, "User")
        // A custom action view takes over the item's clicks, so the listener below forwards them
        // to onOptionsItemSelected by hand.
        menuItemUser?.setActionView(R.layout.menuitem_account)
        userAvatarImageView = menuItemUser?.actionView?.findViewById(R.id.imageView)
        menuItemUser?.actionView?.setOnClickListener {
            onOptionsItemSelected(menuItemUser!!)
        }

        menuItemUser?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Called after userAvatarImageView is set so the first render already shows the right
        // avatar.
        refreshUserAvatar()
        return true
    }

    /**
     * Guests get the placeholder icon; signed-in users get the saved avatar, or the placeholder
     * when the stored value is empty.
     */
    private fun refreshUserAvatar() {
        runOnUiThread {
            if (authManager.isUserGuest) {
                userAvatarImageView?.setImageResource(R.drawable.ic_person_black_24dp)
            } else {
                val avatar = safeVault.getSavedValueForKey(SafeVault.USER_AVATAR).ensurePrefix()
                if (Timber.treeCount() > 0) Timber.d("AUTGG USER_AVATAR $avatar")

                userAvatarImageView?.let {
                    if (avatar.isNotEmpty())
                        loadMenuIcon(it, avatar)
                    else
                        it.setImageResource(R.drawable.ic_person_black_24dp)

                }
            }
        }
    }

    /**
     * Both the back arrow and the close icon set by the destination listener end up here.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.mainNavigationFragment)
        return navController.navigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            1223 -> {
                findNavController(R.id.mainNavigationFragment).navigate(MainNavDirections.openAccount())
                true
            }
            R.id.searchFragment -> {
                // The search screen receives 1 when opened from videoFeedFragment and 0 from any
                // other destination.
                val destination = findNavController(R.id.mainNavigationFragment).currentDestination?.id
                findNavController(R.id.mainNavigationFragment).navigate(
                    MainNavDirections.actionOpenSearch(
                        when (destination) {
                            R.id.videoFeedFragment -> 1
                            else -> 0
                        }
                    )
                )
                true
            }
            R.id.uploadActivity -> {
                findNavController(R.id.mainNavigationFragment).navigate((R.id.uploadActivity))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
