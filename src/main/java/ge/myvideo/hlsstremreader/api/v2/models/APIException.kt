package ge.myvideo.hlsstremreader.api.v2.models

/**
 * Carries the message of an APIError converted from an error body, so it can be shown like any
 * other failure.
 */
class APIException(message: String?) : Exception(message)
