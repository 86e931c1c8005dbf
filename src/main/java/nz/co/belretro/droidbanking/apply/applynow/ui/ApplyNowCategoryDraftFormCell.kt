/*
 * Renders a draft-form entry in the Apply Now list as a data-bound card. The two constructors that
 * take attributes inflate the layout and attach a click listener to the card. bindModel casts the
 * incoming model, hands it to the binding, and swaps the title-change callback from the previously
 * bound model to the new one before loading the icon. The pair boundModel and titleCallback is the
 * cell's only per-row state and is replaced together on each bind, so a reused cell never keeps
 * observing an old row's title.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import app.applynow.databinding.DraftFormCellBinding
import app.applynow.binding.ApplyNowCategoryDraftFormCellCallback
import app.applynow.binding.ApplyNowCategoryDraftFormCellClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoryDraftFormCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
open class ApplyNowCategoryDraftFormCell : SGCellBase<SGCellModel> {

    companion object {
        internal const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * Internal rather than private, so code in the same module can reach the inflated views. Set
     * only by initViews.
     */
    internal lateinit var viewBinding: DraftFormCellBinding

    /**
     * Remembers which model titleCallback was added to, so the callback can be removed from that
     * same model on rebind.
     */
    private var boundModel: ApplyNowCategoryDraftFormCellModel? = null
    private var titleCallback: ApplyNowCategoryDraftFormCellCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    constructor(context: Context) : super(context) {

    }

    internal fun initViews() {
        // Inflating with this cell as the parent and attachToRoot true makes the card a direct
        // child of the cell.
        viewBinding = DraftFormCellBinding.inflate(LayoutInflater.from(context), this@ApplyNowCategoryDraftFormCell, true)
        with(viewBinding) {
            card.setOnClickListener(ApplyNowCategoryDraftFormCellClickListener(this@ApplyNowCategoryDraftFormCell))
        }
    }

    override fun bindModel(model: SGCellModel) {
        // The cast fails with ClassCastException for any model other than
        // ApplyNowCategoryDraftFormCellModel.
        val castModel = model as ApplyNowCategoryDraftFormCellModel
        viewBinding.setCellModel(castModel)
        // Registers a callback for later changes to title. The one from the previous bind is removed first.
        titleCallback?.let { boundModel?.title?.removeOnPropertyChangedCallback(it) }
        val callback = ApplyNowCategoryDraftFormCellCallback(this, castModel)
        castModel.title.addOnPropertyChangedCallback(callback)
        boundModel = castModel
        titleCallback = callback
        // The icon reflects the title value at bind time, and later title changes go through the
        // registered callback.
        loadImage(castModel)
    }

    /**
     * Flushes queued data-binding updates so the card shows the new model at once instead of on
     * the next frame.
     */
    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * Only adapts CellViewHolder's constructor for this cell type and adds no behaviour of its
     * own.
     */
    internal class CellWrapper(
            cell: SGCellBase<*>,
            clickListener: CellViewHolder.OnCellClickListener?,
            clickable: Boolean) : CellViewHolder(cell, clickListener, clickable)

    /**
     * Glide loads whatever model.title currently holds into the icon, showing the loading drawable
     * both while waiting and on failure. The request follows the lifecycle of the icon's context.
     */
    fun loadImage(model: ApplyNowCategoryDraftFormCellModel) {
        val options = RequestOptions()
                .error(R.drawable.ic_apply_now_category_image_loading_icon)
                .placeholder(R.drawable.ic_apply_now_category_image_loading_icon)
        Glide.with(viewBinding.icon.context)
                .asDrawable()
                .load(model.title.get())
                .apply(options)
                .into(viewBinding.icon)
    }
}
