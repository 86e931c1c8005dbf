/*
 * Draws a full-width clickable header row (a tinted arrow icon and a label) above a content box,
 * and keeps a remembered flag that each tap on the row flips. The flag decides the arrow's
 * rotation, which text the label shows and whether the content is composed; the optional callback
 * sees every change.
 */
package managedocuments.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.theme2.defaultStyle
import nz.co.belretro.droidbanking.R

@Composable
fun CollapsibleAreaClickableText(
  modifier: Modifier = Modifier,
  collapsedText: String,
  expandedText: String = collapsedText,
  initiallyExpanded: Boolean = true,
  onToggle: ((Boolean) -> Unit)? = null,
  content: @Composable BoxScope.() -> Unit,
) {
  // Because of remember, the flag survives recomposition but is reset from initiallyExpanded if
  // this leaves the composition; later changes to initiallyExpanded are ignored.
  var expanded by remember { mutableStateOf(initiallyExpanded) }

  Column(modifier = modifier) {
    Row(
      modifier =
        Modifier.fillMaxWidth().clickable {
          expanded = !expanded
          // Runs after the flip, so the callback receives the new value.
          onToggle?.invoke(expanded)
        },
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // One drawable serves both states: rotating it 0 or 180 degrees flips the arrow, and
      // FillBounds stretches it to the 16 dp box.
      Image(
        painter = painterResource(R.drawable.sg_icon_navigate_down_dn),
        contentDescription = null,
        modifier = Modifier.rotate(if (expanded) 0f else 180f).size(16.dp),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(AppTheme.colors.tint),
      )

      // weight(1f) gives the label the row width left after the icon, so long text wraps rather
      // than pushing the row wider.
      Text(
        text = if (expanded) collapsedText else expandedText,
        modifier = Modifier.weight(1f).padding(start = 8.dp),
        color = AppTheme.colors.tint,
        style = defaultStyle(AppTheme.typography),
        textAlign = TextAlign.Left,
      )
    }

    // Hidden content is not composed at all, so any state it remembers is dropped and rebuilt when
    // it shows again.
    if (!expanded) {
      Box(contentAlignment = Alignment.TopStart) { content() }
    }
  }
}
