/*
 * Binds a product list item model into an inflated data-binding layout and loads the model's image
 * URL through Glide as a bitmap. create builds the cell and its holder, and sends action-button
 * taps to a listener along with the holder's adapter position. bindModel sets the model, starts a
 * load and registers a URL property callback that calls loadImage again. The loaded bitmap, or a
 * placeholder drawable id, is written into model.imageState by ProductImageTarget rather than onto
 * a view. The cell keeps the bound model, its callback and the latest target, so the next bind or
 * load can undo them.
 */
package productlist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.databinding5.ProductListItemBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.productlist.SGCellProductListItemModel

class ProductListItemCell(context: Context) :
    SGCellBase<SGCellModel>(context) {

    companion object {
        /**
         * Exposed as a static method for Java callers; the third holder argument, false, is
         * withDivider.
         */
        @JvmStatic
        fun create(context: Context,
                   cellClickListener: CellViewHolder.OnCellClickListener?,
                   actionClickListener: CellViewHolder.OnCellClickListener?): ProductListCellHolder {
            val cell = ProductListItemCell(context)
            val viewHolder = ProductListCellHolder(cell, cellClickListener, false)
            cell.binding.actionButton.setOnClickListener {
                // The position is read when the tap happens, not when the holder is created,
                // because the holder is reused for different rows; taps are ignored when no action
                // listener was given.
                actionClickListener?.onCellClick(viewHolder.adapterPosition)
            }

            return viewHolder
        }
    }

    @JvmField
    val binding: ProductListItemBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.sg_cell_product_list_item,
        this,
        true)

    /**
     * The model that imageUrlCallback is currently registered on; bindModel uses it to unregister
     * that callback, and loadImage uses it to tell whether the previous target belongs to the same
     * model.
     */
    private var boundModel: SGCellProductListItemModel? = null
    private var imageUrlCallback: Observable.OnPropertyChangedCallback? = null
    /**
     * The target of the last request loadImage started; it is null after a load with an empty or
     * null URL.
     */
    private var imageTarget: ProductImageTarget? = null

    override fun bindModel(model: SGCellModel) {
        // Throws ClassCastException for any other SGCellModel type; after this line model is
        // smart-cast.
        model as SGCellProductListItemModel

        binding.setModel(model)
        // Runs before boundModel is reassigned, so loadImage's same-model check sees the
        // previously bound model on this call.
        loadImage(model)

        // Registers a callback on every bind, replacing the previous bind's one, so a URL change
        // after binding can reload the image.
        imageUrlCallback?.let { boundModel?.imageState?.imageUrl?.removeOnPropertyChangedCallback(it) }
        val callback = ProductListItemPropertyCallback(this, model)
        model.imageState.imageUrl.addOnPropertyChangedCallback(callback)
        boundModel = model
        imageUrlCallback = callback
    }

    /**
     * Always returns None, whatever withDivider was passed to the holder.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    /**
     * Makes the binding apply the model to its views now instead of waiting for the next frame.
     */
    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    fun loadImage(model: SGCellProductListItemModel) {
        val imageUrl = model.imageState.imageUrl.get()
        // An earlier load for this same model is cancelled, so its bitmap can't arrive after a new
        // URL's; one for a row bound before is left, as clearing it blanks that row's image.
        if (model === boundModel) imageTarget?.let { Glide.with(context).clear(it) }
        imageTarget = null
        // A null URL and an empty one both take the else branch, and no request is made.
        if (imageUrl?.isNotEmpty() == true) {
            // Both values are resolved to pixels; the image is decoded as a size-by-size square
            // and then its corners are rounded with this radius.
            val radius = resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageCornerRadius)
            val size = resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageSize)
            val requestOptions = RequestOptions()
                .transform(
                    RoundedCorners(radius))
                .override(size, size)

            val requestManager = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(requestOptions)

            // into returns the target it was given, so imageTarget holds this model's new
            // ProductImageTarget.
            imageTarget = requestManager.into(ProductImageTarget(model))
        } else {
            // Clears any request Glide holds on the leftIcon view; model.imageState is not changed
            // on this path.
            Glide.with(context).clear(binding.leftIcon)
        }
    }

    /**
     * Custom Glide target that sets the loaded bitmap on the cell model.
     */
    class ProductImageTarget(private val model: SGCellProductListItemModel)
        : CustomTarget<Bitmap>() {
        /**
         * Failure, clearing and the start of a new load all call resetImage, so the model shows
         * the placeholder until a bitmap arrives.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            resetImage()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            resetImage()
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            resetImage()
        }

        override fun onResourceReady(resource: Bitmap,
                                     transition: Transition<in Bitmap>?) {
            model.imageState.apply {
                // Setting count to 0 drops the placeholder drawable id at the moment the bitmap is
                // stored.
                count.set(0)
                image.set(resource)
            }
        }

        private fun resetImage() {
            model.imageState.apply {
                image.set(null)
                // count holds the add-icon drawable resource id, which serves as the placeholder
                // while image is null.
                count.set(R.drawable.ic_sg_product_list_add_icon)
            }
        }
    }

    /** Reloads the image when the model's image URL changes. */
    class ProductListItemPropertyCallback(private val cell: ProductListItemCell, private val model: SGCellProductListItemModel) :
        Observable.OnPropertyChangedCallback() {
        /**
         * Ignores sender and propertyId; any change notification from imageUrl reloads the image
         * for the model captured at bind time.
         */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = cell.loadImage(model)
    }

    class ProductListCellHolder(cell: SGCellBase<*>,
                                cellClickListener: CellViewHolder.OnCellClickListener?,
                                withDivider: Boolean)
        : CellViewHolder(cell, cellClickListener, withDivider) {
        companion object {
            /**
             * Every holder of this type reports view type 0.
             */
            const val viewType = 0
        }
    }
}
