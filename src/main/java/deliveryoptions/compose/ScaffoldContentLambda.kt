/*
 * Renders the paper delivery screen body from one DisplayScreenState. It picks the off or on
 * content, opens the bottom sheet when the state asks for it, and can overlay an alert dialog.
 * Both variants send their main button to actionButtonOnClick, so the interactions object decides
 * what that click does.
 */
package deliveryoptions.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import dialogs.SGAlertDialog
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState

@Composable
fun ScaffoldContentLambda(
    displayScreenState: DisplayScreenState,
    screenInteractions: TurnPaperOnOrOffScreenInteractions,
    bottomSheetState: ModalBottomSheetState,
    scaffoldContentPaddingValues: PaddingValues
) {

    // The flag alone picks the variant. Both variants reuse the same paragraph and
    // continueWithPaperText, which the on variant shows as its disclaimer link text.
    if (displayScreenState.showTurnPaperOffContent) {
        //turn paper off
        TurnPaperOffContent(
            onTurnPaperOffClicked = screenInteractions.actionButtonOnClick,
            paddingValues = scaffoldContentPaddingValues,
            annotatedText = displayScreenState.currentDeliveryDestinationParagraph,
            continueWithPaperText = displayScreenState.continueWithPaperText
        )
    } else {
        //turn paper on
        TurnPaperOnContent(
            onTurnPaperOnClicked = screenInteractions.actionButtonOnClick,
            paddingValues = scaffoldContentPaddingValues,
            annotatedText = displayScreenState.currentDeliveryDestinationParagraph,
            onViewDisclaimerClick = screenInteractions.paperDocumentFeeBottomSheetMoreAboutFeeOnClick,
            viewDisclaimerText = displayScreenState.continueWithPaperText
        )
    }

    // The effect is keyed on the whole state, so it restarts on any field change, and each new
    // state with content other than Hidden reopens the sheet.
    LaunchedEffect(key1 = displayScreenState) {
        BottomSheetShowEffect(
            displayScreenState,
            bottomSheetState
        )
    }

    // The dialog shows while showDialog is true, and its single button calls
    // alertDialogConfirmOnClick.
    if (displayScreenState.showDialog)
        SGAlertDialog(
            title = displayScreenState.dialogTitle,
            body = displayScreenState.dialogBody,
            onYesClicked = screenInteractions.alertDialogConfirmOnClick,
            confirmText = stringResource(id = R.string.Ok)
        )
}
