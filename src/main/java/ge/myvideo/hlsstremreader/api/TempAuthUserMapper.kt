/*
 * Deserializes an authed-user response in full only when data.attributes is a JSON object;
 * otherwise it returns a placeholder user with id -1 and null attributes.
 */
package ge.myvideo.hlsstremreader.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthUserData
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthedUserResponse
import java.lang.reflect.Type

class TempAuthUserMapper: JsonDeserializer<AuthedUserResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AuthedUserResponse {
        // A plain Gson without this adapter is used, so parsing the same type does not re-enter
        // this deserializer.
        val gson = GsonBuilder().create()
        val attrib = json.asJsonObject["data"].asJsonObject["attributes"]

        // attrib is null when data has no attributes member; the safe call then fails the check.
        return if(attrib?.isJsonObject == true) {
            gson.fromJson(json, AuthedUserResponse::class.java)!!
        } else AuthedUserResponse(AuthUserData(-1, null))
    }

}
