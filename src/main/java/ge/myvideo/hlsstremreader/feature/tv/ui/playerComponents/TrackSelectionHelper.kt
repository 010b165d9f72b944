/*
 * Listens on the app event bus for TV control clicks and either opens a video quality bottom sheet
 * or forwards a more-menu event. Construction wires everything up: it runs the bus unsubscribe for
 * this instance, subscribes, then stores the disposable in the per-subscriber CompositeDisposable
 * map that KBus keeps. The quality sheet lists one row per video format the player currently
 * exposes, labelled with its bitrate string. Call release when the helper is dropped, since the
 * subscription lambda holds this instance.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.feature.tv.bus.BottomMenuShowEvent
import ge.myvideo.hlsstremreader.player.FormatType
import ge.myvideo.hlsstremreader.player.availableTracks
import ge.myvideo.hlsstremreader.player.TrackFormatUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

class TrackSelectionHelper(val context: Context,
                           val playManagerTV: PlayManagerTV,
                           val player: Player,
                           val selector: MappingTrackSelector,
                           val adaptiveTrackSelectionFactory: TrackSelection.Factory) {
    companion object {
        val RENDERER_VIDEO = 0
        var RENDERER_AUDIO = 1
            private set
        val FIXED_FACTORY = FixedTrackSelection.Factory()
    }

    init {
        KBus.unsubscribe(this)
        // Routes events by their source. Quality requests open the local sheet, and more-menu
        // requests are re-posted as a BottomMenuShowEvent carrying this helper's context, manager,
        // selector and player.
        val function: (TvControlClickEvent) -> Unit = { e ->
            when (e.tvControlInstanceSource) {
                TvControlEventSource.SHOW_QUALITY_DIALOG -> {
                    showQualityDialog()
                }
                TvControlEventSource.SHOW_MORE_MENU -> {
                    KBus.post(BottomMenuShowEvent(context,
                        playManagerTV,
                        selector,
                        player))
                }
                else -> Unit
            }
        }
        if (Timber.treeCount() > 0) Timber.d("WIRING " + javaClass.simpleName + " subscribed for " + TvControlClickEvent::class.java.simpleName)
        // Errors are only logged, and after onError RxJava ends this subscription.
        val disposable: Disposable = KBus._publishSubject.ofType(TvControlClickEvent::class.java)
            .subscribe({ function(it) },
                { e ->
                    if (Timber.treeCount() > 0) Timber.e(e, "doOnError $this")
                })
        // one composite per subscriber, created on first subscription
        var disposables = KBus._disposables[this]
        if (disposables == null) {
            disposables = CompositeDisposable()
            KBus._disposables[this] = disposables
        }
        disposables.add(disposable)
    }

    private fun showQualityDialog() {
        if (Timber.treeCount() > 0) Timber.d("showQualityDialog")


        BottomSheetBuilder(context).addTitleItem("Choose quality").expandOnStart(true).setBackgroundColor(Color.WHITE).setMode(BottomSheetBuilder.MODE_LIST).setIconTintColor(
                ContextCompat.getColor(context, R.color.colorAccent)).setItemClickListener {
            when {
                else -> {
                    // The !! operator throws if the selector has no mapped track info yet.
                    val mappedTrackInfo = selector.getCurrentMappedTrackInfo()
                    mappedTrackInfo!!.getTrackGroups(RENDERER_VIDEO)
                }
            }
        }.apply {
            // Item ids equal positions in availableTracks: the first video format gets id 0, the
            // second gets id 1.
            availableTracks(player, FormatType.VIDEO).forEachIndexed { index, format ->
                val bitrateString = TrackFormatUtils.buildBitrateString(format)



                if (Timber.treeCount() > 0) Timber.d("SHOWMENU " + index + " bitrateString = " + bitrateString)
                // A transparent resource fills the icon slot, so each row shows only its bitrate
                // text.
                addItem(index, bitrateString, android.R.color.transparent)

            }

        }.createDialog().show()
    }


    /**
     * Ends this instance's bus subscriptions.
     */
    fun release() {
        KBus.unsubscribe(this)
    }
}
