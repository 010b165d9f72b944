/*
 * Registers the screens, fragments and upload service that take part in dagger.android injection.
 * For each abstract method, Dagger generates a small subcomponent and an injector factory for the
 * return type, and binds that factory into a map keyed by the class. When one of these objects
 * calls an injection helper, the map lookup finds its factory and fills its @Inject fields from
 * ApplicationComponent's bindings. Only the return types matter; method names and order play no
 * part at runtime.
 */
package ge.myvideo.hlsstremreader.di

import com.alexbbb.uploadservice.UploadService

import dagger.Module
import dagger.android.ContributesAndroidInjector

import ge.myvideo.hlsstremreader.feature.main.activities.IntroActivity
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.main.activities.OpenxActivity
import ge.myvideo.hlsstremreader.feature.main.activities.SettingsActivity
import ge.myvideo.hlsstremreader.feature.main.activities.SplashScreenActivity
import ge.myvideo.hlsstremreader.feature.main.activities.UploadActivity
import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivity
import ge.myvideo.hlsstremreader.feature.main.activities.WebViewActivity
import ge.myvideo.hlsstremreader.feature.main.fragments.AccountFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.CombinedSearchFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.SearchVideosFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.HomeFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.RadioListingFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.TvListingFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.UserFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.VideosFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.InfoFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.MainFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.PlayListFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.PlayListsFragment
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.UserChannelFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivity
import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.SearchEpgFilterFragmentDialog
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvControlsFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvPlayerFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ChannelsFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DVRFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DatesFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.HistoryFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ProgramsFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.SearchFragment
import ge.myvideo.hlsstremreader.feature.video.ui.activities.BigPlayerActivity
import ge.myvideo.hlsstremreader.feature.video.ui.fragments.BigPlayerFragment
import ge.myvideo.hlsstremreader.feature.video.ui.fragments.FeedVideosFragment

/**
 * No method lists modules of its own, so each generated subcomponent sees only the parent
 * ApplicationComponent's bindings, including its singletons. A fresh unscoped subcomponent is
 * built for every injection call.
 */
@Module
abstract class ContributesModule {

    /**
     * Lookup is by the object's exact runtime class, so any new Activity or Fragment that injects
     * itself needs its own entry here. Without one, the injection call throws at runtime because
     * no factory is found.
     */
    @ContributesAndroidInjector
    abstract fun contributeSplashScreenActivity() : SplashScreenActivity

    @ContributesAndroidInjector
    abstract fun contributeSettingsActivity() : SettingsActivity

    /**
     * UploadService is a service class from an external library rather than a screen. Its entry
     * only takes effect if some code passes the service instance to an injection call.
     */
    @ContributesAndroidInjector
    abstract fun contributeUploadService() : UploadService

    @ContributesAndroidInjector
    abstract fun contributeUploadActivity() : UploadActivity

    @ContributesAndroidInjector
    abstract fun contributeIntroActivity(): IntroActivity

    @ContributesAndroidInjector
    abstract fun contributeMainActivity(): MainActivity

    /**
     * This SearchFragment is the TV overlay one. SearchVideosFragment and CombinedSearchFragment
     * below are different classes, so they get separate map keys. Two methods returning the same
     * type would be a duplicate key and fail at compile time.
     */
    @ContributesAndroidInjector
    abstract fun contributeSearchFragment(): SearchFragment

    @ContributesAndroidInjector
    abstract fun contributeSearchEpgFilterFragmentDialog(): SearchEpgFilterFragmentDialog

    @ContributesAndroidInjector
    abstract fun contributeTvListingFragment(): TvListingFragment

    @ContributesAndroidInjector
    abstract fun contributeRadioListingFragment(): RadioListingFragment

    @ContributesAndroidInjector
    abstract fun contributeUserFragment(): UserFragment

    @ContributesAndroidInjector
    abstract fun contributeSearchVideosFragment(): SearchVideosFragment

    /**
     * MainFragment here is the user channel fragment, a different class from MainActivity above.
     */
    @ContributesAndroidInjector
    abstract fun contributeMainFragment(): MainFragment

    @ContributesAndroidInjector
    abstract fun contributeAccountFragment(): AccountFragment

    @ContributesAndroidInjector
    abstract fun contributeInfoFragment(): InfoFragment

    @ContributesAndroidInjector
    abstract fun contributePlayListFragment(): PlayListFragment

    @ContributesAndroidInjector
    abstract fun contributePlayListsFragment(): PlayListsFragment

    @ContributesAndroidInjector
    abstract fun contributeOpenxActivity(): OpenxActivity

    @ContributesAndroidInjector
    abstract fun contributeVideosFragment(): VideosFragment

    @ContributesAndroidInjector
    abstract fun contributeCombinedSearchFragment(): CombinedSearchFragment

    @ContributesAndroidInjector
    abstract fun contributeUserPlayListActivity(): UserPlayListActivity

    @ContributesAndroidInjector
    abstract fun contributeTvActivity(): TvActivity

    @ContributesAndroidInjector
    abstract fun contributeHomeFragment(): HomeFragment

    /**
     * The spelling of the method name has no effect; only the WebViewActivity return type is used.
     */
    @ContributesAndroidInjector
    abstract fun contributeWebViewActity(): WebViewActivity

    /**
     * These fragment entries live in the application-level map, so they are used when a fragment's
     * injector lookup resolves to the application's injector.
     */
    @ContributesAndroidInjector
    abstract fun contributeTvControlsFragment(): TvControlsFragment

    @ContributesAndroidInjector
    abstract fun contributeTvPlayerFragment(): TvPlayerFragment

    @ContributesAndroidInjector
    abstract fun contributeBigPlayerActivity(): BigPlayerActivity

    @ContributesAndroidInjector
    abstract fun contributeBigPlayerFragment(): BigPlayerFragment

    @ContributesAndroidInjector
    abstract fun contributeFeedVideosFragment(): FeedVideosFragment

    /**
     * Each TV overlay sub-fragment from here down needs its own entry, because the exact-class
     * lookup never falls back to a superclass entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeHistoryFragment(): HistoryFragment

    @ContributesAndroidInjector
    abstract fun contributeDatesFragment(): DatesFragment

    @ContributesAndroidInjector
    abstract fun contributeDVRFragment(): DVRFragment

    @ContributesAndroidInjector
    abstract fun contributeProgramsFragment(): ProgramsFragment

    @ContributesAndroidInjector
    abstract fun contributeChannelsFragment(): ChannelsFragment

    @ContributesAndroidInjector
    abstract fun contributeUserChannelFragment(): UserChannelFragment

    /**
     * This entry applies only to instances whose runtime class is exactly
     * InterstitialEnabledFragment. A subclass is matched by its own entry, not by this one.
     */
    @ContributesAndroidInjector
    abstract fun contributeInterstitialEnabledFragment(): InterstitialEnabledFragment

    @ContributesAndroidInjector
    abstract fun contributeTvFragment(): TvFragment
}
