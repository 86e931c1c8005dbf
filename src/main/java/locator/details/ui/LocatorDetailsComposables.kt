/*
 * Builds the Jetpack Compose screens for locator details. DetailsFullScreen puts DetailsAppBar
 * over a one-item LazyColumn that holds the details content; ErrorScreen pairs an error title bar
 * with a full-screen error message. The detail cells share one layout: a tinted icon with 20dp
 * start padding, then text indented a further 36dp. Label and value share the rest of the row by
 * weights, or by a fixed 0.4 fraction in HoursRow. Colours and fonts come from AppTheme and
 * AppFonts, and labels come from the locator string resources.
 */
package locator.details.ui

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di12.LocatorDetailsState
import app.theme2.AppFonts
import app.theme2.AppTheme
import locator.map.MapViewState
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.locator.R as LocatorR
import styleguide.errorscreen.SGFullScreenError as FullScreenError

@Composable
fun DetailsAppBar(title: String) {
    // This is null when the composition's context is not an Activity itself, for example a
    // wrapper. The nullable value is passed on to FinishActivityAction as it is.
    val activity = LocalContext.current as? Activity
    // The bar has zero elevation and uses the screen background colour, so it shows no shadow or
    // colour break. The close button hands the possibly null activity to FinishActivityAction.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
        },
        navigationIcon = {
            IconButton(onClick = FinishActivityAction(activity)) {
                CloseIconComposable()
            }
        },
        backgroundColor = AppTheme.colors.background,
        elevation = 0.dp
    )
}

/**
 * The content lambda declares no parameter, so the PaddingValues that Scaffold passes in are never
 * applied. The annotation silences the lint warning about that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun DetailsFullScreen(
    locatorDetailsState: LocatorDetailsState.Content,
    mapViewState: MapViewState
) {
    // The bar title is read from the state's appBarTitle, so the title follows the same Content
    // state as the body.
    Scaffold(
        topBar = { DetailsAppBar(locatorDetailsState.appBarTitle) },
        content = {
            DetailsScreen(locatorDetailsState, mapViewState)
        },
        backgroundColor = AppTheme.colors.background
    )
}

@Composable
fun DetailsScreen(
    uiState: LocatorDetailsState.Content,
    mapState: MapViewState
) {
    // All details sit in a single item. The list therefore scrolls them as one block and does not
    // compose the cells lazily one by one.
    LazyColumn {
        item {
            DetailsScreenItemContent(
                uiState,
                mapState
            )
        }
    }
}

/**
 * This uses the same lint suppression as DetailsFullScreen. No backgroundColor is passed here, so
 * Scaffold's default background applies.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ErrorScreen(errorMessage: String) {
    Scaffold(
        topBar = { ErrorTitleComposable() },
        content = { FullScreenError(errorMessage) }
    )
}

@Composable
fun FeaturesCell(features: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon uses top padding 13dp against the label's 12dp, so it lines up with the first
        // text line.
        Icon(
            painter = painterResource(R.drawable.ic_status_info_outline_dn),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 20.dp,
                top = 13.dp
            ),
            tint = AppTheme.colors.textPrimary
        )
        // In a Row, weighted children share the width left after the unweighted icon. For example,
        // a 360dp row with a 44dp icon-plus-padding leaves 316dp: the label gets 126.4dp and the
        // value 189.6dp. The 36dp start padding lies inside the label's share.
        Text(
            text = stringResource(id = LocatorR.string.LocatorDetails_Features),
            modifier = Modifier
                .padding(
                    start = 36.dp,
                    top = 12.dp,
                )
                .weight(0.4f),
            color = AppTheme.colors.textPrimary,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily
        )
        // The weight is passed in through the caller's modifier because FeaturesText cannot call
        // weight outside RowScope.
        FeaturesText(
            features, modifier = Modifier
                .padding(
                    top = 12.dp,
                )
                .weight(0.6f)
        )
    }
}

@Composable
fun FeaturesText(features: String, modifier: Modifier) {
    // The fixed end and bottom padding is applied first, and the caller's modifier is chained
    // after it with then. The result is 16dp end, 20dp bottom and the caller's 12dp top. The
    // weight still takes effect because it is parent data, not a size change.
    Text(
        text = features,

        modifier =
        Modifier
            .padding(
                end = 16.dp,
                bottom = 20.dp
            )
            .then(
                modifier
            ),

        color = AppTheme.colors.textPrimary,
        fontFamily = AppFonts.fontFamily,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 14.sp,
        lineHeight = 32.sp
    )
}

/**
 * Only the first entry's time is shown, and its day is not. The list must hold at least one item,
 * because an empty list makes hoursList[0] throw IndexOutOfBoundsException.
 */
