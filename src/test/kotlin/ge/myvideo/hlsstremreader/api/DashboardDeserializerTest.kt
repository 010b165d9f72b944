/*
 * Runs a six-section dashboard response through Gson with DashboardDeserializer registered for
 * BaseDashboardSection. It then checks which model each section becomes, as chosen by its
 * data_template.
 */
package ge.myvideo.hlsstremreader.api

import com.google.gson.GsonBuilder
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.BaseDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DashboardDeserializer
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.GetDashboardResponse
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvChans.TvChansDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoDashboardSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DashboardDeserializerTest {

    /**
     * A null template writes a bare null into data_template, not a quoted string. The title is
     * "t-" plus the template, so a tvChannels section gets the title t-tvChannels.
     */
    private fun section(template: String?, type: String, items: String = "[]") =
        """{"type":"$type","attributes":{"title":"t-$template","items_to_display":5,"total_elements":9,
           "data_type":"$type","data_template":${template?.let { "\"$it\"" }}},
           "relationships":{"items":{"data":$items}}}"""

    @Test
    fun sectionsBecomeTheirTemplatesModels() {
        // The adapter is registered for BaseDashboardSection, so every element of the data list
        // passes through DashboardDeserializer.
        val gson = GsonBuilder().setLenient()
            .registerTypeAdapter(BaseDashboardSection::class.java, DashboardDeserializer())
            .create()
        val json = """{"data":[${section("tvChannels", "tv_channel")},${section("popularVideos", "video")},
            ${section("radioChannels", "radio_channel")},${section("pinnedHashtags", "video")},
            ${section("userPlaylists", "playlist")},${section(null, "video")}]}"""

        val data = gson.fromJson(json, GetDashboardResponse::class.java).data

        assertEquals(6, data.size)
        assertTrue(data[0] is TvChansDashboardSection)
        assertTrue(data[1] is VideoDashboardSection)
        // The radioChannels template also yields the TV channel model.
        assertTrue(data[2] is TvChansDashboardSection)
        assertTrue(data[3] is VideoDashboardSection)
        // The pinnedHashtags template keeps the video model, but its title gains a leading #, so
        // t-pinnedHashtags becomes #t-pinnedHashtags.
        assertEquals("#t-pinnedHashtags", data[3].attributes.title)
        // templates without a model of their own, and sections without a template, stay empty
        assertNull(data[4])
        assertNull(data[5])
    }
}
