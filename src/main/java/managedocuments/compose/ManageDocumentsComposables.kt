/*
 * Draws the frame shared by the manage-documents screens: scaffold wraps the caller's content in
 * AppTheme and a Material Scaffold whose top bar is built by topBar. topBar shows an optional
 * one-line title and an optional back arrow, each left out when its argument is null.
 */
package managedocuments.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/** The scaffold and top bar of the manage-documents screens. */
object ManageDocumentsComposables {
@Composable
fun scaffold(
    title: String? = null,
    onTopBarBackArrowClick: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    // Scaffold sits inside AppTheme so the theme's colors and typography apply to both the top bar
    // and the content.
    AppTheme {
        // The padding values Scaffold computes for the top bar go straight to content, which must
        // apply them to stay clear of the bar.
        Scaffold(
            backgroundColor = AppTheme.colors.background,
            topBar = {
                topBar(title, onTopBarBackArrowClick)
            },
        ) { paddingValues ->
            content(paddingValues)
        }
    }
}

@Composable
fun topBar(
    title: String? = null,
    onTopBarBackArrowClick: (() -> Unit)? = null
) {
    TopAppBar(
        title = {
            title?.let {
                // A null title leaves the title slot empty; a long title is cut to one line ending
                // in an ellipsis.
                Text(text = it,
                    color = AppTheme.colors.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.title)
            }
        },
        // No navigation icon is shown when there is no navigation callback
        navigationIcon = onTopBarBackArrowClick?.run {
            {
                // Inside run, this is the onTopBarBackArrowClick callback, so the click invokes it.
                IconButton(onClick = { this() }) {
                    // "Back" is the icon's content description, read by accessibility services.
                    Icon(Icons.Rounded.ArrowBack, "Back")
                }
            }
        },
        backgroundColor = AppTheme.colors.background,
        elevation = 0.dp
    )
}
}
