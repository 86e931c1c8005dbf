/*
 * Draws the small image shown in a style-guide cell, picking size, tint and background from the
 * runtime subtype of the BaseDataCellDrawable it is given. Each branch loads the drawable from the
 * subtype's resource id and scales it with ContentScale.Fit to its box. Three branches tint the
 * image near-black, while the arrow keeps the drawable's own colours.
 */
package app.styleguide.cells

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun BaseCellDrawableView(baseDataCellDrawable: BaseDataCellDrawable) {
    when (baseDataCellDrawable) {
        is CellAvatarDrawable-> {
            // The avatar draws a 32dp light-gray circle behind the icon. Because background comes
            // before padding, the circle fills all 32dp and the icon is inset 7dp on each side,
            // leaving an 18dp area.
            Image(
                painter = painterResource(baseDataCellDrawable.id ?: 0),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color(0xFF050505)),
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = Color.LightGray,
                        shape = CircleShape
                    )
                    .padding(7.dp),
                contentScale = ContentScale.Fit
            )
        }
        is CellArrowDrawable-> {
            // The arrow is the largest at 40dp and has no colour filter. Clipping to
            // RoundedCornerShape(0f) gives a plain rectangle with square corners.
            Image(
                painter = painterResource(baseDataCellDrawable.id ?: 0),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(0f)),
                contentScale = ContentScale.Fit
            )
        }
        is CellIconDrawable-> {
            // A bare tinted 20dp icon, with no background or clip.
            Image(
                painter = painterResource(baseDataCellDrawable.id ?: 0),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color(0xFF050505)),
                modifier = Modifier
                    .size(20.dp),
                contentScale = ContentScale.Fit
            )
        }
        is CellChevronDrawable-> {
            // The chevron is the smallest glyph at 14dp, with the same tint as the icon.
            Image(
                painter = painterResource(baseDataCellDrawable.id ?: 0),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color(0xFF050505)),
                modifier = Modifier.size(14.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
