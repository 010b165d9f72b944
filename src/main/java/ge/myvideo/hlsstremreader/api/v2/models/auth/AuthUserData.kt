/*
 * Holds a user's id and attributes; its string form omits the id.
 */
package ge.myvideo.hlsstremreader.api.v2.models.auth

class AuthUserData(

    val id: Int?,

    var attributes: AuthedUserAttributes?
) {
    override fun toString(): String {
        return "AuthUserData(attributes=$attributes)"
    }
}
