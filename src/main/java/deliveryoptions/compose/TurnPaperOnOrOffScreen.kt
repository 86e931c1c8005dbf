/*
 * Draws the screen where a customer switches paper delivery of documents on or off, driven by a
 * screen state from TurnPaperOnOrOffViewModel and a set of click callbacks in
 * TurnPaperOnOrOffScreenInteractions. TurnPaperOnOrOffScreen picks a loading, error or display
 * layout from the state. The display layout wraps the page in a modal bottom sheet whose content
 * and visibility both come from bottomSheetContentState. The on and off variants share one layout
 * that takes its strings from a TurnPaperOnOrOffTextContent. Clicks are passed straight to the
 * interactions, so the view model must publish a new state for anything on screen to change.
 */
package deliveryoptions.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bottomsheet.ui.SGBottomSheet
import app.ui.buttons.actionButton
import app.ui.buttons.secondaryButton
import styleguide.errorscreen.SGFullScreenError as FullScreenError
import managedocuments.compose.CollapsibleAreaClickableText
import managedocuments.compose.ManageDocumentsComposables
import managedocuments.compose.MarkdownBulletListText
import nz.co.belretro.droidbanking.manageDocuments.R
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState.BottomSheetContentState
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState.BottomSheetContentState.ShowTurnPaperOffDisclaimer
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState.BottomSheetContentState.ShowTurnPaperOnDisclaimer
import app.theme2.AppTheme
import app.theme2.paragraphStyle

/**
 * Lays out the display state: a modal sheet holding one of two disclaimers over a scaffold holding
 * the on or off page. The sheet is shown or hidden only by the effect inside the scaffold content,
 * never by the user.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DisplayScreenContent(
    displayState: TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState,
    interactions: TurnPaperOnOrOffScreenInteractions
) {
    // Starts hidden and refuses every value change it is asked to confirm. Half expansion is
    // skipped only when the turn-off disclaimer is the current content; for example, with
    // ShowTurnPaperOnDisclaimer it is false.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false },
        skipHalfExpanded = displayState.bottomSheetContentState == ShowTurnPaperOffDisclaimer
    )

    // Sheet content is picked from the same state that the effect below uses to show or hide the
    // sheet, so the content and the visibility stay matched.
    SGBottomSheet(
        sheetContent = {
            when (displayState.bottomSheetContentState) {
                // Continue and Cancel go to the same continue and cancel callbacks as the turn-off
                // sheet; the view model has to tell the two cases apart from its own state.
                ShowTurnPaperOnDisclaimer -> TurnPaperOnDisclaimerBottomSheet(
                    onPrimary = interactions.bottomSheetContinueOnClick,
                    onSecondary = interactions.bottomSheetCancelOnClick
                )

                // The more-info callback receives the expanded flag from the collapsible section
                // inside the sheet.
                ShowTurnPaperOffDisclaimer -> TurnPaperOffDisclaimerBottomSheet(
                    onConfirm = interactions.bottomSheetContinueOnClick,
                    onCancel = interactions.bottomSheetCancelOnClick,
                    onMoreInfoClick = interactions.paperOffCollapsibleDeclarationCommunicationsInfoOnClick
                )

                else -> { // Do nothing
                }
            }
        },
        bottomSheetState = bottomSheetState
    ) {
        // Passes the back-arrow handler to the scaffold; the page below is chosen from isPaperOn.
        ManageDocumentsComposables.scaffold(
            onTopBarBackArrowClick = interactions.topBarBackArrowOnClick,
            content = { paddingValues ->
                // The sheet ignores user gestures, so its visibility follows the screen state
                LaunchedEffect(displayState.bottomSheetContentState) {
                    // Any state other than Hidden, meaning either disclaimer, opens the sheet; the
                    // effect is keyed on the content state, so it runs again only when that value
                    // changes.
                    if (displayState.bottomSheetContentState == BottomSheetContentState.Hidden) {
                        // Suspends until the hide animation ends; if the key changes first, this
                        // coroutine is cancelled and a new one starts.
                        bottomSheetState.hide()
                    } else {
                        // Runs when the state is ShowTurnPaperOnDisclaimer or
                        // ShowTurnPaperOffDisclaimer.
                        bottomSheetState.show()
                    }
                }
                if (displayState.isPaperOn) {
                    // The wanted paper setting is the opposite of isPaperOn: paper on offers to
                    // turn it off, and paper off offers to turn it on.
                    TurnPaperOffContent(
                        onActionClick = {
                            interactions.actionButtonOnClick()
                        },
                        paddingValues = paddingValues,
                        amountInformation = displayState.amountInformation,
                        headerInformation = displayState.headerInformation
                    )
                } else {
                    // Only this variant gets the fee link callback; the turn-off variant passes
                    // none, so the link is not drawn there.
                    TurnPaperOnContent(
                        onActionClick = {
                            interactions.actionButtonOnClick()
                        },
                        paddingValues = paddingValues,
                        amountInformation = displayState.amountInformation,
                        onFeeLinkClick = interactions.paperDocumentFeeBottomSheetMoreAboutFeeOnClick,
                        headerInformation = displayState.headerInformation
                    )
                }
            }
        )
    }
}

/**
 * Public entry point: maps each ScreenState to a layout. Every branch uses the same scaffold and
 * back-arrow handler, so back keeps working while loading or after an error.
 */
