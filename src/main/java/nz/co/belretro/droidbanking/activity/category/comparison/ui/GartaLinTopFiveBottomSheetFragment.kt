/*
 * Lets the user choose which categories a top-five comparison uses, in a bottom sheet backed by
 * CategorySelectionViewModel. The host context must be an ActionListener, and it receives an
 * onAction call for each updateData event. setupDialog lays the cells out in a three-column grid.
 * On its first run it fills the view model: it picks the selection from a stored JSON preference
 * or the argument's top five, then adds message, radio and category cells. It finally sets the
 * radios from preferences and starts listening to selection changes. onDismiss resets
 * updateDataEvent to null.
 */
package nz.co.belretro.droidbanking.activity.category.comparison.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding6.RecyclerViewBinding
import app.categorychart.ActionListener
import app.categorychart.GartaLinTopFiveClickListener
import app.gartalin.CategorySelectionViewModel
import app.gartalin.CustomTopFiveCallback
import app.gartalin.detailsTextViewFactory as DetailsTextViewFactory
import app.gartalin.headerSmallTextViewFactory as HeaderSmallTextViewFactory
import app.gartalin.headerTextViewFactory as HeaderTextViewFactory
import app.gartalin.inlineDetailsTextViewFactory as InlineDetailsTextViewFactory
import app.gartalin.TfcdbwArguments
import app.gartalin.Top5CategoriesData as TfcdbwDto
import app.gartalin.TopFiveShowDefaultCallback
import com.google.gson.Gson
import app.di10.CategoryIcons
import app.di.providers.InjectorHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.category.comparison.logic.GartaLinTopFiveCategoryCellModel
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import util.lang.SerializationUtils

class GartaLinTopFiveBottomSheetFragment : SGBaseBottomSheetFragment() {
    /** Set once the sheet has been shown, so a launcher shows each instance only once. */
    var shown = false


    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CategorySelectionViewModel

    lateinit var binding: RecyclerViewBinding

    /**
     * Becomes true only in onCancel, when the dialog is cancelled.
     */
    private var cancelled: Boolean = false

    private lateinit var updateListener: ActionListener

