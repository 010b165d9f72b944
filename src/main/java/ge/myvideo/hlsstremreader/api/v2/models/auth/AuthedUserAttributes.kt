/*
 * Plain holder for one authenticated user's profile, which AuthUserData keeps as its attributes.
 * It has sixteen mutable, non-nullable fields: status, activationSent, receiveMail and
 * mailerEnable are integers, and the rest are strings.
 */
package ge.myvideo.hlsstremreader.api.v2.models.auth

class AuthedUserAttributes(

    var username: String,

    var url: String,

    var email: String,

    var gender: String,

    var birthDate: String,

    var comment: String,

    var status: Int,

    var hash: String,

    var createdAt: String,

    var updateAt: String,

    var loginIp: String,

    var activationSent: Int,

    var avatar: String,

    var receiveMail: Int,

    var facebookId: String,

    var mailerEnable: Int
) {
    /**
     * Prints every field as name=value in declaration order.
     */
    override fun toString(): String {
        return "AuthedUserAttributes(username=$username, url=$url, email=$email, gender=$gender, birthDate=$birthDate, comment=$comment, status=$status, hash=$hash, createdAt=$createdAt, updateAt=$updateAt, loginIp=$loginIp, activationSent=$activationSent, avatar=$avatar, receiveMail=$receiveMail, facebookId=$facebookId, mailerEnable=$mailerEnable)"
    }
}
