/*
 * Renders one Apply Now category as a data-bound card in a cell list. The attribute constructors
 * inflate the layout and attach the card's click listener. bindModel then casts the generic model,
 * binds it, moves the title-change callback from the previous model to the new one, and loads the
 * icon. Because cells are reused for different rows, boundModel and titleCallback must change
 * together so that a cell observes only its current model.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import app.applynow.databinding.CategoryCellBinding
import app.applynow.binding.ApplyNowCategoryCellCallback
import app.applynow.binding.ApplyNowCategoryCellClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoryCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
open class ApplyNowCategoryCell : SGCellBase<SGCellModel> {

  companion object {
    internal const val DEFAULT_VIEW_TYPE = 0
  }

  private lateinit var viewBinding: CategoryCellBinding

  /**
   * The model whose title currently carries titleCallback, and from which that callback is removed
   * on the next bind.
   */
  private var boundModel: ApplyNowCategoryCellModel? = null
  private var titleCallback: ApplyNowCategoryCellCallback? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initViews()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initViews()
  }

  constructor(context: Context) : super(context) {

  }

  internal fun initViews() {
    // The layout is attached to this cell itself, so the cell is the root of the card view tree.
    viewBinding = CategoryCellBinding.inflate(LayoutInflater.from(context), this@ApplyNowCategoryCell, true)
    with(viewBinding) {
      card?.setOnClickListener(ApplyNowCategoryCellClickListener(this@ApplyNowCategoryCell))
    }
  }

  override fun bindModel(model: SGCellModel) {
    // A ClassCastException is thrown if the cell is handed any other model type.
    val castModel = model as ApplyNowCategoryCellModel
    viewBinding.setCellModel(castModel)
    // Registers a callback for later changes to title. The one from the previous bind is removed first.
    titleCallback?.let { boundModel?.title?.removeOnPropertyChangedCallback(it) }
    val callback = ApplyNowCategoryCellCallback(this, castModel)
    castModel.title.addOnPropertyChangedCallback(callback)
    boundModel = castModel
    titleCallback = callback
    // The icon is loaded after the callback is registered, using the title as it stands at bind
    // time.
    loadImage(castModel)
  }

  override fun executePendingBindings() {
    viewBinding.executePendingBindings()
  }

  override fun getDividerType(): SGCellDividerType {
    return SGCellDividerType.None
  }

  /**
   * Adds nothing to CellViewHolder beyond exposing its constructor under this cell type.
   */
  internal class CellWrapper(
      cell: SGCellBase<*>,
      clickListener: CellViewHolder.OnCellClickListener?,
      clickable: Boolean) : CellViewHolder(cell, clickListener, clickable)

  /**
   * Glide loads the current value of model.title into the icon view, and the same loading drawable
   * serves as both placeholder and error image. Glide is keyed to the icon's context, so the
   * request follows that context's lifecycle.
   */
  fun loadImage(model: ApplyNowCategoryCellModel) {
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