@Composable
fun TurnPaperOnOrOffScreen(
    uiState: TurnPaperOnOrOffViewModel.ScreenState,
    interactions: TurnPaperOnOrOffScreenInteractions
) {
    // Loading and Error build their own scaffold here, while DisplayScreenState builds it inside
    // the bottom sheet, so only the display state can show a sheet.
    when (uiState) {
        is TurnPaperOnOrOffViewModel.ScreenState.Loading -> ManageDocumentsComposables.scaffold(
            onTopBarBackArrowClick = interactions.topBarBackArrowOnClick,
            content = { scaffoldPaddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(scaffoldPaddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    // Centred in a box that fills the padded scaffold area.
                    CircularProgressIndicator()
                }
            }
        )

        is TurnPaperOnOrOffViewModel.ScreenState.Error -> ManageDocumentsComposables.scaffold(
            onTopBarBackArrowClick = interactions.topBarBackArrowOnClick,
            content = { scaffoldPaddingValues ->
                FullScreenError(
                    message = uiState.title,
                    paddingValues = scaffoldPaddingValues
                )
            }
        )

        is DisplayScreenState -> DisplayScreenContent(uiState, interactions)
    }
}

/**
 * Shared body of both variants. isOn tells which paper state the customer has now; it picks the
 * icon. A null onFeeLinkClick removes the fee link. All other text comes from textContent.
 */
