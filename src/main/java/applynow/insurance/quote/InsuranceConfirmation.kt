/*
 * Draws the insurance confirmation screen entirely from the passed state object and reports user
 * actions back through callbacks, keeping no state of its own. The caller owns the consent flag
 * and the error flag. A checkbox toggle reaches the caller through onConsentChanged, and the
 * screen shows the new value only after the caller recomposes it with updated state. The continue
 * button calls onContinue whatever the consent state is, so any check that consent was given must
 * happen in the caller, which then sets showConsentError.
 */
package applynow.insurance.quote

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.injection.accounts.ApplyNowInsuranceConfirmationState
import app.theme2.AppTheme
import app.ui.buttons.actionButton

/**
 * The content lambda ignores the padding value that Scaffold supplies, so lint would flag it; the
 * top bar's height is not applied as padding to the body.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun InsuranceConfirmationScreen(
    applyNowInsuranceState: ApplyNowInsuranceConfirmationState.ApplyNowInsuranceConfirmationStateData,
    onContinue: () -> Unit = {},
    onConsentChanged: (Boolean) -> Unit = {},
    onPrivacyClick: () -> Unit = {}
) {
    // The column both fills the height and scrolls, so long copy on small screens can still be
    // scrolled up to the button.
    Scaffold(
        backgroundColor = AppTheme.colors.background,
        topBar = {
            DetailsAppBar(
                title = applyNowInsuranceState.screenTitle,
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                HeaderCompose(
                    title = stringResource(R.string.ApplyNowInsurance_Confirmation_Heading),
                    image = R.drawable.ic_illustration_mobile_banking_dn
                )

                // The state's confirmationQuoteOrCallback value is substituted as the first format
                // argument of the paragraph string resource.
                Text(
                    text = stringResource(R.string.ApplyNowInsurance_Confirmation_Paragraph_1,
                        applyNowInsuranceState.confirmationQuoteOrCallback),
                    modifier = Modifier
                        .padding(vertical = 12.dp),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.body
                )

                // The click lambda ignores the character offset, so a tap anywhere in the privacy
                // text calls onPrivacyClick, not only on a highlighted span.
                ClickableText(
                    text = applyNowInsuranceState.privacyPolicyCopy,
                    modifier = Modifier
                        .padding(vertical = 12.dp),
                    style = AppTheme.typography.body
                ) { onPrivacyClick() }

                SimpleCheckbox(applyNowInsuranceState, onConsentChanged)

                Spacer(modifier = Modifier.weight(1f))

                // uppercase() with no argument uses the device's default locale.
                val buttonText = stringResource(R.string.Ok).uppercase()
                val modifier = Modifier.fillMaxWidth()
                // No guard here; the click is always forwarded to onContinue.
                actionButton(
                    buttonText,
                    modifier,
                    onClick = { onContinue() }
                )
            }
        }
    )
}

/**
 * Renders a consent row plus an optional warning beneath it, both read from the same state object
 * as the parent screen.
 */
@Composable
fun SimpleCheckbox(applyNowInsuranceState: ApplyNowInsuranceConfirmationState.ApplyNowInsuranceConfirmationStateData,
                   onCheckedChange: (Boolean) -> Unit = {}) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Turning off minimum touch-target enforcement stops Material padding the checkbox
                // out to 48dp, so it sits flush against its label.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    // This is a controlled checkbox: checked is read from consentTicked, and a tap
                    // only reports the requested value to the callback.
                    Checkbox(
                        checked = applyNowInsuranceState.consentTicked,
                        onCheckedChange = { onCheckedChange(it) }
                    )
                }

                Text(
                    text = stringResource(R.string.ApplyNowInsurance_Confirmation_Checkbox),
                    modifier = Modifier
                        .padding(start = 16.dp),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.body
                )
            }
            // The warning appears only while the caller sets showConsentError, and it disappears
            // again when the caller clears that flag.
            if (applyNowInsuranceState.showConsentError) {
                WarningMessage(
                    text = stringResource(R.string.ApplyNowInsurance_Confirmation_Checkbox_Error)
                )
            }
        }
    }
}
