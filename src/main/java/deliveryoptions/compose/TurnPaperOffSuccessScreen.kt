/*
 * Shows the confirmation screen after paper statement delivery is turned on or off. The public
 * entry point wraps the content in ManageDocumentsComposables.scaffold and passes the scaffold's
 * padding down. A null state leaves the scaffold body empty. Otherwise the isTurnPaperOffFlow flag
 * picks the "off" or "on" string set. Both variants feed one shared layout, which differs between
 * them only in its title, subtitle, instructions and icon.
 */
package deliveryoptions.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.paper.DocumentViewModel
import app.theme2.AppTheme
import app.theme2.appTextStyle
import app.ui.buttons.actionButton
import managedocuments.compose.ManageDocumentsComposables
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.manageDocuments.R as ManageDocumentsR

/**
 * Chooses which variant to show. When state is null nothing is emitted, so the scaffold still
 * shows but has no body until a state arrives.
 */
@Composable
private fun TurnPaperOnOrOffSuccessContent(
    state: DocumentViewModel.TurnPaperOnOrOffSuccessScreenState?,
    onDoneClick: () -> Unit,
    paddingValues: PaddingValues,
) {
    if (state != null) {
        if (state.isTurnPaperOffFlow) {
            TurnPaperOffSuccessContent(state, onDoneClick, paddingValues)
        } else {
            TurnPaperOnSuccessContent(state, onDoneClick, paddingValues)
        }
    }
}

/**
 * Variant for turning paper on: it fills the shared layout with the TurnPaperOnSuccessScreen
 * strings.
 */
@Composable
private fun TurnPaperOnSuccessContent(
    state: DocumentViewModel.TurnPaperOnOrOffSuccessScreenState, onDoneClick: () -> Unit, paddingValues: PaddingValues,
) = TurnPaperOnOrOffSuccessBaseContent(
    state = state,
    onDoneClick = onDoneClick,
    paddingValues = paddingValues,
    title = stringResource(ManageDocumentsR.string.TurnPaperOnSuccessScreen_Title),
    subtitle = stringResource(ManageDocumentsR.string.TurnPaperOnSuccessScreen_Subtitle),
    instructions = stringResource(ManageDocumentsR.string.TurnPaperOnSuccessScreen_ChangeDeliveryDestinationInstructions),
)

/**
 * Variant for turning paper off: same layout as the "on" variant, with the
 * TurnPaperOffSuccessScreen strings.
 */
@Composable
private fun TurnPaperOffSuccessContent(
    state: DocumentViewModel.TurnPaperOnOrOffSuccessScreenState, onDoneClick: () -> Unit, paddingValues: PaddingValues,
) = TurnPaperOnOrOffSuccessBaseContent(
    state = state,
    onDoneClick = onDoneClick,
    paddingValues = paddingValues,
    title = stringResource(ManageDocumentsR.string.TurnPaperOffSuccessScreen_Title),
    subtitle = stringResource(ManageDocumentsR.string.TurnPaperOffSuccessScreen_Subtitle),
    instructions = stringResource(ManageDocumentsR.string.TurnPaperOffSuccessScreen_ChangeDeliveryDestinationInstructions)
)

/**
 * Shared layout. The caller resolves the title, subtitle and instructions, but the icon is picked
 * here from state.isTurnPaperOffFlow. This matches the texts only because the dispatcher branches
 * on the same flag.
 */
@Composable
private fun TurnPaperOnOrOffSuccessBaseContent(
    state: DocumentViewModel.TurnPaperOnOrOffSuccessScreenState,
    onDoneClick: () -> Unit,
    paddingValues: PaddingValues,
    title: String,
    subtitle: String,
    instructions: String,
) {
    // verticalScroll comes before padding in the modifier chain, so the scaffold padding sits
    // inside the scrollable area and scrolls with the content.
    Box(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The null contentDescription marks the icon as decorative for accessibility services.
            // FillBounds stretches the drawable to exactly 48x48 dp, whatever its aspect ratio.
            Image(
                painter = painterResource(if (state.isTurnPaperOffFlow) ManageDocumentsR.drawable.ic_paper_statements_off else ManageDocumentsR.drawable.ic_paper_statements_on_or_mixed),
                modifier = Modifier.size(48.dp),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            Text(
                text = title,
                color = AppTheme.colors().text,
                style = AppTheme.typography().title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            )
            // plus merges a 24 sp line height onto the theme's subtitle style and keeps the
            // style's other settings.
            Text(
                text = subtitle,
                color = AppTheme.colors().text,
                style = AppTheme.typography().subtitle.plus(
                    TextStyle(
                        lineHeight = 24.sp,
                    )
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            // Unlike the other texts, this paragraph comes straight from the view-model state and
            // is not a string resource, so it can describe the user's actual delivery destination.
            Text(
                text = state.deliveryDestinationParagraph,
                color = AppTheme.colors().text,
                style = AppTheme.typography().appTextStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
            )
            Text(
                text = instructions,
                color = AppTheme.colors().text,
                style = AppTheme.typography().appTextStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
            )
            // The click handler wraps onDoneClick in a lambda, so each click calls whatever
            // handler the current composition passed in. The 48 dp top padding sets the button
            // apart from the text above it.
            actionButton(
                text = stringResource(id = R.string.Done),
                onClick = { onDoneClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp),
            )
        }
    }

}

/**
 * Public entry point. The caller owns both the nullable state and the Done action, and this
 * function passes them through to the content unchanged.
 */
@Composable
fun TurnPaperOnOrOffSuccessScreen(state: DocumentViewModel.TurnPaperOnOrOffSuccessScreenState?, doneButtonOnClick: () -> Unit) =
    ManageDocumentsComposables.scaffold { scaffoldPaddingValues ->
        TurnPaperOnOrOffSuccessContent(state, doneButtonOnClick, scaffoldPaddingValues)
    }
