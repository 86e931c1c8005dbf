/*
 * Shared Compose building blocks for the insurance quote screens: a flat top app bar whose back
 * button finishes the hosting activity, a scaffold for errors, an icon-and-heading pair, a
 * full-screen loading spinner and a warning row. Each one reads its colours and text styles from
 * the shared theme objects, so they look alike wherever they are used. None of them holds state or
 * needs any call order.
 */
package applynow.insurance.quote

import android.annotation.SuppressLint
import android.app.Activity

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme2.colors
import app.theme2.typography
import nz.co.belretro.droidbanking.R

@Composable
fun DetailsAppBar(title: String) {
    // The as? cast gives null when the composition's context is not an Activity, and
    // FinishActivityAction then ignores the click instead of crashing.
    val activity = LocalContext.current as? Activity
    // Zero elevation with the theme background colour makes the bar blend into the screen below
    // it.
    TopAppBar(
        backgroundColor = colors.background,
        elevation = 0.dp,
        title = {
            Text(
                title,
                style = typography.toolbarStyle,
                color = colors.textColor
            )
        },
        navigationIcon = {
            IconButton(
                onClick = FinishActivityAction(activity),
                content = InsuranceCommonComposables.backIconLambda
            )
        }
    )
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ErrorScreen() {
    // Both slots take prebuilt lambdas, so every error screen shows the same title bar and body.
    Scaffold(
            topBar = InsuranceCommonComposables.titleLambda,
            content = InsuranceCommonComposables.contentLambda
    )
}

/**
 * Emits two sibling nodes without a layout of its own, so the caller's Column or Row decides how
 * the icon and heading are arranged.
 */
@Composable
fun HeaderCompose(heading: String, @DrawableRes iconRes: Int) {
    // Color.Unspecified keeps the drawable's own colours instead of tinting it with the content
    // colour.
    Icon(painter = painterResource(id = iconRes), "", modifier = Modifier.padding(vertical = 16.dp), tint = Color.Unspecified)
    Text(
        heading,
        modifier = Modifier.padding(vertical = 16.dp),
        style = typography.headingStyle, color = colors.textColor
    )
}

@Composable
fun LoadingScreen() {
    // Fills the whole screen with the theme background and centres the spinner both horizontally
    // and vertically.
    Column(
        horizontalAlignment = CenterHorizontally, verticalArrangement = Arrangement.Center, modifier =
        Modifier
            .fillMaxSize()
            .background(color = colors.background)
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp))
    }
}

@Composable
fun WarningMessage(text: String) {
    // The 8 dp top and 16 dp bottom padding keep the warning apart from the content around it, and
    // the icon and text are vertically centred against each other.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // The null content description marks the icon as decorative, so screen readers announce
        // only the text.
        Icon(painterResource(R.drawable.sg_icon_status_warning_dn), null, Modifier.padding(start = 2.dp), tint = Color.Unspecified)
        Text(text,
            modifier = Modifier.padding(start = 8.dp),
            color = colors.secondaryTextColor,
            style = typography.bodyStyle
        )
    }
}