@Composable
fun HoursCellATM(hoursList: List<HourItem>) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_clock_dn),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 20.dp,
                top = 12.dp
            ),
            tint = AppTheme.colors.textPrimary
        )
        Text(
            text = stringResource(id = LocatorR.string.LocatorDetails_Hours),
            modifier = Modifier
                .padding(
                    start = 36.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .weight(0.4f),
            color = AppTheme.colors.textPrimary,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily
        )
        // This has the same 0.6 weight as the features value, so ATM hours line up with the
        // features text in the same column.
        Text(
            text = hoursList[0].time,
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .weight(0.6f),
            color = AppTheme.colors.textPrimary,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            lineHeight = 24.sp
        )
    }
}

@Composable
fun HoursCellBranch(hoursList: List<HourItem>) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_clock_dn),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 20.dp,
                top = 12.dp
            ),
            tint = AppTheme.colors.textPrimary
        )

        // The column fills the width left after the icon. The label sits on top, and each entry
        // below it is separated by 10dp through spacedBy. An empty list shows only the label.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = LocatorR.string.LocatorDetails_Hours),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 36.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            )

            // Entries are drawn in list order, one HoursRow per item, with no sorting or merging
            // of duplicate days.
            hoursList.forEach {
                HoursRow(day = it.day, time = it.time)
            }
        }
    }
}

@Composable
fun HoursRow(day: String, time: String) {
    // Merging descendants makes accessibility services read the day and time as one element rather
    // than two.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box takes 40% of the width the row receives, and the time text takes what is left.
        // For example, a 300dp column gives 120dp for the day, including its 36dp indent.
        Box(
            modifier = Modifier.fillMaxWidth(fraction = 0.4f),
            contentAlignment = Alignment.TopStart
        ) {
            // The 36dp start padding repeats the Hours label's indent, so the days sit directly
            // under that label.
            Text(
                text = day,
                modifier = Modifier
                    .padding(
                        start = 36.dp,
                        top = 12.dp,
                        bottom = 12.dp
                    ),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily,
                lineHeight = 24.sp,
            )
        }

        // This is not weighted, so a long time string wraps within the width left after the day
        // box.
        Text(
            text = time,
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 12.dp
                ),
            color = AppTheme.colors.textPrimary,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            lineHeight = 24.sp
        )
    }
}

@Composable
fun LocationCell(locationName: String, locationAddress: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon's 15dp top offset is larger than in the other cells, to match the taller 17sp
        // name line.
        Icon(
            painter = painterResource(R.drawable.ic_location_dn),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 20.dp,
                top = 15.dp
            ),
            tint = AppTheme.colors.textPrimary
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The explicit font size, weight and line height are given alongside style. Text gives
            // explicit arguments precedence over the matching style fields.
            Text(
                text = locationName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 36.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 5.dp
                    ),
                color = AppTheme.colors.textPrimary,
                fontFamily = AppFonts.fontFamily,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 17.sp,
                lineHeight = 20.sp,
                style = AppTheme.typography.body
            )
            // There is no top padding here. The gap between name and address comes only from the
            // name's 5dp bottom padding.
            Text(
                text = locationAddress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 36.dp,
                        end = 16.dp,
                        bottom = 13.dp
                    ),
                color = AppTheme.colors.textPrimary,
                fontFamily = AppFonts.fontFamily,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontSize = 17.sp,
                lineHeight = 20.sp,
                style = AppTheme.typography.body
            )
        }
    }
}
