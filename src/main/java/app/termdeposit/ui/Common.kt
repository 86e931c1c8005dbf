/*
 * Shared Compose pieces for the term-deposit screens: an account picker list, a rounded outlined
 * button, and text formatters for BigDecimal amounts. AccountListSelector builds a lazy column
 * with one label item followed by one AccountRow per account. Every row checks itself against the
 * selected account and sends clicks back through the same onAccountSelected callback. The
 * selector's enabled flag reaches each row as feesVisible.
 */
package app.termdeposit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton as MaterialOutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import app.deposits.open.PayoutAccount
import app.theme3.ProvideBlueRipple
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import nz.co.belretro.droidbanking.domain.money.Money

@Composable
internal fun AccountListSelector(
    accounts: ImmutableList<PayoutAccount>,
    selectedAccount: PayoutAccount?,
    onAccountSelected: (PayoutAccount?) -> Unit,
    title: String,
    subtitle: String?,
    enabled: Boolean = true,
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item {
            SelectorLabelItem(
                title = title,
                subtitle = subtitle,
            )
        }
        // A null key makes the list key items by position, so rows are matched by index, not by
        // account identity, when the list changes.
        itemsIndexed(items = accounts, key = null, itemContent = { _, account ->
            AccountRow(
                account = account,
                selectedAccount = selectedAccount,
                onAccountSelected = onAccountSelected,
                feesVisible = enabled,
            )
        })
    }
}

@Composable
internal fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    MaterialOutlinedButton(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        content = content,
    )
}

@Composable
internal fun AccountRow(
    account: PayoutAccount,
    selectedAccount: PayoutAccount?,
    onAccountSelected: (PayoutAccount?) -> Unit,
    feesVisible: Boolean,
) {
    // The comparison uses equals, so an equal but separate account instance still shows as
    // selected. A null selectedAccount selects no row.
    val selected = account == selectedAccount

    ProvideBlueRipple {
        // AccountRowContent returns a function, and the trailing () calls it at once, so the row
        // is composed inside the ProvideBlueRipple scope.
        AccountRowContent(
            account = account,
            onClick = { onAccountSelected(account) },
            changedFlags = 0,
            selected = selected,
            feesVisible = feesVisible,
        )()
    }
}

/**
 * Yields null when there is no message, so no error content lambda is built.
 */
@Composable
private fun errorSupportingText(message: String?): @Composable (() -> Unit)? =
    if (message != null) {
        {
            ErrorSupportingText(message = message)
        }
    } else null

/**
 * Only the currency prefix is optional. Thousands separators, the negative sign and fractional
 * digits are always shown, and the currency code prefix and suffix are always hidden.
 */
internal fun BigDecimal.toMoneyString(showPrefix: Boolean): String =
    Money(this).format(
        Money.CurrencyCodePrefix.Hide,
        if (showPrefix) Money.CurrencyPrefix.Show else Money.CurrencyPrefix.Hide,
        Money.CurrencySuffix.Hide,
        Money.ThousandsSeparator.Show,
        Money.NegativeAmountSymbol.Show,
        Money.FractionalDigits.Show,
    )

internal fun BigDecimal.formatTwoDecimals(): String = twoDecimalFormat.format(this)

/**
 * ROOT symbols keep the decimal point as '.' on every device locale, with no grouping, so 1234.5
 * gives "1234.50". Rounding uses DecimalFormat's default half-even mode, so 2.345 gives "2.34".
 */
private val twoDecimalFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT))
