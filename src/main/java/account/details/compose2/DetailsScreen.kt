/*
 * Renders an account details screen and its statements section. DetailsScreen shows a scrollable
 * list of section items when the state is ContentState.Content and a centred error message
 * otherwise. The list scrolls with the caller's nestedLazyListState, and callbacks pass straight
 * through to the section items, so no state is held here. StatementsSection reads flags on
 * StatementCardState and shows nothing, a single first-statement card, or a two-card carousel.
 */
package account.details.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.card.StaticCard
import app.card.SGStatementInfoCard
import nz.co.belretro.droidbanking.syrenor.account.logic.ContentState
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.syreNor.R
import syrenor.summary.StatementCardState
import carousel.SGCarousel

@Composable
fun DetailsScreen(
    detailsScreenState: ContentState,
    onMakePayment: (CreditCardAccountSummaryViewModel.MakePaymentSource) -> Unit,
    onGooglePayClick: () -> Unit = {},
    nestedLazyListState: LazyListState,
    onFirstAction: () -> Unit = {},
    onSecondAction: () -> Unit = {},
) {

    // Reading LocalConfiguration ties the height cap below to the current screen height in dp, and
    // it recomposes when the configuration changes.
    val localConfiguration = LocalConfiguration.current

    // heightIn caps the column at the screen height. If a parent passes an unbounded height, the
    // nested LazyColumn can still measure, because a LazyColumn cannot take an infinite maximum
    // height.
    Column(
        modifier = Modifier
                .fillMaxSize()
                .heightIn(max = localConfiguration.screenHeightDp.dp)
                .background(AppTheme.colors().background)
                .padding(horizontal = 12.dp)
        ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.padding(top = 4.dp))
        // Only the Content case builds the list. Any other ContentState falls to the error text.
        // The smart cast lets the items read Content-specific fields such as isGooglePaySupported.
        if (detailsScreenState is ContentState.Content) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = nestedLazyListState
            ) {
                // The payment and card sections are built fresh in each item and rendered by
                // calling Content() with the section object as receiver.
                item {
                    with(PaymentSectionItem(
                        viewState = detailsScreenState,
                        onMakePayment = onMakePayment,
                    )) { Content() }
                }
                item {
                    with(CardSectionItem(
                        viewState = detailsScreenState,
                        onFirstAction = onFirstAction,
                        onSecondAction = onSecondAction,
                    )) { Content() }
                }
                item {
                    // This section, like Google Pay, is invoked directly with the LazyItemScope
                    // passed as this, rather than through with(...) { Content() }.
                    AccountDetailsSectionItem(state = detailsScreenState)(this)
                }
                // The Google Pay item is added only when supported, so the list holds four items
                // without it and five with it.
                if (detailsScreenState.isGooglePaySupported)
                    item {
                        GooglePaySectionItem(
                            state = detailsScreenState,
                            addGooglePayClickListener = onGooglePayClick
                        )(this)
                    }
                // Vertical padding of 26dp applies above and below, leaving 52dp of blank space
                // after the last section.
                item {
                    Spacer(
                        Modifier
                            .padding(vertical = 26.dp)
                    )
                }
            }
        } else {
            Text(
                text = stringResource(id = R.string.detail_error),
                Modifier
                        .padding(24.dp)
                        .fillMaxWidth(),
                color = AppTheme.colors().errorText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography().message
            )
        }
    }
}

/*Statement Section*/
@Composable
fun StatementsSection(
    statementsCardState: StatementCardState,
    onViewAllStatements: () -> Unit,
    onViewLatestStatement: () -> Unit
) {

    // This flag is checked first and wins over newCardWithTransaction. When it is set, nothing is
    // drawn, not even the section title.
    if (statementsCardState.newCardNoTransaction)
        EmptyView()
    else {
        Text(
            text = stringResource(R.string.statement_section_title),
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 12.dp),
            color = AppTheme.colors().primaryText,
            textAlign = TextAlign.Start,
            style = AppTheme.typography().sectionTitle
        )
        // If newCardWithTransaction is false, the carousel is shown. That includes any state where
        // both flags are false.
        when {
            /*
             * New card with transactions: show the first statement date on a card.
             */
            statementsCardState.newCardWithTransaction -> {
                StaticCard(
                    false,
                    cornerRadius = 8.dp
                ) {
                    Column(
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp, vertical = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // nextStatementDate is passed as a format argument into the
                        // first_statement string resource, so its text is placed inside the
                        // localised sentence.
                        Text(
                            text = stringResource(
                                id = R.string.first_statement,
                                statementsCardState.nextStatementDate
                            ),
                            color = AppTheme.colors().primaryText,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography().cardText
                        )
                    }
                }
            }
            /*
             * Otherwise: carousel with the latest statement details and the
             * next statement date. */
            else -> {
                // The order of the content list sets the carousel order, so the latest statement
                // comes first and the next statement second.
                SGCarousel(
                    content = listOf<@Composable () -> Unit>(
                        {
                            // The header text is passed positionally, and the icon comes from a
                            // different R class than the one imported. The body rows show the
                            // closing balance, and the button opens that statement.
                            SGStatementInfoCard(
                                stringResource(R.string.latest_statement),
                                icon = nz.co.belretro.droidbanking.R.drawable.ic_credit_card_statement,
                                topTitle = stringResource(R.string.date),
                                topDescription = statementsCardState.latestStatementDate,
                                bodyTitle = stringResource(R.string.closing_balance),
                                bodyDescription = statementsCardState.latestStatementClosingBalance,
                                buttonText = stringResource(R.string.view_this_statements),
                                buttonIcon = R.drawable.ic_statement,
                                action = onViewLatestStatement
                            )
                        },
                        {
                            // The next-statement card passes no icon or body fields. It shows only
                            // the date, with a button that opens the full statement list.
                            SGStatementInfoCard(
                                cardHeaderText = stringResource(R.string.next_statement),
                                topTitle = stringResource(R.string.date),
                                topDescription = statementsCardState.nextStatementDate,
                                buttonText = stringResource(R.string.view_all_statements),
                                buttonIcon = R.drawable.ic_statement,
                                action = onViewAllStatements
                            )
                        }
                    )
                )
            }
        }
    }
}

/**
 * Emits no UI and takes no space, so the new-card-without-transactions case renders nothing.
 */
@Composable
fun EmptyView() {
}
