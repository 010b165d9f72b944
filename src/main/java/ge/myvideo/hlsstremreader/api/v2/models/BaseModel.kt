/*
 * Open base class holding a type and id pair, with a toString that prints both quoted.
 */
package ge.myvideo.hlsstremreader.api.v2.models

open class BaseModel(
        val type: String,
        val id: String
) {
    override fun toString(): String {
        return "BaseModel(type='$type', id='$id')"
    }
}
