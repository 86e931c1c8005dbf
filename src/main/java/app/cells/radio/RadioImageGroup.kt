/*
 * Shows a vertical list of rows, each with an image, a label and a radio button, where at most one
 * row is marked selected. The selected position is remembered state held inside this composable
 * and starts at selectedIndex. Tapping anywhere on a row stores that row's index and then calls
 * the row model's callback. The radio button only shows that state.
 */
package app.cells.radio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.theme2.appTextStyle

@Composable
fun RadioImageGroup(radios: List<RadioImageModel>, selectedIndex: Int = 0) {
    // remember keeps only the first value, so a later change to selectedIndex does not move the
    // selection. An index outside the list, such as -1, leaves no row selected.
    val selected = remember { mutableStateOf(selectedIndex) }
    val isSelectedIndex: (Int) -> Boolean = { selected.value == it }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Selection is tracked by position, not by model, so a reordered or replaced list keeps
        // the same index selected.
        radios.forEachIndexed { index, cell ->
            Row(
                modifier = Modifier
                    .selectable(
                        selected = isSelectedIndex(index),
                        onClick = {
                            selected.value = index
                            cell.onCheckedChange()
                        },
                        role = Role.RadioButton,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                // A null content description leaves the image out of accessibility; the row's text
                // still labels it.
                Image(painter = painterResource(cell.imageResourceId), contentDescription = null)
                // weight(1f) makes the label fill the leftover width, which pushes the radio
                // button to the row's end.
                Text(text = cell.text, style = AppTheme.typography.appTextStyle, color = AppTheme.colors.textColor, modifier = Modifier
                    .weight(1f)
                    .padding(16.dp))
                val colors = RadioButtonDefaults.colors(
                    selectedColor = AppTheme.colors.selectedColor,
                    unselectedColor = AppTheme.colors.unselectedColor,
                )
                RadioButton(
                    selected = isSelectedIndex(index),
                    onClick = null, // selection is handled by the row
                    colors = colors,
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
