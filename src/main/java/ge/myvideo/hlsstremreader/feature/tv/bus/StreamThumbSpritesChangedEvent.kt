/*
 * Event carrying new stream thumbnail sprite data, which may be null.
 */
package ge.myvideo.hlsstremreader.feature.tv.bus

import ge.myvideo.hlsstremreader.api.v2.models.channels.StreamThumbs

class StreamThumbSpritesChangedEvent(val streamThumbs: StreamThumbs?)
