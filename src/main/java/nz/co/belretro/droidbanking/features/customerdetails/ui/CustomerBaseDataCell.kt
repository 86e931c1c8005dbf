/*
 * Binds a customer details model into a data-binding layout as a style-guide list cell and fetches
 * the customer's image with Glide. Each bind makes the model the binding's view model and starts
 * the image load. It also moves a CustomerBaseDataCellCallback from the previous model's imageUrl
 * observable to the new one. The bitmap goes into the model's image field, not straight into the
 * view, so the layout shows it through binding.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.customerdetails.callbacks.CustomerBaseDataCellCallback
import app.databinding7.CustomerBaseDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerBaseDataCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * Style-guide cell showing a customer's base data and image.
 *
 */
class CustomerBaseDataCell(
    context: Context, attrs: AttributeSet?
) : SGCellBase<SGCellModel>(context, attrs) {

    /**
     * Inflated and attached to this cell at construction, so the layout exists before any bind.
     */
    val binding = CustomerBaseDataBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Model whose imageUrl currently holds imageUrlCallback; kept so the callback can be removed
     * from it when the cell is rebound to another model.
     */
    private var boundModel: CustomerBaseDataCellModel? = null
    private var imageUrlCallback: CustomerBaseDataCellCallback? = null

    /**
     * Read from the bound view model; before any bind, or when the model's value is null, the cell
     * uses a full-width divider.
     */
    override fun getDividerType(): SGCellDividerType =
        binding.viewModel?.dividerType?.get() ?: SGCellDividerType.FullWidth

    override fun bindModel(model: SGCellModel) = with(model as CustomerBaseDataCellModel) {
        setDataModel(model)
        loadImage(model)
        // Detaches the listener from the previous model before a new one is made, so a reused cell
        // stops reacting to URL changes of a model it no longer shows.
        imageUrlCallback?.let { boundModel?.details?.imageUrl?.removeOnPropertyChangedCallback(it) }
        val callback = CustomerBaseDataCellCallback(this@CustomerBaseDataCell, model)
        imageUrlCallback = callback
        boundModel = model
        model.details.imageUrl.addOnPropertyChangedCallback(callback)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    fun setDataModel(model: CustomerBaseDataCellModel) {
        binding.setViewModel(model)
    }

    /**
     * Loads the image URL as a rounded bitmap into the model, or clears the image view when there is no URL.
     */
    fun loadImage(model: CustomerBaseDataCellModel) {
        // Null and empty URLs both take the else branch.
        val imageUrl = model.details.imageUrl.get()
        if (!imageUrl.isNullOrEmpty()) {
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageCornerRadius)
            val imageSize = resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageSize)

            // Corners are rounded and the bitmap is sized to a square of the style-guide image
            // size, both in pixels read from dimension resources.
            val options = RequestOptions()
                .transform(RoundedCorners(cornerRadius))
                .override(imageSize, imageSize)

            val requestBuilder = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(options)

            requestBuilder.into(
                object : CustomTarget<Bitmap>() {
                    // Start, clear and failure all set the model's image to null, so a bitmap from
                    // an earlier load does not stay in the model.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        model.details.image.set(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        model.details.image.set(null)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        model.details.imageVisibility.set(View.VISIBLE)
                        model.details.image.set(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        model.details.image.set(null)
                    }
                }
            )
        } else {
            // With no URL, Glide clears any request tied to the image view.
            Glide.with(context).clear(binding.imageView)
        }
    }
}
