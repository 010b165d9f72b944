// Stand-in for the app's REST API and media host: the records of data.json, as Gson reads them.
package standin.server

import com.google.gson.Gson

import java.io.File
import java.io.InputStreamReader

class EpgRules(val dayStartHour: Int = 6, val daysAhead: Int = 7)

class StreamRules(val windowSeconds: Long = 7200, val segmentSeconds: Long = 10)

class UploadRules(val maxBytes: Long = 5_000_000, val formats: List<String> = listOf(), val bannedWords: List<String> = listOf())

class ChannelInfo(val name: String = "", val description: String = "", val category: Int = 0, val keyword: String = "")

class UserRec(
        val id: Int = 0,
        val username: String = "",
        val password: String = "",
        val email: String = "",
        val gender: String = "",
        val birthDate: String = "",
        val status: Int = 1,
        val createdAt: String = "",
        val facebookId: String? = null,
        val facebookToken: String? = null,
        val packs: List<String> = listOf(),
        val subscribedTo: List<Int> = listOf(),
        val pinnedVideo: Int? = null,
        val channel: ChannelInfo? = null
)

class CategoryRec(val id: Int = 0, val name: String = "", val adult: String = "0")

class HashtagRec(val id: Int = 0, val name: String = "", val featured: Int = 0)

class VideoRec(
        val id: Int = 0,
        val userId: Int = 0,
        val title: String = "",
        val description: String = "",
        val category: Int = 0,
        val duration: Int = 0,
        val views: Int = 0,
        val frameSize: String = "1280x720",
        val hd: Int = 0,
        val status: Int = 2,
        val uploadDate: String = "",
        val featured: Boolean = false,
        val hashtags: List<String> = listOf(),
        val likedBy: List<Int> = listOf(),
        val dislikedBy: List<Int> = listOf(),
        val favoritedBy: List<Int> = listOf(),
        val advert: String? = null,
        val banner: String? = null
)

class PlaylistRec(
        val id: Int = 0,
        val userId: Int = 0,
        val title: String = "",
        val description: String = "",
        val date: String = "",
        val sort: Int = 0,
        val videos: List<Int> = listOf()
)

class Slot(val at: String = "00:00", val name: String = "", val description: String = "")

class ChannelRec(
        val id: String = "",
        val slug: String = "",
        val type: String = "tv",
        val name: String = "",
        val description: String = "",
        val sort: Int = 0,
        val ratio: String = "16:9",
        val recordingDays: Int = 0,
        val allowed: Boolean = true,
        val pack: String? = null,
        val rewindAllowed: Boolean = true,
        val alternativeView: Boolean = false,
        val schedule: String = "",
        val advert: String? = null
)

class ProviderRec(val name: String = "", val type: String = "", val appId: String = "")

class AdCodeRec(
        val providerId: String = "",
        val provider: ProviderRec = ProviderRec(),
        val code: String = "",
        val status: String = "enabled",
        val width: Int? = null,
        val height: Int? = null
)

class AdZoneRec(
        val id: String = "",
        val name: String = "",
        val type: String = "",
        val status: String = "enabled",
        val contentProvider: String = "",
        val contentType: String = "",
        val cooldown: Int = 0,
        val default: Boolean = false,
        val codes: List<AdCodeRec> = listOf()
)

class VastAdRec(val id: String = "", val title: String = "", val duration: Int = 0, val frameSize: String = "640x360")

class BannerRec(val image: String = "", val click: String = "")

class OpenxZoneRec(val width: String = "", val height: String = "", val banners: List<BannerRec> = listOf())

class SectionRec(
        val template: String = "",
        val title: String = "",
        val limit: Int = 10,
        val zone: String? = null,
        val hashtag: String? = null,
        val category: Int? = null
)

class Data(
        val tokenLifetimeMs: Long = 3_600_000,
        val epg: EpgRules = EpgRules(),
        val stream: StreamRules = StreamRules(),
        val upload: UploadRules = UploadRules(),
        val users: List<UserRec> = listOf(),
        val categories: List<CategoryRec> = listOf(),
        val hashtags: List<HashtagRec> = listOf(),
        val videos: List<VideoRec> = listOf(),
        val playlists: List<PlaylistRec> = listOf(),
        val schedules: Map<String, List<Slot>> = mapOf(),
        val channels: List<ChannelRec> = listOf(),
        val adZones: List<AdZoneRec> = listOf(),
        val openxZones: Map<String, OpenxZoneRec> = mapOf(),
        val vastAds: List<VastAdRec> = listOf(),
        val dashboards: Map<String, List<SectionRec>> = mapOf()
) {
    companion object {
        /**
         * Reads the file named by the system property standin.data, else stubs/server/data.json
         * under the working directory or the Maven basedir.
         */
        fun load(file: File? = null): Data {
            val chosen = file
                    ?: System.getProperty("standin.data")?.let { File(it) }
                    ?: listOfNotNull(System.getProperty("basedir"), System.getProperty("user.dir"))
                            .map { File(it, "stubs/server/data.json") }
                            .firstOrNull { it.isFile }
                    ?: throw IllegalStateException("stubs/server/data.json not found")
            return InputStreamReader(chosen.inputStream(), Charsets.UTF_8).use { Gson().fromJson(it, Data::class.java) }
        }
    }
}
