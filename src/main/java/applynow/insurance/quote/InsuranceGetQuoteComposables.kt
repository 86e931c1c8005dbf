/*
 * Renders the insurance get-quote screen in Jetpack Compose from one
 * ApplyNowInsuranceGetQuoteStateData snapshot, and sends user actions back through
 * RelationshipCallbacks. The screen function stacks a header, the customer-relationship section
 * and a Next button in a scrollable column. The relationship section throws when no relationships
 * are loaded. Otherwise it shows either a fixed, underlined name or a dropdown selector. Data
 * flows one way: the composables only read the state, and changes are requested through
 * selectCustomer and getQuotes.
 */
package applynow.insurance.quote

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.injection.accounts.ApplyNowInsuranceGetQuoteState
import app.injection.accounts.RelationshipCallbacks
import app.theme2.AppTheme
import app.ui.buttons.actionButton
import modifiers.bottomBorder
import nz.co.belretro.droidbanking.apply.R

/**
 * The lazy delegate builds the InsuranceViewModel on first access and reuses that same instance
 * afterwards.
 */
private val InsuranceViewModelFactory by lazy { InsuranceViewModel() }

@Composable
internal fun customerRelationships(
    applyNowInsuranceState: ApplyNowInsuranceGetQuoteState.ApplyNowInsuranceGetQuoteStateData,
    viewModelInteractions: RelationshipCallbacks,
) {
    // Precondition: error() throws IllegalStateException during composition, so this screen must
    // only be composed after a non-empty relationship list has been loaded into the state.
    if (applyNowInsuranceState.customerRelationships == null || applyNowInsuranceState.customerRelationships.isEmpty()){
        error("Customer relationships have to loaded for the given customer")
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is forced onto one line and ends with an ellipsis when it is too long for the
        // width.
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = applyNowInsuranceState.customerRelationshipLabel,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = AppTheme.colors.j,
            style = AppTheme.typography.l
        )

        customerRelationshipsField(applyNowInsuranceState, viewModelInteractions)
    }
}

@Composable
internal fun customerRelationshipsField(
    applyNowInsuranceState: ApplyNowInsuranceGetQuoteState.ApplyNowInsuranceGetQuoteStateData,
    viewModelInteractions: RelationshipCallbacks,
) {
    // A null or empty list draws nothing here. The branch below decides between a static name and
    // a selector.
    applyNowInsuranceState.customerRelationships?.let { customerRelationships ->
        if (customerRelationships.isNotEmpty()) {
            val customerRelationship = applyNowInsuranceState.customerRelationship
            // The static style is used only when there is exactly one relationship and a selection
            // is already set. For example, a list of size 1 with a null customerRelationship still
            // falls through to the selector, so the user can pick that single entry.
            if (customerRelationships.size == 1 && customerRelationship != null) {
                //With single value use the text box style
                val borderColor = AppTheme.colors.m
                val underlineWeight = .5.dp
                // Modifier order matters here. The outer 16dp bottom padding sits outside the
                // underline, while the inner 4dp keeps the name off the underline.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                        .bottomBorder(underlineWeight, borderColor)
                        .padding(bottom = 4.dp),
                    text = customerRelationship.customerName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = AppTheme.colors.j,
                    style = AppTheme.typography.m
                )
                Text(
                    stringResource(id = R.string.ApplyNowInsurance_Quote_CustomerRelationshipInfo),
                    color = AppTheme.colors.j,
                    style = AppTheme.typography.n
                )
            } else {
                customerRelationshipsSelector(applyNowInsuranceState, viewModelInteractions)
            }
        }
    }
}

/**
 * Draws nothing unless the list is non-null and non-empty. The expanded and selected values live
 * in this composable rather than in the passed state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun customerRelationshipsSelector(applyNowInsuranceState: ApplyNowInsuranceGetQuoteState.ApplyNowInsuranceGetQuoteStateData, viewModelInteractions: RelationshipCallbacks) {
    if (applyNowInsuranceState.customerRelationships != null && applyNowInsuranceState.customerRelationships.isNotEmpty()) {
        var expanded by remember { mutableStateOf(false) }
        // This value is seeded once from the state's customerRelationship. Because remember has no
        // key, later changes to that field do not reset it, and only a menu click updates it.
        var selected by remember { mutableStateOf(applyNowInsuranceState.customerRelationship) }
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = !expanded
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .background(Color.White)
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        ) {
            // The field is read-only and its onValueChange is empty, so its text changes only
            // through selected. A null selection gives an empty value, which lets the placeholder
            // show.
            TextField(
                modifier = Modifier.fillMaxWidth().padding(0.dp),
                readOnly = true,
                value = selected?.customerName.orEmpty(),
                onValueChange = {},
                textStyle = AppTheme.typography.d,
                placeholder = { Text(stringResource(id = R.string.ApplyNowInsurance_Quote_CustomerRelationship_default)) },
                trailingIcon = {
                    val rotation by animateFloatAsState(if (expanded) 180f else 0f)
                    Icon(Icons.Filled.ArrowDropDown, "contentDescription", Modifier.rotate(rotation))
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = AppTheme.colors.j,
                    backgroundColor = AppTheme.colors.n,
                ),
            )
            // Tapping outside the menu closes it without changing the selection.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    expanded = false
                }
            ) {
                // Adds one item per relationship, in list order. A click updates the local
                // selection first, then closes the menu, then reports the choice to the view
                // model.
                applyNowInsuranceState.customerRelationships.forEach { item ->
                    DropdownMenuItem(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            selected = item
                            expanded = false
                            viewModelInteractions.selectCustomer(item)
                        }) {
                        Text(item.customerName)
                    }
                }
            }
        }

        // The warning appears only when the state sets showRelationshipError. This composable
        // never sets or clears that flag itself.
        if (applyNowInsuranceState.showRelationshipError) {
            WarningMessage(stringResource(id = R.string.ApplyNowInsurance_Quote_CustomerRelationship_Error))
        }
        Text(
            stringResource(id = R.string.ApplyNowInsurance_Quote_CustomerRelationshipsInfo),
            color = AppTheme.colors.j,
            style = AppTheme.typography.n
        )
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun insuranceGetQuoteScreen(
    applyNowInsuranceState: ApplyNowInsuranceGetQuoteState.ApplyNowInsuranceGetQuoteStateData,
    viewModelInteractions: RelationshipCallbacks,
) {
    // The Scaffold's content padding is not applied to the column below, which is why the lint
    // warning is suppressed above.
    Scaffold(
        topBar = { DetailsAppBar(applyNowInsuranceState.screenTitle) },
        backgroundColor = AppTheme.colors.n,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderCompose(
                applyNowInsuranceState.productHeading,
                applyNowInsuranceState.productIconResourceId
            )
            // This call throws if the state has no relationships, so the whole screen depends on
            // them being loaded.
            customerRelationships(applyNowInsuranceState, viewModelInteractions)

            Spacer(modifier = Modifier.weight(1f))

            // The button label comes from the base app's R class, not from the apply module's R.
            // getQuotes takes no arguments, so the chosen relationship must already have reached
            // the view model through selectCustomer.
            actionButton(
                stringResource(id = nz.co.belretro.droidbanking.R.string.Next),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    viewModelInteractions.getQuotes()
                }
            )
        }
    }
}

const val defaultValue = 0
