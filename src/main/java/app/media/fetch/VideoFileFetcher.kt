/*
 * Fetches frames from local video files picked by a case-insensitive extension match on the name,
 * passing the file path to MediaMetadataRetriever.
 */
package app.media.fetch

import android.content.Context
import android.media.MediaMetadataRetriever
import java.io.File

class VideoFileFetcher(context: Context) : AbstractMetadataFetcher<File>(context) {

    /**
     * Adding the modification time gives a new key once the file changes, e.g. "/sd/a.mp4:123"
     * becomes "/sd/a.mp4:456".
     */
    override fun key(data: File): String? = "${data.path}:${data.lastModified()}"

    override fun setDataSource(mediaMetadataRetriever: MediaMetadataRetriever, data: File) {
        mediaMetadataRetriever.setDataSource(data.path)
    }

    override fun canHandle(data: File): Boolean {
        val fileName = data.name
        return VIDEO_EXTENSIONS.any { fileName.endsWith(it, true) }
    }

}
