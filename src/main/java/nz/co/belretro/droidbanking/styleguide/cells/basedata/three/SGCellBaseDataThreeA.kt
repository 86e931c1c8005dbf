package nz.co.belretro.droidbanking.styleguide.cells.basedata.three

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.databinding5.CellBaseDataThreeBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import callbacks.ModelPropertyCallback

/**
 * A cell that shows primary, secondary, tertiary and caption text and an image
 * loaded from a URL with rounded corners.
 *
 *
 * Default:
 *
 *  * Show divider
 *  * Show full width divider
 *
 */
@StabilityInferred(parameters = 0)
class SGCellBaseDataThreeA : SGCellBase<SGCellModel> {
    /**
     * Inflated and attached to this cell during construction, so binding is never null. Its model
     * stays null until bind runs.
     */
    val binding: CellBaseDataThreeBinding = CellBaseDataThreeBinding.inflate(LayoutInflater.from(context), this, true)

    private var imageCallback: ModelPropertyCallback? = null
    private var imageCallbackModel: SGCellBaseDataThreeAModel? = null
    private var imageTarget: CustomTarget<Bitmap>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Falls back to a full-width divider when no model is bound yet or when its divider type is
     * null.
     */
    override fun getDividerType(): SGCellDividerType = binding.model?.dividerType?.get() ?: SGCellDividerType.FullWidth

    override fun bindModel(model: SGCellModel) {
        // This cell accepts only this model type. Any other SGCellModel makes the cast throw a
        // ClassCastException.
        val dataModel = model as SGCellBaseDataThreeAModel
        setDataModel(dataModel)
        loadImage(dataModel)
        // Reload the image whenever the image URL changes
        imageCallback?.let { imageCallbackModel?.imageModel?.label?.removeOnPropertyChangedCallback(it) }
        val callback = ModelPropertyCallback(this, dataModel)
        dataModel.imageModel.label.addOnPropertyChangedCallback(callback)
        imageCallback = callback
        imageCallbackModel = dataModel
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    fun setDataModel(model: SGCellBaseDataThreeAModel?) {
        // Through the setter, which rebinds; assigning the field would not.
        binding.setModel(model)
    }

    fun loadImage(model: SGCellBaseDataThreeAModel) {
        val imageUrl = model.imageModel.label.get()
        // A null or empty URL clears Glide's requests on the icon and the model target and resets
        // the model image, so a reused cell does not keep showing an earlier load.
        if (imageUrl.isNullOrEmpty()) {
            Glide.with(context).clear(binding.icon)
            imageTarget?.let { Glide.with(context).clear(it) }
            imageTarget = null
            model.imageModel.image.set(null)
        } else {
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageCornerRadius)
            val imageSize = resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageSize)
            // Rounded corners transformation, then a fixed square size
            val requestOptions = RequestOptions().transform(RoundedCorners(cornerRadius)).override(imageSize, imageSize)
            val requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(requestOptions)
            // Results are written into the model, not onto the icon view. The bitmap override also
            // resets count to 0. The other three overrides all set the model image to null.
            imageTarget = requestBuilder.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap,
                               transition: Transition<in Bitmap>?) {
                    model.imageModel.count.set(0)
                    model.imageModel.image.set(resource)
                }

                override fun onLoadCleared(drawable: Drawable?) {
                    model.imageModel.image.set(null)
                }

                override fun onLoadFailed(drawable: Drawable?) {
                    model.imageModel.image.set(null)
                }

                override fun onLoadStarted(drawable: Drawable?) {
                    model.imageModel.image.set(null)
                }
            })
        }
    }

    @StabilityInferred(parameters = 0)
    class DataThreeViewHolder(cell: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, locked: Boolean)
        : CellViewHolder(cell, listener, locked)
}
