package scaffold

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The frame of a hub screen's Compose content: the theme's background (none when fully transparent), scrolling when the content is taller. */
@Composable
fun ContentScaffold(fullyTransparent: Boolean = false, content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        color = if (fullyTransparent) Color.Transparent else MaterialTheme.colors.background) {
        content()
    }
}
