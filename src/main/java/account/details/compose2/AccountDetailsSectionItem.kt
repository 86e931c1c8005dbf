/*
 * Renders the account details block of a lazy list. It draws a section title, then a card whose
 * top row shows the account type and bottom row the credit limit, both read from the content
 * state's card state. A 12dp spacer closes the block. The state is cast inside composition, so the
 * item should only be created once the screen holds content.
 */
package account.details.compose2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.syrenor.account.logic.ContentState
import nz.co.belretro.droidbanking.syreNor.R
import app.theme2.AppTheme

/**
 * Account details section item for a Compose LazyColumn.
 */
class AccountDetailsSectionItem(
    private val state: ContentState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            stringResource(id = R.string.account_details_section_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp, horizontal = 4.dp),
            color = AppTheme.colors().titleText,
            textAlign = TextAlign.Start,
            style = AppTheme.typography().title
        )
        // This cast is unchecked: any state other than ContentState.Content throws
        // ClassCastException during composition rather than rendering an empty or fallback card.
        val contentState = state as ContentState.Content
        AccountDetailsCard(
            topTitle = stringResource(id = R.string.account_details_section_account_type),
            topDescription = contentState.accountDetailsCardState.accountType,
            bottomTitle = stringResource(id = R.string.account_details_section_credit_limit),
            bottomDescription = contentState.accountDetailsCardState.creditLimit,
        )
        // The spacer keeps a 12dp gap between this card and whatever item the list places next.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
