/*
 * Shows a bottom sheet that lists months as radio cells and reports the chosen month back to its
 * host. onAttach requires the host context to be an IndexListener, and onCreate gets a
 * MonthPickerViewModel scoped to this fragment. setupDialog then binds the layout and builds one
 * radio cell per month from the argument data. It also forwards the view model's updateMonth
 * events to the listener. When the sheet is dismissed, onDismiss publishes any selected index
 * through monthSelectedEvent.
 */
package nz.co.belretro.droidbanking.activity.category.comparison.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding6.CategoryPickerListBinding
import app.categorychart.DatePickerSelectionListener
import app.categorychart.IndexListener
import app.gartalin.MbwmdArguments
import app.gartalin.MonthPickerViewModel
import app.gartalin.RadioSelectCallback
import app.di.providers.InjectorHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import util.lang.SerializationUtils

class DatePickerFragment : SGBaseBottomSheetFragment() {
    /** Set once the picker has been shown, so a launcher shows each instance only once. */
    var shown = false


  companion object {
    const val DEFAULT_INDEX = 0
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var viewModel: MonthPickerViewModel

  /**
   * Becomes true only in onCancel, when the dialog is cancelled.
   */
  private var cancelled: Boolean = false

  private lateinit var updateMonthListener: IndexListener

  init {
    // Runs at construction, so viewModelFactory is injected before onCreate reads it.
    InjectorHolder.getInjector().injectDatePicker(this)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // A host context that is not an IndexListener makes the cast fail, and the error is rethrown
      // with a message naming the interface.
      updateMonthListener = context as IndexListener
    } catch (e: ClassCastException) {
      throw ClassCastException("Calling Fragment must implement " + IndexListener::class.java.canonicalName)
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    cancelled = true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this, viewModelFactory).get(MonthPickerViewModel::class.java)
  }

  override fun onDismiss(dialog: DialogInterface) {

    // A value of -1 means no month was selected and nothing is posted. For example, an index of 2
    // sets monthSelectedEvent to 2 before super.onDismiss runs.
    val selectedIndex = viewModel.selectedMonthIndex

    if (selectedIndex != -1) {
      viewModel.monthSelectedEvent.value = selectedIndex
    }

    super.onDismiss(dialog)

  }

  @Suppress("OverridingDeprecatedMember")
  override fun setupDialog(dialog: Dialog, style: Int) {
    val contentView = dialog.layoutInflater.inflate(R.layout.date_picker_fragment, null, false)
    dialog.setContentView(contentView)
    val binding = CategoryPickerListBinding.bind(contentView)
    binding.setViewModel(viewModel)

    binding.recyclerView.setOnCellClickListener(DatePickerSelectionListener())


    // The observer is tied to this fragment's lifecycle, and the !! makes a null update throw
    // NullPointerException.
    viewModel.events.updateMonth.observe(this, Observer {
      updateMonthListener.onIndex(it!!)
    })

    // Without arguments this throws IllegalArgumentException, so the sheet cannot be built without
    // month data.
    val monthData = arguments?.let { it ->
      SerializationUtils.deepCopy(MbwmdArguments(it).mbwmd)
    } ?: throw IllegalArgumentException("You must pass in month data object")

    // With three months and selectedMonthIndex 1, only the second cell starts checked with the
    // bold font, and every cell is labelled through monthFormat.
    val infoModels: List<SGCellRadioModel> = monthData.listOfMonths.mapIndexed { i, month ->
      SGCellRadioModel().apply {
        label.set(MonthPickerViewModel.monthFormat.format(month.toDate()))
        val checked = checked
        if (i == monthData.selectedMonthIndex) {
          checked.set(true)
          labelTextStyle.set(nz.co.belretro.droidbanking.R.font.serranopro_bold)
        }
        // The callback is added after the initial checked.set, so pre-checking the selected month
        // does not notify it. Each callback carries its cell's index i.
        checked.addOnPropertyChangedCallback(RadioSelectCallback(this, viewModel, i))
      }
    }

    val displayList: MutableList<SGCellRadioModel> = ArrayList()
    displayList.addAll(infoModels)

    val model = SGCellRadioGroupModel().apply {
      this.items.addAll(displayList)
    }
    // Clearing first keeps a single radio group in months if setupDialog runs again on the same
    // view model.
    viewModel.months.clear()
    viewModel.months.add(model)
  }
}
