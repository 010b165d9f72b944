/*
 * Turns app deep links into navigation data. It builds a VIEW intent for a video link and pulls
 * the last path segment back out of an incoming one. It sorts a URI's path segments and query
 * parameters into DeepLinkDestType variants, falling back to UNKNOWN. For TV links it parses the
 * slug and an optional timestamp from the path and hands them to a callback. The object keeps no
 * state, so its methods can be called in any order.
 */
package ge.myvideo.hlsstremreader.api.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

import ge.myvideo.hlsstremreader.api.DeepLinkDestType
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper

import java.text.ParseException
import java.util.Date

import timber.log.Timber

object NavigationHelper {
    /**
     * The video id becomes the last path segment, so extractVideoIdFromIntent gives it back as a
     * string, e.g. 42 -> "42". setPackage limits resolution to components of this app.
     */
    fun getVideoStartIntent(context: Context, videoId: Int): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://myvideo.example/v/$videoId"))
        intent.setPackage(context.packageName)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        return intent
    }

    /**
     * Returns a value only for ACTION_VIEW intents that carry data. For any other action, or when
     * there is no URI, it returns null; e.g. a VIEW intent for /v/42 yields "42".
     */
    fun extractVideoIdFromIntent(intent: Intent): String? {
        val action: String? = intent.action
        val data: Uri? = intent.data
        if (Intent.ACTION_VIEW == action && data != null) {
            return data.lastPathSegment
        }
        return null
    }

    fun checkIntent(intent: Intent, listener: (String) -> Unit) {
        val action: String? = intent.action
        val data: Uri? = intent.data
        val chanId = intent.data?.getQueryParameter("chan")
        val dateStr = intent.data?.getQueryParameter("date")
        val timeStr = intent.data?.getQueryParameter("time")
        when {
            Intent.ACTION_VIEW == action && data != null -> {
                data.pathSegments.size
            }
        }
    }

    /**
     * Checks run from most to least specific, and each match returns at once. A null URI, an empty
     * URI or the bare site root maps to UNKNOWN before anything else is looked at.
     */
    fun analyzeUrl(uri: Uri?, caller: String): DeepLinkDestType {
        Timber.d("analyzeUrl(uri = $uri, caller = $caller)")
        if (uri == null || uri.toString().isEmpty() || uri.toString() == "http://www.myvideo.example/") {
            return DeepLinkDestType.UNKNOWN()
        }
        val pathSegments = uri.pathSegments
        val queryParameterNames = uri.queryParameterNames
        when {
            // Kotlin's when takes only the first matching branch. Any non-empty path is decided
            // here; if no inner rule matches, a tag query parameter is tried, else it ends at UNKNOWN.
            pathSegments.isNotEmpty() -> {
                when {
                    // "tv" is tested before "radio", so a path that contains both is treated as
                    // TV.
                    pathSegments.contains("tv") -> {
                        // Every "tv" segment is removed and the rest are counted: ["tv","abc"]
                        // gives TV_LIVE_SLUG("abc"), and ["tv","abc","d","t"] gives
                        // TV_REWIND("abc","d","t"). Two or four remaining segments match neither
                        // rule.
                        val clearList = pathSegments.filter { it != "tv" }
                        when {
                            clearList.size == 1 -> {
                                Timber.d("Detected TV_LIVE_SLUG ${clearList[0]}")
                                return DeepLinkDestType.TV_LIVE_SLUG(clearList[0])
                            }
                            clearList.size == 3 -> {
                                Timber.d("Detected TV_REWIND ${clearList[0]} ${clearList[1]} ${clearList[2]}")
                                return DeepLinkDestType.TV_REWIND(
                                    clearList.get(0),
                                    clearList.get(1),
                                    clearList.get(2)
                                )
                            }
                        }
                    }
                    pathSegments.contains("radio") -> {
                        val clearList = pathSegments.filter { it != "radio" }
                        when {
                            clearList.size == 1 -> return DeepLinkDestType.RADIO_LIVE_SLUG(
                                clearList[0]
                            )
                            clearList.size == 3 -> return DeepLinkDestType.RADIO_REWIND(
                                clearList.get(0),
                                clearList.get(1),
                                clearList.get(2)
                            )
                        }
                    }
                    else -> {
                        // A single segment returns first, so "/v" or "/info" on its own becomes
                        // USER_CHAN_NAME. Any two-segment path that contains "v" yields its second
                        // segment, e.g. /v/42 -> VIDEO_ID("42").
                        when {
                            pathSegments.size == 1 -> return DeepLinkDestType.USER_CHAN_NAME(
                                pathSegments.get(0)
                            )
                            pathSegments.contains("v") && pathSegments.size == 2 -> return DeepLinkDestType.VIDEO_ID(
                                pathSegments.get(1)
                            )
                            // A lone "info" has already returned as a user channel, so this branch
                            // only sees two or more segments, and index 1 exists.
                            pathSegments.first() == "info" -> return DeepLinkDestType.INFO(
                                pathSegments.get(1)
                            )
                        }
                    }
                }
                // Reached only when no path rule above returned, e.g. /a/b/c?tag=x gives
                // VIDEO_TAG("x").
                if (queryParameterNames.contains("tag")) {
                    return DeepLinkDestType.VIDEO_TAG(
                        uri.getQueryParameter("tag")
                    )
                }
            }
            // Order sets priority: user_id wins over video_id, and both win over the promo check.
            pathSegments.isEmpty() && queryParameterNames.isNotEmpty() -> {
                when {
                    queryParameterNames.contains("user_id") -> return DeepLinkDestType.USER_ID_Q(
                        uri.getQueryParameter("user_id")
                    )
                    queryParameterNames.contains("video_id") -> return DeepLinkDestType.VIDEO_Q(
                        uri.getQueryParameter("video_id")
                    )
                    queryParameterNames.contains("ci_m") && uri.getQueryParameter("ci_m") == "promo" -> {
                        return when {
                            // Date and time must both be present for a rewind; otherwise the link
                            // is live. On Android, getQueryParameter returns null for a missing
                            // "chan", and that null is passed into the variant.
                            queryParameterNames.contains("date") && queryParameterNames.contains(
                                "time"
                            ) -> {
                                DeepLinkDestType.TV_REWIND_Q(
                                    uri.getQueryParameter("chan"),
                                    uri.getQueryParameter("date"),
                                    uri.getQueryParameter("time")
                                )
                            }
                            else -> DeepLinkDestType.TV_LIVE_Q(uri.getQueryParameter("chan"))
                        }
                    }
                }
            }
            pathSegments.isNotEmpty() && queryParameterNames.isNotEmpty() -> {
                if (uri.queryParameterNames.contains("tag")) {
                    return DeepLinkDestType.VIDEO_TAG(
                        uri.getQueryParameter("tag")
                    )
                }
            }
        }
        // Logged only when no rule returned, so an unmatched link can be traced.
        Timber.d("analyzeUrl pathSegments=${pathSegments}, queryParameterNames=$queryParameterNames")
        return DeepLinkDestType.UNKNOWN()
    }

    /**
     * A parse failure propagates to the caller, and the listener is not called for that intent.
     */
    @Throws(ParseException::class)
    fun extractTvSlugFromIntent(intent: Intent, listener: (String, Date?) -> Unit) {
        val action: String? = intent.action
        val data: Uri? = intent.data

        if (Intent.ACTION_VIEW == action && data != null) {
            // The first segment is skipped and the slug is always the second. Path lengths other
            // than 2 or 4 do not call the listener; they are only logged.
            when (data.pathSegments.size) {
                2 -> {
                    val slug = data.pathSegments[1]
                    listener(slug, null)
                }
                4 -> {
                    val slug = data.pathSegments[1]
                    val dateMaybe = data.pathSegments[2]
                    val timeMaybe = data.pathSegments[3]
                    // date and time segments are joined and parsed as one timestamp
                    val parsedDate = TimeHelper.formatTVUrlDateComplete.parse("$dateMaybe $timeMaybe")
                    Timber.d("pathsagments parsedDate ${parsedDate}")
                    listener(slug, parsedDate)
                }
            }
            Timber.d("SLUGGER pathsagments ${data.pathSegments}")
        }
    }
}
