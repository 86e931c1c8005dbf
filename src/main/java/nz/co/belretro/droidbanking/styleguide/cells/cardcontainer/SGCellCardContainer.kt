/*
 * Shows a list of cell models inside a card through the RecyclerView in the sg_cell_card_container
 * binding. During construction it reads whether divider lines are wanted, then runs
 * setupRecyclerView. That setup adds an optional divider decoration, a vertical
 * LinearLayoutManager, match-parent width with wrap-content height, and an adapter whose
 * long-click gives haptic feedback. setFlexiDataSource pushes models into that adapter, and
 * setCustomViewHolderGenerator installs a cell factory and runs the setup again.
 */
package nz.co.belretro.droidbanking.styleguide.cells.cardcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AttrSets
import app.cells.CellFactory
import app.databinding5.CardContainerBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class SGCellCardContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE
) : SGCellBase<SGCellModel>(context, attributeSet, defStyle) {
    /**
     * View holder wrapping a cell shown inside the card container.
     */
    internal class CardCellAdapter(
        cell: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, isDarkMode: Boolean
    ) : CellViewHolder(cell, listener, isDarkMode)


    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    /**
     * Set from the styled attribute in init before the first setup; changing it later only affects
     * later setup runs.
     */
    var enableDividerLines = true
    /**
     * Inflated eagerly and attached to this view so that init can configure the recycler.
     */
    private val binding: CardContainerBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sg_cell_card_container,
            this,
            true,
            DataBindingUtil.getDefaultComponent()
        )

    override fun bindModel(model: SGCellModel?) {
        // A null model or a model of another type fails this cast.
        val cellModel = model as SGCellCardContainerModel
        binding.setModel(cellModel)
    }

    private fun setupRecyclerView() {
        if (enableDividerLines) {
            binding.recyclerView.addDividerDecoration()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        var mParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.layoutParams = mParams

        // Long presses give haptic feedback even when system haptics are off; plain clicks do
        // nothing here.
        binding.recyclerView.setUpAdapter(object : CellViewHolder.OnCellLongClickListener {
            override fun onCellLongClick(position: Int) {
                performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }

            override fun onCellClick(position: Int) {
            }
        })
    }

    fun setCustomViewHolderGenerator(customCellViewHolderGenerator: CellFactory) {
        binding.recyclerView.setCustomViewHolderGenerator(customCellViewHolderGenerator)
        // Runs the whole recycler setup again (decoration, layout manager, sizing and adapter)
        // once the generator is installed.
        setupRecyclerView()
    }

    /**
     * Provide datasource from cell types that are required
     *
     * @param models     flexible cell adapter data source for list
     */
    fun setFlexiDataSource(models: List<SGCellModel>?) {
        val adapter: RecyclerView.Adapter<*>? = binding.recyclerView.adapter
        // Nothing happens for a null list, or when the adapter is missing or is not a CellAdapter.
        if (models != null && adapter != null && adapter is SGRecyclerView.CellAdapter) {
            adapter.updateModels(models, false)
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    init {
        // Initializers run in declaration order, so binding already exists when this block calls
        // setupRecyclerView.
        val typedArray =
            context.obtainStyledAttributes(attributeSet, AttrSets.cardContainerAttrs)
        // Index 0 of the attribute set gives the divider flag, which defaults to true when absent.
        enableDividerLines = typedArray.getBoolean(0, true)
        typedArray.recycle()

        setupRecyclerView()
    }
}
