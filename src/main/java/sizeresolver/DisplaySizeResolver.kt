/*
 * Supplies the screen's full pixel width and height as the size, read from display metrics on each
 * call.
 */
package sizeresolver

import android.content.Context
import coil.size.PixelSize
import coil.size.Size

internal data class DisplaySizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        return PixelSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}
