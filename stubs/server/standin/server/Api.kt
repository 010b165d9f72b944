// Stand-in for the app's REST API: every answer of the MyVideoV2 calls, computed from data.json, the
// request and what earlier requests changed (tokens, likes, favourites, subscriptions, uploads).
package standin.server

import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Session(val accessToken: String, val refreshToken: String, val userId: Int?, val expiresAt: Long) {
    val guest: Boolean get() = userId == null
}

class Prog(val channel: ChannelRec, val start: LocalDateTime, val end: LocalDateTime, val slot: Slot) {
    val id: String get() = channel.id + "-" + start.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm"))
}

class Upload(val id: Int, val userId: Int, val title: String, val status: Int, val category: Int, val key: String)

class Api(val data: Data, private val base: String) {

    private val zone: ZoneId = ZoneId.systemDefault()
    private val dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val date = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private val sessions = ConcurrentHashMap<String, Session>()
    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val lastLogin = HashMap<Int, LocalDateTime>()

    // Changing state, seeded from the data
    val videos = ArrayList(data.videos)
    private val views = HashMap(data.videos.associate { it.id to it.views })
    private val likes = HashMap(data.videos.associate { it.id to LinkedHashSet(it.likedBy) })
    private val dislikes = HashMap(data.videos.associate { it.id to LinkedHashSet(it.dislikedBy) })
    private val favorites = HashMap<Int, LinkedHashMap<Int, String>>()
    private val subscriptions = HashMap(data.users.associate { it.id to LinkedHashSet(it.subscribedTo) })
    private val watched = HashMap<Int, ArrayList<Int>>()
    val uploads = HashMap<Int, Upload>()
    val uploadedHashes = HashSet<String>()

    init {
        data.videos.forEach { v -> v.favoritedBy.forEach { u -> favorites.getOrPut(u) { LinkedHashMap() }[v.id] = v.uploadDate } }
    }

    fun abs(path: String): String = if (path.startsWith("/")) base + path else path

    fun now(): LocalDateTime = LocalDateTime.now(zone).withNano(0)

    fun epoch(t: LocalDateTime): Long = t.atZone(zone).toEpochSecond()