@Composable
private fun TurnPaperOnOrOffContent(
    onActionClick: () -> Unit,
    paddingValues: PaddingValues,
    isOn: Boolean,
    onFeeLinkClick: (() -> Unit)?,
    textContent: TurnPaperOnOrOffTextContent
) {
    // Scroll comes before padding, so the scaffold padding sits inside the scrolled content.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top section: icon, title, header, amount text and the instruction, with 16 dp padding on
        // every side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Decorative only, so it has no content description.
            Image(
                painter = painterResource(
                    id = if (isOn) {
                        // Chosen when isOn is true, which TurnPaperOffContent passes because paper
                        // is currently on.
                        nz.co.belretro.droidbanking.manageDocuments.R.drawable.ic_paper_statements_on_or_mixed
                    } else {
                        // Chosen when isOn is false, from TurnPaperOnContent.
                        nz.co.belretro.droidbanking.manageDocuments.R.drawable.ic_paper_statements_off
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.FillBounds
            )

            Text(
                text = textContent.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.headline
            )

            // Body style with its line height set to 24 sp, so this header gets a fixed line
            // spacing unlike the paragraph texts below.
            Text(
                text = textContent.headerInformation,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body.plus(
                    TextStyle(
                        lineHeight = 24.sp
                    )
                )
            )

            // Takes an AnnotatedString, so any styling the view model puts in the amount text is
            // kept.
            Text(
                text = textContent.amountInformation,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                color = AppTheme.colors.textPrimary,
                style = paragraphStyle(typography = AppTheme.typography)
            )

            Text(
                text = textContent.amountInstruction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                color = AppTheme.colors.textPrimary,
                style = paragraphStyle(typography = AppTheme.typography)
            )
        }

        // Divides the amount details from the fee section and its action button.
        Divider(
            modifier = Modifier.padding(vertical = 12.dp)
        )

        // Lower section: fee title and body, the optional fee link, the impacted-documents list
        // and the action button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = textContent.paperFeeTitle,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption
            )

            Text(
                text = textContent.paperFeeBody,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = AppTheme.colors.textPrimary,
                style = paragraphStyle(typography = AppTheme.typography)
            )

            // Only the turn-on variant passes a callback, so the link shows only when paper is
            // being turned on.
            if (onFeeLinkClick != null) {
                // Link colour, left-aligned, with the shared paragraph style.
                ClickableText(
                    text = AnnotatedString(stringResource(id = R.string.TurnPaperOnScreen_PaperDocumentFeeBottomSheet_MoreAboutFeeButtonText)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    style = paragraphStyle(typography = AppTheme.typography).copy(
                        color = AppTheme.colors.linkColor,
                        textAlign = TextAlign.Left
                    )
                ) {
                    // The click offset is ignored, so a tap anywhere on the text counts as a tap
                    // on the link.
                    onFeeLinkClick()
                }
            }

            // Both labels are read here so the collapsible area can switch between them as it
            // opens and closes.
            val showText = stringResource(id = R.string.TurnPaperOnOrOffScreen_ImpactedDocumentsShowTitle)
            val hideText = stringResource(id = R.string.TurnPaperOnOrOffScreen_ImpactedDocumentsHideTitle)
            // No toggle callback is given here, unlike the sheet version, so opening this list is
            // not reported to the interactions.
            CollapsibleAreaClickableText(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp), showText, hideText, content = {
                MarkdownBulletListText.bulletList(
                    text = stringResource(id = R.string.TurnPaperOnOrOffScreen_ImpactedDocumentsBulletPoints)
                )
            })

            // The label comes from the variant; the click runs the callback that
            // DisplayScreenContent wires to actionButtonOnClick.
            actionButton(
                text = textContent.actionButtonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                onClick = { onActionClick() }
            )
        }
    }
}

/**
 * Turn-on variant: the customer has paper off, so isOn is false, and the fee link is passed
 * through.
 */
@Composable
private fun TurnPaperOnContent(
    onActionClick: () -> Unit,
    paddingValues: PaddingValues,
    amountInformation: AnnotatedString,
    onFeeLinkClick: () -> Unit,
    headerInformation: String
) {
    // Header and amount come from the view model; every other string comes from the turn-on
    // resources.
    TurnPaperOnOrOffContent(
        onActionClick = onActionClick,
        paddingValues = paddingValues,
        isOn = false,
        onFeeLinkClick = onFeeLinkClick,
        textContent = TurnPaperOnOrOffTextContent(
            title = stringResource(id = R.string.TurnPaperOnScreen_Title),
            headerInformation = headerInformation,
            amountInformation = amountInformation,
            amountInstruction = stringResource(id = R.string.TurnPaperOnScreen_ChangeDeliveryDestinationInstructions),
            paperFeeTitle = stringResource(id = R.string.TurnPaperOnScreen_DisclaimerTitle),
            paperFeeBody = stringResource(id = R.string.TurnPaperOnScreen_DisclaimerBody),
            actionButtonText = stringResource(id = R.string.TurnPaperOnScreen_ActionButtonText)
        )
    )
}

/**
 * Turn-off variant: the customer has paper on, so isOn is true, and there is no fee link.
 */
