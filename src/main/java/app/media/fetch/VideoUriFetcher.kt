/*
 * Fetches frames from video URIs that are not http or https and whose last path segment ends in a
 * video extension, ignoring case. File URIs under android_asset are read through the asset
 * manager, and any other URI goes through the context.
 */
package app.media.fetch

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.IOException

class VideoUriFetcher(private val context: Context) : AbstractMetadataFetcher<Uri>(context) {

    override fun key(data: Uri) = data.toString()

    @Throws(IOException::class)
    override fun setDataSource(mediaMetadataRetriever: MediaMetadataRetriever, data: Uri) {
        if (data.scheme == ContentResolver.SCHEME_FILE && data.pathSegments.first() == "android_asset") {
            // Asset files are opened through the asset manager with the path below "android_asset".
            val assetPath = data.pathSegments.drop(1).joinToString("/")
            // use closes the asset descriptor once setDataSource returns.
            context.assets.openFd(assetPath).use { fd ->
                mediaMetadataRetriever.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            }
        } else {
            mediaMetadataRetriever.setDataSource(context, data)
        }
    }

    override fun canHandle(data: Uri): Boolean {
        val lastPathSegment = data.lastPathSegment
        return lastPathSegment != null && !URI_SCHEMES.contains(data.scheme) && VIDEO_EXTENSIONS.any {
            lastPathSegment.endsWith(
                it,
                true
            )
        }
    }

}
