/*
 * Shows a dialog for picking a rewind point inside a channel's recording window, and reports the
 * choice as a Date. The dialog has three NumberPickers. h picks an index into the list of days, m
 * picks the hour and s picks the minute. The pickers start at playingDate. recalcHM re-limits m
 * and s whenever the day or the hour changes. When Rewind is pressed, the chosen day, hour and
 * minute are merged into one Date and handed to RewindDialogListener.onRewindRequested after the
 * dialog is dismissed.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import com.shawnlin.numberpicker.NumberPicker
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.core.extensions.getToDP
import ge.myvideo.hlsstremreader.core.extensions.isSameDay
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import timber.log.Timber

object RewindDialog {

    fun showRewindDialogTouch(
        context: Context,
        playingDate: Date,
        recordingDuration: Long,
        rewindDialogListener: RewindDialogListener,
        isPortrait: Boolean
    ) {
        Timber.d("showRewindDialogTouch(context = $context, playingDate = $playingDate, recordingDuration = ${TimeUnit.SECONDS.toDays(recordingDuration)}, rewindDialogListener = $rewindDialogListener)")
        val daysDate= ArrayList<Date>()
        // The days the channel keeps, counted back from the server's now wherever playingDate is,
        // rounded up. With recordingDuration = 259200 s, this is 3.
        val daysLength = ceil(recordingDuration / TimeUnit.DAYS.toSeconds(1).toDouble()).toInt()
        Timber.d("RWD daysLength = $daysLength")
        val daysList = ArrayList<String>()
        for (i in 0 until daysLength) {
            // Entry i is the server's now minus (daysLength-1-i) days, so index 0 is the oldest
            // day and the last index is today. Each entry keeps the server's current time of day.
            val date = Date(TimeHelper.getServerTime().time - TimeUnit.DAYS.toMillis((daysLength-1-i).toLong()))
            daysDate.add(date)
            daysList.add(TimeHelper.formatDayMonthWeekDay.format(date))
        }

        val builder = AlertDialog.Builder(context)

        val dialogView = LayoutInflater.from(context).inflate(
            if (isPortrait) R.layout.rewind_touch else R.layout.rewind_touch_landscape, null)

        val h = dialogView.findViewById<NumberPicker>(R.id.npRewindDialogLeft)
        val m = dialogView.findViewById<NumberPicker>(R.id.npRewindDialogCenter)
        val s = dialogView.findViewById<NumberPicker>(R.id.npRewindDialogRight)

        val typeface = ResourcesCompat.getFont(context, R.font.roboto_geo_caps)

        h.typeface = typeface
        s.typeface = typeface
        m.typeface = typeface

        val clearActivationsOnNumberPickers = Runnable {
            m.isActivated = false
            s.isActivated = false
            h.isActivated = false
        }
        // Keeps the pickers' inner views from taking focus, so values change only through the
        // wheels.
        h.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        s.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        m.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        // Pads hours and minutes to two digits, so 7 shows as 07.
        m.setFormatter("%02d")
        s.setFormatter("%02d")

        // m holds the hour and s the minute. On the server's today the hour is capped at the current
        // hour, and the minute too while that hour is chosen, so the target cannot fall in the future.
        val recalcHM: () -> Unit = {
            val c = Calendar.getInstance()
            c.time = TimeHelper.getServerTime()
            val dayOfMonth = c[Calendar.DAY_OF_MONTH]
            if (daysDate[h.value].isSameDay(c.time)) {
                m.maxValue = c[Calendar.HOUR_OF_DAY]
                // Just after midnight the only hour allowed is 0, so the hour wheel is disabled.
                m.isEnabled = m.maxValue >= 1
                m.minValue = 0
                // With server time 14:37, choosing hour 14 caps minutes at 37, while choosing hour
                // 13 allows up to 59.
                s.maxValue = if (m.value == c[Calendar.HOUR_OF_DAY]) c[Calendar.MINUTE] else 59
                Timber.d("RWD SAME dayOfMonth = $dayOfMonth, target = ${daysDate[h.value]}, index = ${h.value}, maxHours = ${m.maxValue}, maxMinutes = ${s.maxValue}")
            } else {
                m.maxValue = 23
                s.maxValue = 59
                m.isEnabled = true
                Timber.e("RWD dayOfMonth = $dayOfMonth, target = ${daysDate[h.value]}, index = ${h.value}")
            }
        }
        // Both listeners recalculate because the minute cap depends on the chosen day and on the
        // chosen hour.
        h.setOnValueChangedListener { _, _, _ ->
            recalcHM()
        }
        m.setOnValueChangedListener { _, _, _ ->
            recalcHM()
        }

        val rewindButton = dialogView.findViewById<Button>(R.id.bRewindDialogRewind)
        val cancelButton = dialogView.findViewById<Button>(R.id.bCancel)

        val currentTime = Calendar.getInstance()
        currentTime.time = playingDate
        // Date.minutes reads the minute in the default time zone, matching the Calendar used for
        // the hour above.
        val minutes = playingDate.minutes

        m.value = currentTime[Calendar.HOUR_OF_DAY]
        s.maxValue = 59
        s.minValue = 0
        s.value = minutes

        val daysIndex = daysLength-1
        h.maxValue = daysIndex
        h.minValue = 0

        // The range is 0 to daysLength-1, the same indices as daysList and daysDate.
        h.maxValue = daysIndex

        h.displayedValues = daysList.toTypedArray()

        // If today is the 15th, playback is on the 13th and daysLength is 7, then index 4 is selected.
        h.value = daysDate.indexOfFirst { it.isSameDay(playingDate) }
        // Runs after h.value is set, so the caps for the preselected day apply before the dialog
        // appears.
        recalcHM()

        // Scrolling stops at both ends of each range instead of jumping from today back to the
        // oldest day.
        h.wrapSelectorWheel = false
        m.wrapSelectorWheel = false
        s.wrapSelectorWheel = false

        val dialog = builder.setCancelable(true)
            .setOnCancelListener { dialog ->
                dialog.dismiss()
            }
            .setView(dialogView)
            .create()

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        rewindButton.setOnClickListener {
            // The chosen day's Date is changed in place. Its calendar day stays the same while the
            // hour and minute come from the pickers and the seconds are zeroed.
            val target = daysDate[h.value]
            target.hours = m.value
            target.minutes = s.value
            target.seconds = 0

            // The dialog is closed before the listener runs, so the listener sees no open dialog.
            dialog.dismiss()

            rewindDialogListener.onRewindRequested(target)
        }

        dialog.setOnShowListener {
            // Clears any activated highlight on the pickers once the dialog window is visible.
            clearActivationsOnNumberPickers.run()
        }
        dialog.show()

        if (isPortrait) {
            // Portrait uses a fixed 329 by 295 size converted through getToDP. Landscape fills the
            // screen over a scrim background.
            dialog.window?.setLayout(329.getToDP(), 295.getToDP())
        } else {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setBackgroundDrawableResource(R.drawable.scrim)
        }

        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // dialogView gets a parent only after show() has installed it in the dialog's window, so
        // this cast must come after show().
        val rootView = dialogView.parent as ViewGroup

        if (isPortrait) {
            rootView.setPadding(0, 0, 0, 0)
        } else {
            rootView.setPadding(0, 1.getToDP(), 0, 0)
        }
    }

}
