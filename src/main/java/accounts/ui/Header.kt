/*
 * Draws an account header: a hero image darkened towards its bottom, the balance, title and
 * account number with a share icon over it, and an optional primary button. The hero height comes
 * from a dimension resource, or half the screen height in landscape. When the button is shown, the
 * outer box grows 38dp below the hero so the button straddles the hero's lower edge. Content comes
 * from HeaderState; the share icon calls onShareAccount and the button calls onPrimaryButton on
 * HeaderInteractions.
 */
package accounts.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.homeloan.HeaderInteractions
import app.homeloan.HeaderState
import app.theme3.getMaterialColors
import app.theme3.getTypography
import styleguide.conditional
import nz.co.belretro.droidbanking.R as DroidBankingR
import nz.co.belretro.droidbanking.accountsEldaRex.R
import transactions.ui.nonScaledSp

@Composable
fun Header(
    modifier: () -> Modifier = { Modifier },
    headerState: HeaderState,
    headerInteractions: HeaderInteractions,
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp

    // Declared var so landscape can replace it; a landscape screen 400dp high gives a 200dp hero.
    var heroHeight = dimensionResource(id = DroidBankingR.dimen.SGHeaderLayout_HeroImageHeight)
    // Extra height below the hero when the button is shown: the button spans 64dp to 16dp above
    // the outer bottom, so its top sits 26dp above the hero's edge and its bottom 22dp below it.
    val offset = 38.dp

    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        heroHeight = screenHeight / 2
    }

    // The two conditional calls take opposite values of primaryButtonVisible; one adds the 38dp
    // offset to the hero height and the other uses the hero height alone.
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .conditional(headerState.primaryButtonVisible) {
                height(heroHeight + offset)
            }
            .conditional(!headerState.primaryButtonVisible) {
                height(heroHeight)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The hero keeps its own fixed height at the top of the outer box, so the offset strip
        // beneath it gets neither image nor gradient.
        Box(modifier = Modifier.fillMaxWidth().height(heroHeight), contentAlignment = Alignment.Center) {
            // With a null bitmap the hero draws nothing, not even the gradient, so the text sits
            // on whatever lies behind it.
            headerState.headerBitmap?.let { headerBitmap ->
                Image(
                    bitmap = headerBitmap.asImageBitmap(),
                    modifier = modifier().fillMaxSize(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
                // Fades from a fully transparent scrim to an opaque one downwards; startY is in
                // pixels, and above 270px the first colour holds, leaving the upper image
                // untouched.
                Box(modifier =
                Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(getMaterialColors().scrim.copy(alpha = 0f), getMaterialColors().scrim.copy(alpha = 1f)),
                            startY = 270f,
                        ),
                    ))
            }
        }

        // The text block is anchored to the outer box, not the hero. With the button shown, its
        // bottom sits 64 - 38 = 26dp above the hero's lower edge, level with the button's top
        // (16 + 48 = 64dp above the outer bottom), so the account number stays clear of the
        // button; without the button, 48dp above it.
        Column(
            modifier =
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    bottom = if (headerState.primaryButtonVisible) 64.dp else 48.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The explicit fontSize overrides the size from headlineStyle.
            Text(
                text = headerState.headerBalance,
                fontSize = 32.nonScaledSp,
                color = getMaterialColors().onPrimary,
                style = getTypography().headlineStyle
            )
            // The 8dp vertical padding spaces the title from both the balance above and the
            // account row below.
            Text(
                modifier =
                Modifier
                    .padding(
                        horizontal = 0.dp,
                        vertical = 8.dp
                    ),
                text = headerState.headerTitle,
                color = getMaterialColors().onPrimary,
                style = getTypography().titleStyle
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 1.5sp letter spacing is applied on a copy, so the shared body style is left
                // unchanged.
                Text(
                    text = headerState.headerAccountNumber,
                    color = getMaterialColors().onPrimary,
                    style = getTypography().bodyStyle.copy(letterSpacing = 1.5.sp)
                )

                // The click target is only the icon's 16dp square.
                Icon(
                    modifier =
                    Modifier
                        .size(16.dp)
                        .clickable(
                            onClick = { headerInteractions.onShareAccount() },
                        ),
                    imageVector = Icons.Outlined.Share,
                    contentDescription = stringResource(id = R.string.HomeLoan_Detail_Header_Share_Account),
                    tint = getMaterialColors().onPrimary,
                )
            }
        }

        // Uses the same flag that chose the outer height, so the offset space exists only when the
        // button is drawn.
        if (headerState.primaryButtonVisible) {
            // Padding comes before height, so the 48dp applies inside the 16dp bottom padding and
            // places the button's top 64dp above the outer bottom, matching the text column's
            // padding.
            ExtendedFloatingActionButton(
                modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 32.dp,
                        bottom = 16.dp,
                    ).height(48.dp),
                text = HeaderComposableSingletons.payLumpSumText,
                icon = HeaderComposableSingletons.payIcon,
                onClick = headerInteractions.onPrimaryButton,
                shape = RoundedCornerShape(16.dp),
                containerColor = getMaterialColors().primary,
            )
        }
    }
}
