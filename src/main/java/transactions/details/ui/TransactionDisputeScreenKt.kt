/*
 * Builds a scrollable Compose screen for disputing a transaction: a stack of cards inside a
 * scrolling column, followed by a top app bar. Every user action is handed back through
 * caller-supplied lambdas. The one exception is the close icon, which finishes the hosting
 * Activity itself. CardContent is the shared icon, title, description and bottom-slot layout
 * behind the payee-search and block-card sections. GenerateComposableAnnotatedString builds the
 * styled description text, and any tapped annotation in it goes to openExternalUri.
 */
package transactions.details.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card.StaticCard
import app.theme3.getMaterialColors
import app.theme3.getTypography
import app.ui.buttons.flatButton
import nz.co.belretro.droidbanking.transactions.R

@Composable
internal fun BlockCardSection(onBlockCard: () -> Unit, openExternalUri: (String) -> Unit) {
    // The button label is resolved here and passed into the bottom slot. The description slot is
    // filled by BlockCardDescriptionSection, so CardContent's plain description argument stays at
    // its default and is not drawn.
    StaticCard(cornerRadius = 8.dp) {
        val blockCard = stringResource(id = R.string.dispute_block_card)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Because descriptionContent is non-null, CardContent takes its custom-content branch.
            // Because bottomContent is non-null, it adds a 12 dp gap before the button.
            CardContent(
                title = stringResource(id = R.string.dispute_block_card_title),
                iconResId = nz.co.belretro.droidbanking.R.drawable.sg_icon_card_status_dn,
                descriptionContent = { BlockCardDescriptionSection(openExternalUri) },
                bottomContent = { BlockCardButton(blockCard, onBlockCard) }
            )
        }
    }
}

/**
 * Lays out an optional icon beside a title-and-description column, then an optional bottom slot
 * below that row. Every parameter has a default, so a call with no arguments still draws an empty
 * title, a 4 dp spacer and an empty description Text.
 */
@Composable
internal fun CardContent(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    descriptionContent: (@Composable () -> Unit)? = null,
    iconResId: Int? = null,
    bottomContent: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // painterResource is only called when iconResId is non-null. With null, no Image is
            // emitted and the text column starts at the row's left edge.
            val painter = iconResId?.let { painterResource(id = it) }
            painter?.let {
                Image(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier
                        .align(alignment = Alignment.Top)
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        this.contentDescription = title
                    },
                    color = getMaterialColors().onSurface,
                    style = getTypography().bodyLarge
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Custom description content replaces the plain description text
                if (descriptionContent != null) {
                    descriptionContent()
                } else {
                    Text(
                        text = description,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            this.contentDescription = description
                        },
                        color = getMaterialColors().onSurfaceVariant,
                        style = getTypography().bodyMedium
                    )
                }
            }
        }
        // The 12 dp gap exists only alongside bottom content, so a card without a slot ends right
        // after its description. The outer Column centres its children horizontally, so narrow
        // bottom content sits in the middle.
        if (bottomContent != null) {
            Spacer(modifier = Modifier.height(12.dp))
            bottomContent()
        }
    }
}

@Composable
internal fun CheckOtherCardholderSection() {
    StaticCard(false, 8.dp) {
    }
}

/**
 * Chooses one of two description strings from canDispute. Example: with canDispute false, the icon
 * is tinted onSurface, the cannot-dispute text is shown and no button is emitted, so
 * onDisputeCustomForm cannot be reached from this card. With true, the icon turns to the error
 * colour and the red dispute button appears.
 */
