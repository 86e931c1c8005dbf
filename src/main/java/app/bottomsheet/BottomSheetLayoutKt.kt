/*
 * Renders the body of a modal bottom sheet from a ModalBottomSheetState. BottomSheetLayout reads
 * the sheet type and, for each known type, calls one of the composables below. The generic info
 * and menu types take their text, flags and click handlers from the state's content and
 * interactions objects, which must be the subclasses that match the type. The expected-end-date
 * types build their message from string resources instead, joining three parts with the middle one
 * in italics. Both info paths share InfoGenericBottomSheetContent for layout, and the menu falls
 * back to the no-op lambdas EmptyAction and EmptyCallback for its callbacks.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.BottomSheetContent
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.BottomSheetInteractions
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.BottomSheetType
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.ModalBottomSheetState

@Composable
fun BottomSheetLayout(bottomSheetUIState: ModalBottomSheetState) {
    // Any type not listed here falls to the empty else branch, so the sheet draws nothing for it.
    when (bottomSheetUIState.bottomSheetType) {

        BottomSheetType.INITIAL -> {
            InitialBottomSheetContent()
        }

        BottomSheetType.INFO_GENERIC -> {
            // The unchecked cast assumes the state pairs INFO_GENERIC with
            // InfoGenericSheetContent; any other content class throws ClassCastException during
            // composition.
            val genericSheetContent =
                bottomSheetUIState.bottomSheetContent as BottomSheetContent.InfoGenericSheetContent

            // The plain message is wrapped in an AnnotatedString with no styles so that it fits
            // the shared info layout's parameter type.
            InfoGenericBottomSheetContent(
                title = genericSheetContent.title,
                message = buildAnnotatedString { append(genericSheetContent.message) }
            )
        }

        BottomSheetType.MENU -> {
            val menuUIState =
                bottomSheetUIState.bottomSheetContent as BottomSheetContent.MenuSheetContent
            // Content and interactions are cast separately, so both must be the menu subclasses or
            // composition fails at the cast.
            val interactions =
                bottomSheetUIState.bottomSheetInteractions as BottomSheetInteractions.MenuSheetInteractions
            BottomSheetMenu(
                showLumpSum = menuUIState.showLumpSum,
                onEditTapped = interactions.onEditTapped,
                onLumpSumTapped = interactions.onLumpSumTapped
            )
        }

        BottomSheetType.INFO_EXPECTED_END_DATE -> {
            val title = stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDate_Tooltip_Title)
            // The message is assembled as part 1, then part 2 in italics, then part 3, all inside
            // one AnnotatedString.
            val message = buildAnnotatedString {
                append(stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDate_Tooltip_Message_Part1))
                withStyle(style = SpanStyle(fontStyle = FontStyle.Italic)) {
                    append(stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDate_Tooltip_Message_Part2))
                }
                append(stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDate_Tooltip_Message_Part3_NoTM))
            }
            InfoGenericBottomSheetContent(title, message)
        }

        // Differs from INFO_EXPECTED_END_DATE only in the third string resource; the title and the
        // first two parts are the same.
        BottomSheetType.INFO_EXPECTED_END_DATE_TOTAL_MONEY -> {
            val title = stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDate_Tooltip_Title)
            val message = buildAnnotatedString {
                append(stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDate_Tooltip_Message_Part1))
                withStyle(style = SpanStyle(fontStyle = FontStyle.Italic)) {
                    append(stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDate_Tooltip_Message_Part2))
                }
                append(stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDate_Tooltip_Message_Part3_TM))
            }
            InfoGenericBottomSheetContent(title, message)
        }

        // Uses its own title and three message parts, styled the same way as the other
        // expected-end-date branches.
        BottomSheetType.INFO_EXPECTED_END_DATE_TIME_DIFFERENCE -> {
            val title =
                stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDateTimeDifference_Tooltip_Title)
            val message = buildAnnotatedString {
                append(stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDateTimeDifference_Tooltip_Message_Part1))
                withStyle(style = SpanStyle(fontStyle = FontStyle.Italic)) {
                    append(stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDateTimeDifference_Tooltip_Message_Part2))
                }
                append(stringResource(R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDateTimeDifference_Tooltip_Message_Part3))
            }
            InfoGenericBottomSheetContent(title, message)
        }

        else -> {}
    }
}

/**
 * Lays out the menu as a column with an edit row that is always present and an optional lump-sum
 * row. With no arguments, it shows only the edit row and both taps do nothing.
 */
@Composable
fun BottomSheetMenu(
    showLumpSum: Boolean = false,
    onEditTapped: () -> Unit = EmptyAction,
    onLumpSumTapped: () -> Unit = EmptyCallback
) {
    Column(
        modifier = Modifier
            .background(getMaterialColors().surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The whole row is clickable, so a tap anywhere on it calls onEditTapped.
        ListItem(
            headlineContent = BottomSheetLambdas.editAccountLabel,
            leadingContent = BottomSheetLambdas.editIcon,
            modifier = Modifier
                .clickable(onClick = onEditTapped)
        )

        // When showLumpSum is false, the lump-sum row is not composed at all, so onLumpSumTapped
        // can never fire.
        if (showLumpSum) {
            ListItem(
                headlineContent = BottomSheetLambdas.lumpSumLabel,
                leadingContent = BottomSheetLambdas.payIcon,
                modifier = Modifier
                    .clickable(onClick = onLumpSumTapped)
            )
        }
    }
}



/**
 * Draws an info icon and a title in one row, then the message below. Both texts are inset 16 dp on
 * each side, and the block has 16 dp of vertical padding.
 */
@Composable
fun InfoGenericBottomSheetContent(title: String, message: AnnotatedString) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val typeStyle = getTypography(0).titleStyle
            val textColor = getMaterialColors().onSurface
            // Color.Unspecified leaves the drawable's own colours untouched instead of tinting it.
            Icon(
                painter = painterResource(id = nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info_outline),
                contentDescription = "",
                tint = Color.Unspecified
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = title,
                style = typeStyle,
                color = textColor
            )
        }

        // The message sets no color, unlike the title, so it takes whatever the text style or the
        // surrounding content supplies.
        Text(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            text = message,
            style = getTypography(0).bodyStyle
        )
    }
}

/**
 * Gives the sheet a 1 x 1 dp body for the INITIAL type, so the sheet still has content even when
 * nothing real is shown.
 */
@Composable
fun InitialBottomSheetContent() {
    Spacer(modifier = Modifier
        .width(1.dp)
        .height(1.dp))
}
