package app.media.fetch

import app.bytes.ByteSource
import app.image2.DataSource

/**
 * A fetch result with access to the image data.
 *
 * @param source The source of the data.
 * @param mimeType The mime type of the data, if known.
 * @param dataSource The data source the data came from.
 */
data class SourceResult(
    val source: ByteSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchResult()
