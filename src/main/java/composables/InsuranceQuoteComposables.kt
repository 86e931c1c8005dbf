/*
 * Compose screens for the insurance quote flow: a centred spinner while loading, a full-screen
 * error, the relationship chooser and the consent confirmation. The two form screens draw only
 * what their state objects hold. They send every tap outwards, through RelationshipCallbacks or
 * the lambdas passed in, so selection, validation and the error flags are decided by whoever
 * builds the next state. Both form screens scroll vertically, with 16 dp padding and 12 dp between
 * items.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.injection.accounts.ApplyNowInsuranceConfirmationUiState
import app.injection.accounts.ApplyNowInsuranceGetQuoteUiState
import app.injection.accounts.RelationshipCallbacks
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.apply.R
import styleguide.errorscreen.SGFullScreenError

/** The insurance screens' progress while their content loads. */
@Composable
fun LoadingScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The insurance screens' content when it could not be loaded. */
@Composable
fun ErrorScreen() {
    SGFullScreenError()
}

/**
 * The get-a-quote screen: the product's heading and icon, the customer relationships to ask for,
 * the error when none is chosen, and the button that carries on to the confirmation.
 */
@Composable
fun insuranceGetQuoteScreen(
    state: ApplyNowInsuranceGetQuoteUiState.ApplyNowInsuranceGetQuoteState,
    callbacks: RelationshipCallbacks
) {
    // verticalScroll comes before padding, so the padding scrolls with the content instead of
    // framing the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null content description leaves the icon out of accessibility announcements.
        Image(painter = painterResource(state.productIconResourceId), contentDescription = null)
        Text(text = state.screenTitle, style = AppTheme.typography.heading, color = AppTheme.colors.primaryText)
        Text(text = state.productHeading, style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
        Text(text = state.customerRelationshipLabel, style = AppTheme.typography.subheading, color = AppTheme.colors.primaryText)
        // A null relationship list draws no rows rather than failing.
        state.customerRelationships.orEmpty().forEach { relationship ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { callbacks.onRelationshipSelected(relationship) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = relationship == state.customerRelationship,
                    onClick = { callbacks.onRelationshipSelected(relationship) }
                )
                Text(text = relationship.customerName, style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
            }
        }
        // The screen does not check the choice itself; the error shows only while the state's flag
        // is set.
        if (state.showRelationshipError) {
            Text(
                text = stringResource(R.string.ApplyNowInsurance_Quote_CustomerRelationship_Error),
                style = AppTheme.typography.body,
                color = AppTheme.colors.error
            )
        }
        // The Continue button's tap goes to callbacks.onRetry; its label comes from the main R
        // class rather than this module's R.
        Button(modifier = Modifier.fillMaxWidth(), onClick = { callbacks.onRetry() }) {
            Text(text = stringResource(nz.co.belretro.droidbanking.R.string.Continue))
        }
    }
}

/**
 * The confirmation screen: what happens next, the consent checkbox (with its error when OK is
 * tapped unticked), the privacy policy link and the OK button that asks for the quote.
 */
@Composable
fun InsuranceConfirmationScreen(
    state: ApplyNowInsuranceConfirmationUiState.ApplyNowInsuranceConfirmationState,
    onOkTapped: () -> Unit,
    onConsentChanged: (Boolean) -> Unit,
    onPrivacyLinkTapped: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(text = state.screenTitle, style = AppTheme.typography.heading, color = AppTheme.colors.primaryText)
        Text(text = stringResource(R.string.ApplyNowInsurance_Confirmation_Heading), style = AppTheme.typography.subheading, color = AppTheme.colors.primaryText)
        Text(text = state.confirmationQuoteOrCallback, style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
        // onClick gives the offset of the tapped character, and only a tap inside a span annotated
        // with the tag privacyLink calls onPrivacyLinkTapped. If that span covers characters 20 to
        // 34, a tap at 25 opens the policy and a tap at 5 does nothing.
        ClickableText(
            text = state.privacyPolicyCopy,
            style = AppTheme.typography.body,
            onClick = { offset ->
                if (state.privacyPolicyCopy.getStringAnnotations("privacyLink", offset, offset).isNotEmpty()) {
                    onPrivacyLinkTapped()
                }
            }
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The box shows state.consentTicked and passes the new value up; it stays as it was
            // until the caller supplies a state with the change.
            Checkbox(checked = state.consentTicked, onCheckedChange = onConsentChanged)
            Text(text = stringResource(R.string.ApplyNowInsurance_Confirmation_Checkbox), style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
        }
        if (state.showConsentError) {
            Text(
                text = stringResource(R.string.ApplyNowInsurance_Confirmation_Checkbox_Error),
                style = AppTheme.typography.body,
                color = AppTheme.colors.error
            )
        }
        // OK is always enabled; the caller decides whether an unticked box raises
        // showConsentError.
        Button(modifier = Modifier.fillMaxWidth(), onClick = onOkTapped) {
            Text(text = stringResource(nz.co.belretro.droidbanking.R.string.Ok))
        }
    }
}
