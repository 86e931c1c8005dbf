/*
 * Renders the body of the insurance modal bottom sheet, picked by the sheet type held in a
 * ModalBottomSheetState. InsurancesBottomSheetContent switches on that type, casts the state's
 * content and interactions to the matching subtypes, and hands their callbacks to the confirm or
 * info layout, or to a placeholder for INITIAL. The info layout turns a tap into a character
 * offset and checks it against tagged ranges in its AnnotatedString to decide which callback runs.
 */
package insurances.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.buttons.actionButton
import app.ui.buttons.flatButton
import app.insurance.ui.InfoSheetState
import app.insurance.ui.SheetInteractions
import app.insurance.ui.ModalBottomSheetState
import modifiers.bottomBorder
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.insurances.logic.BottomSheetType
import app.theme2.AppTheme

/**
 * Shows an illustration, heading, body copy and OK and Cancel buttons in a column; each button
 * only forwards to its callback, which does nothing by default.
 */
@Composable
fun ConfirmBottomSheetContent(
    onOKTapped: () -> Unit = {},
    onCancelTapped: () -> Unit = {}
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(vertical = 35.dp)
                .align(alignment = Alignment.CenterHorizontally)
        ) {
            // The equal-weight spacers on both sides take up the spare width, which keeps the icon
            // centred in the full-width row.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_illustration_mobile_banking_dn),
                contentDescription = "",
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        //Bottom sheet content
        Text(
            text = stringResource(id = nz.co.belretro.droidbanking.insurances.R.string.Insurance_confirm_bottom_sheet_heading),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 20.dp)
                .align(alignment = Alignment.CenterHorizontally),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.heading
        )

        Text(
            text = stringResource(id = nz.co.belretro.droidbanking.insurances.R.string.Insurance_confirm_bottom_sheet_copy),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.body
        )
        // Both button labels are uppercased here at render time, so the string resources can stay
        // in normal case.
        actionButton(
            text = stringResource(id = nz.co.belretro.droidbanking.R.string.Ok).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) { onOKTapped() }

        flatButton(
            text = stringResource(id = nz.co.belretro.droidbanking.R.string.Cancel).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
        ) { onCancelTapped() }
    }
}

/**
 * The Boolean callbacks receive false from the click handler below; the info dispatcher's lambdas
 * ignore that argument.
 */
@Composable
fun InfoBottomSheetContent(
    message: AnnotatedString,
    onTravelLinkClick: (Boolean) -> Unit = {},
    onLifePhoneClick: (Boolean) -> Unit = {},
    onOtherLinkClick: () -> Unit = {}
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp)) {
        // Because bottomBorder comes before both paddings in the modifier chain, it measures the
        // row with the 16dp bottom gap included, so the divider sits under that gap rather than
        // under the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .bottomBorder(0.5.dp, AppTheme.colors.divider)
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.sg_icon_status_info_outline),
                contentDescription = "",
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(nz.co.belretro.droidbanking.insurances.R.string.Insurance_info_bottom_sheet_heading),
                modifier = Modifier.padding(start = 8.dp),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.subheading
            )
        }
        // Each tag is checked on its own, so a tap on a spot carrying more than one tag runs every
        // matching callback. For example, if a "lifePhone" range covers offsets 10 to 20, a tap at
        // offset 15 matches it, while a tap at offset 25 fires nothing.
        ClickableText(
            text = message,
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            style = AppTheme.typography.body,
            onClick = { offset ->
                //Get the link annotations from the precise offset where user tapped
                message.getStringAnnotations("travelLink", offset, offset)
                    .firstOrNull()?.let {
                        onTravelLinkClick(false)
                    }

                message.getStringAnnotations("lifePhone", offset, offset)
                    .firstOrNull()?.let { onLifePhoneClick(false) }

                message.getStringAnnotations("otherPhone", offset, offset)
                    .firstOrNull()?.let { onOtherLinkClick() }
            }
        )
    }
}

@Composable
fun InitialBottomSheetContent() {
    // Gives the INITIAL sheet a minimal non-empty layout of one by one dp.
    Spacer(modifier = Modifier
        .width(1.dp)
        .height(1.dp))
}

@Composable
fun InsurancesBottomSheetContent(bottomSheetUIState: ModalBottomSheetState) {
    // Each branch relies on the state's content and interactions being the subtypes paired with
    // its type. A mismatch makes the cast throw ClassCastException during composition.
    when (bottomSheetUIState.bottomSheetType) {
        BottomSheetType.INFO -> {
            val content = (bottomSheetUIState.bottomSheetContent as InfoSheetState.InfoSheetContent)
            val interactions =
                (bottomSheetUIState.bottomSheetInteractions as SheetInteractions.InfoSheetInteractions)
            // The travel and life phone callbacks are wrapped in lambdas that drop the Boolean
            // argument. onOtherPhoneTapped already matches the no-argument type, so it is passed
            // on directly.
            InfoBottomSheetContent(
                message = content.message,
                onTravelLinkClick = {
                    interactions.onTravelLinkTapped()
                },
                onLifePhoneClick = {
                    interactions.onLifePhoneTapped()
                },
                onOtherLinkClick = interactions.onOtherPhoneTapped
            )
        }
        // The confirm layout takes no content from the state, only its OK and Cancel interactions.
        BottomSheetType.CONFIRM -> {
            val interactions =
                (bottomSheetUIState.bottomSheetInteractions as SheetInteractions.ConfirmSheetInteractions)
            ConfirmBottomSheetContent(
                onOKTapped = { interactions.onOKTapped() },
                onCancelTapped = { interactions.onCancelTapped() }
            )
        }
        BottomSheetType.INITIAL -> {
            InitialBottomSheetContent()
        }
    }
}
