/*
 * Texts for a search failure: title, description and button label.
 */
package search

data class SearchErrorState(
    val title: String = "",
    val description: String = "",
    val buttonTitle: String = "",
)
