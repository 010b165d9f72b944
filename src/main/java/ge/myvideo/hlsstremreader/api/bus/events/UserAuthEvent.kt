package ge.myvideo.hlsstremreader.api.bus.events

/**
 * isAuthed carries the new state; toString includes it for logging.
 */
class UserAuthEvent(val isAuthed: Boolean){
    override fun toString(): String {
        return "UserAuthEvent(isAuthed=$isAuthed)"
    }
}
