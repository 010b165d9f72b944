/*
 * Persists session tokens, user flags and interstitial pop-up ad settings in an injected
 * SharedPreferences store, and decides whether a pop-up ad may be shown now. Generic getters and
 * overloaded savers read and write any key, while the pop-up methods use private keys that only
 * this class touches. setIntestitialConfigs stores the enabled flag, cooldown, provider and ad
 * unit; canShowInterstitialAd then compares the seconds elapsed since the stored last-show time
 * with that cooldown. Every write goes through apply(), so it is queued asynchronously rather than
 * committed before the call returns.
 */
package ge.myvideo.hlsstremreader.api

import android.content.SharedPreferences
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsDefaults
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsZone
import javax.inject.Inject
import timber.log.Timber

class SafeVault @Inject constructor(
    private val prefs: SharedPreferences
) {

    companion object {


        /**
         * Public keys meant for the generic getters and savers below; the POPUP_ keys stay private
         * to the pop-up methods.
         */
        val ACCESS_TOKEN = "access_token"
        val ACCESS_TOKEN_EXPIRES_IN = "access_token_expires_in"
        val REFRESH_TOKEN = "refresh_token"
        val USER_AUTHED = "user_authed"
        val USER_IS_GUEST = "user_is_guest"
        val USER_AVATAR = "user_avatar"
        val USER_NAME = "user_name"
        val UPLOADING_VIDEO = "uploading_video"
        val PREFERED_ASPECT_RATIO = "prefered_aspect_ratio"
        private val POPUP_INTERSTITIAL_AD_UNIT = "popUpUniId"
        private val POPUP_ENABLED = "popUpEnabled"
        private val POPUP_PROVIDER = "popUpProvider"
        private const val POPUP_FIRST_TIME = "popUpFirstTime"
        private val POPUP_INTERVAL = "popUpInterval"
        private val POPUP_LAST_SHOW_DATE = "popUpLastShowDate"
        private const val BANNERS_ENABLED  = "bannersEnabled"

    }

    /**
     * Only the auth flag and both tokens are reset; the guest flag, avatar, name and ad settings
     * keep their values.
     */
    fun logOut() {
         prefs
             .edit()
             .putBoolean(USER_AUTHED, false)
             .putString(REFRESH_TOKEN, null)
             .putString(ACCESS_TOKEN, null)
             .apply()
    }

    /**
     * Removes every key, including the pop-up last-show time, so the next canShowInterstitialAd
     * call starts the cooldown over.
     */
    fun clearPrefs() {
        prefs.edit().clear().apply()
    }

    fun getSavedValueForKey(key: String): String {
        return prefs.getString(key, "")
    }

    /**
     * Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing value.
     */
    fun getSavedValueForKeyLong(key: String): Long {
        return prefs.getLong(key, -1L)
    }

    /**
     * Returns 1.77 when the key is absent.
     */
    fun getSavedValueForKeyFloat(key: String): Float {
        return prefs.getFloat(key, 1.77f)
    }

    /**
     * The caller picks the default here, while the other getters hardcode theirs.
     */
    fun getSavedValueForKeyBoolean(key: String, defValue:Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun saveValueForKey(key: String, value: Float) {
        prefs.edit().apply {
            putFloat(key, value)
            apply()
        }
    }

    fun saveValueForKey(key: String, value: Boolean) {
        prefs.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    fun saveValueForKey(key: String, value: String?) {
        prefs.edit().apply {
            putString(key, value)
            apply()
        }
    }

    fun saveValueForKey(key: String, value: Long) {
        prefs.edit().apply {
            putLong(key, value)
            apply()
        }
    }

    fun popUpsEnabled(): Boolean {
        val isEnabled = prefs.getBoolean(POPUP_ENABLED, false)
        Timber.d("popup popUpsEnabled() $isEnabled")
        return   isEnabled
    }

    /**
     * Example: with the last show at 1000 s, now at 1700 s and an interval of 600, calc is 700 and
     * the result is true; at 1500 s calc is 200 and the result is false.
     */
    fun canShowInterstitialAd(): Boolean {
        Timber.d("popup")
        if (popUpsEnabled() == false) {
            Timber.d("popup canShowInterstitialAd() false, reason popUpsEnabled() = false")
            return false
        }
        if (prefs.contains(POPUP_LAST_SHOW_DATE)) {
            // The fallback default is never used, because the key was checked on the line above.
            val timeStamp = prefs.getLong(POPUP_LAST_SHOW_DATE, getTimeStamp())
            val calc = getTimeStamp() - timeStamp
            // The comparison is strictly greater, so reaching exactly the interval is not enough.
            val result = calc > getPopupInterval()
            Timber.d("popup canShowInterstitialAd() $result, reason calc $calc")
            return result
        } else Timber.d("popup canShowInterstitialAd() false, unk")
        // Reached only when no last-show time exists yet; storing now makes the first pop-up wait
        // one full interval.
        prolongNextPopUp()
        return false
    }

    /**
     * Recording the current time as the last show restarts the cooldown that canShowInterstitialAd
     * measures.
     */
    fun prolongNextPopUp() {
        val timeStamp = getTimeStamp()
        prefs.edit().putLong(POPUP_LAST_SHOW_DATE, timeStamp).apply()
        Timber.d("popup prolongNextPopUp() ")
    }

    /**
     * The interval is in seconds, to match getTimeStamp, and is 600 when never configured.
     */
    fun getPopupInterval(): Int {
        val interval = prefs.getInt(POPUP_INTERVAL, 600)
        Timber.d("popup getPopupInterval() interval")
        return interval
    }

    // Current time in seconds
    private fun getTimeStamp(): Long{
         return System.currentTimeMillis() / 1000
    }

    /**
     * Null until setIntestitialConfigs has stored a zone.
     */
    val intestitialAdProvider: String?
        get() {
        return prefs.getString(POPUP_PROVIDER, null)
    }

    val intestitialAdUnitId: String?
        get() {
        return prefs.getString(POPUP_INTERSTITIAL_AD_UNIT, null)
    }

    /**
     * Only the first zone and its first code are read. With no zones, pop-ups are disabled, the
     * interval is 0 and the unit id is null, while the provider key keeps its old value.
     */
    fun setIntestitialConfigs(adsDefaults: AdsDefaults) {
        Timber.d("popup setIntestitialConfigs($adsDefaults)")
        // firstOrNull tolerates an empty zone list, but first() below throws if the zone has no
        // codes.
        val data:AdsZone? = adsDefaults.data.firstOrNull()
        if (data != null) {
            prefs.edit()
                .putBoolean(POPUP_ENABLED, data.isEnabled)
                .putInt(POPUP_INTERVAL, data.attributes.cooldown)
                .putString(
                    POPUP_PROVIDER,
                    data.relationships.codes.data.first().relationships.provider.data.attributes.type
                )
                .putString(
                    POPUP_INTERSTITIAL_AD_UNIT,
                    data.relationships.codes.data.first().attributes.code
                ).apply()
        } else {
            prefs.edit()
                .putBoolean(POPUP_ENABLED, false)
                .putInt(POPUP_INTERVAL, 0)
                .putString(POPUP_INTERSTITIAL_AD_UNIT, null)
                .apply()
        }
    }

}
