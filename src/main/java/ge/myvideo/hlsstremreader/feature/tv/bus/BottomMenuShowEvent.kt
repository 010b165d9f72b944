/*
 * Carries the context, TV play manager, track selector and player that showing the bottom menu
 * needs, bundled as one event object.
 */
package ge.myvideo.hlsstremreader.feature.tv.bus

import android.content.Context

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

import ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents.PlayManagerTV

class BottomMenuShowEvent(
        val context: Context,
        val playManagerTV: PlayManagerTV,
        val selector: MappingTrackSelector,
        val player: Player
)
