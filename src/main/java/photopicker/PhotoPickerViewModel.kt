package photopicker

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import accounts2.CachedImage
import accounts2.StockAccountImageCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import java.io.File

/**
 * The account image picker: a photo from the gallery, one from the camera (where the device has
 * one), or one of the stock account images. The chosen image goes back to the caller under the
 * keys the account screens read (PersonalAppImagesProvider.loadFromIntent): a file's path under
 * "AISAESMP", a stock image under "AISAESSI".
 */
class PhotoPickerViewModel(app: Application) : AndroidViewModel(app) {

    data class State(val canTakePicture: Boolean, val stockImages: List<CachedImage>)

    class Result {
        val resultIntent = SingleLiveEvent<Intent>()
        val takePictureUri = SingleLiveEvent<Uri>()
    }

    val result = Result()
    private val photoFile = File(app.cacheDir, "Download/account_photo.jpg")
    private val state = MutableStateFlow(State(
        app.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY), loadStockImages()))
    val uiState: StateFlow<State> = state

    private fun loadStockImages(): List<CachedImage> {
        val cache = StockAccountImageCache()
        if (!cache.isAvailable()) return emptyList()
        val images = cache.loadStockImages("AC").orEmpty()
        cache.close()
        return images
    }

    fun onPhotoPickerResult(uri: Uri) {
        result.resultIntent.value = Intent().putExtra("AISAESMP", uri.toString())
    }

    /** The camera's Take photo: it writes the picture to the app's cache (shared through the app's file provider). */
    fun onTakePictureSelected() {
        photoFile.parentFile?.mkdirs()
        val app = getApplication<Application>()
        result.takePictureUri.value = FileProvider.getUriForFile(app, app.getString(R.string.FileProvider_Authority), photoFile)
    }

    fun onTakePictureResult() {
        result.resultIntent.value = Intent().putExtra("AISAESMP", photoFile.path)
    }

    fun onStockImageSelected(imageId: String) {
        val image = state.value.stockImages.firstOrNull { it.imageId == imageId } ?: return
        result.resultIntent.value = Intent().putExtra("AISAESSI", image)
    }
}
