/*
 * Draws a progress section: a heading, then an outlined card that stacks a principal-paid block
 * with a donut chart, a divider and an end-date block. Values flow one way from the
 * InformationProgressState into each block. Taps on the end-date info icon go back out through the
 * ProgressInteractions callback. The end-date block adds a second line only when the state carries
 * a non-blank time-difference text.
 */
package account.details.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.donut.BaseThreeLayout
import app.donut.BaseTwoLayout
import app.donut.Donut
import app.theme3.getMaterialColors
import app.theme3.getSgColors
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState.InformationState.InformationProgressState
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsInteractions.ProgressInteractions

/**
 * Only lays out the heading and card; each block reads the shared state and interactions objects
 * itself, and the divider sits between the principal-paid and end-date blocks.
 */
@Composable
fun ProgressCard(
    informationProgressState: InformationProgressState,
    informationProgressInteractions: ProgressInteractions
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
            text = stringResource(id = R.string.HomeLona_Detail_Details_Information_Progress_Heading),
            style = getTypography(0).heading
        )
        // The outline and the divider below share the outlineVariant colour, so the card edge and
        // the inner separator match.
        OutlinedCard(
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, getMaterialColors().outlineVariant)
        ) {
            Column(
                modifier = Modifier.padding(vertical = 12.dp)
            ) {
                PrincipalPaidOf(
                    informationProgressState,
                    informationProgressInteractions
                )
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    color = getMaterialColors().outlineVariant
                )
                EndDate(
                    informationProgressState,
                    informationProgressInteractions
                )
            }
        }
    }
}

@Composable
fun EndDate(
    details: InformationProgressState,
    interactions: ProgressInteractions
) {
    BaseTwoLayout(
        firstItem = { EndDateInfoRow(interactions) },
        secondItem = { EndDateValue(details) },
    )

    // A null, empty or whitespace-only interval skips the whole extra row; otherwise the non-blank
    // text becomes it and is shown in bold.
    details.expectedEndDateTimeDifferenceInterval?.takeIf { !it.isBlank() }?.let {
        Row(
            modifier = Modifier
                .padding(all = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon beside this row has no weight, so it is measured first. With fill set to
            // false, this row takes at most the width left over and wraps its text inside it, so
            // the trailing info icon stays on screen.
            Row(
                modifier = Modifier.weight(1f, fill = false)
            ) {
                Icon(
                    modifier = Modifier.padding(end = 8.dp),
                    painter = painterResource(id = nz.co.belretro.droidbanking.R.drawable.sg_icon_status_success_dn),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Text(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(it)
                        }
                        append(details.expectedEndDateTimeDifferenceOriginalEndDate)
                    },
                    color = getSgColors().text.value as Color,
                    style = getTypography(0).body
                )
            }

            Icon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable(onClick = remember(key1 = interactions) {
                        { interactions.onProgressExpectedEndDateTimeDifferenceInfoTap() }
                    }),
                painter = painterResource(id = nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info_outline),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
fun PrincipalPaidOf(
    details: InformationProgressState,
    interactions: ProgressInteractions
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The remaining width is split 76:24 between the text block and the chart, so a 300dp row
        // gives 228dp and 72dp.
        Box(
            modifier = Modifier
                .weight(weight = 0.76f)
        ) {
            BaseThreeLayout(
                firstItem = { PrincipalPaidOfInfoRow(interactions) },
                secondItem = { PrincipalPaidOfValue(details) },
                thirdItem = { PrincipalOriginalLabel(details) },
            )
        }

        // The modifier order matters: aspectRatio squares the 72dp share to 72x72 first, and the
        // end padding then applies inside that square. That leaves 56dp of width, centred
        // vertically and aligned to the end.
        Box(
            modifier = Modifier
                .weight(weight = 0.24f)
                .aspectRatio(ratio = 1f)
                .padding(end = 16.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Filling the 56dp width at a 1:1 ratio gives the chart 56x56. It gets only
            // principalPaidOfPercentage from the state.
            Donut(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 1f),
                percent = details.principalPaidOfPercentage
            )
        }
    }
}
