/*
 * Defines the root Dagger graph. The generated class combines the listed modules, takes the
 * Application through its builder and injects the App instance. It also hands out shared objects
 * such as preferences, network clients, DAOs, view models and the player cache. The Application
 * must be bound before build(), because the Context binding is derived from it.
 */
package ge.myvideo.hlsstremreader.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.google.android.exoplayer2.upstream.cache.SimpleCache

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import ge.myvideo.hlsstremreader.api.di.NetworkModule
import ge.myvideo.hlsstremreader.api.di.PersistanceModule
import ge.myvideo.hlsstremreader.api.persistance.daos.ChannelAspectRatioDao
import ge.myvideo.hlsstremreader.api.persistance.daos.TVRewindHistoryDao
import ge.myvideo.hlsstremreader.api.v2.MyVideoV2
import ge.myvideo.hlsstremreader.api.v2.models.APIError
import ge.myvideo.hlsstremreader.feature.base.App
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivityBuilderModule
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardHomeViewmodel
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardTVListingViewmodel
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardUserViewmodel
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardVideosViewmodel
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.video.VideoViewModel

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * Singleton bindings are created once per component instance. AndroidSupportInjectionModule
 * supplies the injector maps that the subcomponents declared in ContributesModule are registered
 * into.
 */
@Singleton
@Component(modules = [ApplicationModule::class,
    NetworkModule::class,
    ViewModelModule::class,
    ContributesModule::class,
    PersistanceModule::class,
    AuthActivityBuilderModule::class,
    AndroidSupportInjectionModule::class])
interface ApplicationComponent : AndroidInjector<App>{

    /**
     * Each property is a provision method, so holders of the component can pull an object directly
     * without field injection. Dagger resolves every type from the modules above at compile time.
     */
    val prefs: SharedPreferences
    val context: Context
    val tvViewModel: TvViewModel
    val dashboardHomeViewmodel: DashboardHomeViewmodel
    val dashboardTVListingViewmodel: DashboardTVListingViewmodel
    val dashboardVideosViewmodel: DashboardVideosViewmodel
    val dashboardUserViewmodel: DashboardUserViewmodel
    val videoViewModel: VideoViewModel
    val channelAspectRatioDao: ChannelAspectRatioDao
    val tvRewindHistoryDao: TVRewindHistoryDao

    val errorConverter: Converter<ResponseBody, APIError>
    val okHttpClient: OkHttpClient
    val myVideoV2: MyVideoV2
    val simpleCache: SimpleCache
    override fun inject(app: App)

    /**
     * The generated build() throws IllegalStateException if application() was not called first.
     */
    @Component.Builder
    interface Builder{

        @BindsInstance //to bind params to this thing
        fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }

}
