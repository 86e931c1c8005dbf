/*
 * Lets the user get a photo from the system media picker, from the camera or from a grid of stock
 * images, and returns the choice to the caller. Picker and camera results are forwarded to the
 * view model. The view model drives the activity back through two observed values: a URI that
 * starts camera capture, and an intent that ends the activity with RESULT_OK. The Compose UI reads
 * the view model's UI state to decide whether the camera button shows and how many stock images to
 * lay out.
 */
package nz.co.belretro.droidbanking.photopicker.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.AppButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import app.theme3.AppTheme
import app.theme3.AppTheme as SGAppTheme
import nz.co.belretro.droidbanking.ui.BNZBaseActivity
import photopicker.PhotoPickerFactory
import photopicker.PhotoPickerViewModel

@AndroidEntryPoint
class PhotoPickerActivity : BNZBaseActivity() {

    @Inject lateinit var pickerFactory: PhotoPickerFactory
    /**
     * Created through viewModels(), so the same instance is scoped to this activity and outlives
     * configuration changes such as rotation.
     */
    val viewModel: PhotoPickerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered during onCreate, before the activity reaches STARTED, or
        // registration throws; both are therefore created before any observer or UI can launch
        // them.
        val pickerLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri ->
            uri?.let { viewModel.onPhotoPickerResult(it) }
        }

        val takePictureLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture(),
        ) { isCaptured ->
           if (isCaptured) 
           viewModel.onTakePictureResult()
        }

        // Each intent the view model emits becomes this activity's result, and the activity then
        // closes.
        viewModel.result.resultIntent.observe(this) {
            setResult(RESULT_OK, it)
            finish()
        }

        // The camera is launched only once the view model supplies a target URI for the capture.
        viewModel.result.takePictureUri.observe(this) {
            takePictureLauncher.launch(it!!)
        }

        setContent {
            AppTheme {
                PhotoPickerScaffoldContent(pickerLauncher = pickerLauncher)
            }
        }
    }

    @Suppress("LongParameterList")
    @Composable
    fun PhotoPickerContent(
        paddingValues: PaddingValues,
        onStockImageSelected: (String) -> Unit,
        onTakePictureSelected: () -> Unit,
        onPhotoPickerSelected: () -> Unit,
    ) {
        // collectAsState recomposes this content whenever the view model's UI state changes.
        val viewState = viewModel.uiState.collectAsState()
        Column(modifier = Modifier.padding(paddingValues), verticalArrangement = Arrangement.Top) {
            AppButton(modifier = Modifier.fillMaxWidth().padding(all = 20.dp), onClick = { onPhotoPickerSelected() }) {
                Text(text = stringResource(id = R.string.PhotoPicker_Select_Photo_Button))
            }
            if (viewState.value.canTakePicture) {
                AppButton(
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 20.dp), onClick = { onTakePictureSelected() },
                ) {
                    Text(text = stringResource(id = R.string.PhotoPicker_Take_Photo_Button))
                }
            }
            Text(
                text = stringResource(id = R.string.PhotoPicker_Stock_Images_Header),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = SGAppTheme.typography.sectionHeader,
            )
            // Adaptive fits as many columns of at least 73dp as the width allows; at 360dp wide,
            // minus 24dp padding, 336/73 gives 4 columns of 84dp.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 73.dp),
                modifier = Modifier.padding(horizontal = 12.dp),
            ) {
                // One cell per stock image, each given the full state and its own index.
                items(viewState.value.stockImages.size) {
                    StockImageItem(viewState = viewState.value, index = it, onImageSelected = onStockImageSelected)
                }
            }
        }
    }
}
