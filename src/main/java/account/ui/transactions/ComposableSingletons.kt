/*
 * Holds ready-made row contents for a lazily built transaction list: a centered progress spinner,
 * divider-topped messages for a failed page load and for the end of pages, an error message, a
 * plain divider and fixed-height spacers. Each is a value of type @Composable LazyItemScope.() ->
 * Unit, so it can be passed directly as the content of a lazy list item. Because they are object
 * properties, every use gets the same lambda instance. They share no state, taking colors and text
 * style from AppTheme and strings from R.
 */
package account.ui.transactions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.syreNor.R

internal object ComposableSingletons {
    /**
     * The 24dp spinner sits inside 24dp padding on each side, so the row is 24 + 24 + 24 = 72dp
     * tall.
     */
    val progressItem: @Composable LazyItemScope.() -> Unit =  {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppTheme.colors.progress,
                strokeWidth = 2.dp,
            )
        }
    }

    /**
     * Builds the same 72dp row as progressItem, with identical padding, spinner size, color and
     * stroke.
     */
    val progressItemPadded: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppTheme.colors.progress,
                strokeWidth = 2.dp,
            )
        }
    }

    /**
     * A divider is drawn before the message, and the message uses the secondary color rather than
     * the error color used by transactionErrorText.
     */
    val loadMoreErrorText: @Composable LazyItemScope.() -> Unit = {
        Divider(
            color = AppTheme.colors.divider,
        )
        Text(
            text = stringResource(id = R.string.transaction_load_more_error),
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
            color = AppTheme.colors.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }

    /**
     * Matches loadMoreErrorText in divider, padding, color and style; only the string resource
     * differs.
     */
    val endOfPagesText: @Composable LazyItemScope.() -> Unit = {
        Divider(
            color = AppTheme.colors.divider,
        )
        Text(
            text = stringResource(id = R.string.transaction_end_of_pages),
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
            color = AppTheme.colors.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }

    /**
     * Unlike the paging messages, this one has no divider above it and is drawn in the theme's
     * error color.
     */
    val transactionErrorText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.transaction_error),
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
            color = AppTheme.colors.error,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }

    /**
     * Full-width divider with no padding, in the same divider color as the message rows.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            color = AppTheme.colors.divider
        )
    }

    /**
     * Reserves 64dp of empty height, the same as bottomSpacer.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(64.dp))
    }

    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(64.dp))
    }
}
