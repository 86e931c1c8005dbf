package app.media.fetch

import android.content.Context
import android.media.MediaMetadataRetriever
import app.image2.DataSource
import app.image2.FrameLoader
import app.image2.Options
import app.imageloader.ImageLoader
import coil.size.Size
import java.io.IOException

/**
 * A base [Fetcher] that uses [MediaMetadataRetriever] to get the image data.
 */
abstract class AbstractMetadataFetcher<T : Any> (context: Context): Fetcher<T> {
    protected val loader: FrameLoader = FrameLoader(context)

    override suspend fun fetch(
        imageLoader: ImageLoader,
        data: T,
        size: Size,
        options: Options
    ): FetchResult {
        // Released in finally, so the native retriever is freed even when setDataSource or load
        // throws.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            setDataSource(mediaMetadataRetriever, data)

            val result = loader.load(imageLoader, mediaMetadataRetriever, size, options)
            // Frames from the retriever are always reported as DISK, whatever the URI or file
            // behind them.
            return DrawableResult(result.drawable, result.isSampled, DataSource.DISK)
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    /**
     * Sets the data source of [mediaMetadataRetriever] using the
     * [MediaMetadataRetriever.setDataSource] overload that fits the type of [data].
     */
    @Throws(IOException::class)
    protected abstract fun setDataSource(mediaMetadataRetriever: MediaMetadataRetriever, data: T)

    companion object {

        // Subclasses match these case-insensitively; URI_SCHEMES lists schemes VideoUriFetcher
        // refuses.
        val VIDEO_EXTENSIONS = arrayOf(".3gp", ".mkv", ".mp4", ".ts", ".webm")
        val URI_SCHEMES = arrayOf("http", "https")
    }
}
