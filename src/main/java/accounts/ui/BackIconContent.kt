package accounts.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics

/**
 * The top bar's back arrow in the given colour, described as the back button and drawn rotated as
 * the bar's navigation icon is.
 */
class BackIconContent(private val contentColor: Color) {
    @Composable
    operator fun invoke() {
        Icon(
            modifier = Modifier
                .semantics(false, ContentDescriptionSemantics)
                .graphicsLayer(RotateLayerBlock),
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "",
            tint = contentColor
        )
    }
}
