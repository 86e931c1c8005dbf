/*
 * Renders the delivery options screen in Compose from a DeliveryOptionsScreenState, showing a
 * loading view, a full-screen error or a list of delivery option cards inside a shared scaffold.
 * DeliveryOptionsScreen picks the branch from the state's subtype and forwards the interaction
 * callbacks. In the display state, DeliveryOptionsContent builds a LazyColumn whose content comes
 * from DeliveryListContent, and may add an alert dialog. Each card reports taps by list position
 * rather than by item, so the caller maps the index back to its own list.
 */
package deliveryoptions.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.card.Card as NewCard
import app.theme2.AppTheme
import app.ui.alertdialog.SGAlertDialog
import managedocuments.compose.ManageDocumentsComposables.scaffold
import styleguide.errorscreen.SGFullScreenError as FullScreenError
import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsScreenState
import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsScreenState.DisplayScreenState.DeliveryOptionItem
import nz.co.belretro.droidbanking.manageDocuments.R
import nz.co.belretro.droidbanking.R as AppR

/**
 * Draws one tappable card with an optional status icon, a title, a subtitle and an optional edit
 * icon. Taps are reported through onClick with the given index.
 */
@Composable
fun DeliveryOptionItemCard(
    index: Int,
    deliveryOptionItem: DeliveryOptionItem,
    onClick: (Int) -> Unit
) {
    NewCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        onClick = {
            onClick(index)
        },
        content = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only PaperOff and PaperOnOrMixed draw an image. Any other icon value draws
                // nothing, and the text column then starts at the card's left edge, still behind
                // its 16dp start padding.
                when (deliveryOptionItem.icon) {
                    DeliveryOptionsScreenState.DisplayScreenState.Icon.PaperOff -> {
                        Image(
                            painter = painterResource(id = R.drawable.ic_paper_statements_off),
                            contentDescription = stringResource(R.string.DeliveryOptionsScreen_IconDescription_PaperStatementsOff)
                        )
                    }
                    DeliveryOptionsScreenState.DisplayScreenState.Icon.PaperOnOrMixed -> {
                        Image(
                            painter = painterResource(id = R.drawable.ic_paper_statements_on_or_mixed),
                            contentDescription = stringResource(R.string.DeliveryOptionsScreen_IconDescription_PaperStatementsOnOrMixed)
                        )
                    }
                    else -> {
                    }
                }

                // weight(1f) makes the text take all remaining row width, which pushes the edit
                // icon to the end of the row.
                Column(
                    Modifier.padding(16.dp, 0.dp, 0.dp, 0.dp).weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = deliveryOptionItem.title,
                        color = AppTheme.colors.textColor,
                        style = AppTheme.typography.titleStyle
                    )
                    // The subtitle uses the accent colour only for PaperOff items, matching the
                    // paper-off icon above. All other items keep the normal text colour.
                    var color = AppTheme.colors.textColor
                    if (deliveryOptionItem.icon == DeliveryOptionsScreenState.DisplayScreenState.Icon.PaperOff) {
                        color = AppTheme.colors.accentColor
                    }
                    Text(
                        modifier = Modifier.padding(0.dp, 4.dp, 0.dp, 0.dp),
                        text = deliveryOptionItem.subtitle,
                        color = color,
                        style = AppTheme.typography.subtitleStyle,
                    )
                }

                // The comparison with true means only an explicit true shows the edit icon.
                if (deliveryOptionItem.showEditIcon == true) {
                    Icon(
                        painter = painterResource(id = AppR.drawable.sg_icon_edit_blue_24dp),
                        contentDescription = null,
                        tint = AppTheme.colors.textColor,
                        modifier = Modifier
                            .padding(16.dp, 8.dp, 0.dp, 0.dp)
                    )
                }
            }
        }
    )
}

/**
 * Chooses what to show from the runtime subtype of uiState. The scaffold and its back arrow stay
 * the same in every state.
 */
@Composable
fun DeliveryOptionsScreen(
    uiState: DeliveryOptionsScreenState,
    interactions: DeliveryOptionsScreenInteractions
) {
    scaffold(
        title = stringResource(id = R.string.DeliveryOptionsScreen_TopBar_Title),
        onTopBarBackArrowClick = interactions.topBarBackArrowOnClick
    ) {
        // The loading and display branches receive the scaffold's padding. The error view is
        // called without it.
        when (uiState) {
            is DeliveryOptionsScreenState.LoadingState -> LoadingScreen(
                scaffoldPaddingValues = it
            )

            is DeliveryOptionsScreenState.ErrorState -> {
                FullScreenError(
                    message = uiState.message
                )
            }

            is DeliveryOptionsScreenState.DisplayScreenState -> {
                DeliveryOptionsContent(
                    it,
                    uiState,
                    interactions.deliveryOptionItemOnClick,
                    interactions.nonIndividualAlertDialogConfirmOnClick,
                    interactions.nonIndividualAlertDialogDismissOnClick
                )
            }
        }
    }
}


/**
 * Lays out the option list with the combined insets and shows the non-individual alert dialog when
 * the state asks for it. Item taps go to onItemClick, and the dialog's buttons go to
 * onPrimaryClick and onDismissClick.
 */
@Composable
fun DeliveryOptionsContent(
    paddingValues: PaddingValues,
    uiState: DeliveryOptionsScreenState.DisplayScreenState,
    onItemClick: (index: Int) -> Unit,
    onPrimaryClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    val pad = PaddingValues(16.dp)
    // Start and end can only be resolved against the current layout direction. In a right-to-left
    // layout, start maps to the right edge. For example, a 56dp scaffold top plus the 16dp inset
    // gives 72dp of top padding.
    val directionality = LocalLayoutDirection.current
    // Scaffold padding plus a 16dp inset on every side
    LazyColumn(
        contentPadding = PaddingValues(
            start = pad.calculateStartPadding(directionality) + paddingValues.calculateStartPadding(directionality),
            top = pad.calculateTopPadding() + paddingValues.calculateTopPadding(),
            end = pad.calculateEndPadding(directionality) + paddingValues.calculateEndPadding(directionality),
            bottom = pad.calculateBottomPadding() + paddingValues.calculateBottomPadding()
        ),
        content = DeliveryListContent(uiState, onItemClick)
    )

    // A non-null alertDialogTitle is the only trigger for the dialog. Setting it back to null in
    // the state removes the dialog on the next recomposition.
    uiState.alertDialogTitle?.let {
        val message =
            stringResource(R.string.DeliveryOptionsScreen_NonIndividualAlertDialog_Text)
        val primaryText =
            stringResource(R.string.DeliveryOptionsScreen_NonIndividualAlertDialog_ContactUsButton)
        // The Cancel label comes from the app-level resources (AppR), not from this module's R.
        val secondaryText = stringResource(AppR.string.Cancel)
        SGAlertDialog(
            title = it, text = message,
            confirmLabel = primaryText, cancelLabel = secondaryText,
            onConfirm = onPrimaryClick,
            onCancel = onDismissClick
        )
    }

}
