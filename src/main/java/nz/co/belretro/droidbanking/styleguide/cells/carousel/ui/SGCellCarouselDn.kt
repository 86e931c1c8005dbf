/*
 * A dark-mode carousel cell that shows a paging horizontal RecyclerView with one indicator dot per
 * item. setDataModel moves the list callback from the old model's items to the new model's items,
 * binds the new model and rebuilds the dots, so any later change to the list rebuilds them again.
 * Scrolling works the other way: the scroll listener finds the snapped child, highlights its dot
 * and stores the position in the model's index. It calls the model binding's onPositionChanged
 * only when that index actually changes.
 */
package nz.co.belretro.droidbanking.styleguide.cells.carousel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CarouselDnCellBinding
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel
import app.styleguide.cells2.ConfigurableRecyclerCell

class SGCellCarouselDn : SGCellBase<SGCellModel> {

    /**
     * Makes the list settle on one item at a time, and is also used in onScrolled to find which
     * item is currently snapped.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Indicator dot views in item order, so index i stands for adapter position i, and
     * setDotsEnabledStatus relies on that.
     */
    private val dotViews = ArrayList<View>()
    var adapter: ConfigurableRecyclerCell = ConfigurableRecyclerCell(context)
        set(value) {
            // The setter also pushes the new adapter into the RecyclerView, so the property and
            // the view never point at different adapters.
            field = value
            binding.recyclerView.adapter = value
        }
    private val binding: CarouselDnCellBinding
    private val listChangedCallback: ObservableList.OnListChangedCallback<ObservableList<SGCellModel>>

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        val binding = CarouselDnCellBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recyclerView.apply {
            this.adapter = this@SGCellCarouselDn.adapter
            isNestedScrollingEnabled = false
            darkMode = true
        }
        // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener is
        // already set, so any existing one is cleared first.
        binding.recyclerView.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // Position is -1 when there is no layout manager or no snapped view, so no dot
                // matches and every dot is disabled.
                val position = layoutManager?.let { snapHelper.findSnapView(it) }?.let {
                    layoutManager.getPosition(it)
                } ?: -1
                Logger.info("SGCellCarouselDn: onScrolled: Position = $position.")

                // Update position indicators when scrolled through items
                setDotsEnabledStatus(position)

                // update model with position
                binding.cellModel?.let { cellModel ->
                    if (cellModel.index != position) {
                        cellModel.index = position
                        cellModel.binding?.onPositionChanged(position)
                    }
                }
            }
        })
        this.binding = binding

        // Every kind of list change takes the same path: the dots are rebuilt from scratch by
        // updateIndicators.
        listChangedCallback = object : ObservableList.OnListChangedCallback<ObservableList<SGCellModel>>() {
            override fun onChanged(sender: ObservableList<SGCellModel>?) {
                updateIndicators()
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<SGCellModel>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateIndicators()
            }

            override fun onItemRangeMoved(
                sender: ObservableList<SGCellModel>?,
                pos1: Int,
                pos2: Int,
                count: Int
            ) {
                updateIndicators()
            }

            override fun onItemRangeInserted(
                sender: ObservableList<SGCellModel>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateIndicators()
            }

            override fun onItemRangeChanged(
                sender: ObservableList<SGCellModel>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateIndicators()
            }
        }
    }

    /**
     * Only the dot whose index equals position is enabled; with 4 dots and position 2, only the
     * third dot's first child is enabled. Each dot must be a ViewGroup whose child 0 is the visual
     * dot.
     */
    private fun setDotsEnabledStatus(position: Int) {
        dotViews.forEachIndexed { index, view ->
            (view as ViewGroup).getChildAt(0).isEnabled = (index == position)
        }
    }

    /**
     * Only SGCellCarouselDnModel is accepted; any other model type throws ClassCastException here.
     */
    override fun bindModel(model: SGCellModel) {
        setDataModel(model as SGCellCarouselDnModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    @Suppress("NestedBlockDepth")
    fun updateIndicators() {
        binding?.cellModel?.items?.let { items ->
            val itemCount = items.size
            val container = binding.container
            // With zero or one item the indicator row is hidden, because a single page needs no
            // dots.
            if (itemCount > 1) {
                container.removeAllViews()
                dotViews.clear()
                for (i in 0 until itemCount) {
                    // Inflated without a parent, so the dot is attached only by the addView below.
                    val parent = inflate(context, R.layout.sg_carousel_indicator_dot, null)
                    parent?.let {
                        container.addView(it)
                        dotViews.add(it)
                    }
                }
                // After a rebuild the first dot is highlighted; the next onScrolled call moves the
                // highlight to the snapped item.
                setDotsEnabledStatus(0)
                container.visibility = View.VISIBLE
            } else {
                container.visibility = View.GONE
            }

            // Returning here skips the line below, which hides the row only when there is no model
            // or no item list.
            return
        }
        binding?.container?.visibility = View.GONE
    }

    fun setDataModel(model: SGCellCarouselDnModel) {
        // Detaching from the previous list first means changes to that list no longer rebuild this
        // cell's dots.
        binding.cellModel?.items?.removeOnListChangedCallback(listChangedCallback)
        binding.setModel(model)
        model.items.addOnListChangedCallback(listChangedCallback)
        updateIndicators()
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None
}
