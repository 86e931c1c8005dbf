/*
 * Works like ProductListItemCell, but inflates the sg_cell_product_list_item_dn layout into a
 * ProductListItemCellBinding and builds its holder with withDivider set to true. create wires the
 * action button to a listener that receives the holder's adapter position. bindModel binds the
 * model, starts a Glide bitmap load and re-registers a URL callback so later URL changes call
 * loadImage again. ProductDnImageTarget stores the bitmap, or the placeholder id, in
 * model.imageState instead of setting it on a view. The fields boundModel, urlCallback and
 * imageTarget carry state from one bind or load to the next.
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
import app.databinding5.ProductListItemCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.productlist.SGCellProductListItemModel

class ProductListItemDnCell(context: Context) : SGCellBase<SGCellModel>(context) {

    companion object {
        /**
         * Static for Java callers; true here is withDivider, although getDividerType still reports
         * None.
         */
        @JvmStatic
        fun create(
            context: Context,
            cellClickListener: CellViewHolder.OnCellClickListener?,
            actionClickListener: CellViewHolder.OnCellClickListener?
        ): ProductListDnCellHolder {
            val cell = ProductListItemDnCell(context)
            val viewHolder = ProductListDnCellHolder(cell, cellClickListener, true)
            cell.binding.actionButton.setOnClickListener {
                // adapterPosition is read when the tap happens, so a reused holder reports its
                // current row; taps do nothing when actionClickListener is null.
                actionClickListener?.onCellClick(viewHolder.adapterPosition)
            }

            return viewHolder
        }
    }

    @JvmField
    val binding: ProductListItemCellBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.sg_cell_product_list_item_dn,
        this, true
    )

    /**
     * The model that urlCallback is registered on, and the reference loadImage compares against
     * before it cancels imageTarget.
     */
    private var boundModel: SGCellProductListItemModel? = null
    private var urlCallback: ProductDnPropertyCallback? = null
    /**
     * The target of the latest request; it stays null when the URL was null or empty.
     */
    private var imageTarget: ProductDnImageTarget? = null

    override fun bindModel(model: SGCellModel) {
        // Any model that is not an SGCellProductListItemModel throws ClassCastException here.
        model as SGCellProductListItemModel

        binding.setModel(model)
        // Must come before boundModel is updated, because loadImage compares the incoming model
        // with the one from the previous bind.
        loadImage(model)

        // Replaced on each bind, so a later change to the URL reloads the image.
        urlCallback?.let { boundModel?.imageState?.imageUrl?.removeOnPropertyChangedCallback(it) }
        val callback = ProductDnPropertyCallback(this, model)
        model.imageState.imageUrl.addOnPropertyChangedCallback(callback)
        boundModel = model
        urlCallback = callback
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    /**
     * Forces pending binding changes onto the views immediately.
     */
    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    fun loadImage(model: SGCellProductListItemModel) {
        val imageUrl = model.imageState.imageUrl.get()
        // An earlier load for this same model is cancelled; one for a row bound before is left,
        // as clearing it would blank that row's image wherever it shows now.
        if (model === boundModel) imageTarget?.let { Glide.with(context).clear(it) }
        imageTarget = null
        // Only a non-empty URL starts a request; null and an empty string both fall through to the
        // else branch.
        if (imageUrl?.isNotEmpty() == true) {
            // Resource dimensions are resolved to pixels; the bitmap is sized to a size-by-size
            // square and its corners are rounded with this radius.
            val radius = resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageCornerRadius)
            val size = resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageSize)
            val requestOptions = RequestOptions()
                .transform(
                    RoundedCorners(radius)
                )
                .override(size, size)

            val requestManager = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(requestOptions)

            // into returns the ProductDnImageTarget it was passed, so the field tracks the request
            // for this model.
            imageTarget = requestManager.into(ProductDnImageTarget(model))
        } else {
            // Clears any request Glide holds on the icon view; the model's imageState is left as
            // it was.
            Glide.with(context).clear(binding.icon)
        }
    }

    /** Reloads the image when the model's image URL changes. */
    class ProductDnPropertyCallback(private val cell: ProductListItemDnCell, private val model: SGCellProductListItemModel) :
        Observable.OnPropertyChangedCallback() {
        /**
         * Reacts to every change notification from imageUrl, ignoring sender and propertyId, and
         * reloads the image for the model captured at bind time.
         */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = cell.loadImage(model)
    }

    /**
     * Puts the loaded bitmap into the model; failure, clearing and a new start fall back to the
     * placeholder (held in imageState.count), so a bitmap from an earlier URL is not left showing.
     */
    class ProductDnImageTarget(private val model: SGCellProductListItemModel) : CustomTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) = resetImage()

        override fun onLoadCleared(placeholder: Drawable?) = resetImage()

        override fun onLoadStarted(placeholder: Drawable?) = resetImage()

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // count drops back to 0 before the bitmap is stored, so the placeholder id is cleared
            // together with the new image.
            model.imageState.count.set(0)
            model.imageState.image.set(resource)
        }

        private fun resetImage() {
            model.imageState.image.set(null)
            // count carries the add-icon drawable resource id while image is null.
            model.imageState.count.set(R.drawable.ic_sg_product_list_add_icon)
        }
    }

    class ProductListDnCellHolder(cell: SGCellBase<*>, cellClickListener: CellViewHolder.OnCellClickListener?, withDivider: Boolean)
        : CellViewHolder(cell, cellClickListener, withDivider) {
        companion object {
            /**
             * Reports view type 0 for every holder of this type.
             */
            const val viewType = 0
        }
    }
}