    init {
        // Runs at construction, so viewModelFactory is injected before onCreate reads it.
        InjectorHolder.getInjector().injectTopFive(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host context that is not an ActionListener makes the cast fail, and the error is
            // rethrown with a message naming the interface.
            updateListener = context as ActionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement " + ActionListener::class.java.canonicalName)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, and the early return in setupDialog relies on
        // it keeping its cells across setups.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CategorySelectionViewModel::class.java)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after super.onDismiss and sets the event's value to null.
        viewModel.updateDataEvent.value = null
    }

    @Suppress("OverridingDeprecatedMember")
    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = dialog.layoutInflater.inflate(R.layout.category_comparison_top_five_bottom_sheet_fragment, null, false)
        dialog.setContentView(contentView)
        binding = RecyclerViewBinding.bind(contentView)

        val adapter = GartaLinTopFiveAdapter(binding.root.context, GartaLinTopFiveClickListener(this))

        binding.recyclerView.adapter = adapter

        // Category cells take one of the three columns; every other cell spans the whole row.
        val gridLayoutManager = GridLayoutManager(binding.root.context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // This view type must match the one GartaLinTopFiveAdapter builds
                // category cells for. With three columns, category cells sit three to a row.
                return if (adapter.getItemViewType(position) == R.layout.category_comparison_top_five_category_cell) {
                    1
                } else {
                    3
                }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.setModel(viewModel)
        // The observer is registered before the early return below, so it is attached again on
        // every setupDialog, including after a rotation.
        viewModel.events.updateData.observe(this, Observer {
            updateListener.onAction()
        })
        // The view model outlives a rotation, so its cells, selection and callbacks are set up
        // only once.
        if (viewModel.cellModels.cells.isNotEmpty()) {
            return
        }

        // Missing arguments, or a null top-five object in them, both throw
        // IllegalArgumentException.
        val origArguments = arguments
                ?: throw IllegalArgumentException("You must pass in top 5 categories data object")
        val tfcdbw: TfcdbwDto = SerializationUtils.deepCopy(TfcdbwArguments(origArguments).tfcdbw)
                ?: throw IllegalArgumentException("You must pass in top 5 categories data object")


        // The preference holds a JSON list of categories parsed with viewModel.categoryListType.
        // When nothing is stored, the default "[]" parses to an empty list.
        val selectedFromPrefsList: List<CategoryDTO> = Gson().fromJson(viewModel.sharedPreferencesProvider.getStringOrDefault(PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_CUSTOM_TOP_FIVE, "[]"), viewModel.categoryListType)

        // An empty stored list falls back to the argument's top5Categories, and a non-empty one is
        // used instead of them.
        if (selectedFromPrefsList.isEmpty()) {
            viewModel.selectedCategories.addAll(tfcdbw.top5Categories)
        } else {
            viewModel.selectedCategories.addAll(selectedFromPrefsList)
        }

        // Strings are resolved from the view model's app rather than the fragment's context.
        val context = viewModel.app

        val headerTitleMessageModel = SGCellBasicMessageModel(HeaderTextViewFactory)
        headerTitleMessageModel.text.set(context.getString(R.string.Category_Comparison_TopFive_ChooseCategories))

        val infoMessageModel = SGCellBasicMessageModel(InlineDetailsTextViewFactory)
        infoMessageModel.text.set(context.getString(R.string.Category_Comparison_TopFive_Info))

        // The model is kept on the view model, and the safe call skips the colour when textColor
        // is null.
        viewModel.basicMessageModel = SGCellBasicMessageModel(HeaderSmallTextViewFactory).apply {
            textColor?.set(1)
        }

        // Both option models belong to the view model. Their checked callbacks are attached here,
        // before the initial checked values are set near the end of this method.
        val limitRadioModel = viewModel.limitRadioModel.apply {
            label.set(context.getString(R.string.Category_Comparison_TopFive_ShowTopFive))
            fullWidth.set(true)
            checked.addOnPropertyChangedCallback(TopFiveShowDefaultCallback(viewModel))
        }

        val allRadioModel = viewModel.allRadioModel.apply {
            label.set(context.getString(R.string.Category_Comparison_TopFive_ChooseYourOwn))
            fullWidth.set(true)
            checked.addOnPropertyChangedCallback(CustomTopFiveCallback(viewModel))
        }

        val sgCellRadioGroupModel = SGCellRadioGroupModel().apply {
            items.add(limitRadioModel)
            items.add(allRadioModel)
        }

        val sgCellRadioGroupModelDescription = SGCellBasicMessageModel(DetailsTextViewFactory).apply {
            text.set(context.getString(R.string.Category_Comparison_ChooseYourOwn_Info))
        }


        // The order of these adds is the order shown: spacer, title, info, spacer, radio group,
        // description, message and spacer. All of them span the full row of the grid.
        viewModel.cellModels.cells.add(SGCellSpacerModel())
        viewModel.cellModels.cells.add(headerTitleMessageModel)
        viewModel.cellModels.cells.add(infoMessageModel)
        viewModel.cellModels.cells.add(SGCellSpacerModel())
        viewModel.cellModels.cells.add(sgCellRadioGroupModel)
        viewModel.cellModels.cells.add(sgCellRadioGroupModelDescription)
        viewModel.cellModels.cells.add(viewModel.basicMessageModel)
        viewModel.cellModels.cells.add(SGCellSpacerModel())
        val categories: List<CategoryDTO> = viewModel.cachedCategoryProvider.categories
        // The preference defaults to true. While it is true, every category cell is built
        // disabled, because enabled is the negation of this value.
        val showDefaultTopFive = viewModel.sharedPreferencesProvider.getBooleanOrDefault(PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_SHOW_DEFAULT_TOP_FIVE, true)
        categories.forEach { category ->
            viewModel.cellModels.cells.add(GartaLinTopFiveCategoryCellModel(category).apply {
                text.set(category.label)
                // rank holds the drawable resource chosen for the category's key.
                rank.set(CategoryIcons.getCategoryDrawableRes(context, category.key))
                enabled.set(!showDefaultTopFive)

                // Highlight the categories that are already selected.
                if (viewModel.selectedCategories.find {
                            it.key == category.key
                        } != null) {
                    highlighted.set(true)
                } else {
                    highlighted.set(false)
                }
            })
        }

        viewModel.cellModels.cells.add(SGCellSpacerModel().apply {
            spacerSize.set(nz.co.belretro.droidbanking.R.dimen.SG_Space3)
        })

        // The radios always get opposite values: true checks the top-five option and unchecks the
        // choose-your-own option.
        val radioSelectVal = viewModel.sharedPreferencesProvider.getBooleanOrDefault(PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_SHOW_DEFAULT_TOP_FIVE, true)
        limitRadioModel.checked.set(radioSelectVal)
        allRadioModel.checked.set(!radioSelectVal)

        // The selection callback is added last, so the initial addAll into selectedCategories does
        // not notify it.
        viewModel.selectedCategories.addOnListChangedCallback(viewModel.selectionCallback)
    }
}
