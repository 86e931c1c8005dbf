package app.accounts.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import registry.PathInitializer

/**
 * The account-opening icon: a plain solid square (placeholder art) drawn with the factory's path
 * helpers on a 24 x 24 viewport.
 */
class AccountOpeningIcon : PathInitializer {
    override fun build(): ImageVector {
        val path = AccountOpeningCellFactory.startPath(4f, 4f, 20f, 16f, -16f)
        path.close()
        return ImageVector.Builder("AccountOpening", 24.dp, 24.dp, 24f, 24f)
            .addPath(path.nodes, fill = SolidColor(Color.Black))
            .build()
    }
}