@Composable
private fun TurnPaperOffContent(
    onActionClick: () -> Unit,
    paddingValues: PaddingValues,
    amountInformation: AnnotatedString,
    headerInformation: String
) {
    // Same shape as the turn-on variant, with the turn-off resources and a null fee link.
    TurnPaperOnOrOffContent(
        onActionClick = onActionClick,
        paddingValues = paddingValues,
        isOn = true,
        onFeeLinkClick = null,
        textContent = TurnPaperOnOrOffTextContent(
            title = stringResource(id = R.string.TurnPaperOffScreen_Title),
            headerInformation = headerInformation,
            amountInformation = amountInformation,
            amountInstruction = stringResource(id = R.string.TurnPaperOffScreen_ChangeDeliveryDestinationInstructions),
            paperFeeTitle = stringResource(id = R.string.TurnPaperOffScreen_DisclaimerTitle),
            paperFeeBody = stringResource(id = R.string.TurnPaperOffScreen_DisclaimerBody),
            actionButtonText = stringResource(id = R.string.TurnPaperOffScreen_ActionButtonText)
        )
    )
}

/**
 * Disclaimer shown before paper is turned on: title, description, bullet list, then Continue and
 * Cancel.
 */
@Composable
internal fun TurnPaperOnDisclaimerBottomSheet(onPrimary: () -> Unit, onSecondary: () -> Unit) {
    // Scrolls inside the sheet, so long text stays reachable.
    Box(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Centred caption-style title; the texts below keep start alignment.
            Text(
                text = stringResource(id = R.string.TurnPaperOnScreen_PaperDocumentFeeBottomSheet_Title),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption
            )
            Text(
                text = stringResource(id = R.string.TurnPaperOnScreen_PaperDocumentFeeBottomSheet_Description),
                modifier = Modifier.padding(top = 28.dp),
                color = AppTheme.colors.textPrimary,
                style = paragraphStyle(typography = AppTheme.typography),
            )

            // The bullet text is rendered from markdown by MarkdownBulletListText.
            MarkdownBulletListText.bulletList(
                text = stringResource(id = R.string.TurnPaperOnScreen_PaperDocumentFeeBottomSheet_DescriptionMarkdownBulletPoints),
                modifier = Modifier.padding(top = 12.dp)
            )

            // Continue takes its string from the app-wide resources, not from the manageDocuments
            // module.
            actionButton(
                text = stringResource(id = nz.co.belretro.droidbanking.R.string.Continue),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = { onPrimary() }
            )
            // Cancel only calls back; the view model decides whether to hide the sheet.
            secondaryButton(
                text = stringResource(id = nz.co.belretro.droidbanking.R.string.Cancel),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = { onSecondary() }
            )
        }
    }
}

/**
 * Disclaimer shown before paper is turned off: title, text, a collapsible "how we communicate"
 * list, then Confirm and Cancel.
 */
@Composable
internal fun TurnPaperOffDisclaimerBottomSheet(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onMoreInfoClick: (isExpanded: Boolean) -> Unit
) {
    // Same scrolling wrapper as the turn-on disclaimer.
    Box(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.TurnPaperOffScreen_BottomSheet_DisclaimerTitle),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption
            )
            Text(
                text = stringResource(id = R.string.TurnPaperOffScreen_BottomSheet_DisclaimerText),
                modifier = Modifier.padding(top = 28.dp),
                color = AppTheme.colors.textPrimary,
                style = paragraphStyle(typography = AppTheme.typography)
            )
            // Only the collapsed label is given here, and every toggle is passed on with the new
            // expanded flag.
            CollapsibleAreaClickableText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                collapsedText = stringResource(id = R.string.TurnPaperOffScreen_BottomSheet_HowWeCommunicateTitle),
                onToggle = { isExpanded -> onMoreInfoClick(isExpanded) },
                content = {
                    MarkdownBulletListText.bulletList(
                        text = stringResource(id = R.string.TurnPaperOffScreen_BottomSheet_HowWeCommunicateBulletPoints)
                    )
                }
            )

            // Confirm has 24 dp of top padding, more than the 16 dp above Continue in the turn-on
            // sheet.
            actionButton(
                text = stringResource(id = nz.co.belretro.droidbanking.R.string.Confirm),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                onClick = { onConfirm() }
            )

            // Cancel goes to the same cancel callback as in the turn-on sheet.
            secondaryButton(
                text = stringResource(id = nz.co.belretro.droidbanking.R.string.Cancel),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = { onCancel() }
            )
        }
    }
}
