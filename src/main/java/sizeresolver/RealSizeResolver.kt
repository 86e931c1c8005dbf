/*
 * Returns the size given at construction, unchanged, on every call.
 */
package sizeresolver

import coil.size.Size

internal data class RealSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun size() = size
}
