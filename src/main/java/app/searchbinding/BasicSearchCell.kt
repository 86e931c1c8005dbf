/*
 * Shows a search cell whose inner text view is built by the bound model's factory and kept in step
 * with the model's observable text and number values. The constructor inflates the data-binding
 * layout straight into this cell. bindModel then detaches the listeners from any earlier model and
 * creates the content view. It applies text and gravity, swaps the view into the container and
 * subscribes to both observables, whose callbacks re-run the two setter methods.
 */
package app.searchbinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.databinding5.BasicSearchCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellBasicSearchModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextDotMessage
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class BasicSearchCell(context: Context) : SGCellBase<SGCellModel>(context) {
    val binding: BasicSearchCellBinding
    var contentView: View? = null
    /**
     * Kept only so the next bindModel can remove textCallback and numberCallback from the old
     * model's observables; without this, a recycled cell would keep reacting to a model it no
     * longer shows.
     */
    private var boundModel: SGCellBasicSearchModel? = null
    private var textCallback: Observable.OnPropertyChangedCallback? = null
    private var numberCallback: Observable.OnPropertyChangedCallback? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sg_cell_basic_search,
            this,
            true,
            DataBindingUtil.getDefaultComponent()
        )
    }

    fun setGravityOnTextView(cellModel: SGCellBasicSearchModel) {
        // Keep alignment consistent across cell/subview
        val gravity = cellModel.number.get() ?: 0
        setGravity(gravity)

        // Throws when contentView is null, for example before bindModel has set it, or when it is
        // of any other view type.
        when (val view = contentView) {
            is SGTextView -> view.setGravity(gravity)
            is SGTextDotMessage -> view.setGravity(gravity)
            else -> {
                throw IllegalArgumentException(
                    "Unsupported view class type. View must be a subclass of SGTextView or SGTextDotMessage."
                )
            }
        }
    }

    fun setMessageTextOnTextView(cellModel: SGCellBasicSearchModel) {
        val text = cellModel.text.get()

        when (val view = contentView) {
            is SGTextView -> view.setText(text)
            is SGTextDotMessage -> {
                // A null text clears the message, and any non-String value such as a Spannable is
                // rejected here, while the SGTextView branch accepts it.
                when (text) {
                    null -> view.setMessageText(null)
                    is String -> view.setMessageText(text)
                    else -> {
                        throw IllegalArgumentException(
                            "Please use String instead of Spannable for messageType property for subviews inheriting from SGTextDotMessage."
                        )
                    }
                }
            }
            else -> {
                throw IllegalArgumentException(
                    "Unsupported view class type. View must be a subclass of SGTextView or SGTextDotMessage."
                )
            }
        }
    }

    override fun bindModel(model: SGCellModel) {
        // Any model that is not an SGCellBasicSearchModel makes this cast throw
        // ClassCastException.
        val cellModel = model as SGCellBasicSearchModel
        boundModel?.let { old ->
            textCallback?.let { old.text.removeOnPropertyChangedCallback(it) }
            numberCallback?.let { old.number.removeOnPropertyChangedCallback(it) }
        }
        textCallback = null
        numberCallback = null
        boundModel = cellModel
        binding.setModel(cellModel)

        // contentView must be assigned before the two setters run, since both read it; if either
        // throws, the container still holds the previous child.
        contentView = cellModel.viewFactory(context)
        setMessageTextOnTextView(cellModel)
        setGravityOnTextView(cellModel)
        val container = binding.container
        // Clearing first keeps the container to a single child across rebinds.
        container.removeAllViews()
        container.addView(contentView)

        // Re-apply text and gravity whenever the model's observable values change
        textCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                setMessageTextOnTextView(cellModel)
            }
        }.also { cellModel.text.addOnPropertyChangedCallback(it) }
        numberCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                setGravityOnTextView(cellModel)
            }
        }.also { cellModel.number.addOnPropertyChangedCallback(it) }
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
            // Before any model is bound, binding.model is null and the divider falls back to
            // FullWidth.
            return binding.model?.dividerType ?: SGCellDividerType.FullWidth
        }
}
