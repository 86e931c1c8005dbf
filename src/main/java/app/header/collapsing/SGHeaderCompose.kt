/*
 * Draws a hero header: a cropped image under a vertical gradient, with title, description and
 * content text stacked at its lower left, and an extended floating action button at its lower
 * right edge. SGHeaderCompose works out the image height from a dimension resource, or from half
 * the screen height in landscape. It makes the outer box taller than the image by a bottom offset,
 * so the button, aligned to the outer box's bottom, hangs below the image by exactly that offset.
 * SGHeaderDescription puts the description text in a row, followed by an optional caller-supplied
 * composable.
 */
package app.header.collapsing

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppFonts
import app.theme2.AppTheme
import app.theme2.styleContent
import app.theme2.styleDescription
import nz.co.belretro.droidbanking.R

/**
 * imageModifier and buttonModifier are lambdas called during composition, and the internal size
 * and alignment modifiers are appended to whatever they return. bitmap may be null, in which case
 * only the gradient and text appear in the image area.
 */
@Composable
fun SGHeaderCompose(
    imageModifier: () -> Modifier = { Modifier },
    bitmap: ImageBitmap?,
    title: String,
    description: String,
    content: String,
    buttonModifier: () -> Modifier = { Modifier },
    buttonTitle: String,
    buttonContentDescription: String,
    buttonOnClick: () -> Unit,
    descriptionContent: @Composable (() -> Unit)? = null
) {
    val configuration = LocalConfiguration.current

    // Declared var because the landscape branch below replaces the resource value.
    var heroImageHeight = dimensionResource(R.dimen.SGHeaderLayout_HeroImageHeight)
    val bottomOffset = dimensionResource(R.dimen.SGHeaderLayout_Bottom_Offset)

    // In landscape the hero image takes half of the screen height
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // For example, a screenHeightDp of 400 gives a 200dp image whatever the resource says, and
        // the bottom offset is still added on top for the outer box.
        heroImageHeight = configuration.screenHeightDp.dp / 2
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The height is image plus offset; with a 200dp image and a 20dp offset the box is 220dp,
        // and that extra 20dp is where the button's lower part sits.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(heroImageHeight + bottomOffset)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(heroImageHeight),
                contentAlignment = Alignment.Center
            ) {
                // Skipping the Image when bitmap is null leaves the box sized by its explicit
                // height, so the layout does not collapse.
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap,
                        contentDescription = null,
                        modifier = imageModifier()
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                // matchParentSize sizes the overlay to the image box without affecting that box's
                // measurement, and declaring it after the Image draws it on top. startY is in
                // pixels, so the first 270px show the clamped start colour before the blend
                // begins.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    AppTheme.colors.gradientStart,
                                    AppTheme.colors.gradientEnd
                                ),
                                startY = 270f
                            )
                        )
                )
                // Declared last so the text draws above the gradient; the 42dp padding applies on
                // all sides, keeping the text clear of the box's bottom and left edges.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .padding(42.dp)
                ) {
                    Text(
                        text = title,
                        color = AppTheme.colors.textPrimary,
                        style = TextStyle(
                            fontFamily = AppFonts.fontFamily,
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Normal,
                            fontSize = 32.sp
                        )
                    )
                    // The caller's descriptionContent, if any, is placed beside the description
                    // text rather than on its own line.
                    SGHeaderDescription(description = description, content = descriptionContent)
                    Text(
                        text = content,
                        color = AppTheme.colors.textPrimary,
                        style = styleContent(AppTheme.typography)
                    )
                }
            }
            val shape: RoundedCornerShape = RoundedCornerShape(16.dp)
            // Aligned to the outer box's BottomEnd rather than the image box's, which is what lets
            // it overlap the image's lower edge. absolutePadding keeps the 32dp gap on the
            // physical right side even in right-to-left layouts.
            ExtendedFloatingActionButton(
                text = {
                    Text(
                        text = buttonTitle,
                        color = AppTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        style = styleDescription(AppTheme.typography)
                    )
                },
                onClick = buttonOnClick,
                modifier = buttonModifier()
                    .height(dimensionResource(R.dimen.SG_Space6))
                    .align(Alignment.BottomEnd)
                    .absolutePadding(right = 32.dp),
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.sg_icon_pay_dn),
                        contentDescription = buttonContentDescription,
                        modifier = Modifier.absolutePadding(left = 4.dp),
                        tint = AppTheme.colors.textPrimary
                    )
                },
                shape = shape,
                backgroundColor = AppTheme.colors.buttonContainer
            )
        }
    }
}

@Composable
fun SGHeaderDescription(
    description: String,
    content: @Composable (() -> Unit)? = null
) {
    // Centering vertically lines up the description text with trailing content of a different
    // height.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = description,
            color = AppTheme.colors.textPrimary,
            style = styleDescription(AppTheme.typography)
        )

        // With no content, the row holds only the description text.
        content?.invoke()
    }
}
