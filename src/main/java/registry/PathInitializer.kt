package registry

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An icon drawn from vector paths, built when it is first asked for.
 */
interface PathInitializer {
    fun build(): ImageVector
}
