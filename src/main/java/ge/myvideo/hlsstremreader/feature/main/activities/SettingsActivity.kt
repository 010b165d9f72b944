/*
 * Shows the app's settings screen. onCreate puts a toolbar with a close icon that finishes the
 * activity, then fills the settings container with EasySettings headers and four switches,
 * "data_analytics", "video_autoplay", "video_autoplay_mobile" and "video_autoplay_low", each on by
 * default. Setting changes come in as EventBus events to the two @Subscribe methods, which receive
 * them only while the activity is registered between onStart and onStop. A switch click can turn
 * analytics on or off, or log out and restart the app. A list change under "chosen_server" either
 * warns about a missing ngrok URL or offers a restart in a snackbar.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.hotmail.or_dvir.easysettings.events.SwitchSettingsClickEvent
import com.hotmail.or_dvir.easysettings.pojos.EasySettings
import com.hotmail.or_dvir.easysettings.pojos.HeaderSettingsObject
import com.hotmail.or_dvir.easysettings.pojos.SwitchSettingsObject
import com.hotmail.or_dvir.easysettings_dialogs.events.ListSettingsValueChangedEvent
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.feature.base.App
import ge.myvideo.hlsstremreader.feature.base.helpers.AnalyticsTrackers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Allows users to manage app settings
 */
class SettingsActivity : BaseActivity() {

    /**
     * Used only for a "dev_server" switch click, so it must be injected before such an event
     * arrives, or reading this lateinit field throws.
     */
    @Inject lateinit var safeVault: SafeVault

    /**
     * Set in onCreate; both snackbars are anchored to it, which works because events only arrive
     * after onStart.
     */
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        toolbar = findViewById(R.id.toolbar)
        // The toolbar becomes the action bar before title is set, so the title set below shows in
        // this toolbar.
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
        title = "პარამეტრები"

        // creating a cancel button
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // getting a reference to the layout that will contain the settings
        val layout = findViewById<LinearLayout>(R.id.settingsContainer)

        // creating easy settings
        val settingsArray = EasySettings.createSettingsArray(
                HeaderSettingsObject.Builder("ინფორმაცია")
                        .build(),

                SwitchSettingsObject.Builder(
                        "data_analytics",
                        "ინფორმაციის შეგროვება ანალიზების გასაკეთებლად აპლიკაციის გაუმჯობესების მიზნით",
                        true )
                        .addDivider()
                        .build(),

                HeaderSettingsObject.Builder("ვიდეოს პარამეტრები")
                        .build(),

                SwitchSettingsObject.Builder(
                        "video_autoplay",
                        "შემდეგი ვიდეოს ავტომატური დაკვრა",
                        true )
                        .addDivider()
                        .build(),

                SwitchSettingsObject.Builder(
                        "video_autoplay_mobile",
                        "ავტომატური დაკვრა მობილური ინტერნეტის მოხმარების დროს",
                        true )
                        .addDivider()
                        .build(),
                SwitchSettingsObject.Builder(
                        "video_autoplay_low",
                        "SD ვიდეოს დაკვრა მობილური ინტერნეტის მოხმარების დროს",
                        true )
                        .addDivider()
                        .build()
        )
        // inflating the layout with the settings array (creating the settings views)
        EasySettings.inflateSettingsLayout(this, layout, settingsArray)
    }

    /**
     * this event will be called when the value of a list setting has changed
     */
    @Subscribe
    fun onListSettingsValueChangedEvent(event: ListSettingsValueChangedEvent) {
        // The treeCount check skips building the log string when no Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("onListSettingsValueChangedEvent ${event.newValueAsSaved}")
        when (event.listSettingsObj.key) {
            "chosen_server" -> {
                when (event.newValueAsSaved) {
                    "NGROK" -> {
                        // The default "" means a missing ngrok_url key counts as empty, so only
                        // the reminder shows and no restart is offered.
                        val ngrokURL = EasySettings.retrieveSettingsSharedPrefs(this@SettingsActivity).getString("ngrok_url", "")
                        if (ngrokURL.isEmpty()) {
                            Snackbar.make(toolbar, "Don't forget to set NGROK url.", Snackbar.LENGTH_LONG).show()
                        } else {
                            if (Timber.treeCount() > 0) Timber.d("ngrokURL is set to $ngrokURL")
                            promtRestart()
                        }
                    }
                    else -> {
                        // Any server value other than "NGROK" offers a restart at once, with no
                        // further checks.
                        if (Timber.treeCount() > 0) Timber.d("ngrokURL else ${event.newValueAsSaved}")
                        promtRestart()
                    }

                }
            }
            else -> if (Timber.treeCount() > 0) Timber.d("ngrokURL QQQ else ${event.listSettingsObj.key}")
        }

    }

    private fun promtRestart() {
        // LENGTH_INDEFINITE keeps the prompt up until it is dismissed or its Restart action is
        // tapped, which calls App.triggerRebirth.
        Snackbar.make(toolbar, "Restart is needed to apply changes", Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(ContextCompat.getColor(this, R.color.red))
                .setAction("Restart") {
                    (application as App).triggerRebirth(this@SettingsActivity)
                }
                .show()
    }

    /**
     * this event will be called when a switch setting has been clicked
     */
    @Subscribe
    fun onSwitchSettingsClicked(event: SwitchSettingsClickEvent) {
        val prefs = EasySettings.retrieveSettingsSharedPrefs(this)
        // Reads the stored value, falling back to the setting's default. It is used only for the
        // log line; the analytics call below uses the event object's value instead.
        val isAllFirebaseFeatures = prefs.getBoolean(event.clickedSettingsObj.key, event.clickedSettingsObj.defaultValue)

        if (Timber.treeCount() > 0) Timber.d("onSwitchSettingsClicked ${event.clickedSettingsObj.key} ${isAllFirebaseFeatures}")
        when (event.clickedSettingsObj.key){
            "dev_server" -> {
                // Logs out before the restart, so the app starts again with no signed-in user.
                safeVault.logOut()
                (application as App).triggerRebirth(this@SettingsActivity)
            }

            "data_analytics" -> {
                AnalyticsTrackers.setEnabled(event.clickedSettingsObj.value)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps the two calls paired, so the activity
        // is never registered twice, which EventBus rejects. Events sent while the activity is
        // stopped do not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