@Composable
internal fun DisputeTransactionCard(
    canDispute: Boolean,
    openExternalUri: (String) -> Unit,
    onDisputeCustomForm: () -> Unit
) {
    val learnMoreDescriptionPlainText = if (canDispute) {
        stringResource(id = R.string.dispute_learn_more_can_dispute_plain_text)
    } else {
        stringResource(id = R.string.dispute_learn_more_cannot_dispute_plain_text)
    }
    val disputeTransactionTitle = stringResource(id = R.string.dispute_transaction_title)
    StaticCard(cornerRadius = 8.dp) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    modifier = Modifier
                        .align(alignment = Alignment.Top)
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                    painter = painterResource(id = nz.co.belretro.droidbanking.R.drawable.sg_icon_payments_pay_and_transfer),
                    contentDescription = null,
                    tint = if (canDispute) {
                        getMaterialColors().error
                    } else {
                        getMaterialColors().onSurface
                    }
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = disputeTransactionTitle,
                        modifier = Modifier.semantics(
                            mergeDescendants = false
                        ) { this.contentDescription = disputeTransactionTitle },
                        color = getMaterialColors().onSurface,
                        style = getTypography().bodyLarge
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The phone number is passed as clickableText. It only becomes a styled link
                    // if it appears verbatim inside the chosen description string, and tapping it
                    // passes the number string itself to openExternalUri. The learn-more text goes
                    // in as trailing text carrying linkUrl.
                    val clickableText = stringResource(id = R.string.dispute_learn_more_hyperlink_text)
                    val linkUrl = stringResource(id = R.string.dispute_learn_more_hyperlink)
                    val phoneNumber = stringResource(id = R.string.dispute_phone_number)
                    GenerateComposableAnnotatedString(
                        modifier = Modifier.padding(0.dp),
                        defaultText = learnMoreDescriptionPlainText,
                        clickableText = phoneNumber,
                        trailingText = clickableText,
                        linkUrl = linkUrl,
                        openExternalUri = openExternalUri
                    )
                }
            }

            // The button reuses the card title as its label and gets the same error colour as the
            // icon tint in the dispute case.
            if (canDispute) {
                Spacer(modifier = Modifier.height(12.dp))

                flatButton(
                    text = disputeTransactionTitle,
                    textColor = getMaterialColors().error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = false, properties = ButtonRoleSemanticsB),
                    onClick = onDisputeCustomForm
                )
            }
        }
    }
}

/**
 * Builds one AnnotatedString with three parts: defaultText in the plain style, the first
 * occurrence of clickableText restyled and annotated with its own text, and optional trailing text
 * after a blank line annotated with linkUrl. Both annotations share the "ClickableText" tag, so a
 * single lookup on tap serves both. The two SpanStyles differ only in colour and underline.
 */
@Composable
@Suppress("LongMethod")
internal fun GenerateComposableAnnotatedString(
    modifier: Modifier = Modifier,
    defaultText: String,
    clickableText: String? = null,
    trailingText: String? = null,
    linkUrl: String? = null,
    openExternalUri: (String) -> Unit
) {
    val builder = AnnotatedString.Builder()
    val plainTextSpanStyle = SpanStyle(
        color = getMaterialColors().onSurfaceVariant,
        fontSize = 16.sp,
        fontFamily = FontFamily(
            Font(nz.co.belretro.droidbanking.R.font.serranopro_regular, FontWeight.Normal, FontStyle.Normal)
        ),
        letterSpacing = 0.5.sp
    )
    val clickableTextSpanStyle = SpanStyle(
        color = getMaterialColors().primary,
        fontSize = 16.sp,
        fontFamily = FontFamily(
            Font(nz.co.belretro.droidbanking.R.font.serranopro_regular, FontWeight.Normal, FontStyle.Normal)
        ),
        letterSpacing = 0.5.sp,
        textDecoration = TextDecoration.Underline
    )

    // Pushing and popping around defaultText limits the plain style to exactly characters 0 until
    // defaultText.length.
    builder.pushStyle(plainTextSpanStyle)
    builder.append(defaultText)
    builder.pop()

    // indexOf finds only the first occurrence. A null clickableText, or one not found in
    // defaultText, gives -1 and no link. Example: defaultText "Call us on ABC today" with
    // clickableText "ABC" gives start 11 and end 14. An empty clickableText gives start 0 and an
    // empty range.
    val clickableTextStart = clickableText?.let { defaultText.indexOf(it) } ?: -1
    if (clickableText != null && clickableTextStart != -1) {
        val clickableTextEnd = clickableTextStart + clickableText.length
        builder.addStyle(
            clickableTextSpanStyle,
            clickableTextStart,
            clickableTextEnd
        )
        // The annotation value is the matched text itself, so tapping that span sends that text to
        // openExternalUri.
        builder.addStringAnnotation(
            tag = "ClickableText",
            annotation = clickableText,
            start = clickableTextStart,
            end = clickableTextEnd
        )
    }

    // Left open, so the link annotation covers the trailing text appended below
    if (linkUrl != null) {
        // No pop follows this push. toAnnotatedString closes the open annotation at the text's
        // end, so its range also covers the two newline characters. If trailingText is null, the
        // range starts and ends at defaultText.length and is empty.
        builder.pushStringAnnotation(
            tag = "ClickableText",
            annotation = linkUrl
        )
    }

    if (trailingText != null) {
        // The separator is appended outside the clickable style, so it carries the link annotation
        // but not the underline or the primary colour.
        builder.append("\n\n")
        builder.pushStyle(clickableTextSpanStyle)
        builder.append(trailingText)
        builder.pop()
    }

    val annotatedString = builder.toAnnotatedString()

    // onClick receives the tapped character offset, and annotations with that tag at that offset
    // are looked up. Only the first match is used. A tap on plain text finds none and does
    // nothing.
    ClickableText(
        modifier = modifier.semantics(mergeDescendants = false) {
            // Screen readers get the whole string as one description, including the phone number
            // and the learn-more text, rather than a separate node per link.
            this.contentDescription = annotatedString.text
        }.fillMaxWidth(),
        text = annotatedString,
        onClick = {
            val annotation = annotatedString.getStringAnnotations(
                tag = "ClickableText",
                start = it,
                end = it
            ).firstOrNull()
            annotation?.let {
                openExternalUri(it.item)
            }
        }
    )
}

