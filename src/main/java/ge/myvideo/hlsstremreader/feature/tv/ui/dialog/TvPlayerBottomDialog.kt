/*
 * Builds and shows two list-style bottom sheets for the TV player: a "more" menu and an
 * audio-language picker. The more menu reads the player's current and available video and audio
 * tracks to decide which entries to add, and uses a TvMoreMenuItem ordinal as each entry's item
 * id. Its click listener turns that id back into the enum, then either posts a bus event for
 * quality or opens the language sheet. Each sheet is built, filled, created and shown within one
 * call, and no state is kept between calls.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents.TrackSelectionHelper
import ge.myvideo.hlsstremreader.player.FormatType
import ge.myvideo.hlsstremreader.player.availableTracks
import ge.myvideo.hlsstremreader.player.currentTrack
import ge.myvideo.hlsstremreader.player.TrackFormatUtils

object TvPlayerBottomDialog {
    fun showMoreMenu(
        activity: Activity,
        selector: MappingTrackSelector,
        player: Player
    ) {
        val b = BottomSheetBuilder(activity)
            .expandOnStart(true)
            .setIconTintColor(Color.parseColor("#686868"))
            .setBackgroundColor(Color.WHITE)
            .delayDismissOnItemClick(false)
            .setMode(BottomSheetBuilder.MODE_LIST).setItemClickListener(object :
                BottomSheetItemClickListener {
                override fun onBottomSheetItemClick(item: MenuItem?) {
                    // Item ids are TvMoreMenuItem ordinals, so every id passed to addItem in this
                    // menu must be one of them, or indexing values() throws.
                    when (TvMoreMenuItem.values()[item!!.itemId]) {
                        TvMoreMenuItem.QUALITY_SWITCHER -> KBus.post(
                            TvControlClickEvent(
                                TvControlEventSource.SHOW_QUALITY_DIALOG
                            )
                        )

                        TvMoreMenuItem.LANGUAGE_SWITCHER -> {
                            showLanguageMenu(activity, selector, player)
                        }

                        // Help and the disabled variants are listed in the sheet but do nothing
                        // when clicked.
                        TvMoreMenuItem.HELP -> Unit
                        TvMoreMenuItem.LANGUAGE_SWITCHER_DISABLED -> Unit
                        TvMoreMenuItem.QUALITY_SWITCHER_DISABLED -> Unit
                    }
                }
            })

        // Track items are only offered once the selector has mapped tracks
        if (selector.currentMappedTrackInfo != null) {
            // The quality entry is considered only when the player reports a current video format.
            currentTrack(player = player, type =  FormatType.VIDEO)?.let { format ->
                availableTracks(player, FormatType.VIDEO).let {
                    // Only two or more video tracks add an entry, because of the guard below. For
                    // example, three tracks give the QUALITY_SWITCHER id and a label ending in the
                    // current format's bitrate string, while one or zero tracks add nothing.
                    val position =
                        if (it.size == 1) TvMoreMenuItem.QUALITY_SWITCHER_DISABLED.ordinal else TvMoreMenuItem.QUALITY_SWITCHER.ordinal

                    if (it.size > 1)
                    b.addItem(
                        position,
                        "ხარისხი · ${TrackFormatUtils.buildBitrateString(format)}",
                        R.drawable.ic_quality
                    )
                }
            }

            currentTrack(player, FormatType.AUDIO)?.let { format ->
                availableTracks(player, FormatType.AUDIO).let {
                    // Unlike quality, a single audio track still adds an entry, using the disabled
                    // ordinal so that clicks do nothing. Two or more tracks use LANGUAGE_SWITCHER,
                    // which opens showLanguageMenu.
                    val position =
                        if (it.size == 1) TvMoreMenuItem.LANGUAGE_SWITCHER_DISABLED.ordinal else TvMoreMenuItem.LANGUAGE_SWITCHER.ordinal

                    val lang = TrackFormatUtils.buildLanguageString(format)
                    // The language entry is skipped when the current audio format gives an empty
                    // language string.
                    if (lang.isNotEmpty())
                        b.addItem(position, "ენა  · $lang", R.drawable.ic_language)
                }
            }
        }

        // Help is added whatever the track state, so this sheet always has at least one entry.
        b.addItem(TvMoreMenuItem.HELP.ordinal, "დახმარება", R.drawable.ic_help)


        b.createDialog().show()
    }

    /**
     * Lists each available audio track under its language string, in the order availableTracks
     * returns them.
     */
    fun showLanguageMenu(
        context: Context,
        selector: MappingTrackSelector,
        player: Player
    ) {
        val b = BottomSheetBuilder(context)
            .addTitleItem("Choose language")
            .expandOnStart(true)
            .setBackgroundColor(Color.WHITE)
            .setMode(BottomSheetBuilder.MODE_LIST)
            .setIconTintColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setItemClickListener(object : BottomSheetItemClickListener {
                override fun onBottomSheetItemClick(item: MenuItem?) {
                    selector.currentMappedTrackInfo!!.getTrackGroups(TrackSelectionHelper.RENDERER_AUDIO)
                }
            })

        // Ids here are list indices, not TvMoreMenuItem ordinals, and a transparent color resource
        // is passed as the icon.
        availableTracks(player, FormatType.AUDIO).forEachIndexed { index, format ->
            b.addItem(index, TrackFormatUtils.buildLanguageString(format), android.R.color.transparent)
        }

        b.createDialog().show()
    }
}
