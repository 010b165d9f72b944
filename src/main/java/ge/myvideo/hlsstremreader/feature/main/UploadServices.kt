/*
 * Groups upload-related constants: file visibility strings, upload result codes and preparation
 * status codes.
 */
package ge.myvideo.hlsstremreader.feature.main

object UploadServices {
    /**
     * These annotations are kept only in source and are absent at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FileMode

    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrorType

    @Retention(AnnotationRetention.SOURCE)
    annotation class UploadError

    const val PRIVATE = "private"
    const val PUBLIC = "public"

    /**
     * The upload result codes are not declared in numeric order.
     */
    const val UP_VIDEO_ALREADY_UPLOADED = 3
    const val UP_VIDEO_BANNED = 4
    const val UP_VIDEO_UNSOPPORTED_FORMAT = 2
    const val UP_VIDEO_UPLOADED = 10
    const val UP_VIDEO_SIZE_TOO_BIG = 1
    const val UP_VIDEO_UPLOAD_ERROR = 5

    /**
     * PREP_OK is the only positive preparation code; every failure code is negative.
     */
    const val PREP_OK = 1
    const val PREP_NO_USER = -1
    const val PREP_NO_VIDEO_ID = -2
    const val PREP_WRONG_PARAMS = -3
    const val PREP_NO_PERMISSION = -4
    const val PREP_VIDEO_TITLE_EMPTY = -5
    const val PREP_NO_CATEGORY_PROVIDED = -6
    const val PREP_UNKNOWN = -99
}
