/*
 * Shows the bitmap with its title and description through AccountInformation.
 */
package app.termdeposit.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap

@Composable
fun ImageBitmapContent(bitmap: ImageBitmap, title: String, description: String) {
    AccountInformation(bitmap, title, description)
}
