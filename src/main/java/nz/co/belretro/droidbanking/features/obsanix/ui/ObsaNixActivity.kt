/*
 * Shows the session's accounts as draggable cells so the user can reorder them, reusing an order
 * already held in the view model when there is one. The view model's reorderState.cells is the
 * displayed list: onCreate fills it, and setAccounts replaces it after each drag and sets
 * hasUnsavedChanges by comparing the new account order with the session's. The activity is both
 * drag listener for the adapter, starting drags through the ItemTouchHelper and receiving the list
 * when a drag ends, while Back and Up stay blocked whenever viewModel.canExit() returns false.
 */
package nz.co.belretro.droidbanking.features.obsanix.ui

import analytics.AnalyticsEvent
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.databinding7.ListStatusBinding
import privovo.FinishActivityFunction
import privovo.RunFinishAnimationFunction
import privovo.ShowDialogFragmentFunction
import privovo.ShowErrorPanelFunction
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.locale.ContextLocaleProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.obsanix.logic.ObsaNixCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import obsanix.ui.touch.ObsaNixTouchCallback
import obsanix.ui.touch.ReorderCellListener
import obsanix.ui.touch.ReorderView
import obsanix.ObsaNixViewModel

class ObsaNixActivity : BNZLoggedInActionBarActivity(), ReorderCellListener, ReorderView {
    @Inject override lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var languageConfigurationProvider: ContextLocaleProvider

    lateinit var viewModel: ObsaNixViewModel
    lateinit var binding: ListStatusBinding
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Injection runs in the constructor because attachBaseContext is called before onCreate and
     * already needs languageConfigurationProvider.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    /**
     * Wraps the base context so resources resolve with the locale the provider supplies.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    override fun onBackPressed() {
        if (viewModel.canExit()) super.onBackPressed()
    }

    /**
     * Up is handled like Back: returning false when canExit() refuses keeps the activity open;
     * otherwise it finishes through onBackPressed and the item is still passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (!viewModel.canExit()) return false
            super.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_accounts_reorder)
        // Scoped to this activity, so the view model and its cellModels outlive a configuration
        // change and onCreate can restore the dragged order below.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ObsaNixViewModel::class.java)

        setContentView(binding.root)
        binding.setModel(viewModel)
        binding.itemList.darkMode = true

        // This activity is passed twice: as the start-drag listener handed to each drag cell, and
        // as the view that receives setAccounts when a drag finishes.
        val adapter = ObsaNixAdapter(binding.root.context, this, this)
        binding.itemList.setAdapter(adapter)

        val callback = ObsaNixTouchCallback(adapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(binding.itemList)

        // Slide-in on entry; onPause sets the matching slide-out once the activity is finishing.
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)

        with(viewModel) {
            events.animateAndExitWithSuccess.observe(this@ObsaNixActivity, Observer(RunFinishAnimationFunction(this@ObsaNixActivity)))
            events.animateWithFailure.observe(this@ObsaNixActivity, Observer(ShowErrorPanelFunction(this@ObsaNixActivity)))
            events.showDialog.observe(this@ObsaNixActivity, Observer(ShowDialogFragmentFunction(this@ObsaNixActivity)))
            events.finishActivity.observe(this@ObsaNixActivity, Observer(FinishActivityFunction(this@ObsaNixActivity)))
        }

        // Screen view analytics, tagged with the source passed in by the caller
        val source = intent.extras?.getString("Source")
        // The screen event is sent only when the caller supplied a non-empty Source extra.
        if (!source.isNullOrEmpty()) {
            val event = AnalyticsEvent.Builder()
            event.setScreenName("AccountReorder:AccountReorderScreen")
            event.addAttribute("Source", source)
            event.send(viewModel.eventLoggerProvider)
        }

        // Restore a pending order if there is one, otherwise build the cells from the session's accounts
        val imageLoader = viewModel.imageLoader
        imageLoader.setImageDimension(R.dimen.SG_Cell_ImageCornerRadius)
        val reorderState = viewModel.reorderState
        // Cleared first so a recreated activity does not append to cells already held in
        // reorderState.
        reorderState.cells.clear()
        val accounts = viewModel.sessionProvider.accounts
        val cells = reorderState.cells
        // cellModels is non-empty only after setAccounts has stored a dragged order; with no
        // stored order and no accounts the list stays empty.
        if (viewModel.cellModels.isNotEmpty()) {
            cells.addAll(viewModel.cellModels)
        } else if (!accounts.isNullOrEmpty()) {
            // For accounts A and B the list becomes: header, A, B, spacer.
            val header = SGCellBasicMessageModel(SGCellDividerType.None) { nz.co.belretro.droidbanking.styleguide.text.SGTextView(it) }
            header.message.set(viewModel.app.getString(R.string.ObsaNix_Drag_Title))
            header.backgroundColor.set(R.color.SG_DN_Background_Primary)
            cells.add(header)
            for (account in accounts) {
                val cellModel = ObsaNixCellModel(account)
                cellModel.name.set(account.name)
                cellModel.balance.set(account.formattedAccountNumber)
                // Falls back to the loader's placeholder when no image comes back for the account.
                cellModel.rightIcon.image.set(imageLoader.loadImage(account.imageId) ?: imageLoader.placeholder)
                cells.add(cellModel)
            }
            cells.add(SGCellSpacerModel())
        }
    }

    override fun setCellListener(cell: ObsaNixCell.DragViewHolder) {
        // Does nothing if the helper has not been created yet.
        itemTouchHelper?.startDrag(cell)
    }

    /**
     * Receives the adapter's full model list, header and spacer included. Only account cells are
     * compared, so with session order [A, B] a drag to [B, A] sets hasUnsavedChanges true, and
     * dragging back to [A, B] sets it false again.
     */
    override fun setAccounts(accounts: List<SGCellModel>) {
        with(viewModel) {
            cellModels = accounts
            reorderState.cells.clear()
            reorderState.cells.addAll(accounts)
            val reorderedAccounts = reorderState.cells.filterIsInstance<ObsaNixCellModel>().map { it.account }
            reorderState.hasUnsavedChanges.set(reorderedAccounts != sessionProvider.accounts)
        }
    }

    override fun onPause() {
        super.onPause()
        // Exit animation only when the activity is really closing, not on an ordinary pause.
        if (isFinishing) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
    }
}
