/*
 * Builds the view holders for the apply-now list by matching the view type against layout resource
 * ids. Category and draft-form cells get initViews called and are wrapped with the category
 * listener. Draft-form cells also get an action-button listener built from the draft-form listener
 * and that same wrapper. Any view type not matched here is passed to the base CellAdapter.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import android.content.Context
import android.view.ViewGroup

import app.applynow.binding.ApplyNowDraftFormCellClickListener

import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class ApplyNowAdapter(
        private val adapterContext: Context,
        private val categoryListener: CellViewHolder.OnCellClickListener? = null,
        private val draftFormListener: CellViewHolder.OnCellClickListener? = null
) : SGRecyclerView.CellAdapter(adapterContext, categoryListener, draftFormListener, null, false) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return when (viewType) {
            R.layout.apply_now_category_cell ->
                ApplyNowCategoryCell(adapterContext).let { cell ->
                    cell.initViews()
                    ApplyNowCategoryCell.CellWrapper(cell, categoryListener, false)
                }

            R.layout.apply_now_category_draft_form_cell ->
                ApplyNowCategoryDraftFormCell(adapterContext).let { cell ->
                    cell.initViews()
                    val wrapper = ApplyNowCategoryDraftFormCell.CellWrapper(cell, categoryListener, false)
                    // Only the action button is bound to draftFormListener here; the wrapper
                    // itself receives categoryListener, as the other two cell types do.
                    cell.viewBinding.actionButton.setOnClickListener(ApplyNowDraftFormCellClickListener(draftFormListener, wrapper))
                    wrapper
                }

            R.layout.apply_now_offer_cell ->
                ApplyNowOfferCell(adapterContext, null, 0).let { cell ->
                    ApplyNowOfferCell.OfferCellBaseWrapper(cell, categoryListener, false)
                }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

}