/**
 * Uses CardContent with a plain description and puts SearchPayeeNameContent in the bottom slot.
 * The bottomContent lambda has no receiver, so the `this` passed as columnScope is the ColumnScope
 * of the Column opened at the next lines, not CardContent's. The copy_payee_name string is what
 * gets passed as payeeName.
 */
@Composable
internal fun SearchPayeeNameSection(onCopyPayeeName: () -> Unit) {
    StaticCard(cornerRadius = 8.dp) {
        val copyPayeeName = stringResource(id = R.string.copy_payee_name)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CardContent(
                title = stringResource(id = R.string.dispute_search_payee_name_title),
                description = stringResource(id = R.string.dispute_search_payee_name_description),
                iconResId = nz.co.belretro.droidbanking.R.drawable.sg_icon_search_dn,
                bottomContent = {
                    SearchPayeeNameContent(
                        columnScope = this,
                        payeeName = copyPayeeName,
                        onCopy = onCopyPayeeName
                    )
                }
            )
        }
    }
}

@Composable
internal fun TopAppBarSection() {
    val context = LocalContext.current
    // The safe cast yields null when the composition context is not itself an Activity. In that
    // case the close button's tap does nothing.
    val activity = context as? Activity
    // The empty title, zero elevation and screen-matching background leave only the close icon
    // visible.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(
                modifier = Modifier.semantics(
                    mergeDescendants = false,
                    properties = CancelButtonSemantics
                ),
                onClick = { activity?.finish() }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.sg_icon_close_dn),
                    contentDescription = null,
                    tint = getMaterialColors().onSurface
                )
            }
        },
        backgroundColor = getMaterialColors().background,
        elevation = 0.dp,
        modifier = Modifier
    )
}

/**
 * The single entry point. It forwards each callback to the section that uses it: canDispute and
 * onDisputeCustomForm reach only DisputeTransactionCard, while openExternalUri is shared by the
 * block-card and dispute cards. TopAppBarSection is emitted after the Column, so in a stacking
 * parent it draws on top of the column's upper area.
 */
@Composable
fun TransactionDisputeScreen(
    canDispute: Boolean,
    openExternalUri: (String) -> Unit,
    onDisputeCustomForm: () -> Unit,
    onBlockCard: () -> Unit,
    onCopyPayeeName: () -> Unit
) {
    val screenTitle = stringResource(id = R.string.transaction_dispute_title)
    val screenDescription = stringResource(id = R.string.transaction_dispute_description)
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(getMaterialColors().background)
            .padding(start = 16.dp, top = 56.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Image(
            painter = painterResource(id = R.drawable.icon_see_transactions),
            contentDescription = null,
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                this.contentDescription = screenTitle
            },
            text = screenTitle,
            color = getMaterialColors().onSurface,
            style = getTypography().titleLarge
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                this.contentDescription = screenDescription
            },
            text = screenDescription,
            color = getMaterialColors().onSurface,
            style = getTypography().bodyMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Sections are separated by uniform 16 dp spacers, and a trailing spacer keeps the last
        // card off the scroll end.
        CheckOtherCardholderSection()
        Spacer(modifier = Modifier.height(16.dp))
        SearchPayeeNameSection(onCopyPayeeName = onCopyPayeeName)
        Spacer(modifier = Modifier.height(16.dp))
        BlockCardSection(onBlockCard, openExternalUri)
        Spacer(modifier = Modifier.height(16.dp))
        DisputeTransactionCard(canDispute, openExternalUri, onDisputeCustomForm)
        Spacer(modifier = Modifier.height(16.dp))
    }
    // Placed after the Column so that, in a stacking parent, it is drawn last and stays above the
    // scrolled content.
    TopAppBarSection()
}
