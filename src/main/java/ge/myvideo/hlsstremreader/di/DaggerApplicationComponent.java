/*
 * Builds and holds the object graph for the Android app. The Builder takes the Application, the
 * constructor wires every provider in initialize, and the getters then hand out shared network,
 * storage and cache objects. App-wide objects such as the OkHttpClient, Retrofit, SafeVault, the
 * DAOs and ApiHelperV2 are each created on first use and reused after that, while view models are
 * built fresh on each request. Each injectable activity, fragment, dialog and service has a small
 * factory and implementation pair that sets its fields from the shared providers. Those pairs are
 * reached through a class-keyed map inside a DispatchingAndroidInjector, which injecting App
 * installs on the application object.
 */
package ge.myvideo.hlsstremreader.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.alexbbb.uploadservice.UploadService;
import com.alexbbb.uploadservice.UploadService_MembersInjector;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.di.NetworkModule;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideApiHelperV2Factory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideAuthManagerFactory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideErrorConverterFactory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideGsonCoverterFactoryFactory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideMyVideoV2Factory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideOkhttpClientFactory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideOpenxApiFactory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideRetrofitFactory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideSafeVaultFactory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideSharedPreferencesFactory;
import ge.myvideo.hlsstremreader.api.di.NetworkModule_ProvideSimpleCacheFactory;
import ge.myvideo.hlsstremreader.api.di.PersistanceModule;
import ge.myvideo.hlsstremreader.api.di.PersistanceModule_ProvideChannelAspectRatioDaoFactory;
import ge.myvideo.hlsstremreader.api.di.PersistanceModule_ProvideDaoManagerFactory;
import ge.myvideo.hlsstremreader.api.di.PersistanceModule_ProvideTVRewindHistoryDaoFactory;
import ge.myvideo.hlsstremreader.api.persistance.DAOManager;
import ge.myvideo.hlsstremreader.api.persistance.daos.ChannelAspectRatioDao;
import ge.myvideo.hlsstremreader.api.persistance.daos.TVRewindHistoryDao;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.api.v2.AuthManager;
import ge.myvideo.hlsstremreader.api.v2.MyVideoV2;
import ge.myvideo.hlsstremreader.api.v2.OpenxApi;
import ge.myvideo.hlsstremreader.api.v2.models.APIError;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.base.App;
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity;
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivityBuilderModule_ContributeAuthActivity;
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.activities.IntroActivity;
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity;
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.activities.OpenxActivity;
import ge.myvideo.hlsstremreader.feature.main.activities.SettingsActivity;
import ge.myvideo.hlsstremreader.feature.main.activities.SettingsActivity_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.activities.SplashScreenActivity;
import ge.myvideo.hlsstremreader.feature.main.activities.UploadActivity;
import ge.myvideo.hlsstremreader.feature.main.activities.UploadActivity_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivity;
import ge.myvideo.hlsstremreader.feature.main.activities.WebViewActivity;
import ge.myvideo.hlsstremreader.feature.main.fragments.AccountFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.AccountFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.fragments.CombinedSearchFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.SearchVideosFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.SearchVideosFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.HomeFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.HomeFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.RadioListingFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.RadioListingFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.TvListingFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.TvListingFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.UserFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.UserFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.VideosFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.VideosFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.InfoFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.MainFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.PlayListFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.PlayListsFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.UserChannelFragment;
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.UserChannelFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardHomeViewmodel;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardHomeViewmodel_Factory;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardRadioListingViewmodel;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardRadioListingViewmodel_Factory;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardTVListingViewmodel;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardTVListingViewmodel_Factory;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardUserViewmodel;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardUserViewmodel_Factory;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardVideosViewmodel;
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardVideosViewmodel_Factory;
import ge.myvideo.hlsstremreader.feature.tv.mvp.SearchViewModel;
import ge.myvideo.hlsstremreader.feature.tv.mvp.SearchViewModel_Factory;
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel;
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel_Factory;
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivity;
import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.SearchEpgFilterFragmentDialog;
import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.SearchEpgFilterFragmentDialog_MembersInjector;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvControlsFragment;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvControlsFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvFragment;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvPlayerFragment;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvPlayerFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ChannelsFragment;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ChannelsFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DVRFragment;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DVRFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DatesFragment;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DatesFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.HistoryFragment;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.HistoryFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ProgramsFragment;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ProgramsFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.SearchFragment;
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.SearchFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.video.VideoViewModel;
import ge.myvideo.hlsstremreader.feature.video.VideoViewModel_Factory;
import ge.myvideo.hlsstremreader.feature.video.ui.activities.BigPlayerActivity;
import ge.myvideo.hlsstremreader.feature.video.ui.fragments.BigPlayerFragment;
import ge.myvideo.hlsstremreader.feature.video.ui.fragments.BigPlayerFragment_MembersInjector;
import ge.myvideo.hlsstremreader.feature.video.ui.fragments.FeedVideosFragment;
import ge.myvideo.hlsstremreader.feature.video.ui.fragments.FeedVideosFragment_MembersInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Root component implementation. The unchecked and raw-type warnings are suppressed because
 * specifically typed subcomponent-factory and view-model providers are widened with raw Provider
 * casts when they are put into the class-keyed maps. Everything an injected object receives comes
 * from the provider fields below. Nested classes are inner (not static) except Builder, so every
 * subcomponent reads these same fields and therefore shares the cached singletons.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Wraps the Application handed to the Builder and is the root of every context-based object in
  // the graph. It is never null, because Builder.application already rejects null before build can
  // run.
  private Provider<Application> applicationProvider;

  // Application Context from ApplicationModule, cached after the first get. Preferences, OkHttp,
  // Retrofit, the DAO manager, the video cache and the Openx API all take this one provider, so
  // they all see the same Context.
  private Provider<Context> providesApplicationContextProvider;

  // Cached SharedPreferences built from the context. They feed both SafeVault and Retrofit, and
  // getPrefs returns them to callers outside the graph.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Cached SafeVault built from the preferences. It is the most widely shared object here: it goes
  // into the HTTP client, AuthManager, several view models, many activities and fragments, and the
  // upload service.
  private Provider<SafeVault> provideSafeVaultProvider;

  // Single HTTP client built from the context and SafeVault. The Retrofit provider and the Openx
  // API provider both receive this exact instance, so any change to how it is built affects both
  // APIs.
  private Provider<OkHttpClient> provideOkhttpClientProvider;

  // Single Gson converter factory. It has no inputs besides the module, and it is handed to both
  // Retrofit and the Openx API provider.
  private Provider<GsonConverterFactory> provideGsonCoverterFactoryProvider;

  // Cached Retrofit instance built from the context, the HTTP client, the Gson converter factory
  // and the preferences. MyVideoV2 and the error converter are both derived from this one
  // instance.
  private Provider<Retrofit> provideRetrofitProvider;

  // Cached API service derived from Retrofit. AuthManager and ApiHelperV2 consume it, and
  // getMyVideoV2 exposes it.
  private Provider<MyVideoV2> provideMyVideoV2Provider;

  // Cached DAO manager built only from the context. In this component its sole use is to produce
  // the two DAOs below, which therefore come from the same manager.
  private Provider<DAOManager> provideDaoManagerProvider;

  // Cached rewind-history DAO taken from the DAO manager. TvViewModel receives it, and
  // getTvRewindHistoryDao returns it.
  private Provider<TVRewindHistoryDao> provideTVRewindHistoryDaoProvider;

  // Cached aspect-ratio DAO taken from the same DAO manager. It is used alongside the
  // rewind-history DAO in TvViewModel.
  private Provider<ChannelAspectRatioDao> provideChannelAspectRatioDaoProvider;

  // Cached converter that turns an error response body into APIError, obtained from the shared
  // Retrofit. AuthManager and AuthActivity receive it, and getErrorConverter exposes it.
  private Provider<Converter<ResponseBody, APIError>> provideErrorConverterProvider;

  // Cached media cache built from the context. FeedVideosFragment and BigPlayerFragment both
  // receive this same instance, and getSimpleCache returns it too, so every user of the cache
  // shares one object.
  private Provider<SimpleCache> provideSimpleCacheProvider;

  // Cached AuthManager combining SafeVault, MyVideoV2 and the error converter. It is passed to
  // ApiHelperV2, to some view models and directly to the main, upload, auth activities and the
  // account fragment.
  private Provider<AuthManager> provideAuthManagerProvider;

  // Cached Openx API built from the context, the shared HTTP client and the Gson factory. Its only
  // consumer here is ApiHelperV2.
  private Provider<OpenxApi> provideOpenxApiProvider;

  // Cached ApiHelperV2, the top of the network chain. Almost every fragment and every view model
  // receives it, so a change to its inputs ripples through most of the app.
  private Provider<ApiHelperV2> provideApiHelperV2Provider;

  // From here on there is one field per injectable class, each holding a provider of its
  // subcomponent factory. These providers do not cache: each get returns a new, stateless factory.
  // The class-keyed injector map is the only place that reads them.
  private Provider<ContributesModule_ContributeTvListingFragment.TvListingFragmentSubcomponent.Factory> tvListingFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  // MainActivity's factory provider. Its subcomponent sets SafeVault, AuthManager and ApiHelperV2
  // on the activity.
  private Provider<ContributesModule_ContributeMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeTvControlsFragment.TvControlsFragmentSubcomponent.Factory> tvControlsFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeTvPlayerFragment.TvPlayerFragmentSubcomponent.Factory> tvPlayerFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeProgramsFragment.ProgramsFragmentSubcomponent.Factory> programsFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeChannelsFragment.ChannelsFragmentSubcomponent.Factory> channelsFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeDatesFragment.DatesFragmentSubcomponent.Factory> datesFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeDVRFragment.DVRFragmentSubcomponent.Factory> dVRFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeTvFragment.TvFragmentSubcomponent.Factory> tvFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory> historyFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeFeedVideosFragment.FeedVideosFragmentSubcomponent.Factory> feedVideosFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeUserFragment.UserFragmentSubcomponent.Factory> userFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeUploadActivity.UploadActivitySubcomponent.Factory> uploadActivitySubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeVideosFragment.VideosFragmentSubcomponent.Factory> videosFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeAccountFragment.AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;

  // Factory provider for UploadService, the one non-screen entry in the map. Its subcomponent sets
  // SafeVault but no AndroidInjector.
  private Provider<ContributesModule_ContributeUploadService.UploadServiceSubcomponent.Factory> uploadServiceSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeSearchVideosFragment.SearchVideosFragmentSubcomponent.Factory> searchVideosFragmentSubcomponentFactoryProvider;

  // Factory provider for SearchEpgFilterFragmentDialog. Its subcomponent injects through the
  // AppCompat dialog-fragment members injector instead of the plain fragment one.
  private Provider<ContributesModule_ContributeSearchEpgFilterFragmentDialog.SearchEpgFilterFragmentDialogSubcomponent.Factory> searchEpgFilterFragmentDialogSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeRadioListingFragment.RadioListingFragmentSubcomponent.Factory> radioListingFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeBigPlayerFragment.BigPlayerFragmentSubcomponent.Factory> bigPlayerFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeUserChannelFragment.UserChannelFragmentSubcomponent.Factory> userChannelFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributePlayListsFragment.PlayListsFragmentSubcomponent.Factory> playListsFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributePlayListFragment.PlayListFragmentSubcomponent.Factory> playListFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeInterstitialEnabledFragment.InterstitialEnabledFragmentSubcomponent.Factory> interstitialEnabledFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeInfoFragment.InfoFragmentSubcomponent.Factory> infoFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeMainFragment.MainFragmentSubcomponent.Factory> mainFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeCombinedSearchFragment.CombinedSearchFragmentSubcomponent.Factory> combinedSearchFragmentSubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeIntroActivity.IntroActivitySubcomponent.Factory> introActivitySubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeTvActivity.TvActivitySubcomponent.Factory> tvActivitySubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeBigPlayerActivity.BigPlayerActivitySubcomponent.Factory> bigPlayerActivitySubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Factory> settingsActivitySubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeWebViewActity.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeUserPlayListActivity.UserPlayListActivitySubcomponent.Factory> userPlayListActivitySubcomponentFactoryProvider;

  private Provider<ContributesModule_ContributeOpenxActivity.OpenxActivitySubcomponent.Factory> openxActivitySubcomponentFactoryProvider;

  // Factory provider for AuthActivity. Its subcomponent type comes from AuthActivityBuilderModule
  // rather than ContributesModule, but it is registered in the same class-keyed map as the rest.
  private Provider<AuthActivityBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory> authActivitySubcomponentFactoryProvider;

  // View-model providers held at root level. Unlike the network providers these are not wrapped in
  // DoubleCheck, so every get constructs a new view model from the cached dependencies. Each
  // subcomponent's view-model map reuses these six fields.
  private Provider<DashboardHomeViewmodel> dashboardHomeViewmodelProvider;

  // Builds a TvViewModel from ApiHelperV2 and both DAOs. It is the only root view model that
  // touches persistence.
  private Provider<TvViewModel> tvViewModelProvider;

  private Provider<VideoViewModel> videoViewModelProvider;

  private Provider<DashboardTVListingViewmodel> dashboardTVListingViewmodelProvider;

  private Provider<DashboardVideosViewmodel> dashboardVideosViewmodelProvider;

  // Builds a DashboardUserViewmodel from ApiHelperV2, SafeVault and AuthManager. It is the only
  // dashboard view model here that needs AuthManager.
  private Provider<DashboardUserViewmodel> dashboardUserViewmodelProvider;

  // Private, so Builder.build is the only way to create a component. The constructor just runs
  // initialize, which leaves every provider field assigned before any getter or inject call can
  // happen.
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      NetworkModule networkModuleParam, PersistanceModule persistanceModuleParam,
      Application applicationParam) {

    initialize(applicationModuleParam, networkModuleParam, persistanceModuleParam, applicationParam);

  }

  // Entry point for callers: set the Application on the returned builder, then call build. The
  // static type is the interface Builder, so the modules cannot be supplied from outside.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new 38-entry map from each injectable class to the provider of its subcomponent
  // factory. The map is rebuilt on every call rather than stored, so each
  // DispatchingAndroidInjector gets its own copy that points at the same provider fields. Adding
  // an injectable screen means adding a field, assigning it in initialize and putting it here.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(

      ) {
    // Keys are concrete classes. DispatchingAndroidInjector looks an object up by its own runtime
    // class, so a TvListingFragment is served by its own entry even though it is also injected as
    // an InterstitialEnabledFragment. That entry exists separately for plain
    // InterstitialEnabledFragment instances.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(38).put(TvListingFragment.class, (Provider) tvListingFragmentSubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(TvControlsFragment.class, (Provider) tvControlsFragmentSubcomponentFactoryProvider).put(TvPlayerFragment.class, (Provider) tvPlayerFragmentSubcomponentFactoryProvider).put(ProgramsFragment.class, (Provider) programsFragmentSubcomponentFactoryProvider).put(ChannelsFragment.class, (Provider) channelsFragmentSubcomponentFactoryProvider).put(DatesFragment.class, (Provider) datesFragmentSubcomponentFactoryProvider).put(DVRFragment.class, (Provider) dVRFragmentSubcomponentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(TvFragment.class, (Provider) tvFragmentSubcomponentFactoryProvider).put(HistoryFragment.class, (Provider) historyFragmentSubcomponentFactoryProvider).put(FeedVideosFragment.class, (Provider) feedVideosFragmentSubcomponentFactoryProvider).put(UserFragment.class, (Provider) userFragmentSubcomponentFactoryProvider).put(UploadActivity.class, (Provider) uploadActivitySubcomponentFactoryProvider).put(VideosFragment.class, (Provider) videosFragmentSubcomponentFactoryProvider).put(AccountFragment.class, (Provider) accountFragmentSubcomponentFactoryProvider).put(UploadService.class, (Provider) uploadServiceSubcomponentFactoryProvider).put(SearchVideosFragment.class, (Provider) searchVideosFragmentSubcomponentFactoryProvider).put(SearchEpgFilterFragmentDialog.class, (Provider) searchEpgFilterFragmentDialogSubcomponentFactoryProvider).put(RadioListingFragment.class, (Provider) radioListingFragmentSubcomponentFactoryProvider).put(BigPlayerFragment.class, (Provider) bigPlayerFragmentSubcomponentFactoryProvider).put(UserChannelFragment.class, (Provider) userChannelFragmentSubcomponentFactoryProvider).put(PlayListsFragment.class, (Provider) playListsFragmentSubcomponentFactoryProvider).put(PlayListFragment.class, (Provider) playListFragmentSubcomponentFactoryProvider).put(InterstitialEnabledFragment.class, (Provider) interstitialEnabledFragmentSubcomponentFactoryProvider).put(InfoFragment.class, (Provider) infoFragmentSubcomponentFactoryProvider).put(MainFragment.class, (Provider) mainFragmentSubcomponentFactoryProvider).put(CombinedSearchFragment.class, (Provider) combinedSearchFragmentSubcomponentFactoryProvider).put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider).put(IntroActivity.class, (Provider) introActivitySubcomponentFactoryProvider).put(TvActivity.class, (Provider) tvActivitySubcomponentFactoryProvider).put(BigPlayerActivity.class, (Provider) bigPlayerActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider).put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).put(UserPlayListActivity.class, (Provider) userPlayListActivitySubcomponentFactoryProvider).put(OpenxActivity.class, (Provider) openxActivitySubcomponentFactoryProvider).put(AuthActivity.class, (Provider) authActivitySubcomponentFactoryProvider).build();
  }

  // Wraps the class-keyed map in a new DispatchingAndroidInjector. The empty string-keyed map
  // means no injector is registered by class name. App injection and every subcomponent inject
  // call this afresh, so no dispatcher is shared between injected objects.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(

      ) {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Assigns every provider field in dependency order. Each create call captures the provider
  // objects it receives at that moment, so a provider must be assigned before it is passed on;
  // otherwise the dependant would keep a null reference and fail on its first get. The
  // subcomponent-factory providers come first because building them reads no other field; their
  // injection code reads the outer fields only later.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final NetworkModule networkModuleParam, final PersistanceModule persistanceModuleParam,
      final Application applicationParam) {
    // Anonymous, uncached provider whose get returns a new TvListingFragmentSubcomponentFactory.
    // The factory is an inner class, so the subcomponents it creates read this component's shared
    // fields at injection time.
    this.tvListingFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeTvListingFragment.TvListingFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeTvListingFragment.TvListingFragmentSubcomponent.Factory get() {
        return new TvListingFragmentSubcomponentFactory();
      }
    };
    // Same pattern for HomeFragment: nothing is cached, and each get returns a fresh factory
    // object.
    this.homeFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory get() {
        return new HomeFragmentSubcomponentFactory();
      }
    };
    // MainActivity's factory provider, registered under MainActivity.class in the injector map.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.tvControlsFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeTvControlsFragment.TvControlsFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeTvControlsFragment.TvControlsFragmentSubcomponent.Factory get() {
        return new TvControlsFragmentSubcomponentFactory();
      }
    };
    this.tvPlayerFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeTvPlayerFragment.TvPlayerFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeTvPlayerFragment.TvPlayerFragmentSubcomponent.Factory get() {
        return new TvPlayerFragmentSubcomponentFactory();
      }
    };
    this.programsFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeProgramsFragment.ProgramsFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeProgramsFragment.ProgramsFragmentSubcomponent.Factory get() {
        return new ProgramsFragmentSubcomponentFactory();
      }
    };
    this.channelsFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeChannelsFragment.ChannelsFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeChannelsFragment.ChannelsFragmentSubcomponent.Factory get() {
        return new ChannelsFragmentSubcomponentFactory();
      }
    };
    this.datesFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeDatesFragment.DatesFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeDatesFragment.DatesFragmentSubcomponent.Factory get() {
        return new DatesFragmentSubcomponentFactory();
      }
    };
    this.dVRFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeDVRFragment.DVRFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeDVRFragment.DVRFragmentSubcomponent.Factory get() {
        return new DVRFragmentSubcomponentFactory();
      }
    };
    this.searchFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory get() {
        return new SearchFragmentSubcomponentFactory();
      }
    };
    this.tvFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeTvFragment.TvFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeTvFragment.TvFragmentSubcomponent.Factory get() {
        return new TvFragmentSubcomponentFactory();
      }
    };
    this.historyFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory get() {
        return new HistoryFragmentSubcomponentFactory();
      }
    };
    this.feedVideosFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeFeedVideosFragment.FeedVideosFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeFeedVideosFragment.FeedVideosFragmentSubcomponent.Factory get() {
        return new FeedVideosFragmentSubcomponentFactory();
      }
    };
    this.userFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeUserFragment.UserFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeUserFragment.UserFragmentSubcomponent.Factory get() {
        return new UserFragmentSubcomponentFactory();
      }
    };
    // Factory provider for UploadActivity. Its subcomponent sets SafeVault, ApiHelperV2 and
    // AuthManager.
    this.uploadActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeUploadActivity.UploadActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeUploadActivity.UploadActivitySubcomponent.Factory get(

          ) {
        return new UploadActivitySubcomponentFactory();
      }
    };
    this.videosFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeVideosFragment.VideosFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeVideosFragment.VideosFragmentSubcomponent.Factory get() {
        return new VideosFragmentSubcomponentFactory();
      }
    };
    this.accountFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeAccountFragment.AccountFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeAccountFragment.AccountFragmentSubcomponent.Factory get() {
        return new AccountFragmentSubcomponentFactory();
      }
    };
    // Factory provider for UploadService. Its subcomponent skips the AndroidInjector and only sets
    // SafeVault.
    this.uploadServiceSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeUploadService.UploadServiceSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeUploadService.UploadServiceSubcomponent.Factory get() {
        return new UploadServiceSubcomponentFactory();
      }
    };
    this.searchVideosFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeSearchVideosFragment.SearchVideosFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeSearchVideosFragment.SearchVideosFragmentSubcomponent.Factory get(

          ) {
        return new SearchVideosFragmentSubcomponentFactory();
      }
    };
    // Factory provider for the EPG filter dialog. Its subcomponent carries its own view-model
    // providers, like most fragment subcomponents.
    this.searchEpgFilterFragmentDialogSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeSearchEpgFilterFragmentDialog.SearchEpgFilterFragmentDialogSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeSearchEpgFilterFragmentDialog.SearchEpgFilterFragmentDialogSubcomponent.Factory get(

          ) {
        return new SearchEpgFilterFragmentDialogSubcomponentFactory();
      }
    };
    this.radioListingFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeRadioListingFragment.RadioListingFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeRadioListingFragment.RadioListingFragmentSubcomponent.Factory get(

          ) {
        return new RadioListingFragmentSubcomponentFactory();
      }
    };
    this.bigPlayerFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeBigPlayerFragment.BigPlayerFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeBigPlayerFragment.BigPlayerFragmentSubcomponent.Factory get(

          ) {
        return new BigPlayerFragmentSubcomponentFactory();
      }
    };
    this.userChannelFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeUserChannelFragment.UserChannelFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeUserChannelFragment.UserChannelFragmentSubcomponent.Factory get(

          ) {
        return new UserChannelFragmentSubcomponentFactory();
      }
    };
    this.playListsFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributePlayListsFragment.PlayListsFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributePlayListsFragment.PlayListsFragmentSubcomponent.Factory get(

          ) {
        return new PlayListsFragmentSubcomponentFactory();
      }
    };
    this.playListFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributePlayListFragment.PlayListFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributePlayListFragment.PlayListFragmentSubcomponent.Factory get(

          ) {
        return new PlayListFragmentSubcomponentFactory();
      }
    };
    // Factory provider for InterstitialEnabledFragment itself, used when an object whose runtime
    // class is exactly InterstitialEnabledFragment asks to be injected.
    this.interstitialEnabledFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeInterstitialEnabledFragment.InterstitialEnabledFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeInterstitialEnabledFragment.InterstitialEnabledFragmentSubcomponent.Factory get(

          ) {
        return new InterstitialEnabledFragmentSubcomponentFactory();
      }
    };
    this.infoFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeInfoFragment.InfoFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeInfoFragment.InfoFragmentSubcomponent.Factory get() {
        return new InfoFragmentSubcomponentFactory();
      }
    };
    this.mainFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeMainFragment.MainFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeMainFragment.MainFragmentSubcomponent.Factory get() {
        return new MainFragmentSubcomponentFactory();
      }
    };
    this.combinedSearchFragmentSubcomponentFactoryProvider = new Provider<ContributesModule_ContributeCombinedSearchFragment.CombinedSearchFragmentSubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeCombinedSearchFragment.CombinedSearchFragmentSubcomponent.Factory get(

          ) {
        return new CombinedSearchFragmentSubcomponentFactory();
      }
    };
    this.splashScreenActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory get(

          ) {
        return new SplashScreenActivitySubcomponentFactory();
      }
    };
    this.introActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeIntroActivity.IntroActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeIntroActivity.IntroActivitySubcomponent.Factory get() {
        return new IntroActivitySubcomponentFactory();
      }
    };
    this.tvActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeTvActivity.TvActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeTvActivity.TvActivitySubcomponent.Factory get() {
        return new TvActivitySubcomponentFactory();
      }
    };
    this.bigPlayerActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeBigPlayerActivity.BigPlayerActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeBigPlayerActivity.BigPlayerActivitySubcomponent.Factory get(

          ) {
        return new BigPlayerActivitySubcomponentFactory();
      }
    };
    this.settingsActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Factory get(

          ) {
        return new SettingsActivitySubcomponentFactory();
      }
    };
    this.webViewActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeWebViewActity.WebViewActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeWebViewActity.WebViewActivitySubcomponent.Factory get() {
        return new WebViewActivitySubcomponentFactory();
      }
    };
    this.userPlayListActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeUserPlayListActivity.UserPlayListActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeUserPlayListActivity.UserPlayListActivitySubcomponent.Factory get(

          ) {
        return new UserPlayListActivitySubcomponentFactory();
      }
    };
    this.openxActivitySubcomponentFactoryProvider = new Provider<ContributesModule_ContributeOpenxActivity.OpenxActivitySubcomponent.Factory>() {
      @Override
      public ContributesModule_ContributeOpenxActivity.OpenxActivitySubcomponent.Factory get(

          ) {
        return new OpenxActivitySubcomponentFactory();
      }
    };
    // Factory provider for AuthActivity. Its subcomponent additionally sets the error converter.
    this.authActivitySubcomponentFactoryProvider = new Provider<AuthActivityBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory>() {
      @Override
      public AuthActivityBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory get(

          ) {
        return new AuthActivitySubcomponentFactory();
      }
    };
    // Wraps the builder's Application so it can be passed where a Provider is required. Every get
    // returns that same object.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck memoizes its wrapped factory: the first get runs the module method, and later
    // calls return the stored result, with locking so two threads making the first call
    // concurrently still get one instance. Every DoubleCheck below works the same way, which is
    // why the getters return one instance per component.
    this.providesApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationContextFactory.create(applicationModuleParam, applicationProvider));
    // Assigned after the context provider because the preferences are built from it.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(NetworkModule_ProvideSharedPreferencesFactory.create(networkModuleParam, providesApplicationContextProvider));
    // SafeVault reads from the preferences, so it must be assigned after that provider and before
    // the HTTP client and AuthManager, which capture it.
    this.provideSafeVaultProvider = DoubleCheck.provider(NetworkModule_ProvideSafeVaultFactory.create(networkModuleParam, provideSharedPreferencesProvider));
    // The HTTP client captures both the context and SafeVault; both of those fields are already
    // assigned at this point.
    this.provideOkhttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkhttpClientFactory.create(networkModuleParam, providesApplicationContextProvider, provideSafeVaultProvider));
    // Takes only the module instance, so it could be placed anywhere before Retrofit and the Openx
    // API.
    this.provideGsonCoverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideGsonCoverterFactoryFactory.create(networkModuleParam));
    // Retrofit captures four providers. The first get on it builds any of the context, the HTTP
    // client (which in turn builds preferences and SafeVault), the Gson factory and the
    // preferences that are not yet cached; a second get returns the stored Retrofit without
    // touching any of them.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, providesApplicationContextProvider, provideOkhttpClientProvider, provideGsonCoverterFactoryProvider, provideSharedPreferencesProvider));
    // MyVideoV2 is derived from Retrofit, so calling getMyVideoV2 first also builds the whole
    // Retrofit chain.
    this.provideMyVideoV2Provider = DoubleCheck.provider(NetworkModule_ProvideMyVideoV2Factory.create(networkModuleParam, provideRetrofitProvider));
    // Starts the persistence chain. It depends only on the context, not on any network provider.
    this.provideDaoManagerProvider = DoubleCheck.provider(PersistanceModule_ProvideDaoManagerFactory.create(persistanceModuleParam, providesApplicationContextProvider));
    // The rewind-history DAO is obtained from the cached manager.
    this.provideTVRewindHistoryDaoProvider = DoubleCheck.provider(PersistanceModule_ProvideTVRewindHistoryDaoFactory.create(persistanceModuleParam, provideDaoManagerProvider));
    // The aspect-ratio DAO is obtained from the same cached manager as the rewind-history DAO.
    this.provideChannelAspectRatioDaoProvider = DoubleCheck.provider(PersistanceModule_ProvideChannelAspectRatioDaoFactory.create(persistanceModuleParam, provideDaoManagerProvider));
    // Uses the same cached Retrofit as MyVideoV2, so both come from one Retrofit configuration.
    this.provideErrorConverterProvider = DoubleCheck.provider(NetworkModule_ProvideErrorConverterFactory.create(networkModuleParam, provideRetrofitProvider));
    // The media cache depends only on the context. Because the DoubleCheck wraps it, there is at
    // most one SimpleCache per component.
    this.provideSimpleCacheProvider = DoubleCheck.provider(NetworkModule_ProvideSimpleCacheFactory.create(networkModuleParam, providesApplicationContextProvider));
    // AuthManager captures SafeVault, MyVideoV2 and the error converter, so it has to come after
    // all three assignments.
    this.provideAuthManagerProvider = DoubleCheck.provider(NetworkModule_ProvideAuthManagerFactory.create(networkModuleParam, provideSafeVaultProvider, provideMyVideoV2Provider, provideErrorConverterProvider));
    // The Openx API shares the HTTP client and the Gson factory with Retrofit but does not use
    // Retrofit itself.
    this.provideOpenxApiProvider = DoubleCheck.provider(NetworkModule_ProvideOpenxApiFactory.create(networkModuleParam, providesApplicationContextProvider, provideOkhttpClientProvider, provideGsonCoverterFactoryProvider));
    // Last cached provider. ApiHelperV2 combines MyVideoV2, AuthManager and the Openx API, and it
    // must precede the view-model providers below, which all capture it.
    this.provideApiHelperV2Provider = DoubleCheck.provider(NetworkModule_ProvideApiHelperV2Factory.create(networkModuleParam, provideMyVideoV2Provider, provideAuthManagerProvider, provideOpenxApiProvider));
    // Plain factories without DoubleCheck from here down: each get makes a new view model backed
    // by the cached singletons. The dashboard home view model takes ApiHelperV2 and SafeVault.
    this.dashboardHomeViewmodelProvider = DashboardHomeViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    // The TV view model captures ApiHelperV2 and both DAOs, which is why the persistence providers
    // had to be assigned earlier.
    this.tvViewModelProvider = TvViewModel_Factory.create(provideApiHelperV2Provider, provideTVRewindHistoryDaoProvider, provideChannelAspectRatioDaoProvider);
    // The video view model captures ApiHelperV2 and AuthManager.
    this.videoViewModelProvider = VideoViewModel_Factory.create(provideApiHelperV2Provider, provideAuthManagerProvider);
    this.dashboardTVListingViewmodelProvider = DashboardTVListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    this.dashboardVideosViewmodelProvider = DashboardVideosViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    // The user dashboard view model captures ApiHelperV2, SafeVault and AuthManager.
    this.dashboardUserViewmodelProvider = DashboardUserViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider, provideAuthManagerProvider);
  }

  // Called by the application on itself; this is where the dispatching injector gets attached to
  // App.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // The getters from here through getSimpleCache read DoubleCheck providers, so repeated calls
  // return the same object for the life of this component. For example, two getOkHttpClient calls
  // yield one client, which is also the client behind Retrofit.
  @Override
  public Context getContext() {
    return providesApplicationContextProvider.get();
  }

  // Returns the same preferences instance that SafeVault and Retrofit were built from.
  @Override
  public SharedPreferences getPrefs() {
    return provideSharedPreferencesProvider.get();
  }

  // The first call here may build the context, preferences, SafeVault, HTTP client, Gson factory
  // and Retrofit before returning; later calls just return the cached service.
  @Override
  public MyVideoV2 getMyVideoV2() {
    return provideMyVideoV2Provider.get();
  }

  // The first call builds the DAO manager as a side effect; the manager is then reused by
  // getChannelAspectRatioDao.
  @Override
  public TVRewindHistoryDao getTvRewindHistoryDao() {
    return provideTVRewindHistoryDaoProvider.get();
  }

  @Override
  public ChannelAspectRatioDao getChannelAspectRatioDao() {
    return provideChannelAspectRatioDaoProvider.get();
  }

  // Returns the converter shared with AuthManager and AuthActivity.
  @Override
  public Converter<ResponseBody, APIError> getErrorConverter() {
    return provideErrorConverterProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return provideOkhttpClientProvider.get();
  }

  // Returns the same cache instance that the feed and big-player fragments receive.
  @Override
  public SimpleCache getSimpleCache() {
    return provideSimpleCacheProvider.get();
  }

  // The view-model getters build a new object on every call. They pass the cached dependencies
  // directly, with the same arguments the matching view-model providers receive, and they bypass
  // the ViewModelFactory maps entirely.
  @Override
  public TvViewModel getTvViewModel() {
    return new TvViewModel(provideApiHelperV2Provider.get(), provideTVRewindHistoryDaoProvider.get(), provideChannelAspectRatioDaoProvider.get());
  }

  @Override
  public DashboardHomeViewmodel getDashboardHomeViewmodel() {
    // A fresh DashboardHomeViewmodel over the shared ApiHelperV2 and SafeVault.
    return new DashboardHomeViewmodel(provideApiHelperV2Provider.get(), provideSafeVaultProvider.get());
  }

  @Override
  public VideoViewModel getVideoViewModel() {
    // A fresh VideoViewModel over the shared ApiHelperV2 and AuthManager.
    return new VideoViewModel(provideApiHelperV2Provider.get(), provideAuthManagerProvider.get());
  }

  @Override
  public DashboardTVListingViewmodel getDashboardTVListingViewmodel() {
    return new DashboardTVListingViewmodel(provideApiHelperV2Provider.get(), provideSafeVaultProvider.get());
  }

  @Override
  public DashboardVideosViewmodel getDashboardVideosViewmodel() {
    return new DashboardVideosViewmodel(provideApiHelperV2Provider.get(), provideSafeVaultProvider.get());
  }

  @Override
  public DashboardUserViewmodel getDashboardUserViewmodel() {
    // Only getDashboardUserViewmodel needs three shared dependencies; the other dashboard view
    // models take ApiHelperV2 and SafeVault only.
    return new DashboardUserViewmodel(provideApiHelperV2Provider.get(), provideSafeVaultProvider.get(), provideAuthManagerProvider.get());
  }

  // Sets the AndroidInjector field that App inherits through DaggerApplication to a new dispatcher
  // over the full class-keyed map. The returned instance is ignored by inject.
  private App injectApp(App instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Creates the subcomponent for one TvListingFragment. The null check throws NullPointerException
  // before any subcomponent is built.
  private final class TvListingFragmentSubcomponentFactory implements ContributesModule_ContributeTvListingFragment.TvListingFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeTvListingFragment.TvListingFragmentSubcomponent create(
        TvListingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TvListingFragmentSubcomponentImpl(fragment);
    }
  }

  // Per-fragment subcomponent. It adds the two view-model providers the root lacks, search and
  // radio listing, so this fragment's ViewModelFactory can build all eight view model types.
  private final class TvListingFragmentSubcomponentImpl implements ContributesModule_ContributeTvListingFragment.TvListingFragmentSubcomponent {
    /**
     * Uncached: each get builds a new SearchViewModel from the shared ApiHelperV2. A separate
     * instance of this provider exists per subcomponent.
     */
    private Provider<SearchViewModel> searchViewModelProvider;

    /**
     * Uncached provider for the radio listing view model, built from ApiHelperV2 and SafeVault.
     */
    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    /**
     * The fragment is forwarded to initialize but never stored, so the subcomponent keeps no
     * reference to it.
     */
    private TvListingFragmentSubcomponentImpl(TvListingFragment fragment) {

      initialize(fragment);

    }

    /**
     * Eight entries: the six root view-model providers plus this subcomponent's two. The map is
     * rebuilt on every call, so each ViewModelFactory has its own map over the same providers.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    /**
     * Makes a new ViewModelFactory per call. Injection calls it once, so each fragment instance
     * receives its own factory.
     */
    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Runs from the constructor, before any inject. The view-model map reads these two fields, so
     * skipping this step would put null providers into the map.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TvListingFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(TvListingFragment fragment) {
      injectTvListingFragment(fragment);
    }

    /**
     * Fields are set from base class to subclass: the DaggerFragment injector first, then the
     * ApiHelperV2 field of InterstitialEnabledFragment (the fragment is passed as one, so it is a
     * subclass), and then TvListingFragment's own view-model factory and SafeVault.
     */
    private TvListingFragment injectTvListingFragment(TvListingFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      TvListingFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      TvListingFragment_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      return instance;
    }
  }

  // Factory for HomeFragment subcomponents. A null fragment throws at once.
  private final class HomeFragmentSubcomponentFactory implements ContributesModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeHomeFragment.HomeFragmentSubcomponent create(
        HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(fragment);
    }
  }

  // Same layout as the TV listing subcomponent: two local view-model providers plus the six root
  // ones behind an eight-entry ViewModelFactory.
  private final class HomeFragmentSubcomponentImpl implements ContributesModule_ContributeHomeFragment.HomeFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private HomeFragmentSubcomponentImpl(HomeFragment fragment) {

      // The constructor's only job is to assign the local providers before any map is built.
      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    /**
     * Unlike the TV listing fragment, HomeFragment's own injector receives only the view-model
     * factory; ApiHelperV2 arrives through the InterstitialEnabledFragment base-class injector.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      HomeFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for MainActivity subcomponents. It rejects a null activity with NullPointerException.
  private final class MainActivitySubcomponentFactory implements ContributesModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeMainActivity.MainActivitySubcomponent create(
        MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  // Activity subcomponent with no view-model map and no state. The activity passed to the
  // constructor is discarded.
  private final class MainActivitySubcomponentImpl implements ContributesModule_ContributeMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {

    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets the AppCompat activity's AndroidInjector first, then MainActivity's SafeVault,
     * AuthManager and ApiHelperV2 from the cached providers, so the activity shares those objects
     * with every other injected class.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      MainActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      MainActivity_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      return instance;
    }
  }

  // Factory for the TV controls fragment subcomponent.
  private final class TvControlsFragmentSubcomponentFactory implements ContributesModule_ContributeTvControlsFragment.TvControlsFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeTvControlsFragment.TvControlsFragmentSubcomponent create(
        TvControlsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TvControlsFragmentSubcomponentImpl(fragment);
    }
  }

  // Fragment subcomponent with local search and radio-listing view-model providers, like the other
  // TV overlay fragments.
  private final class TvControlsFragmentSubcomponentImpl implements ContributesModule_ContributeTvControlsFragment.TvControlsFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private TvControlsFragmentSubcomponentImpl(TvControlsFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TvControlsFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(TvControlsFragment fragment) {
      injectTvControlsFragment(fragment);
    }

    /**
     * Sets the base fragment injector and the inherited ApiHelperV2, then TvControlsFragment's
     * view-model factory; no other dependency is set.
     */
    private TvControlsFragment injectTvControlsFragment(TvControlsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      TvControlsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the TV player fragment subcomponent; a null fragment is rejected.
  private final class TvPlayerFragmentSubcomponentFactory implements ContributesModule_ContributeTvPlayerFragment.TvPlayerFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeTvPlayerFragment.TvPlayerFragmentSubcomponent create(
        TvPlayerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TvPlayerFragmentSubcomponentImpl(fragment);
    }
  }

  // Player fragment subcomponent carrying the same two local view-model providers as the other
  // fragment subcomponents.
  private final class TvPlayerFragmentSubcomponentImpl implements ContributesModule_ContributeTvPlayerFragment.TvPlayerFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private TvPlayerFragmentSubcomponentImpl(TvPlayerFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TvPlayerFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(TvPlayerFragment fragment) {
      injectTvPlayerFragment(fragment);
    }

    /**
     * Sets SafeVault before the view-model factory. Neither member depends on the other, so the
     * order between those two calls carries no meaning beyond the subclass coming after its base
     * classes.
     */
    private TvPlayerFragment injectTvPlayerFragment(TvPlayerFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      TvPlayerFragment_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      TvPlayerFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the programs overlay fragment subcomponent.
  private final class ProgramsFragmentSubcomponentFactory implements ContributesModule_ContributeProgramsFragment.ProgramsFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeProgramsFragment.ProgramsFragmentSubcomponent create(
        ProgramsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProgramsFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for ProgramsFragment with its own search and radio-listing view-model providers.
  private final class ProgramsFragmentSubcomponentImpl implements ContributesModule_ContributeProgramsFragment.ProgramsFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private ProgramsFragmentSubcomponentImpl(ProgramsFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProgramsFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(ProgramsFragment fragment) {
      injectProgramsFragment(fragment);
    }

    /**
     * Base-class members first, then ProgramsFragment's view-model factory, which can create any
     * of the eight mapped view model types.
     */
    private ProgramsFragment injectProgramsFragment(ProgramsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      ProgramsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the channels overlay fragment subcomponent.
  private final class ChannelsFragmentSubcomponentFactory implements ContributesModule_ContributeChannelsFragment.ChannelsFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeChannelsFragment.ChannelsFragmentSubcomponent create(
        ChannelsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChannelsFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for ChannelsFragment. Its map includes TvViewModel, which is what ties the
  // overlay to the shared DAOs and ApiHelperV2.
  private final class ChannelsFragmentSubcomponentImpl implements ContributesModule_ContributeChannelsFragment.ChannelsFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private ChannelsFragmentSubcomponentImpl(ChannelsFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChannelsFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(ChannelsFragment fragment) {
      injectChannelsFragment(fragment);
    }

    /**
     * The AndroidInjector, the inherited ApiHelperV2, then the fragment's own view-model factory.
     */
    private ChannelsFragment injectChannelsFragment(ChannelsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      ChannelsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the dates overlay fragment subcomponent.
  private final class DatesFragmentSubcomponentFactory implements ContributesModule_ContributeDatesFragment.DatesFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeDatesFragment.DatesFragmentSubcomponent create(
        DatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DatesFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for DatesFragment, holding the two per-subcomponent view-model providers.
  private final class DatesFragmentSubcomponentImpl implements ContributesModule_ContributeDatesFragment.DatesFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private DatesFragmentSubcomponentImpl(DatesFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DatesFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(DatesFragment fragment) {
      injectDatesFragment(fragment);
    }

    /**
     * Like the other overlay fragments, this one receives only the view-model factory through its
     * own injector.
     */
    private DatesFragment injectDatesFragment(DatesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      DatesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the DVR overlay fragment subcomponent.
  private final class DVRFragmentSubcomponentFactory implements ContributesModule_ContributeDVRFragment.DVRFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeDVRFragment.DVRFragmentSubcomponent create(
        DVRFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DVRFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for DVRFragment; its construction and map match the other overlay fragments.
  private final class DVRFragmentSubcomponentImpl implements ContributesModule_ContributeDVRFragment.DVRFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private DVRFragmentSubcomponentImpl(DVRFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DVRFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(DVRFragment fragment) {
      injectDVRFragment(fragment);
    }

    /**
     * Sets the base injector, then ApiHelperV2, then the DVR fragment's view-model factory.
     */
    private DVRFragment injectDVRFragment(DVRFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      DVRFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the overlay search fragment subcomponent.
  private final class SearchFragmentSubcomponentFactory implements ContributesModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeSearchFragment.SearchFragmentSubcomponent create(
        SearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for the overlay SearchFragment. Its local SearchViewModel provider is what the
  // fragment's factory uses for the search view model type.
  private final class SearchFragmentSubcomponentImpl implements ContributesModule_ContributeSearchFragment.SearchFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private SearchFragmentSubcomponentImpl(SearchFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    /**
     * Each SearchFragment gets a new ViewModelFactory and a new map, but the ApiHelperV2 behind
     * them is the shared cached one.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      SearchFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the TV fragment subcomponent.
  private final class TvFragmentSubcomponentFactory implements ContributesModule_ContributeTvFragment.TvFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeTvFragment.TvFragmentSubcomponent create(TvFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TvFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for TvFragment with the standard eight-entry view-model map.
  private final class TvFragmentSubcomponentImpl implements ContributesModule_ContributeTvFragment.TvFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private TvFragmentSubcomponentImpl(TvFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TvFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(TvFragment fragment) {
      injectTvFragment(fragment);
    }

    /**
     * Base injector, inherited ApiHelperV2 and then TvFragment's view-model factory.
     */
    private TvFragment injectTvFragment(TvFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      TvFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the history overlay fragment subcomponent.
  private final class HistoryFragmentSubcomponentFactory implements ContributesModule_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeHistoryFragment.HistoryFragmentSubcomponent create(
        HistoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HistoryFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for HistoryFragment. The TvViewModel in its map is built with the rewind-history
  // DAO, the same cached DAO the rest of the app uses.
  private final class HistoryFragmentSubcomponentImpl implements ContributesModule_ContributeHistoryFragment.HistoryFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private HistoryFragmentSubcomponentImpl(HistoryFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HistoryFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(HistoryFragment fragment) {
      injectHistoryFragment(fragment);
    }

    /**
     * Same injection order as the other overlay fragments.
     */
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      HistoryFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the feed videos fragment subcomponent.
  private final class FeedVideosFragmentSubcomponentFactory implements ContributesModule_ContributeFeedVideosFragment.FeedVideosFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeFeedVideosFragment.FeedVideosFragmentSubcomponent create(
        FeedVideosFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedVideosFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for FeedVideosFragment, which uses the eight-entry view-model map like the
  // dashboard fragments.
  private final class FeedVideosFragmentSubcomponentImpl implements ContributesModule_ContributeFeedVideosFragment.FeedVideosFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private FeedVideosFragmentSubcomponentImpl(FeedVideosFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeedVideosFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(FeedVideosFragment fragment) {
      injectFeedVideosFragment(fragment);
    }

    /**
     * This fragment's own injector receives SafeVault, the shared SimpleCache and the view-model
     * factory. The cache is the same instance BigPlayerFragment gets, so both players read and
     * write one cache.
     */
    private FeedVideosFragment injectFeedVideosFragment(FeedVideosFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      FeedVideosFragment_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      FeedVideosFragment_MembersInjector.injectSimpleCache(instance, provideSimpleCacheProvider.get());
      FeedVideosFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the user dashboard fragment subcomponent.
  private final class UserFragmentSubcomponentFactory implements ContributesModule_ContributeUserFragment.UserFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeUserFragment.UserFragmentSubcomponent create(
        UserFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UserFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for UserFragment. DashboardUserViewmodel in its map is the only mapped view model
  // needing AuthManager.
  private final class UserFragmentSubcomponentImpl implements ContributesModule_ContributeUserFragment.UserFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private UserFragmentSubcomponentImpl(UserFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(UserFragment fragment) {
      injectUserFragment(fragment);
    }

    /**
     * Base injector, inherited ApiHelperV2 and then the view-model factory.
     */
    private UserFragment injectUserFragment(UserFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      UserFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for UploadActivity subcomponents; a null activity throws at once.
  private final class UploadActivitySubcomponentFactory implements ContributesModule_ContributeUploadActivity.UploadActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeUploadActivity.UploadActivitySubcomponent create(
        UploadActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UploadActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent with no view-model map.
  private final class UploadActivitySubcomponentImpl implements ContributesModule_ContributeUploadActivity.UploadActivitySubcomponent {
    private UploadActivitySubcomponentImpl(UploadActivity activity) {

    }

    @Override
    public void inject(UploadActivity activity) {
      injectUploadActivity(activity);
    }

    /**
     * Sets the AndroidInjector, then SafeVault, ApiHelperV2 and AuthManager, all from cached
     * providers, so the upload screen shares its auth state with MainActivity and the API helper.
     */
    private UploadActivity injectUploadActivity(UploadActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      UploadActivity_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      UploadActivity_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      UploadActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      return instance;
    }
  }

  // Factory for the videos dashboard fragment subcomponent.
  private final class VideosFragmentSubcomponentFactory implements ContributesModule_ContributeVideosFragment.VideosFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeVideosFragment.VideosFragmentSubcomponent create(
        VideosFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VideosFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for VideosFragment with the standard local view-model providers.
  private final class VideosFragmentSubcomponentImpl implements ContributesModule_ContributeVideosFragment.VideosFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private VideosFragmentSubcomponentImpl(VideosFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VideosFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(VideosFragment fragment) {
      injectVideosFragment(fragment);
    }

    /**
     * Base injector, inherited ApiHelperV2 and then the videos fragment's view-model factory.
     */
    private VideosFragment injectVideosFragment(VideosFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      VideosFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the account fragment subcomponent.
  private final class AccountFragmentSubcomponentFactory implements ContributesModule_ContributeAccountFragment.AccountFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeAccountFragment.AccountFragmentSubcomponent create(
        AccountFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AccountFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless fragment subcomponent without a view-model map.
  private final class AccountFragmentSubcomponentImpl implements ContributesModule_ContributeAccountFragment.AccountFragmentSubcomponent {
    private AccountFragmentSubcomponentImpl(AccountFragment fragment) {

    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    /**
     * AccountFragment's own injector receives AuthManager and ApiHelperV2. ApiHelperV2 is set
     * through the account fragment's injector, not through InterstitialEnabledFragment's.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      AccountFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      AccountFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      return instance;
    }
  }

  // Factory for UploadService subcomponents. A null service throws NullPointerException.
  private final class UploadServiceSubcomponentFactory implements ContributesModule_ContributeUploadService.UploadServiceSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeUploadService.UploadServiceSubcomponent create(
        UploadService service) {
      Preconditions.checkNotNull(service);
      return new UploadServiceSubcomponentImpl(service);
    }
  }

  // Service subcomponent with no state; the service argument is dropped.
  private final class UploadServiceSubcomponentImpl implements ContributesModule_ContributeUploadService.UploadServiceSubcomponent {
    private UploadServiceSubcomponentImpl(UploadService service) {

    }

    @Override
    public void inject(UploadService service) {
      injectUploadService(service);
    }

    /**
     * Only SafeVault is set. No AndroidInjector is installed on the service, so nothing further is
     * dispatched from it through this component.
     */
    private UploadService injectUploadService(UploadService instance) {
      UploadService_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      return instance;
    }
  }

  // Factory for the video search fragment subcomponent.
  private final class SearchVideosFragmentSubcomponentFactory implements ContributesModule_ContributeSearchVideosFragment.SearchVideosFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeSearchVideosFragment.SearchVideosFragmentSubcomponent create(
        SearchVideosFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchVideosFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless subcomponent: SearchVideosFragment gets no view-model factory here, even though the
  // overlay SearchFragment does.
  private final class SearchVideosFragmentSubcomponentImpl implements ContributesModule_ContributeSearchVideosFragment.SearchVideosFragmentSubcomponent {
    private SearchVideosFragmentSubcomponentImpl(SearchVideosFragment fragment) {

    }

    @Override
    public void inject(SearchVideosFragment fragment) {
      injectSearchVideosFragment(fragment);
    }

    /**
     * Sets the dispatching injector, then ApiHelperV2 through the fragment's own injector.
     */
    private SearchVideosFragment injectSearchVideosFragment(SearchVideosFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      SearchVideosFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      return instance;
    }
  }

  // Factory for the EPG filter dialog subcomponent; a null dialog is rejected.
  private final class SearchEpgFilterFragmentDialogSubcomponentFactory implements ContributesModule_ContributeSearchEpgFilterFragmentDialog.SearchEpgFilterFragmentDialogSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeSearchEpgFilterFragmentDialog.SearchEpgFilterFragmentDialogSubcomponent create(
        SearchEpgFilterFragmentDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new SearchEpgFilterFragmentDialogSubcomponentImpl(dialog);
    }
  }

  // Dialog subcomponent holding the same two local view-model providers as the fragment
  // subcomponents, so the dialog's factory covers all eight view model types.
  private final class SearchEpgFilterFragmentDialogSubcomponentImpl implements ContributesModule_ContributeSearchEpgFilterFragmentDialog.SearchEpgFilterFragmentDialogSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    /**
     * The dialog is passed through to initialize and then dropped.
     */
    private SearchEpgFilterFragmentDialogSubcomponentImpl(SearchEpgFilterFragmentDialog dialog) {

      initialize(dialog);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchEpgFilterFragmentDialog dialog) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(SearchEpgFilterFragmentDialog dialog) {
      injectSearchEpgFilterFragmentDialog(dialog);
    }

    /**
     * Uses the AppCompat dialog-fragment injector for the AndroidInjector, then sets only the
     * view-model factory; the dialog receives no ApiHelperV2 of its own.
     */
    private SearchEpgFilterFragmentDialog injectSearchEpgFilterFragmentDialog(
        SearchEpgFilterFragmentDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      SearchEpgFilterFragmentDialog_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the radio listing fragment subcomponent.
  private final class RadioListingFragmentSubcomponentFactory implements ContributesModule_ContributeRadioListingFragment.RadioListingFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeRadioListingFragment.RadioListingFragmentSubcomponent create(
        RadioListingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RadioListingFragmentSubcomponentImpl(fragment);
    }
  }

  // Subcomponent for RadioListingFragment. Its local DashboardRadioListingViewmodel provider is
  // the one the fragment's factory uses for that type.
  private final class RadioListingFragmentSubcomponentImpl implements ContributesModule_ContributeRadioListingFragment.RadioListingFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<DashboardRadioListingViewmodel> dashboardRadioListingViewmodelProvider;

    private RadioListingFragmentSubcomponentImpl(RadioListingFragment fragment) {

      initialize(fragment);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(

        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8).put(DashboardHomeViewmodel.class, (Provider) dashboardHomeViewmodelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(DashboardTVListingViewmodel.class, (Provider) dashboardTVListingViewmodelProvider).put(DashboardRadioListingViewmodel.class, (Provider) dashboardRadioListingViewmodelProvider).put(DashboardVideosViewmodel.class, (Provider) dashboardVideosViewmodelProvider).put(DashboardUserViewmodel.class, (Provider) dashboardUserViewmodelProvider).build();
    }

    private ViewModelFactory getViewModelFactory(

        ) {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RadioListingFragment fragment) {
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideApiHelperV2Provider);
      this.dashboardRadioListingViewmodelProvider = DashboardRadioListingViewmodel_Factory.create(provideApiHelperV2Provider, provideSafeVaultProvider);
    }

    @Override
    public void inject(RadioListingFragment fragment) {
      injectRadioListingFragment(fragment);
    }

    /**
     * Base injector, inherited ApiHelperV2 and then the radio fragment's view-model factory.
     */
    private RadioListingFragment injectRadioListingFragment(RadioListingFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      RadioListingFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Factory for the big player fragment subcomponent.
  private final class BigPlayerFragmentSubcomponentFactory implements ContributesModule_ContributeBigPlayerFragment.BigPlayerFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeBigPlayerFragment.BigPlayerFragmentSubcomponent create(
        BigPlayerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BigPlayerFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless subcomponent with no view-model map; the big player fragment is not given a
  // ViewModelFactory.
  private final class BigPlayerFragmentSubcomponentImpl implements ContributesModule_ContributeBigPlayerFragment.BigPlayerFragmentSubcomponent {
    private BigPlayerFragmentSubcomponentImpl(BigPlayerFragment fragment) {

    }

    @Override
    public void inject(BigPlayerFragment fragment) {
      injectBigPlayerFragment(fragment);
    }

    /**
     * After the base members, sets the shared SimpleCache before SafeVault. The cache is the same
     * object the feed fragment receives.
     */
    private BigPlayerFragment injectBigPlayerFragment(BigPlayerFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      BigPlayerFragment_MembersInjector.injectSimpleCache(instance, provideSimpleCacheProvider.get());
      BigPlayerFragment_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      return instance;
    }
  }

  // Factory for the user channel fragment subcomponent.
  private final class UserChannelFragmentSubcomponentFactory implements ContributesModule_ContributeUserChannelFragment.UserChannelFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeUserChannelFragment.UserChannelFragmentSubcomponent create(
        UserChannelFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UserChannelFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless subcomponent; the fragment argument is ignored.
  private final class UserChannelFragmentSubcomponentImpl implements ContributesModule_ContributeUserChannelFragment.UserChannelFragmentSubcomponent {
    private UserChannelFragmentSubcomponentImpl(UserChannelFragment fragment) {

    }

    @Override
    public void inject(UserChannelFragment fragment) {
      injectUserChannelFragment(fragment);
    }

    /**
     * Base injector and inherited ApiHelperV2, then the channel fragment's SafeVault.
     */
    private UserChannelFragment injectUserChannelFragment(UserChannelFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      UserChannelFragment_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      return instance;
    }
  }

  // Factory for the playlists fragment subcomponent.
  private final class PlayListsFragmentSubcomponentFactory implements ContributesModule_ContributePlayListsFragment.PlayListsFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributePlayListsFragment.PlayListsFragmentSubcomponent create(
        PlayListsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlayListsFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless subcomponent with nothing beyond the base-class members to set.
  private final class PlayListsFragmentSubcomponentImpl implements ContributesModule_ContributePlayListsFragment.PlayListsFragmentSubcomponent {
    private PlayListsFragmentSubcomponentImpl(PlayListsFragment fragment) {

    }

    @Override
    public void inject(PlayListsFragment fragment) {
      injectPlayListsFragment(fragment);
    }

    /**
     * Only the AndroidInjector and the ApiHelperV2 inherited from InterstitialEnabledFragment are
     * set.
     */
    private PlayListsFragment injectPlayListsFragment(PlayListsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      return instance;
    }
  }

  // Factory for the single playlist fragment subcomponent.
  private final class PlayListFragmentSubcomponentFactory implements ContributesModule_ContributePlayListFragment.PlayListFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributePlayListFragment.PlayListFragmentSubcomponent create(
        PlayListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlayListFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless subcomponent, mirroring the playlists one.
  private final class PlayListFragmentSubcomponentImpl implements ContributesModule_ContributePlayListFragment.PlayListFragmentSubcomponent {
    private PlayListFragmentSubcomponentImpl(PlayListFragment fragment) {

    }

    @Override
    public void inject(PlayListFragment fragment) {
      injectPlayListFragment(fragment);
    }

    /**
     * Sets just the two base-class members.
     */
    private PlayListFragment injectPlayListFragment(PlayListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      return instance;
    }
  }

  // Factory used when the runtime class is exactly InterstitialEnabledFragment.
  private final class InterstitialEnabledFragmentSubcomponentFactory implements ContributesModule_ContributeInterstitialEnabledFragment.InterstitialEnabledFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeInterstitialEnabledFragment.InterstitialEnabledFragmentSubcomponent create(
        InterstitialEnabledFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new InterstitialEnabledFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless subcomponent for the base fragment class itself.
  private final class InterstitialEnabledFragmentSubcomponentImpl implements ContributesModule_ContributeInterstitialEnabledFragment.InterstitialEnabledFragmentSubcomponent {
    private InterstitialEnabledFragmentSubcomponentImpl(InterstitialEnabledFragment fragment) {

    }

    @Override
    public void inject(InterstitialEnabledFragment fragment) {
      injectInterstitialEnabledFragment(fragment);
    }

    /**
     * Sets the AndroidInjector and ApiHelperV2, the same pair every subclass receives before its
     * own members.
     */
    private InterstitialEnabledFragment injectInterstitialEnabledFragment(
        InterstitialEnabledFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      return instance;
    }
  }

  // Factory for the info fragment subcomponent.
  private final class InfoFragmentSubcomponentFactory implements ContributesModule_ContributeInfoFragment.InfoFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeInfoFragment.InfoFragmentSubcomponent create(
        InfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new InfoFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless subcomponent; nothing from the fragment is kept.
  private final class InfoFragmentSubcomponentImpl implements ContributesModule_ContributeInfoFragment.InfoFragmentSubcomponent {
    private InfoFragmentSubcomponentImpl(InfoFragment fragment) {

    }

    @Override
    public void inject(InfoFragment fragment) {
      injectInfoFragment(fragment);
    }

    /**
     * Sets only the base-class AndroidInjector and ApiHelperV2.
     */
    private InfoFragment injectInfoFragment(InfoFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      return instance;
    }
  }

  // Factory for the user channel main fragment subcomponent.
  private final class MainFragmentSubcomponentFactory implements ContributesModule_ContributeMainFragment.MainFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeMainFragment.MainFragmentSubcomponent create(
        MainFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless subcomponent.
  private final class MainFragmentSubcomponentImpl implements ContributesModule_ContributeMainFragment.MainFragmentSubcomponent {
    private MainFragmentSubcomponentImpl(MainFragment fragment) {

    }

    @Override
    public void inject(MainFragment fragment) {
      injectMainFragment(fragment);
    }

    /**
     * Sets only the two base-class members.
     */
    private MainFragment injectMainFragment(MainFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      return instance;
    }
  }

  // Factory for the combined search fragment subcomponent.
  private final class CombinedSearchFragmentSubcomponentFactory implements ContributesModule_ContributeCombinedSearchFragment.CombinedSearchFragmentSubcomponent.Factory {
    @Override
    public ContributesModule_ContributeCombinedSearchFragment.CombinedSearchFragmentSubcomponent create(
        CombinedSearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CombinedSearchFragmentSubcomponentImpl(fragment);
    }
  }

  // Stateless subcomponent; the combined search fragment gets no view-model factory here.
  private final class CombinedSearchFragmentSubcomponentImpl implements ContributesModule_ContributeCombinedSearchFragment.CombinedSearchFragmentSubcomponent {
    private CombinedSearchFragmentSubcomponentImpl(CombinedSearchFragment fragment) {

    }

    @Override
    public void inject(CombinedSearchFragment fragment) {
      injectCombinedSearchFragment(fragment);
    }

    /**
     * Base-class AndroidInjector and ApiHelperV2 only.
     */
    private CombinedSearchFragment injectCombinedSearchFragment(CombinedSearchFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, provideApiHelperV2Provider.get());
      return instance;
    }
  }

  // Factory for the splash screen subcomponent; a null activity throws.
  private final class SplashScreenActivitySubcomponentFactory implements ContributesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent create(
        SplashScreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SplashScreenActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent.
  private final class SplashScreenActivitySubcomponentImpl implements ContributesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity activity) {

    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    /**
     * Only the AndroidInjector is set, which lets fragments hosted by this activity be injected
     * through it; the splash screen receives no app services directly.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for the intro activity subcomponent.
  private final class IntroActivitySubcomponentFactory implements ContributesModule_ContributeIntroActivity.IntroActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeIntroActivity.IntroActivitySubcomponent create(
        IntroActivity activity) {
      Preconditions.checkNotNull(activity);
      return new IntroActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent.
  private final class IntroActivitySubcomponentImpl implements ContributesModule_ContributeIntroActivity.IntroActivitySubcomponent {
    private IntroActivitySubcomponentImpl(IntroActivity activity) {

    }

    @Override
    public void inject(IntroActivity activity) {
      injectIntroActivity(activity);
    }

    /**
     * Sets only the AndroidInjector.
     */
    private IntroActivity injectIntroActivity(IntroActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for the TV activity subcomponent.
  private final class TvActivitySubcomponentFactory implements ContributesModule_ContributeTvActivity.TvActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeTvActivity.TvActivitySubcomponent create(TvActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TvActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent. The TV fragments it hosts receive their dependencies through
  // their own entries in the map.
  private final class TvActivitySubcomponentImpl implements ContributesModule_ContributeTvActivity.TvActivitySubcomponent {
    private TvActivitySubcomponentImpl(TvActivity activity) {

    }

    @Override
    public void inject(TvActivity activity) {
      injectTvActivity(activity);
    }

    /**
     * Sets only the AndroidInjector.
     */
    private TvActivity injectTvActivity(TvActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for the big player activity subcomponent.
  private final class BigPlayerActivitySubcomponentFactory implements ContributesModule_ContributeBigPlayerActivity.BigPlayerActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeBigPlayerActivity.BigPlayerActivitySubcomponent create(
        BigPlayerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BigPlayerActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent.
  private final class BigPlayerActivitySubcomponentImpl implements ContributesModule_ContributeBigPlayerActivity.BigPlayerActivitySubcomponent {
    private BigPlayerActivitySubcomponentImpl(BigPlayerActivity activity) {

    }

    @Override
    public void inject(BigPlayerActivity activity) {
      injectBigPlayerActivity(activity);
    }

    /**
     * Sets only the AndroidInjector; the player services reach BigPlayerFragment through its own
     * subcomponent.
     */
    private BigPlayerActivity injectBigPlayerActivity(BigPlayerActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for the settings activity subcomponent.
  private final class SettingsActivitySubcomponentFactory implements ContributesModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeSettingsActivity.SettingsActivitySubcomponent create(
        SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent.
  private final class SettingsActivitySubcomponentImpl implements ContributesModule_ContributeSettingsActivity.SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {

    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Sets the AndroidInjector, then the shared SafeVault.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      SettingsActivity_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      return instance;
    }
  }

  // Factory for the web view activity subcomponent.
  private final class WebViewActivitySubcomponentFactory implements ContributesModule_ContributeWebViewActity.WebViewActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeWebViewActity.WebViewActivitySubcomponent create(
        WebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WebViewActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent.
  private final class WebViewActivitySubcomponentImpl implements ContributesModule_ContributeWebViewActity.WebViewActivitySubcomponent {
    private WebViewActivitySubcomponentImpl(WebViewActivity activity) {

    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    /**
     * Sets only the AndroidInjector.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for the user playlist activity subcomponent.
  private final class UserPlayListActivitySubcomponentFactory implements ContributesModule_ContributeUserPlayListActivity.UserPlayListActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeUserPlayListActivity.UserPlayListActivitySubcomponent create(
        UserPlayListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserPlayListActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent.
  private final class UserPlayListActivitySubcomponentImpl implements ContributesModule_ContributeUserPlayListActivity.UserPlayListActivitySubcomponent {
    private UserPlayListActivitySubcomponentImpl(UserPlayListActivity activity) {

    }

    @Override
    public void inject(UserPlayListActivity activity) {
      injectUserPlayListActivity(activity);
    }

    /**
     * Sets only the AndroidInjector.
     */
    private UserPlayListActivity injectUserPlayListActivity(UserPlayListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for the Openx activity subcomponent.
  private final class OpenxActivitySubcomponentFactory implements ContributesModule_ContributeOpenxActivity.OpenxActivitySubcomponent.Factory {
    @Override
    public ContributesModule_ContributeOpenxActivity.OpenxActivitySubcomponent create(
        OpenxActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OpenxActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent; the activity does not receive the Openx API directly.
  private final class OpenxActivitySubcomponentImpl implements ContributesModule_ContributeOpenxActivity.OpenxActivitySubcomponent {
    private OpenxActivitySubcomponentImpl(OpenxActivity activity) {

    }

    @Override
    public void inject(OpenxActivity activity) {
      injectOpenxActivity(activity);
    }

    /**
     * Sets only the AndroidInjector.
     */
    private OpenxActivity injectOpenxActivity(OpenxActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for AuthActivity subcomponents; a null activity throws NullPointerException.
  private final class AuthActivitySubcomponentFactory implements AuthActivityBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory {
    @Override
    public AuthActivityBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent create(
        AuthActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AuthActivitySubcomponentImpl(activity);
    }
  }

  // Stateless activity subcomponent.
  private final class AuthActivitySubcomponentImpl implements AuthActivityBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent {
    private AuthActivitySubcomponentImpl(AuthActivity activity) {

    }

    @Override
    public void inject(AuthActivity activity) {
      injectAuthActivity(activity);
    }

    /**
     * Sets the AndroidInjector, then SafeVault, AuthManager and the error converter. AuthActivity
     * is the only class in this component that receives the converter by injection.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      AuthActivity_MembersInjector.injectSafeVault(instance, provideSafeVaultProvider.get());
      AuthActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      AuthActivity_MembersInjector.injectErrorConverter(instance, provideErrorConverterProvider.get());
      return instance;
    }
  }

  // Collects the Application, the builder's one required input; the three modules are created
  // inside build, not supplied by callers.
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    /**
     * Rejects null at once with NullPointerException. Calling this method again replaces the
     * stored Application.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Checks the requirement first, then builds a new component with fresh modules. Two build
     * calls therefore give two independent graphs, each with its own cached HTTP client,
     * SafeVault, cache and the rest.
     */
    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException when application was never called, so a component is never
      // created without its root object.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The module instances are passed only into initialize and captured by the provider
      // factories there; the component keeps no separate field for them.
      return new DaggerApplicationComponent(new ApplicationModule(), new NetworkModule(), new PersistanceModule(), application);
    }
  }
}
