/*
 * Renders the information-details section of an account screen: a heading above an outlined card
 * that lists label and value rows. Each row passes a shared label composable from
 * DetailsCardSingletons and a value composable built here as the first and second items of
 * BaseTwoLayout. The account type row is always shown. The fly buys row appears only when the
 * state holds a number that is not blank.
 */
package account.details.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.donut.BaseTwoLayout
import app.theme3.getMaterialColors
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState

@Composable
internal fun DetailsCardContent(
    informationDetailsState: DetailsState.InformationState.InformationDetailsState
) {
    // The outer column indents both the heading and the card 16dp from each side and adds 4dp
    // above and below the whole section.
    Column(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 4.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(
                    horizontal = 0.dp,
                    vertical = 12.dp
                ),
            text = stringResource(id = R.string.HomeLona_Detail_Details_Information_Details_Heading),
            style = getTypography().headingStyle
        )
        // The card has 12dp rounded corners and a 1dp border in the theme's outlineVariant colour.
        OutlinedCard(
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(
                1.dp,
                getMaterialColors().outlineVariant
            )
        ) {
            Column(
                modifier = Modifier
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label side reuses one stored lambda instance on every recomposition. The
                // value side is rebuilt here because it captures the state's accountType.
                val accountTypeStartContent = DetailsCardSingletons.accountTypeLambda
                val accountTypeEndContent: @Composable () -> Unit = {
                    Text(
                        text = informationDetailsState.accountType,
                        style = getTypography().valueStyle
                    )
                }
                BaseTwoLayout(
                    firstItem = accountTypeStartContent,
                    secondItem = accountTypeEndContent,
                )

                // A null number skips the row through the safe call, and isNotBlank also drops
                // empty or whitespace-only strings, so "  " shows no row.
                informationDetailsState.flyBuysNumber?.let {
                    if (it.isNotBlank()) {
                        val flyBuysStartContent = DetailsCardSingletons.flyBuysLambda
                        val flyBuysEndContent: @Composable () -> Unit = {
                            Text(
                                text = it,
                                style = getTypography().valueStyle
                            )
                        }
                        // The 8dp top padding separates this row from the account type row above
                        // it. The first row needs none because the inner column already pads 12dp
                        // at the top.
                        BaseTwoLayout(
                            modifier = Modifier
                                .padding(top = 8.dp),
                            firstItem = flyBuysStartContent,
                            secondItem = flyBuysEndContent,
                        )
                    }
                }
            }
        }
    }
}
