/*
 * Draws a top app bar whose background, title and icon colours fade in with an alpha supplied by
 * the caller. TopMenuBar turns that alpha into an opacity, builds the colours from it and switches
 * the status bar icons between light and dark to match. It hands the icon colour to
 * TopMenuIconButtons, which lays out the search and menu actions. The back button finishes the
 * hosting Activity.
 */
package accounts.ui

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.core.view.WindowCompat
import app.theme3.getMaterialColors
import app.theme3.getTypography
import com.google.android.material.animation.ArgbEvaluatorCompat

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopMenuBar(
    title: String,
    backgroundAlpha: () -> Float,
    onMenuTap: () -> Unit,
    onSearchTransactions: () -> Unit,
    showNavigation: Boolean,
) {
    val view = LocalView.current
    // Hard cast, so the view's context must be an Activity or this throws; its window is needed to
    // change the status bar look.
    val window = (view.context as Activity).window
    // Safe cast, so a context that is not an Activity gives null and the back button then does
    // nothing.
    val activity = LocalContext.current as? Activity
    // Doubles the supplied alpha and caps it at 1, so the bar is fully opaque from halfway on: 0.3
    // gives 0.6, and 0.5 or more gives 1.
    val alpha = if (backgroundAlpha() < .5f) backgroundAlpha() * 2 else 1F
    val backgroundColor = getMaterialColors().surface.copy(alpha)
    val titleColor = getMaterialColors().onSurface.copy(alpha)
    // Dark status bar icons are asked for only in light theme once the bar is at least half
    // opaque, which means a supplied alpha of 0.25 or more.
    val isStatusBarLight =
        !isSystemInDarkTheme() && (alpha >= .5f)
    // Blends the icon colour from onPrimary to onSurface as the bar becomes opaque
    val iconColor = Color(
        ArgbEvaluatorCompat.getInstance()
            .evaluate(
                alpha,
                getMaterialColors().onPrimary.toArgb(),
                getMaterialColors().onSurface.toArgb()
            )
    )
    // Keyed on the flag, so the insets controller is changed only when the light or dark choice
    // flips, not on every alpha change.
    LaunchedEffect(isStatusBarLight) {
        val controller = WindowCompat.getInsetsController(window, view)
        controller.isAppearanceLightStatusBars = isStatusBarLight
    }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = backgroundColor
    ) {
        TopAppBar(
            title = {
                Text(
                    text = title,
                    color = titleColor,
                    maxLines = 1,
                    style = getTypography(0).titleStyle
                )
            },
            modifier = Modifier,
            navigationIcon = {
                IconButton(onClick = FinishActivityAction(activity)) {
                    // Labelled and rotated by the shared semantics and layer blocks, while the
                    // Icon's own contentDescription is left empty.
                    Icon(
                        modifier = Modifier
                            .semantics(false, ContentDescriptionSemantics)
                            .graphicsLayer(RotateLayerBlock),
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "",
                        tint = iconColor
                    )
                }
            },
            actions = {
                TopMenuIconButtons(
                    showNavigation,
                    onMenuTap,
                    onSearchTransactions,
                    iconColor
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                backgroundColor
            )
        )
    }
}


/**
 * Lays out the actions from left to right: an optional search button, then a menu button, both
 * tinted with the given colour and centred vertically.
 */
@Composable
fun TopMenuIconButtons(
    showSearch: Boolean,
    onMenuTap: () -> Unit,
    onSearchTransactions: () -> Unit,
    iconColor: Color
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // TopMenuBar passes its showNavigation flag here, so the search button appears only when
        // that flag is true, while the menu button always shows.
        if (showSearch) {
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .testTag("SEARCH_ICON"),
                onClick = onSearchTransactions,
            ) {
                // The result of the call is invoked at once to emit the button's icon content.
                SearchIconContent(contentColor = iconColor)()
            }
        }
        IconButton(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTag("MORE_ICON"),
            onClick = onMenuTap
        ) {
            MoreMenuIconContent(iconColor)()
        }
    }
}
