/*
 * Returns a click handler that clears the search text by reporting an empty string.
 */
package locator.map

@Suppress("FunctionName")
internal fun ClearSearchTextAction(
    onSearchTextChanged: (String) -> Unit,
) = {
    onSearchTextChanged("")
}
