/*
 * Callback that receives the date and time chosen in the rewind dialog.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.dialog

import java.util.Date

interface RewindDialogListener {

    fun onRewindRequested(rewindDate: Date)

}
