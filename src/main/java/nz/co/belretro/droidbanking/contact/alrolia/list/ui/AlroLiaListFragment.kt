/*
 * Shows one list of secure message threads, chosen by the name of an AlroLiaListMode passed in the
 * fragment arguments, and lets the user delete a thread after confirming in a dialog. onCreate
 * creates the view model and ties it to the lifecycle. onCreateView builds the adapter, the swipe
 * handling and the event observers. onViewCreated then sets the mode and attaches that mode's
 * messages to listChanged, so the mode must be set before the source is looked up. Intent, dialog
 * and empty-selection events flow from the view model to handler objects built with this fragment.
 */
package nz.co.belretro.droidbanking.contact.alrolia.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.contactus.di.ContactUsComponentHolder
import app.databinding3.AlroLiaListBinding
import app.alrolia.ui.SecureMessageClickListener
import app.alrolia.ui.AlroLiaDialogHandler
import app.alrolia.ui.AlroLiaDialogListener
import app.alrolia.ui.AlroLiaLaunchHandler
import app.alrolia.ui.AlroLiaSwipeHandler
import javax.inject.Inject
import app.extensions.observeIgnoringChanges
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaListMode
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaListViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView
import nz.co.belretro.droidbanking.styleguide.recyclerview.SwipeBackgroundCallback
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import swipe.SwipeStyle
import app.injection.alrolia.AlroLiaListUpdater

/**
 * Fragment to display a list of secure message threads for a [AlroLiaListMode]
 */
class AlroLiaListFragment : BNZLoggedInFragment() {

    /**
     * Rebuilt on every onCreateView, so it refers only to the current view.
     */
    lateinit var binding: AlroLiaListBinding

    lateinit var viewModel: AlroLiaListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so a recreated view reuses the same view model and its
        // selection.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AlroLiaListViewModel::class.java)
        lifecycle.addObserver(viewModel)
    }

    init {
        // Runs at construction so viewModelFactory is set before onCreate reads it.
        ContactUsComponentHolder.getComponent()
            .injectAlroLiaListFragment(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AlroLiaListBinding.inflate(inflater, container, false)

        // add a divider line between items
        binding.messageList.addDividerDecoration()

        // create a click handler that the adapter can use to trigger item clicks
        val clickListener = SecureMessageClickListener(this)
        // create a click handler that the adapter can use to trigger the secondary action
        // i.e. delete
        val secondaryActionListener = object : CellViewHolder.CellActionListener {
            // Taps on a cell go through clickListener instead, so nothing is done here.
            override fun onPrimaryAction() {}

            override fun onSecondaryAction(position: Int) {
                // determine the message at the current position
                viewModel.getMessagesForMode().value?.let {
                    // If the messages are not yet loaded, no selection is made, yet the
                    // confirmation dialog below is still posted.
                    it[position]?.let { message ->
                        (viewModel.uiState.items[position] as? SGCellFlexiModel)?.footerVisible?.set(true)
                        val selection = AlroLiaListViewModel.SecureMessageItem(position, message)
                        // Stored on the view model so the dialog listener can act on the thread
                        // once the user confirms.
                        viewModel.selectedItem = selection
                    }
                }
                // ask the user to confirm the deletion
                val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
                // The application serves as the source of the dialog strings.
                val resources = viewModel.app
                dialogParams.title = resources.getString(R.string.AlroLia_DeleteTitle)
                dialogParams.message = resources.getString(R.string.AlroLia_DeleteBody)
                dialogParams.positiveText = resources.getString(R.string.AlroLia_DeleteConfirm)
                dialogParams.negativeText = resources.getString(R.string.AlroLia_DeleteCancel)
                dialogParams.positiveColor = nz.co.belretro.droidbanking.R.color.SG_Midblue
                dialogParams.negativeColor = nz.co.belretro.droidbanking.R.color.SG_Midblue
                // The 1 is the dialog id that AlroLiaDialogListener is built with in
                // onResume.
                viewModel.events.dialogEvent.value = dialogParams to 1
                // Runs after the dialog event is posted, so the selection state is updated while
                // the dialog is pending.
                viewModel.updateSelectionState()
            }
        }

        val style = SwipeStyle()
        val messageList = binding.messageList
        messageList.adapter = SGRecyclerView.CellAdapter(
            messageList.context,
            clickListener,
            secondaryActionListener,
            null,
            messageList.darkMode,
            true
        )
        // attach the swipe handling to the adapter that was just set
        (messageList.adapter as? SGRecyclerView.CellAdapter)?.let { adapter ->
            val callback = SwipeBackgroundCallback(messageList.context, adapter, style)
            // The same callback object both handles swipes and is assigned as the list's divider
            // decoration.
            messageList.dividerDecoration = callback
            ItemTouchHelper(callback).attachToRecyclerView(messageList)
        }

        binding.viewModel = viewModel

        // Observed with viewLifecycleOwner so the mediator, and the source added in onViewCreated,
        // are active only while the view exists.
        viewModel.events.listChanged.observeIgnoringChanges(viewLifecycleOwner)
        viewModel.events.intentEvent.observe(viewLifecycleOwner, AlroLiaLaunchHandler(this))
        viewModel.events.dialogEvent.observe(viewLifecycleOwner, AlroLiaDialogHandler(this))
        viewModel.events.selectionEmptyEvent.observe(viewLifecycleOwner, AlroLiaSwipeHandler(this))

        return binding.root
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The mode is stored under the enum's class name. A missing argument throws
        // IllegalStateException, and a name that is not a constant makes valueOf throw
        // IllegalArgumentException.
        viewModel.listMode = (arguments
            ?.getString(AlroLiaListMode::class.java.name)
            ?.let { AlroLiaListMode.valueOf(it) }
            ?: throw IllegalStateException("AlroLiaListMode not set"))

        // initialise the messages list update when there are data set changes
        viewModel.events.listChanged.removeSource(viewModel.getMessagesForMode())
        // The source is removed first because a recreated view would otherwise add it again with a
        // new AlroLiaListUpdater, and MediatorLiveData.addSource throws when a source is re-added
        // with a different observer.
        viewModel.events.listChanged.addSource(
            viewModel.getMessagesForMode(),
            AlroLiaListUpdater(viewModel)
        )
    }

    override fun onResume() {
        super.onResume()
        // reassign the dialog listener to this list view
        childFragmentManager.findFragmentByTag("MaterialDialog")?.let { dialog ->
            (dialog as? SGMaterialAlertDialogFragment)?.let {
                // A dialog restored after recreation still belongs to the old fragment instance,
                // so a new listener is built around this fragment and the dialog's own id.
                it.listener = AlroLiaDialogListener(this, it.dialogId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver call in onCreate.
        lifecycle.removeObserver(viewModel)
    }
}
