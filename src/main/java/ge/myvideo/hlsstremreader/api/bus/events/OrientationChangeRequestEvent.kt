package ge.myvideo.hlsstremreader.api.bus.events

/**
 * Constants are in ActivityInfo java class
 * example : SCREEN_ORIENTATION_UNSPECIFIED
 */
class OrientationChangeRequestEvent(val requestedOrientation:Int)
