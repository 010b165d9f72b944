package ge.myvideo.hlsstremreader.core.misc

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Finds the file behind a picked or shared Uri. file:// gives its path; content:// is looked up
 * through the documents provider or the MediaStore data column. Null when no file path is known.
 */
object RealPathUtil {

    fun getRealPath(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
            return null
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when (uri.authority) {
                // "primary:DCIM/a.mp4" lies on the primary external storage
                "com.android.externalstorage.documents" -> {
                    val parts = docId.split(":")
                    return if ("primary".equals(parts[0], true) && parts.size > 1) {
                        @Suppress("DEPRECATION")
                        android.os.Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                    } else null
                }
                "com.android.providers.downloads.documents" -> {
                    if (docId.startsWith("raw:")) return docId.removePrefix("raw:")
                    val id = docId.toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                    return getDataColumn(context, contentUri, null, null)
                }
                // "video:42" is row 42 of the video table
                "com.android.providers.media.documents" -> {
                    val parts = docId.split(":")
                    val contentUri = when (parts[0]) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return null
                    }
                    return getDataColumn(context, contentUri, "_id=?", arrayOf(parts.getOrElse(1) { "" }))
                }
            }
            return null
        }
        return getDataColumn(context, uri, null, null)
    }

    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        @Suppress("DEPRECATION")
        val column = MediaStore.MediaColumns.DATA
        return try {
            context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null
            }
        } catch (e: Exception) {
            // Providers without a data column, or without read permission, give no path
            null
        }
    }
}
