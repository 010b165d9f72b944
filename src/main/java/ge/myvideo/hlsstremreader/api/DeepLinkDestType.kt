package ge.myvideo.hlsstremreader.api

/**
 * Where a deep link leads, as NavigationHelper.analyzeUrl reads it. The *_Q cases come from
 * query-only links; their values are whatever the query holds, and a missing "chan" gives a null
 * slug.
 */
sealed class DeepLinkDestType {
    class UNKNOWN : DeepLinkDestType()

    class TV_LIVE_SLUG(val slug: String) : DeepLinkDestType()

    class TV_REWIND(val slug: String, val date: String, val time: String) : DeepLinkDestType()

    class RADIO_LIVE_SLUG(val slug: String) : DeepLinkDestType()

    class RADIO_REWIND(val slug: String, val date: String, val time: String) : DeepLinkDestType()

    class USER_CHAN_NAME(val name: String) : DeepLinkDestType()

    class VIDEO_ID(val videoId: String) : DeepLinkDestType()

    class INFO(val url: String) : DeepLinkDestType()

    class USER_ID_Q(val userId: String) : DeepLinkDestType()

    class VIDEO_Q(val videoId: String) : DeepLinkDestType()

    class VIDEO_TAG(val tag: String) : DeepLinkDestType()

    class TV_REWIND_Q(val slug: String?, val date: String, val time: String) : DeepLinkDestType()

    class TV_LIVE_Q(val slug: String?) : DeepLinkDestType()
}
