/*
 * Draws one tappable row for a bottom sheet list: a themed icon, a 20dp gap, then the title. A tap
 * anywhere on the row calls the caller's onItemClick.
 */
package bottomsheet.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun BottomSheetListItem(@DrawableRes resId: Int, title: String, onItemClick: () -> Unit) {
    // Modifier order matters here. Clickable and background come before padding, so the 48dp touch
    // area and surface colour span the full width while only the contents are inset 20dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick() }
            .height(48.dp)
            .background(color = AppTheme.colors.surface)
            .padding(start = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = resId),
            contentDescription = "Share",
            tint = AppTheme.colors.icon
        )

        // Because this gap is fixed, titles in stacked rows line up only when their icons are the
        // same width.
        Spacer(modifier = Modifier.width(20.dp))

        Text(
            text = title,
            color = AppTheme.colors.text,
            style = AppTheme.typography.body
        )
    }
}