    fun fromEpoch(s: Long): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(s), zone)

    fun format(t: LocalDateTime): String = t.format(dateTime)

    private fun parseDateTime(name: String, s: String): LocalDateTime = try {
        LocalDateTime.parse(s.trim(), dateTime)
    } catch (e: DateTimeParseException) {
        fail(400, "invalid_$name", "$name must be yyyy-MM-dd HH:mm:ss, got '$s'")
    }

    private fun parseDate(name: String, s: String): LocalDate = try {
        LocalDate.parse(s.trim(), date)
    } catch (e: DateTimeParseException) {
        fail(400, "invalid_$name", "$name must be yyyy-MM-dd, got '$s'")
    }

    // ---- Tokens and users -------------------------------------------------------------------

    private fun issue(userId: Int?): Reply {
        val session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString(), userId,
                System.currentTimeMillis() + data.tokenLifetimeMs)
        sessions[session.accessToken] = session
        refreshTokens[session.refreshToken] = session
        if (userId != null) lastLogin[userId] = now()
        return Reply.json(mapOf(
                "token_type" to "Bearer",
                "access_token" to session.accessToken,
                "refresh_token" to session.refreshToken,
                // The app adds this to a millisecond clock
                "expires_in" to data.tokenLifetimeMs))
    }

    fun passwordToken(username: String?, password: String?): Reply {
        if (username.isNullOrBlank() || password.isNullOrEmpty()) fail(400, "invalid_request", "Enter the user name and the password")
        val user = data.users.firstOrNull { it.username.equals(username.trim(), true) || it.email.equals(username.trim(), true) }
        if (user == null || user.password != password) fail(400, "invalid_credentials", "The user name or the password is wrong")
        return issue(user.id)
    }

    fun facebookToken(fbToken: String?): Reply {
        if (fbToken.isNullOrBlank()) fail(400, "invalid_request", "A Facebook token is needed")
        val user = data.users.firstOrNull { it.facebookToken == fbToken }
                ?: fail(400, "invalid_facebook_token", "No account is linked to this Facebook account")
        return issue(user.id)
    }

    fun guestToken(): Reply = issue(null)

    fun refresh(refreshToken: String?): Reply {
        val old = refreshToken?.let { refreshTokens.remove(it) }
                ?: fail(400, "invalid_grant", "The refresh token is unknown or already used")
        sessions.remove(old.accessToken)
        return issue(old.userId)
    }

    /** The session of the request's Bearer token; 401 without a known, unexpired one. */
    fun session(r: Request): Session {
        val token = r.header("authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        val session = sessions[token]
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            if (session != null) sessions.remove(token)
            fail(401, "unauthenticated", "A valid access token is needed")
        }
        return session
    }

    private fun requireUser(s: Session, action: String): Int =
            s.userId ?: fail(403, "forbidden", "Sign in to $action")

    private fun userRec(id: Int): UserRec = data.users.firstOrNull { it.id == id } ?: fail(404, "not_found", "No user $id")

    private fun hash(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun avatar(u: UserRec) = abs("/images/avatars/${u.id}-100x100.png")

    fun authedUser(s: Session): Reply {
        val u = s.userId?.let { userRec(it) }
                ?: return Reply.json(mapOf("data" to mapOf("id" to null, "attributes" to listOf<Any>())))
        return Reply.json(mapOf("data" to mapOf("id" to u.id, "attributes" to mapOf(
                "username" to u.username, "url" to u.username, "email" to u.email, "gender" to u.gender,
                "birthDate" to u.birthDate, "comment" to "", "status" to u.status, "hash" to hash(u.username),
                "createdAt" to u.createdAt, "updateAt" to format(lastLogin[u.id] ?: now()), "loginIp" to "127.0.0.1",
                "activationSent" to 1, "avatar" to avatar(u), "receiveMail" to 1, "facebookId" to (u.facebookId ?: ""),
                "mailerEnable" to 1))))
    }

    private fun subscribers(userId: Int) = subscriptions.count { it.value.contains(userId) }

    private fun userChannelJson(u: UserRec, s: Session): Map<String, Any?>? {
        val info = u.channel ?: return null
        val own = videos.filter { it.userId == u.id && it.status == 2 }
        val liked = own.sumOf { likes[it.id]?.size ?: 0 }
        val disliked = own.sumOf { dislikes[it.id]?.size ?: 0 }
        return mapOf("type" to "user_channel", "id" to u.id.toString(), "attributes" to mapOf(
                "userId" to u.id, "category" to info.category, "name" to info.name, "description" to info.description,
                "url" to u.username, "hideAdvert" to "0", "video" to u.pinnedVideo?.toString(),
                "subscribers" to subscribers(u.id), "views" to own.sumOf { views[it.id] ?: 0 }, "videos" to own.size,
                "likes" to liked, "dislikes" to disliked, "percent" to if (liked + disliked == 0) 0 else liked * 100 / (liked + disliked),
                "keyword" to info.keyword, "avatar" to avatar(u), "cover" to abs("/images/covers/${u.id}-1280x360.png"),
                "subscribed" to (s.userId?.let { subscriptions[it] }?.contains(u.id) ?: false)))
    }

    fun userJson(u: UserRec, s: Session): Map<String, Any?> {
        val channel = userChannelJson(u, s)
        val menu = listOfNotNull("videos", "playlists".takeIf { data.playlists.any { it.userId == u.id } }, "info")
        return mapOf("type" to "user", "id" to u.id, "attributes" to mapOf(
                "username" to u.username, "url" to u.username, "email" to u.email.takeIf { s.userId == u.id },
                "gender" to u.gender, "birthDate" to u.birthDate, "comment" to "", "status" to u.status,
                "hash" to hash(u.username), "createdAt" to u.createdAt,
                "lastLoginDate" to format(lastLogin[u.id] ?: LocalDateTime.parse(u.createdAt, dateTime)),
                "loginIp" to "127.0.0.1", "activationSent" to 1, "avatar" to avatar(u), "receiveEmail" to 1,
                "facebookId" to u.facebookId, "mailerEnable" to 1),
                "relationships" to mapOf(
                        "channel" to channel?.let { mapOf("data" to it) },
                        "menu" to mapOf("data" to menu.map { mapOf("type" to "menu", "attributes" to mapOf("title" to it.replaceFirstChar { c -> c.uppercase() }, "type" to it)) })))
    }

    fun user(s: Session, userId: Int): Reply = Reply.json(mapOf("data" to userJson(userRec(userId), s)))

    fun subscribeToggle(s: Session, userId: Int): Reply {
        val me = requireUser(s, "subscribe")
        userRec(userId)
        if (me == userId) fail(422, "invalid_subscription", "You cannot subscribe to yourself")
        val mine = subscriptions.getOrPut(me) { LinkedHashSet() }
        val status = if (mine.remove(userId)) "unsubscribed" else { mine.add(userId); "subscribed" }
        return Reply.json(mapOf("status" to status))
    }

    // ---- Channels, programme guide, chunks --------------------------------------------------

    private fun packAllowed(c: ChannelRec, s: Session): Boolean =
            c.pack == null || (s.userId?.let { userRec(it).packs.contains(c.pack) } ?: false)

    private fun channelBySlug(slug: String) = data.channels.firstOrNull { it.slug == slug } ?: fail(404, "not_found", "No channel $slug")

    private fun channelById(id: String) = data.channels.firstOrNull { it.id == id } ?: fail(404, "not_found", "No channel $id")

    /** Programmes starting on a calendar day; each runs until the next slot starts. */
    fun programsOfDay(c: ChannelRec, day: LocalDate): List<Prog> {
        val slots = (data.schedules[c.schedule] ?: listOf()).sortedBy { it.at }
        if (slots.isEmpty()) return listOf()
        val starts = slots.map { day.atTime(LocalTime.parse(it.at)) } + day.plusDays(1).atTime(LocalTime.parse(slots.first().at))
        return slots.indices.map { Prog(c, starts[it], starts[it + 1], slots[it]) }
    }

    private fun guideDays(c: ChannelRec): ClosedRange<LocalDate> {
        val today = now().toLocalDate()
        return today.minusDays(c.recordingDays.toLong())..today.plusDays(data.epg.daysAhead.toLong())
    }

    /** A guide day, starting at dayStartHour when shift is enabled, at midnight otherwise. */
    private fun guideDay(c: ChannelRec, day: LocalDate, shift: Boolean): List<Prog> {
        if (day !in guideDays(c)) return listOf()
        if (!shift) return programsOfDay(c, day)
        val from = day.atTime(data.epg.dayStartHour, 0)
        val to = from.plusDays(1)
        return (programsOfDay(c, day.minusDays(1)) + programsOfDay(c, day) + programsOfDay(c, day.plusDays(1)))
                .filter { !it.start.isBefore(from) && it.start.isBefore(to) }
    }

    fun currentProgram(c: ChannelRec): Prog? {
        val now = now()
        return (programsOfDay(c, now.toLocalDate().minusDays(1)) + programsOfDay(c, now.toLocalDate()))
                .firstOrNull { !it.start.isAfter(now) && it.end.isAfter(now) }
    }

    fun programJson(p: Prog, withChannel: Session? = null): Map<String, Any?> = mapOf(
            "type" to "program", "id" to p.id,
            "attributes" to mapOf(
                    "importerId" to p.id, "channelId" to p.channel.id, "importer" to "schedule",
                    "startTime" to format(p.start), "actualStartTime" to format(p.start),
                    "finishTime" to format(p.end), "actualFinishTime" to format(p.end),
                    "name" to p.slot.name, "description" to p.slot.description),
            "relationships" to withChannel?.let { mapOf("channel" to mapOf("data" to channelJson(p.channel, it))) })

    private fun media(id: String, path: String, sizes: List<String>): Map<String, Any?> = mapOf(
            "id" to id,
            "attributes" to mapOf("extension" to "png", "originalName" to "$id.png", "mime" to "image/png"),
            "relationships" to mapOf("sizes" to mapOf("data" to sizes.associateWith {
                mapOf("id" to "$id-$it", "attributes" to mapOf("size" to it, "url" to abs("$path-${if (it == "original") "400x400" else it}.png")))
            })))

    fun channelJson(c: ChannelRec, s: Session): Map<String, Any?> = mapOf(
            "type" to "channel", "id" to c.id,
            "attributes" to mapOf(
                    "slug" to c.slug, "type" to c.type, "status" to "active", "sort" to c.sort, "global" to "0",
                    "recordingDuration" to c.recordingDays * 86400L, "name" to c.name, "description" to c.description,
                    "ratio" to c.ratio, "allowed" to c.allowed, "packAllowed" to packAllowed(c, s),
                    "rewindAllowed" to c.rewindAllowed, "hasAlternativeView" to if (c.alternativeView) "enabled" else "disabled"),
            "relationships" to mapOf(
                    "logo" to mapOf("data" to media("logo-${c.id}", "/images/logos/${c.slug}", listOf("100x80", "100x100", "original"))),
                    "thumbs" to mapOf("data" to mapOf("attributes" to mapOf(
                            "template" to abs("/images/thumbs/${c.slug}/{YYYY-MM-DD-HH}{randomString}-160x90.png"), "width" to 160, "height" to 90))),
                    "currentProgram" to currentProgram(c)?.let { mapOf("data" to programJson(it)) },
                    "advert" to advertJson(c.advert)))

    private fun channelsOfType(type: String?) = data.channels.filter { type == null || it.type == type }.sortedBy { it.sort }

    fun channels(s: Session, type: String?): Reply {
        if (type != null && data.channels.none { it.type == type }) fail(400, "invalid_type", "Unknown channel type $type")
        val list = channelsOfType(type)
        return Reply.json(mapOf("data" to list.map { channelJson(it, s) },
                "meta" to mapOf("pagination" to mapOf("total" to list.size, "count" to list.size, "limit" to list.size, "offset" to 0))))
    }

    fun epg(s: Session, channelId: String, startDate: String?, endDate: String?, shift: String?): Reply {
        val c = channelById(channelId)
        val from = parseDate("startDate", startDate ?: fail(400, "invalid_startDate", "startDate is needed"))
        val to = endDate?.let { parseDate("endDate", it) } ?: from
        if (to.isBefore(from) || Duration.between(from.atStartOfDay(), to.atStartOfDay()).toDays() > 31)
            fail(400, "invalid_range", "endDate must be within 31 days after startDate")
        if (shift != null && shift != "enabled" && shift != "disabled") fail(400, "invalid_shift", "shift is enabled or disabled")
        val days = generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }
        return Reply.json(mapOf("data" to days.flatMap { guideDay(c, it, shift != "disabled") }.map { programJson(it) }.toList()))
    }

    fun searchEpg(s: Session, keyword: String?, channelIds: String?, includeChannel: Boolean, limit: Int, offset: Int): Reply {
        val word = keyword?.trim().orEmpty()
        if (word.isEmpty()) fail(400, "invalid_keyword", "keyword is needed")
        val ids = channelIds?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
        val found = data.channels.filter { ids == null || it.id in ids }.flatMap { c ->
            val days = guideDays(c)
            generateSequence(days.start) { it.plusDays(1) }.takeWhile { it <= days.endInclusive }
                    .flatMap { programsOfDay(c, it).asSequence() }.filter { it.slot.name.contains(word, true) }.toList()
        }.sortedWith(compareBy<Prog> { it.start }.thenBy { it.channel.sort })
        val page = found.drop(offset.coerceAtLeast(0)).take(limit.coerceAtLeast(0))
        return Reply.json(mapOf("data" to page.map { programJson(it, if (includeChannel) s else null) },
                "meta" to mapOf("pagination" to mapOf("total" to found.size, "count" to page.size, "limit" to limit, "offset" to offset))))
    }

    /**
     * The playable window: live from windowSeconds back; from datetime on, or centred on it; or
     * from datetime to endDatetime. Windows reaching now are live (open end).
     */
    fun chunk(s: Session, slug: String, center: Boolean, datetime: String?, endDatetime: String?): Reply {
        val c = channelBySlug(slug)
        if (!c.allowed || !packAllowed(c, s)) fail(403, "not_allowed", "${c.name} is not available to you")
        val now = epoch(now())
        val window = data.stream.windowSeconds
        val seg = data.stream.segmentSeconds
        val earliest = now - c.recordingDays * 86400L
        val at = datetime?.let { epoch(parseDateTime("datetime", it)) }
        val until = endDatetime?.let { epoch(parseDateTime("endDatetime", it)) }
        if (at != null && !c.rewindAllowed) fail(403, "rewind_not_allowed", "${c.name} cannot be rewound")
        if (at != null && at > now) fail(404, "not_aired", "Nothing aired at $datetime yet")
        if (at != null && at < earliest) fail(404, "not_recorded", "${c.name} keeps ${c.recordingDays} days")
        var start: Long
        var end: Long
        when {
            at == null && until == null -> { start = now - window; end = now }
            until != null -> { start = at ?: (until - window); end = minOf(until, now) }
            center -> { start = at!! - window / 2; end = at + window / 2 }
            else -> { start = at!!; end = at + window }
        }
        start = maxOf(start, earliest)
        start -= Math.floorMod(start, seg)
        if (end <= start) fail(400, "invalid_range", "endDatetime must be after datetime")
        val live = until == null && end >= now
        // Live starts at the last segment the playlist already lists (the one airing now is not out yet)
        val seek = if (at == null) (if (live) maxOf(0, now - Math.floorMod(now, seg) - seg - start) else 0) else at - start
        val endTs = if (live) 0 else end
        return Reply.json(mapOf("data" to mapOf("type" to "chunk", "id" to "${c.slug}-$start", "attributes" to mapOf(
                "startTs" to start, "endTs" to endTs, "seek" to seek, "live" to live,
                "file" to abs("/media/hls/${c.slug}/$start-$endTs.m3u8")))))
    }

    fun recordedSince(c: ChannelRec): Long = epoch(now()) - c.recordingDays * 86400L

    fun channelForMedia(slug: String) = channelBySlug(slug)

    // ---- Videos ------------------------------------------------------------------------------

    private fun visible(v: VideoRec, s: Session) = v.status == 2 || v.userId == s.userId

    private fun videoRec(id: Int, s: Session) = videos.firstOrNull { it.id == id && visible(it, s) } ?: fail(404, "not_found", "No video $id")

    private fun friendly(t: LocalDateTime): String {
        val days = Duration.between(t, now()).toDays()
        return when {
            days < 1 -> "today"
            days < 2 -> "yesterday"
            days < 30 -> "$days days ago"
            days < 365 -> "${days / 30} months ago"
            else -> "${days / 365} years ago"
        }
    }

    private fun thumb(v: VideoRec, size: String) = mapOf("id" to "${v.id}-$size",
            "attributes" to mapOf("file" to "${v.id}-$size.png", "url" to abs("/images/videos/${v.id}-$size.png"), "size" to size))

    fun videoJson(v: VideoRec, s: Session, related: Boolean = false): Map<String, Any?> {
        val (w, h) = v.frameSize.split("x").map { it.toInt() }
        val sources = listOfNotNull(
                mapOf("attributes" to mapOf("url" to abs("/media/videos/${v.id}/hd.mp4"), "quality" to "hd", "width" to "$w", "height" to "$h")).takeIf { v.hd == 1 },
                mapOf("attributes" to mapOf("url" to abs("/media/videos/${v.id}/sd.mp4"), "quality" to "sd", "width" to "${w * 360 / h}", "height" to "360")))
        val tags = v.hashtags.mapNotNull { name -> data.hashtags.firstOrNull { it.name == name } }
        return mapOf("type" to "video", "id" to v.id,
                "attributes" to mapOf(
                        "status" to v.status, "userId" to v.userId, "username" to userRec(v.userId).username,
                        "title" to v.title, "description" to v.description, "duration" to v.duration,
                        "size" to v.duration * 312_500L, "views" to (views[v.id] ?: 0), "frameSize" to v.frameSize,
                        "bitrate" to "2500", "hd" to v.hd, "uploadDate" to v.uploadDate, "extension" to "mp4",
                        "videoUploadDateFriendly" to friendly(LocalDateTime.parse(v.uploadDate, dateTime))),
                "relationships" to mapOf(
                        "user" to mapOf("data" to userJson(userRec(v.userId), s)),
                        "likesTotal" to mapOf("data" to likeTotals(v.id)),
                        "thumbnails" to mapOf("data" to mapOf("default" to thumb(v, "320x180"), "screen" to thumb(v, "1280x720"))),
                        "related" to if (related) mapOf("data" to relatedTo(v, s).map { videoJson(it, s) }) else null,
                        "sources" to mapOf("data" to sources),
                        "advert" to advertJson(v.advert),
                        "hashtags" to mapOf("data" to tags.map { t ->
                            mapOf("type" to "hashtag", "id" to t.id, "attributes" to mapOf("name" to t.name,
                                    "videoCount" to videos.count { it.status == 2 && t.name in it.hashtags }, "featured" to t.featured))
                        })))
    }

    private fun relatedTo(v: VideoRec, s: Session) = videos
            .filter { it.id != v.id && it.status == 2 && (it.category == v.category || it.userId == v.userId || it.hashtags.any { t -> t in v.hashtags }) }
            .sortedByDescending { views[it.id] ?: 0 }.take(6)

    private fun likeTotals(videoId: Int) = mapOf("attributes" to mapOf("id" to videoId, "commentId" to 0,
            "likeTotal" to (likes[videoId]?.size ?: 0), "dislikeTotal" to (dislikes[videoId]?.size ?: 0)))

    fun videoData(s: Session, videoId: String): Reply {
        val v = videoRec(videoId.toIntOrNull() ?: fail(404, "not_found", "No video $videoId"), s)
        views[v.id] = (views[v.id] ?: 0) + 1
        s.userId?.let { watched.getOrPut(it) { ArrayList() }.apply { remove(v.id); add(0, v.id) } }
        val me = s.userId
        val activity = mapOf(
                "likes" to likes.filter { me != null && me in it.value }.keys.toList(),
                "disLikes" to dislikes.filter { me != null && me in it.value }.keys.toList(),
                "favorites" to (me?.let { favorites[it] }?.keys?.toList() ?: listOf()),
                "subscribedUsers" to (me?.let { subscriptions[it] }?.toList() ?: listOf()))
        val banner = enabledZones(v.banner).firstOrNull()?.let { mapOf("data" to zoneJson(it)) }
        return Reply.json(mapOf("data" to videoJson(v, s, related = true), "meta" to mapOf("authActivity" to activity, "advert" to banner)))
    }

    fun likeToggle(s: Session, type: String, videoId: Int, like: Boolean): Reply {
        if (type != "video") fail(404, "not_found", "Nothing to like of type $type")
        val me = requireUser(s, if (like) "like videos" else "dislike videos")
        val v = videoRec(videoId, s)
        val mine = (if (like) likes else dislikes).getOrPut(v.id) { LinkedHashSet() }
        if (!mine.remove(me)) {
            mine.add(me)
            (if (like) dislikes else likes)[v.id]?.remove(me)
        }
        return Reply.json(mapOf("data" to likeTotals(v.id)))
    }

    fun addFavorite(s: Session, videoId: Int): Reply {
        val me = requireUser(s, "keep favourites")
        val v = videoRec(videoId, s)
        val added = favorites.getOrPut(me) { LinkedHashMap() }.getOrPut(v.id) { format(now()) }
        return Reply.json(mapOf("data" to mapOf("type" to "favorite", "id" to "$me-${v.id}",
                "attributes" to mapOf("videoId" to v.id.toString(), "userId" to me, "addDate" to added))))
    }

    fun removeFavorite(s: Session, videoId: Int): Reply {
        val me = requireUser(s, "keep favourites")
        return if (favorites[me]?.remove(videoId) != null) Reply.empty(204) else fail(404, "not_found", "Video $videoId is not a favourite")
    }

    private fun paged(list: List<VideoRec>, s: Session, limit: Int, offset: Int): Reply {
        val page = list.drop(offset.coerceAtLeast(0)).take(limit.coerceAtLeast(0))
        return Reply.json(mapOf("data" to page.map { videoJson(it, s) },
                "meta" to mapOf("pagination" to mapOf("total" to list.size, "count" to page.size, "limit" to limit, "offset" to offset))))
    }

    fun searchVideo(s: Session, keyword: String?, limit: Int, offset: Int): Reply {
        val word = keyword?.trim().orEmpty().removePrefix("#")
        if (word.isEmpty()) fail(400, "invalid_keyword", "keyword is needed")
        val found = videos.filter { v ->
            v.status == 2 && (v.title.contains(word, true) || v.description.contains(word, true) ||
                    v.hashtags.any { it.equals(word, true) } || userRec(v.userId).username.equals(word, true))
        }.sortedByDescending { views[it.id] ?: 0 }
        return paged(found, s, limit, offset)
    }

    fun playlistJson(p: PlaylistRec, s: Session): Map<String, Any?> {
        val list = p.videos.mapNotNull { id -> videos.firstOrNull { it.id == id && visible(it, s) } }
        return mapOf("type" to "playlist", "id" to p.id,
                "attributes" to mapOf("userId" to p.userId, "title" to p.title, "description" to p.description, "date" to p.date,
                        "status" to "public", "sort" to p.sort, "videoCount" to list.size),
                "relationships" to mapOf("videos" to mapOf("data" to list.take(3).map { videoJson(it, s) })))
    }

    fun playlists(s: Session, userId: Int): Reply {
        userRec(userId)
        return Reply.json(mapOf("data" to data.playlists.filter { it.userId == userId }.sortedBy { it.sort }.map { playlistJson(it, s) }))
    }

    fun playlistVideos(s: Session, playlistId: Int, limit: Int, offset: Int): Reply {
        val p = data.playlists.firstOrNull { it.id == playlistId } ?: fail(404, "not_found", "No playlist $playlistId")
        return paged(p.videos.mapNotNull { id -> videos.firstOrNull { it.id == id && visible(it, s) } }, s, limit, offset)
    }

    fun categories(s: Session): Reply = Reply.json(mapOf("data" to data.categories.map {
        mapOf("type" to "category", "id" to it.id, "attributes" to mapOf("name" to it.name, "adult" to it.adult))
    }))

    fun prepUpload(s: Session, title: String?, status: String?, categories: String?): Reply {
        val me = requireUser(s, "upload videos")
        if (title.isNullOrBlank()) fail(422, "invalid_title", "The video needs a title")
        val code = when (status) {
            "public" -> 2
            "private" -> 102
            else -> fail(422, "invalid_status", "status is public or private")
        }
        val category = categories?.split(',')?.firstOrNull()?.trim()?.toIntOrNull()?.takeIf { id -> data.categories.any { it.id == id } }
                ?: fail(422, "invalid_category", "Unknown category '$categories'")
        val id = (videos.map { it.id } + uploads.keys + 0).maxOrNull()!! + 1
        val upload = Upload(id, me, title.trim(), code, category, UUID.randomUUID().toString().replace("-", ""))
        uploads[id] = upload
        return Reply.json(mapOf("data" to mapOf("type" to "upload", "id" to id,
                "attributes" to mapOf("uploadUrl" to abs("/upload/$id?key=${upload.key}")))))
    }

    // ---- Dashboards and ads -------------------------------------------------------------------

    private val rotation = HashMap<String, Int>()

    /** An OpenX zone's HTML: one banner in turn, linked to its click URL, or the beacon alone where it has none. */
    fun openxHtml(zoneId: String, zone: OpenxZoneRec): String = if (zone.banners.isEmpty()) {
        "<div id='beacon_$zoneId' style='position: absolute; left: 0px; top: 0px; visibility: hidden;'></div>"
    } else {
        val turn = rotation.merge(zoneId, 1, Int::plus)!! - 1
        val banner = zone.banners[turn % zone.banners.size]
        "<a href='${abs(banner.click)}' target='_blank'><img src='${abs(banner.image)}' width='${zone.width}' height='${zone.height}' alt='' border='0'/></a>"
    }

    /** A banner zone's code is the HTML the app loads as it is; the popup zone's stays the delivery URL the app fetches. */
    private fun code(z: AdZoneRec, c: AdCodeRec): String {
        val zoneId = c.code.substringAfter("zoneid=")
        val openx = data.openxZones[zoneId]
        return if (z.contentType == "popup" || openx == null) abs(c.code) else openxHtml(zoneId, openx)
    }

    fun zoneJson(z: AdZoneRec): Map<String, Any?> = mapOf("type" to "zone", "id" to z.id,
            "attributes" to mapOf("name" to z.name, "platform" to "android", "type" to z.type, "status" to z.status,
                    "contentProvider" to z.contentProvider, "contentType" to z.contentType, "cooldown" to z.cooldown),
            "relationships" to mapOf("codes" to mapOf("data" to z.codes.map { c ->
                mapOf("type" to "code", "attributes" to mapOf("providerId" to c.providerId, "type" to z.type, "status" to c.status,
                        "code" to code(z, c), "width" to c.width, "height" to c.height),
                        "relationships" to mapOf("provider" to mapOf("data" to mapOf("type" to "provider",
                                "attributes" to mapOf("name" to c.provider.name, "type" to c.provider.type, "status" to "enabled", "appId" to c.provider.appId)))))
            })))

    /** The zone of this id, when it is enabled. */
    private fun enabledZones(zoneId: String?) = data.adZones.filter { it.id == zoneId && it.status == "enabled" }

    /** A channel's or video's advert relationship: its zone when enabled, else none. */
    private fun advertJson(zoneId: String?): Map<String, Any?>? =
            enabledZones(zoneId).takeIf { it.isNotEmpty() }?.let { mapOf("data" to it.map(::zoneJson)) }

    fun defaultAds(s: Session): Reply = Reply.json(mapOf("data" to data.adZones.filter { it.default }.map { zoneJson(it) }))

    private fun section(spec: SectionRec, s: Session, owner: UserRec?): Map<String, Any?>? {
        val public = videos.filter { it.status == 2 }
        val byViews = compareByDescending<VideoRec> { views[it.id] ?: 0 }
        val byDate = compareByDescending<VideoRec> { it.uploadDate }
        val me = s.userId
        val (dataType, items: List<Any?>) = when (spec.template) {
            "featuredVideos" -> "video" to public.filter { it.featured }.sortedWith(byDate)
            "partnersVideos" -> "video" to public.filter { userRec(it.userId).status == 3 }.sortedWith(byDate)
            "latestVideosByCategories" -> "video" to public.filter { it.category == spec.category }.sortedWith(byDate)
            "popularVideos" -> "video" to public.sortedWith(byViews)
            "favoriteVideos" -> "video" to (me?.let { favorites[it] }?.keys?.reversed() ?: listOf()).mapNotNull { id -> public.firstOrNull { it.id == id } }
            "subscribedVideos" -> "video" to public.filter { me?.let { m -> subscriptions[m] }?.contains(it.userId) == true }.sortedWith(byDate)
            "lastWatchedVideos" -> "video" to (me?.let { watched[it] } ?: listOf<Int>()).mapNotNull { id -> public.firstOrNull { it.id == id } }
            "pinnedHashtags" -> "video" to public.filter { spec.hashtag in it.hashtags }.sortedWith(byDate)
            "lastUploadedVideos" -> "video" to public.filter { owner == null || it.userId == owner.id }.sortedWith(byDate)
            "userPopularVideos" -> "video" to public.filter { it.userId == owner?.id }.sortedWith(byViews)
            "userPinnedVideo" -> "video" to public.filter { it.id == owner?.pinnedVideo }
            "userVideosIncPrivate" -> "video" to if (owner != null && owner.id == me) videos.filter { it.userId == me }.sortedWith(byDate) else listOf()
            "tvChannels" -> "tv_channel" to channelsOfType("tv")
            "radioChannels" -> "radio_channel" to channelsOfType("radio")
            "tvShows" -> "program" to channelsOfType("tv").mapNotNull { currentProgram(it) }
            "popularUserChannels" -> "user_channel" to data.users.filter { it.channel != null }.sortedByDescending { subscribers(it.id) }
            "userSubscribedChannels" -> "user" to (me?.let { subscriptions[it] }?.toList() ?: listOf()).map { userRec(it) }
            "userPlaylists" -> "playlist" to data.playlists.filter { it.userId == owner?.id }
            "advertisement" -> "zone" to enabledZones(spec.zone)
            else -> fail(500, "bad_data", "Unknown dashboard template ${spec.template}")
        }
        if (items.isEmpty()) return null
        val shown = if (spec.template == "advertisement") items else items.take(spec.limit)
        val json = shown.map {
            when (it) {
                is VideoRec -> videoJson(it, s)
                is ChannelRec -> channelJson(it, s)
                is UserRec -> if (spec.template == "popularUserChannels") userChannelJson(it, s) else userJson(it, s)
                is PlaylistRec -> playlistJson(it, s)
                is AdZoneRec -> zoneJson(it)
                is Prog -> tvShowJson(it, s)
                else -> it
            }
        }
        return mapOf("type" to dataType,
                "attributes" to mapOf("title" to spec.title, "items_to_display" to shown.size, "total_elements" to items.size,
                        "data_type" to dataType, "data_template" to spec.template),
                "relationships" to mapOf("items" to mapOf("data" to json)))
    }

    private fun tvShowJson(p: Prog, s: Session): Map<String, Any?> = mapOf("type" to "program", "id" to p.id,
            "attributes" to mapOf("importerId" to p.id, "channelId" to p.channel.id, "importer" to "schedule",
                    "startTime" to format(p.start), "actualStartTime" to format(p.start), "finishTime" to format(p.end),
                    "name" to p.slot.name, "description" to p.slot.description,
                    // Protocol-relative: TvShowAttributes rewrites an "http:" prefix to another host
                    "screen" to abs("/images/shows/${p.id}-320x180.png").removePrefix("http:")),
            "relationships" to mapOf("channel" to mapOf("data" to channelJson(p.channel, s))))

    fun dashboard(s: Session, name: String, userId: Int?): Reply {
        val owner = userId?.let { userRec(it) }
        val specs = data.dashboards[name] ?: fail(404, "not_found", "No dashboard $name")
        return Reply.json(mapOf("data" to specs.mapNotNull { section(it, s, owner) }))
    }
}
