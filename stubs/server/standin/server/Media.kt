// Stand-in for the app's media host (HLS playlists and segments, video files, images, the upload
// receiver) and its OpenX ad delivery host, computed from data.json and the request.
package standin.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.security.MessageDigest
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class Media(private val data: Data, private val base: String, private val api: Api) {

    /** The JSON the upload screen reads: the outcome under the key R.string.err_code names. */
    private fun uploadResult(code: Int, status: Int = 200) = Reply.json(mapOf(UPLOAD_RESULT_KEY to code), status)

    // ---- OpenX delivery -------------------------------------------------------------------------

    /** The zone's HTML list: one banner in turn, or the beacon-only HTML of a zone without ads. */
    fun openx(zoneId: String?): Reply {
        val zone = zoneId?.let { data.openxZones[it] } ?: fail(404, "not_found", "No ad zone $zoneId")
        val html = api.openxHtml(zoneId!!, zone)
        return Reply.json(listOf(mapOf("height" to zone.height, "width" to zone.width, "html" to html, "iframeFriendly" to true)))
    }

    fun click(zoneId: String?, bannerId: String?): Reply {
        val zone = zoneId?.let { data.openxZones[it] } ?: fail(404, "not_found", "No ad zone $zoneId")
        val banner = zone.banners.firstOrNull { it.click.endsWith("bannerid=$bannerId") } ?: fail(404, "not_found", "No banner $bannerId")
        return Reply(200, "text/html; charset=utf-8", "<html><body><img src='${api.abs(banner.image)}'/></body></html>".toByteArray())
    }

    // ---- HLS ---------------------------------------------------------------------------------------

    /** Segments from start to end; an end of 0 is live: up to now, and no ENDLIST. */
    fun playlist(slug: String, start: Long, end: Long): Reply {
        val c = api.channelForMedia(slug)
        val seg = data.stream.segmentSeconds
        val now = api.epoch(api.now())
        if (start < api.recordedSince(c) - seg || start % seg != 0L) fail(404, "not_recorded", "No recording of $slug from $start")
        val live = end == 0L
        val last = if (live) now - Math.floorMod(now, seg) else minOf(end, now)
        if (last <= start) fail(404, "not_recorded", "No recording of $slug in $start-$end")
        val text = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$seg\n#EXT-X-MEDIA-SEQUENCE:${start / seg}\n")
        if (!live) text.append("#EXT-X-PLAYLIST-TYPE:VOD\n")
        text.append("#EXT-X-PROGRAM-DATE-TIME:${OffsetDateTime.ofInstant(Instant.ofEpochSecond(start), ZoneId.systemDefault())}\n")
        var ts = start
        while (ts < last) {
            val length = minOf(seg, last - ts)
            text.append("#EXTINF:$length.0,\n$ts.ts\n")
            ts += seg
        }
        if (!live) text.append("#EXT-X-ENDLIST\n")
        return Reply(200, "application/vnd.apple.mpegurl", text.toString().toByteArray())
    }

    /** A small MPEG-TS segment: null packets carrying the channel and the segment time. */
    fun segment(slug: String, ts: Long): Reply {
        val c = api.channelForMedia(slug)
        val seg = data.stream.segmentSeconds
        if (ts % seg != 0L || ts < api.recordedSince(c) - seg || ts > api.epoch(api.now())) fail(404, "not_recorded", "No segment $ts of $slug")
        val out = ByteArrayOutputStream()
        val label = "${c.slug} ${api.format(api.fromEpoch(ts))}".toByteArray()
        repeat(4) { n ->
            val packet = ByteArray(188) { 0xFF.toByte() }
            packet[0] = 0x47
            packet[1] = 0x1F
            packet[2] = 0xFF.toByte()
            packet[3] = (0x10 or n).toByte()
            label.copyInto(packet, 4, 0, minOf(label.size, 184))
            out.write(packet)
        }
        return Reply(200, "video/mp2t", out.toByteArray())
    }

    // ---- Video files and images -----------------------------------------------------------------

    /** A video's file: the HD file in its frame size, the SD file 360 lines high. */
    fun videoFile(videoId: Int, quality: String): Reply {
        val v = api.videos.firstOrNull { it.id == videoId } ?: fail(404, "not_found", "No video $videoId")
        if (quality == "hd" && v.hd != 1) fail(404, "not_found", "Video $videoId has no HD file")
        val (fw, fh) = v.frameSize.split("x").map { it.toInt() }
        val (w, h) = if (quality == "hd") fw to fh else fw * 360 / fh to 360
        return mp4(v.duration, w, h, "video ${v.id} $quality ${v.frameSize}")
    }

    private fun vastAd(adId: String) = data.vastAds.firstOrNull { it.id == adId } ?: fail(404, "not_found", "No ad $adId")

    /** The ad's VAST 3.0 answer: one inline linear ad whose media file is its MP4. */
    fun vast(adId: String): Reply {
        val ad = vastAd(adId)
        val (w, h) = ad.frameSize.split("x")
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\"><Ad id=\"${ad.id}\"><InLine>" +
                "<AdSystem>OpenX</AdSystem><AdTitle>${ad.title}</AdTitle><Creatives><Creative><Linear>" +
                "<Duration>${"%02d:%02d:%02d".format(ad.duration / 3600, ad.duration / 60 % 60, ad.duration % 60)}</Duration>" +
                "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"$w\" height=\"$h\">" +
                "<![CDATA[${api.abs("/media/ads/${ad.id}.mp4")}]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"
        return Reply(200, "application/xml; charset=utf-8", xml.toByteArray())
    }

    fun adFile(adId: String): Reply {
        val ad = vastAd(adId)
        val (w, h) = ad.frameSize.split("x").map { it.toInt() }
        return mp4(ad.duration, w, h, "ad ${ad.id} ${ad.frameSize}")
    }

    /**
     * A small MP4 file: an ftyp box, a moov box with the duration and one video track of the frame
     * size, and a free box with the note.
     */
    private fun mp4(duration: Int, w: Int, h: Int, note: String): Reply {
        val out = ByteArrayOutputStream()
        val box = DataOutputStream(out)
        box.writeInt(20); box.writeBytes("ftyp"); box.writeBytes("isom"); box.writeInt(512); box.writeBytes("mp41")
        fun mp4Box(type: String, body: ByteArray): ByteArray = ByteArrayOutputStream().also { b ->
            DataOutputStream(b).apply { writeInt(8 + body.size); writeBytes(type); write(body) }
        }.toByteArray()
        fun fields(write: DataOutputStream.() -> Unit): ByteArray = ByteArrayOutputStream().also { DataOutputStream(it).write() }.toByteArray()
        val mvhd = mp4Box("mvhd", fields { writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(duration * 1000); write(ByteArray(80)) })
        val tkhd = mp4Box("tkhd", fields { writeInt(7); write(ByteArray(72)); writeInt(w shl 16); writeInt(h shl 16) })
        val hdlr = mp4Box("hdlr", fields { writeInt(0); writeInt(0); writeBytes("vide"); write(ByteArray(13)) })
        val stsd = mp4Box("stsd", fields { writeInt(0); writeInt(1); write(mp4Box("avc1", ByteArray(8))) })
        val mdia = mp4Box("mdia", hdlr + mp4Box("minf", mp4Box("stbl", stsd)))
        box.write(mp4Box("moov", mvhd + mp4Box("trak", tkhd + mdia)))
        box.writeInt(8 + note.length); box.writeBytes("free"); box.writeBytes(note)
        return Reply(200, "video/mp4", out.toByteArray())
    }

    /** A placeholder PNG of one colour taken from the path; a WxH in the name sets its size. */
    fun image(path: String): Reply {
        val size = Regex("(\\d{1,4})x(\\d{1,4})").findAll(path).lastOrNull()
        val w = (size?.groupValues?.get(1)?.toInt() ?: 100).coerceIn(1, 1920)
        val h = (size?.groupValues?.get(2)?.toInt() ?: 100).coerceIn(1, 1080)
        val rgb = MessageDigest.getInstance("MD5").digest(path.toByteArray()).copyOf(3)
        val raw = ByteArrayOutputStream()
        DeflaterOutputStream(raw).use { z ->
            val row = ByteArray(1 + w * 3)
            for (x in 0 until w) rgb.copyInto(row, 1 + x * 3)
            repeat(h) { z.write(row) }
        }
        val png = ByteArrayOutputStream()
        val out = DataOutputStream(png)
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            out.writeInt(body.size)
            val crc = CRC32()
            crc.update(type.toByteArray()); crc.update(body)
            out.writeBytes(type); out.write(body); out.writeInt(crc.value.toInt())
        }
        val header = ByteArrayOutputStream()
        DataOutputStream(header).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) }
        chunk("IHDR", header.toByteArray())
        chunk("IDAT", raw.toByteArray())
        chunk("IEND", ByteArray(0))
        return Reply(200, "image/png", png.toByteArray())
    }

    // ---- Upload receiver ------------------------------------------------------------------------

    /**
     * Takes the multipart body (file part Filedata, field cats) of a prepared upload and answers the
     * outcome code the upload screen shows: 10 ok, 1 too big, 2 bad format, 3 duplicate, 4 banned,
     * 5 error.
     */
    fun upload(id: Int, key: String?, r: Request): Reply {
        val upload = api.uploads[id]
        if (upload == null || upload.key != key) return uploadResult(5, 404)
        val boundary = r.header("content-type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return uploadResult(5, 400)
        val parts = multipart(r.body, boundary)
        val file = parts.firstOrNull { it.name == "Filedata" && it.fileName != null } ?: return uploadResult(5, 400)
        val category = parts.firstOrNull { it.name == "cats" }?.let { String(it.body).trim().toIntOrNull() }
                ?.takeIf { c -> data.categories.any { it.id == c } } ?: upload.category
        val extension = file.fileName!!.substringAfterLast('.', "").lowercase()
        val digest = MessageDigest.getInstance("SHA-1").digest(file.body).joinToString("") { "%02x".format(it) }
        val code = when {
            file.body.isEmpty() -> 5
            file.body.size > data.upload.maxBytes -> 1
            extension !in data.upload.formats -> 2
            digest in api.uploadedHashes -> 3
            data.upload.bannedWords.any { upload.title.contains(it, true) } -> 4
            else -> 10
        }
        if (code == 10) {
            api.uploadedHashes.add(digest)
            api.uploads.remove(id)
            api.videos.add(VideoRec(id = id, userId = upload.userId, title = upload.title, category = category,
                    duration = (file.body.size / 62_500).coerceAtLeast(1), frameSize = "1280x720", hd = 1, status = upload.status,
                    uploadDate = api.format(api.now())))
        }
        return uploadResult(code)
    }

    class Part(val name: String?, val fileName: String?, val body: ByteArray)

    private fun multipart(body: ByteArray, boundary: String): List<Part> {
        // ISO-8859-1 maps every byte to one char, so offsets in the text are offsets in the bytes
        val text = String(body, Charsets.ISO_8859_1)
        val delimiter = "--$boundary"
        return text.split(delimiter).drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val headers = chunk.substring(0, headerEnd)
            val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            Part(Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                    Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                    content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    companion object {
        /** The value of R.string.err_code: the key of the upload outcome code. */
        const val UPLOAD_RESULT_KEY = "err_code"
    }
}
