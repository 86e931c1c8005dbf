/*
 * Renders a lazy-list label as a padded title Text. A second padded Text in subtitle style is
 * added only when subtitle is non-null.
 */
package app.termdeposit.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme3.getTypography

@Composable
fun LazyItemScope.SelectorLabelItem(
    title: String, subtitle: String?) {
    Text(
        text = title,
        modifier = Modifier.padding(16.dp),
        style = getTypography(0).titleStyle)
    // A null subtitle adds no second Text, so the item shows the title alone.
    subtitle?.let {
        Text(
            text = it,
            modifier = Modifier.padding(16.dp),
            style = getTypography(0).subtitleStyle)
    }
}
