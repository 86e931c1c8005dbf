/*
 * Builds the loaded insurances screen as one vertically scrolling column: a heading with a
 * tappable inline info icon, a card that navigates onward, and a help card with annotated links.
 * InsurancesContent takes the loaded state and an InsurancesInteractions bundle and passes each
 * section only the state fields and callbacks it needs, so the sections keep no screen state of
 * their own. CustomClickableText serves the heading by storing each text layout in remembered
 * state, so that later taps can be turned into a character offset. Help-link taps go through
 * AnnotatedLinkClickHandler, which is rebuilt only when the state or one of the link callbacks
 * changes.
 */
package insurances.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.card.Card
import app.insurance.ui.InsurancesInteractions
import app.insurance.ui.InsurancesState
import androidx.compose.material.Text
import app.theme2.AppTheme
import cells.basedata.BaseOneDataCell

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.insurances.R as InsurancesR

/**
 * Works like ClickableText but also accepts inline content; each tap is reported as the character
 * offset under it, worked out from the most recent layout result, and taps that arrive before any
 * layout exists are dropped.
 */
@Composable
fun CustomClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit,
    inlineContent: Map<String, InlineTextContent> = mapOf()
) {
    // Holds the last TextLayoutResult; it stays null until BasicText first lays out, which is why
    // the tap handler checks it before use.
    val pressIndicator: MutableState<TextLayoutResult?> = remember { mutableStateOf(null) }

    // Remembered on both keys so the wrapper lambda stays the same across recompositions and is
    // rebuilt only when a different pressIndicator or onTextLayout arrives.
    val onTextLayoutWithPressIndicator: (TextLayoutResult) -> Unit =
        remember(pressIndicator, onTextLayout) {
            {
                // The layout is stored before it is forwarded, so the caller's callback and the
                // tap mapping see the same layout.
                pressIndicator.value = it
                onTextLayout(it)
            }
        }

    // Taps are mapped to a character offset using the last text layout
    val modifierWithPressIndicator = modifier.then(
        Modifier.pointerInput(onClick) {
            // pointerInput is keyed on onClick, so the gesture detector restarts with the new
            // callback when onClick changes; without that key, taps would keep reaching the
            // callback captured first.
            detectTapGestures { pos ->
                pressIndicator.value?.let { layoutResult ->
                    val offset = layoutResult.getOffsetForPosition(pos)
                    // The offset is the character closest to the tap position, so a tap in blank
                    // space beside the text still produces an offset.
                    onClick(offset)
                }
            }
        }
    )

    // With Clip overflow, soft wrap and no line limit, the whole text is laid out over as many
    // lines as it needs.
    BasicText(
        text = text,
        modifier = modifierWithPressIndicator,
        style = style,
        onTextLayout = onTextLayoutWithPressIndicator,
        overflow = TextOverflow.Clip,
        softWrap = true,
        maxLines = Int.MAX_VALUE,
        inlineContent = inlineContent
    )
}

/**
 * Full-width tappable card with a 24dp bottom gap that separates it from the help section; a tap
 * anywhere on the card runs onCardTap.
 */
@ExperimentalMaterialApi
@Composable
fun InsuranceGoToButton(
    onCardTap: () -> Unit = {}
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 24.dp),
        onClick = { onCardTap() }
    ) {
        BaseOneDataCell(
            text = stringResource(R.string.insurances_go_to_insurance_screen),
            textColor = AppTheme.colors.primaryText
        )
    }
}

/**
 * Any tap on the heading, not only one on the info icon, calls onInfoTap with the whole heading,
 * because the reported offset is ignored.
 */
@ExperimentalMaterialApi
@Composable
fun InsuranceHeading(
    insuranceState: InsurancesState.InsurancesStateLoaded,
    onInfoTap: (AnnotatedString) -> Unit = {}
) {
    // The icon is shown only if the heading AnnotatedString carries an inline-content annotation
    // with the id iIconId; the 30 by 16 sp placeholder reserves that space in the line and aligns
    // its bottom with the text bottom.
    CustomClickableText(
        text = insuranceState.heading,
        style = AppTheme.typography.heading.copy(color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)),
        modifier = Modifier.padding(
            vertical = 12.dp
        ),
        onClick = {
            onInfoTap(insuranceState.heading)
        },
        inlineContent = mapOf(
            "iIconId" to InlineTextContent(
                Placeholder(
                    width = 30.sp,
                    height = 16.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom
                )
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.wrapContentWidth()
                ) {
                    // Drawn inside the placeholder box; its content description gives the icon an
                    // accessibility label.
                    Image(
                        painter = painterResource(id = R.drawable.ic_international_info_dn),
                        contentDescription = stringResource(R.string.insurances_content_desc_info_btn_label)
                    )
                }
            }

        )
    )
}

/**
 * Help card with an illustration, a subheading and the state's help text, whose link taps are
 * routed to the three callbacks.
 */
@ExperimentalMaterialApi
@Composable
fun InsuranceMakeClaim(
    insuranceState: InsurancesState.InsurancesStateLoaded,
    onTravelLinkClick: (Boolean) -> Unit = {},
    onLifePhoneClick: (Boolean) -> Unit = {},
    onOtherLinkClick: () -> Unit = {}
) {
    // The link colour follows the surrounding content colour and alpha instead of a fixed theme
    // colour.
    val textColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    Card(
        backgroundColor = AppTheme.colors.surface,
        elevation = 0.dp,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_illustration_offer_help_dn
                ),
                contentDescription = "",
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                tint = Color.Unspecified,
            )
            Text(
                text = stringResource(InsurancesR.string.Insurance_help_heading),
                style = AppTheme.typography.subheading,
                color = AppTheme.colors.primaryText
            )
            // ClickableText passes the tapped character offset to the handler; keying remember on
            // the state and the three callbacks keeps the handler from being rebuilt on every
            // recomposition while still picking up a changed state or callback.
            ClickableText(
                text = insuranceState.help,
                style = AppTheme.typography.link.copy(color = textColor),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 12.dp,
                    bottom = 16.dp
                ),
                onClick = remember(
                    insuranceState,
                    onTravelLinkClick,
                    onLifePhoneClick,
                    onOtherLinkClick
                ) {
                    AnnotatedLinkClickHandler(
                        insuranceState,
                        onTravelLinkClick,
                        onLifePhoneClick,
                        onOtherLinkClick
                    )
                }
            )
        }
    }
}

/**
 * Entry point for the loaded state; the sections are stacked in the order heading, go-to card,
 * help card.
 */
@ExperimentalMaterialApi
@Composable
internal fun InsurancesContent(
    insuranceState: InsurancesState.InsurancesStateLoaded,
    insurancesInteractions: InsurancesInteractions
) {
    // Padding comes after verticalScroll in the modifier chain, so the 16dp side padding belongs
    // to the scrolling content.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = 16.dp
            )
    ) {
        InsuranceHeading(
            insuranceState,
            insurancesInteractions.onInfoTap
        )
        InsuranceGoToButton(insurancesInteractions.onCardTap)
        // The travel and life phone callbacks receive a Boolean from the click handler, but these
        // lambdas ignore it and call the interactions with no argument; the other-link callback is
        // passed through unchanged.
        InsuranceMakeClaim(
            insuranceState,
            onTravelLinkClick = { insurancesInteractions.onTravelLinkTapped() },
            onLifePhoneClick = { insurancesInteractions.onLifePhoneTapped() },
            onOtherLinkClick = insurancesInteractions.onOtherLinkTapped
        )
    }
}
