/*
 * Carries which controller action, show or hide, was requested.
 */
package ge.myvideo.hlsstremreader.api.bus.events

class PlayerControlEvent(val playerControlEventSource: PlayerControlEventSource)
