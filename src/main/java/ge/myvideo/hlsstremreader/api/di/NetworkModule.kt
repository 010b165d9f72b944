/*
 * Dagger module that builds the networking stack as singletons. One OkHttpClient, with a 10 MiB
 * disk cache plus logging, auth and header interceptors, backs two Retrofit instances: the main
 * API, whose base URL comes from a settings flag, and a separate ad-delivery API. Both use one
 * lenient Gson converter with custom adapters. AuthManager needs MyVideoV2 and an APIError
 * converter taken from the main Retrofit, and SafeVault, built over the settings
 * SharedPreferences, is shared by AuthManager and the auth interceptor.
 */
package ge.myvideo.hlsstremreader.api.di

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.grapesnberries.curllogger.CurlLoggerInterceptor
import com.hotmail.or_dvir.easysettings.pojos.EasySettings

import dagger.Module
import dagger.Provides

import ge.myvideo.hlsstremreader.api.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.TempAuthUserMapper
import ge.myvideo.hlsstremreader.api.interceptors.AuthInterceptor
import ge.myvideo.hlsstremreader.api.interceptors.BasicHeadersInterceptor
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.AuthManager
import ge.myvideo.hlsstremreader.api.v2.MyVideoV2
import ge.myvideo.hlsstremreader.api.v2.OpenxApi
import ge.myvideo.hlsstremreader.api.v2.models.APIError
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthedUserResponse
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.BaseDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DashboardDeserializer

import java.io.File

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    /**
     * Combines the main API, the ad API and AuthManager into one helper; the constructor takes
     * them in a different order than these parameters.
     */
    @Provides
    @Singleton
    fun provideApiHelperV2(
        myVideoV2: MyVideoV2,
        authManager: AuthManager,
        openxApi: OpenxApi,
    ):ApiHelperV2{
        return ApiHelperV2(myVideoV2 , openxApi , authManager )
    }

    /**
     * SafeVault is built over the SharedPreferences supplied by provideSharedPreferences.
     */
    @Provides
    @Singleton
    fun provideSafeVault(prefs: SharedPreferences): SafeVault {
        return SafeVault(prefs)
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // The file name comes from a string resource; MODE_PRIVATE keeps the file readable only by
        // this app.
        return context.getSharedPreferences(context.getString(R.string.sharedPreferencesSettingsName), Context.MODE_PRIVATE)
    }

    /**
     * Gets the error converter from the same Retrofit and Gson setup as MyVideoV2.
     */
    @Provides
    @Singleton
    fun provideAuthManager(
        safeVault: SafeVault,
        myVideoV2: MyVideoV2,
        errorConverter: Converter<ResponseBody, APIError>
    ):  AuthManager {
        val authManager = AuthManager(safeVault, myVideoV2, errorConverter)
        return authManager
    }

    @Provides
    @Singleton
    fun provideOkhttpClient(context: Context, safeVault: SafeVault): OkHttpClient {
        // The flag is set only in debuggable builds; it turns on body logging and curl logging, so
        // release builds log nothing.
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val logging = HttpLoggingInterceptor()
        logging.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk HTTP cache in the app cache directory.
        val cacheSize = (10 * 1024 * 1024).toLong()
        val myCache = Cache(File(context.cacheDir, "HttpResponseCache"), cacheSize)
        // Interceptors run in the order added, so logging sees each request before the auth and
        // header interceptors change it, while the curl logger, added last, sees the final one.
        val okHttpClient = OkHttpClient.Builder()
            .cache(myCache)
            .addInterceptor(logging)
            .addInterceptor(AuthInterceptor(safeVault))
            .addInterceptor(BasicHeadersInterceptor())
            .apply { if (debuggable) addInterceptor(CurlLoggerInterceptor()) }
            .build()
        return okHttpClient
    }

    @Provides
    @Singleton
    fun provideMyVideoV2(retrofit:  Retrofit): MyVideoV2 {
        // Retrofit generates the MyVideoV2 implementation from its annotated interface at runtime.
        return retrofit.create(MyVideoV2::class.java)
    }

    @Provides
    @Singleton
    fun provideOpenxApi(
        context: Context,
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): OpenxApi {
        // The base URL is fixed and ignores the chosen server, but the client is shared, so the
        // auth and header interceptors also run on ad calls.
        return Retrofit.Builder().baseUrl("https://ads.videoportal.example/delivery/")
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(OpenxApi::class.java)
    }

    @Provides
    @Singleton
    fun provideErrorConverter(retrofit: Retrofit):Converter<ResponseBody, APIError>{
        // Uses the registered Gson converter for APIError, so error bodies are parsed with the
        // same lenient settings as normal responses.
        return retrofit.responseBodyConverter<APIError>(APIError::class.java, arrayOf())
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        context: Context,
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        prefs: SharedPreferences
    ):  Retrofit {

        val retrofitBuilder = Retrofit.Builder()

        // Stays in effect when the stored value matches none of the cases below.
        var baseUrl = "https://api.videoportal.example/"

        // Reads chosen_server from the EasySettings preferences, defaulting to PROD; NGROK takes
        // its URL from the ngrok_url setting.
        when(EasySettings.retrieveSettingsSharedPrefs(context).getString("chosen_server" , "PROD")){
            "PROD"->{
                baseUrl = "https://api.videoportal.example/"
            }
            "DEV"->{
                baseUrl = "https://api-dev.videoportal.example/"
            }
            "NGROK"->{
                baseUrl = EasySettings.retrieveSettingsSharedPrefs(context).getString("ngrok_url" , "https://devtunnel.ngrok.example/")!!
            }
        }

        // Retrofit rejects a base URL whose path does not end in '/', so a stored ngrok_url must
        // end with one.
        retrofitBuilder.baseUrl(baseUrl)

        return retrofitBuilder
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideGsonCoverterFactory(): GsonConverterFactory {
        val gsonBuilder = GsonBuilder()
        // Lenient mode accepts malformed JSON that strict Gson would reject.
        gsonBuilder.setLenient()
        // Dashboard sections and the authed-user response go through custom adapters instead of
        // reflection.
        gsonBuilder.registerTypeAdapter(BaseDashboardSection::class.java , DashboardDeserializer())
        gsonBuilder.registerTypeAdapter(AuthedUserResponse::class.java , TempAuthUserMapper())
        // Long values serialize as JSON strings, e.g. 42L becomes "42".
        gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING)
        // The date pattern uses 24-hour time and has no time zone.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss")
        return GsonConverterFactory.create(gsonBuilder.create())
    }

    @Provides
    @Singleton
    fun provideSimpleCache(
        context: Context
    ): SimpleCache {
        // 100 MiB cap; the evictor drops least recently used media once the cache exceeds it.
        val MAX_SIZE = (100 * 1024 * 1024).toLong() // 100 MByte
        val leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(MAX_SIZE)
        // Singleton scope matters because ExoPlayer allows only one SimpleCache per directory at a
        // time.
        return SimpleCache(File(context.cacheDir, "media"), leastRecentlyUsedCacheEvictor)
    }
}
