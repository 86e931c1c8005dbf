/*
 * A list cell view that inflates its layout binding and binds a SGCellBaseDataTwoDModel to it. It
 * loads the image from the URL in the model's imageModel.label through Glide. The bitmap goes into
 * a custom target that writes it back into the model's image field, not straight into a view.
 * bindModel sets the binding model, starts the load, and moves its ModelPropertyCallback from the
 * previously bound model to the new one.
 */
package nz.co.belretro.droidbanking.styleguide.cells.basedata.two

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import callbacks.ModelPropertyCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.databinding5.CellBaseDataTwoDBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCellBaseDataTwoD(context: Context, attrs: AttributeSet?) : SGCellBase<SGCellModel>(context, attrs) {

    /**
     * The layout is inflated with attachToRoot true, so it becomes this view's child as soon as
     * the cell is constructed.
     */
    val binding = CellBaseDataTwoDBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The last bound model and its callback are kept so the next bindModel can unregister from the
     * old model before binding a new one.
     */
    private var boundModel: SGCellBaseDataTwoDModel? = null
    private var boundCallback: ModelPropertyCallback? = null
    private var bitmapTarget: BitmapTarget? = null

    class BaseCellWrapper(base : SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, flag: Boolean) : CellViewHolder(base, listener, flag)

    override fun bindModel(m: SGCellModel) {
        /**
         * Any other SGCellModel subtype makes this cast throw ClassCastException.
         */
        val model = m as SGCellBaseDataTwoDModel
        this.setDataModel(model)
        this.loadImage(model)

        // Reload the image whenever the image URL changes
        boundCallback?.let { boundModel?.imageModel?.label?.removeOnPropertyChangedCallback(it) }
        /**
         * A new callback is made on each bind, only after the previous one was detached from the
         * previous model.
         */
        val callback = ModelPropertyCallback(this, model)
        model.imageModel.label.addOnPropertyChangedCallback(callback)
        boundModel = model
        boundCallback = callback
    }

    override fun executePendingBindings() {
        this.binding.executePendingBindings()
    }

    fun loadImage(model: SGCellBaseDataTwoDModel) {
        val url = model.imageModel.label.get()
        if (url != null && url.isNotEmpty()) {
            val imageCornerRadius = this.resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageCornerRadius)
            val imageSize = this.resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageSize)
            // The rounded-corner transform runs first, then both width and height are fixed to the
            // square image size.
            val options = RequestOptions().transform(RoundedCorners(imageCornerRadius)).override(imageSize, imageSize)
            // into() returns the target it was given, so the request can later be cleared through
            // this field.
            bitmapTarget = Glide.with(this.context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(BitmapTarget(model))
        } else {
            // On a null or empty URL, any earlier request is cleared and the model's image is
            // nulled, so no earlier image stays shown.
            bitmapTarget?.let { Glide.with(this.context).clear(it) }
            model.imageModel.image.set(null)
            Glide.with(this.context).clear(this.binding.image)
        }
    }

    /**
     * Every callback except onResourceReady sets the image to null, so it is null while loading,
     * after a failure and after clearing; on success count is reset to 0 before the bitmap is
     * stored.
     */
    class BitmapTarget(private val model: SGCellBaseDataTwoDModel) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            model.imageModel.count.set(0)
            model.imageModel.image.set(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            model.imageModel.image.set(null)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            model.imageModel.image.set(null)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            model.imageModel.image.set(null)
        }
    }

    fun setDataModel(model: SGCellBaseDataTwoDModel?) {
        // Through the setter, which rebinds; assigning the field would not.
        this.binding.setCellModel(model)
    }

    /**
     * Falls back to FullWidth when no model is bound or its dividerType holds null.
     */
    override fun getDividerType(): SGCellDividerType = this.binding.cellModel?.dividerType?.get()
            ?: SGCellDividerType.FullWidth
}
