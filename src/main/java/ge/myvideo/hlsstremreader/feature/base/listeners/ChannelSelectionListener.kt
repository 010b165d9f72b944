package ge.myvideo.hlsstremreader.feature.base.listeners

import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel

/**
 * Receives a picked channel together with its date, passed as a string.
 */
interface ChannelSelectionListener {

    /**
     * Channel and date selected
     * @param channel channel data
     * @param dateString date string
     */
    fun onChanSelected(
        channel: Channel,
        dateString: String?
    )

}
