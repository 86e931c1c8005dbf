/*
 * Groups the app bar callbacks; each defaults to a do-nothing object, so an unset one can still be
 * invoked.
 */
package locator.map

data class AppBarInteractions(
        val onActionSearch: () -> Unit = NoOpActionHandler,
        val onActionToggle: () -> Unit = NoOpClickHandler,
        val onSearchTextChanged: (String) -> Unit = NoOpStringHandler,
        val onSearchBarBackButtonPressed: () -> Unit = NoOpDismissHandler
)
