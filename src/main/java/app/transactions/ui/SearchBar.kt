/*
 * Draws the transaction search top bar: a back button, then a full-width single-line text field
 * showing query, with a search icon at its end. Each edit goes to onSearchTextChanged, and the
 * field shows new text only once the caller passes it back as query.
 */
package app.transactions.ui

import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import app.theme2.AppTheme

/** The search screen's bar: back, then the query field, which reports each change; its placeholder is the screen's title. */
@Composable
fun SearchBar(query: String, onSearchTextChanged: (String) -> Unit, onBackPressed: () -> Unit) {
    TopAppBar(backgroundColor = AppTheme.colors.background) {
        // The back arrow, placeholder title and search icon all come from shared lambdas in
        // SearchTransactionsAppBarLambdas.
        IconButton(onClick = onBackPressed, content = SearchTransactionsAppBarLambdas.arrowBackIconLambda)
        // A transparent field background lets the bar's theme background show through, with text
        // drawn in the theme's text colour.
        TextField(
            value = query,
            onValueChange = onSearchTextChanged,
            modifier = Modifier.fillMaxWidth(),
            placeholder = SearchTransactionsAppBarLambdas.searchTitleLambda,
            trailingIcon = { Row { SearchTransactionsAppBarLambdas.searchIconLambda(this) } },
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent, textColor = AppTheme.colors.text),
        )
    }
}
