/*
 * Holds one channel's id, logo, name and changeable selection flag.
 */
package ge.myvideo.hlsstremreader.feature.tv.renderItems

class FilterChannelRenderItem(val channelId: String, val logoUrl: String, val name: String, var isSelected: Boolean) {

}
