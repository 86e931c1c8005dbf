package binding

import android.graphics.Bitmap
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * An image a cell binds: a loaded bitmap, or a drawable resource id.
 */
class ImageModel {
    @JvmField val image = ObservableField<Bitmap>()
    @JvmField val imageResId = ObservableInt()
}
