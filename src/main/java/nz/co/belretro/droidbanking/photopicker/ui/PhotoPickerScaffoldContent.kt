/*
 * Builds the photo picker's Compose content. The activity extension passes its view model's
 * stock-image and camera callbacks to PhotoPickerContent and launches the system media picker,
 * limited to images, for gallery picks. StockImageItem decodes one stock image's bytes into a
 * thumbnail and reports its id when tapped.
 */
package nz.co.belretro.droidbanking.photopicker.ui

import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import photopicker.PhotoPickerViewModel

/** The picker's screen: the gallery launched for images only, the camera and the stock images through the view model. */
@Composable
fun PhotoPickerActivity.PhotoPickerScaffoldContent(pickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>) {
    // The gallery's result goes to whatever callback pickerLauncher was registered with, not to
    // this composable.
    PhotoPickerContent(
        paddingValues = PaddingValues(0.dp),
        onStockImageSelected = viewModel::onStockImageSelected,
        onTakePictureSelected = viewModel::onTakePictureSelected,
        onPhotoPickerSelected = {
            pickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        },
    )
}

/** The stock image at [index]: its thumbnail; a tap chooses it. */
@Composable
fun StockImageItem(viewState: PhotoPickerViewModel.State, index: Int, onImageSelected: (String) -> Unit) {
    // index must be within stockImages, or this throws.
    val image = viewState.stockImages[index]
    // decodeByteArray gives null for undecodable bytes, so that item draws nothing; decoding
    // reruns on every recomposition.
    val bitmap = BitmapFactory.decodeByteArray(image.imageData, 0, image.imageData.size) ?: return
    // The image id is both the accessibility description and the value reported on tap.
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = image.imageId,
        modifier = Modifier.padding(4.dp).size(65.dp).clickable { onImageSelected(image.imageId) },
    )
}
