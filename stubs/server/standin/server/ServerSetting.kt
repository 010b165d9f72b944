// Test-side helper of the stand-in API server: points the app at a running server through the
// app's own setting, the EasySettings preferences NetworkModule.provideRetrofit reads.
package standin.server

import android.content.Context

import com.hotmail.or_dvir.easysettings.pojos.EasySettings

object ServerSetting {

    /**
     * Must run before the app's Retrofit is first built: it is a singleton, and reads the setting
     * only then.
     */
    @JvmStatic
    fun pointAppAt(context: Context, server: StandInServer) {
        EasySettings.retrieveSettingsSharedPrefs(context).edit()
                .putString("chosen_server", "NGROK")
                .putString("ngrok_url", server.baseUrl)
                .commit()
    }
}
