/*
 * Shows the Apply Now category list by binding a data-bound layout to ApplyNowCategoriesViewModel.
 * onCreateView gets the view model, binds it, attaches the list adapter and the refresh listener,
 * and subscribes to the view model's observable fields and navigation LiveData. onDestroyView
 * detaches the observable-field callbacks again. Activity starts, dialogs and status banners
 * travel from the view model through LiveData into handler objects. The nested action classes read
 * the fragment's viewModel when they are invoked, so they depend on onCreateView having run first.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import app.applynow.databinding.ApplyNowCategoriesBinding
import app.injection.PersonalDaggerHelper
import app.ui.util.ActionThrottle
import apply.applynow.factories.ApplyNowCategoriesDialogCallbacks
import app.applynow.binding.ApplyNowCategoriesActivityResultHandler
import app.applynow.binding.ApplyNowCategoriesCellClickListener
import app.applynow.binding.ApplyNowCategoriesCellLongClickListener
import app.applynow.binding.ApplyNowCategoriesDialogHandler
import app.applynow.binding.ApplyNowCategoriesRefreshListener
import app.applynow.binding.ApplyNowCategoriesStartActivityHandler
import app.applynow.binding.ApplyNowStatusHandler
import app.applynow.binding.CategoriesRefreshCallback
import app.applynow.binding.CategoryQueryCallback
import javax.inject.Inject
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

@StabilityInferred(parameters = 0)
class ApplyNowCategoriesFragment : BaseFenleToFragment() {

  companion object {
    /**
     * The list position that stands for the selected offer, or for the draft, in the action
     * classes below.
     */
    internal const val DEFAULT_POSITION = 0
  }

  @Inject
  lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

  /** Drops taps that come within a second of the last one. */
  @Inject
  lateinit var clickThrottleManager: ActionThrottle

  /**
   * Set in onCreateView, and read both by this fragment and by the nested action classes.
   */
  lateinit var viewModel: ApplyNowCategoriesViewModel

  lateinit var binding: ApplyNowCategoriesBinding

  /**
   * Kept so that onDestroyView can unregister the same instances from the view model's observable
   * fields.
   */
  private var messageCallback: CategoryQueryCallback? = null

  private var refreshingCallback: CategoriesRefreshCallback? = null

  /**
   * Injection runs in the initializer, so viewModelFactory and clickThrottleManager are set before
   * any lifecycle callback, such as onCreateView, reads them.
   */
  init {
    PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val model = viewModel
    // Shows the status message returned by the screen started with request code 8888.
    if (requestCode == 8888 && resultCode == Activity.RESULT_OK && data != null) {
      // Only a non-blank message is posted. The statusMessages observer registered in onCreateView
      // then shows it with the returned status type.
      val extras = StatusMessageExtras(data, model.androidFrameworkClassFactory)
      if (extras.message.isNotBlank()) {
        val type: StatusMessageView.StatusType = extras.statusType
        model.navigationEvents.statusMessages.value = Pair(type, extras.message)
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // The view model is scoped to this fragment, so the same instance comes back when the view is
    // recreated while the fragment is still alive.
    viewModel = ViewModelProvider(this, viewModelFactory).get(ApplyNowCategoriesViewModel::class.java)
    lifecycle.addObserver(viewModel)

    // The layout is not attached here because the fragment framework adds the returned root
    // itself.
    binding = ApplyNowCategoriesBinding.inflate(inflater, container, false /* attachToRoot */)
    binding.viewModel = viewModel

    binding.recyclerView.adapter = ApplyNowAdapter(
        binding.root.context,
        ApplyNowCategoriesCellClickListener(this),
        ApplyNowCategoriesCellLongClickListener(this))

    binding.textView.movementMethod = LinkMovementMethod.getInstance()
    binding.swipeRefresh.setOnRefreshListener(ApplyNowCategoriesRefreshListener(this))

    // The property callbacks below fire only on later changes, so a message that is already set is
    // shown here first.
    viewModel.message.get()?.let { message ->
      showMessage(message)
    }
    messageCallback = CategoryQueryCallback(this).also {
      viewModel.message.addOnPropertyChangedCallback(it)
    }
    refreshingCallback = CategoriesRefreshCallback(binding, this).also {
      viewModel.refreshing.addOnPropertyChangedCallback(it)
    }

    // These observers are tied to this fragment's view lifecycle and stop when the view is destroyed.
    viewModel.navigationEvents.intents.observe(viewLifecycleOwner, ApplyNowCategoriesStartActivityHandler(this))
    viewModel.navigationEvents.intentRequests.observe(viewLifecycleOwner, ApplyNowCategoriesActivityResultHandler(this))
    viewModel.navigationEvents.statusMessages.observe(viewLifecycleOwner, ApplyNowStatusHandler(binding))
    viewModel.dialog.params.observe(viewLifecycleOwner, ApplyNowCategoriesDialogHandler(this))

    return binding.root
  }

  /**
   * Unlike the LiveData observers, the observable-field callbacks are not lifecycle-aware, so they
   * are removed here. Otherwise the longer-lived view model would keep calling into this view's
   * binding after the view is destroyed.
   */
  override fun onDestroyView() {
    messageCallback?.let { viewModel.message.removeOnPropertyChangedCallback(it) }
    refreshingCallback?.let { viewModel.refreshing.removeOnPropertyChangedCallback(it) }
    messageCallback = null
    refreshingCallback = null
    super.onDestroyView()
  }

  /** Shows the view model's message in the screen's status banner. */
  fun showMessage(message: String) {
    binding.statusMessage.show(StatusMessageView.StatusType.INFORMATION, message)
  }

  /**
   * Maps a list position to an offer. When the view model has a selectedOffer, position 0 opens
   * that offer with the draft form and tracks analytics, and later positions shift down by one, so
   * position 3 shows offer 2. With no selectedOffer, positions map directly, so position 3 shows
   * offer 3.
   */
  class OfferSelectionAction(
      private val fragment: ApplyNowCategoriesFragment,
      private val position: Int) : () -> Unit {
    override fun invoke() {
      val viewModel = fragment.viewModel
      val offer = viewModel.selectedOffer
      if (offer != null) {
        if (position == DEFAULT_POSITION) {
          viewModel.openOffer(offer, viewModel.draftForm, true)
          viewModel.analytics.track()
        } else {
          viewModel.showOffer(position - 1)
        }
      } else {
        /* No default offer.*/
        viewModel.showOffer(position)
      }
    }
  }

  /**
   * Acts only for position 0 while a draft id exists. It then posts delete-confirmation params to
   * the dialog LiveData, which the handler observed in onCreateView shows. Every other case does
   * nothing.
   */
  class DeleteDialogAction(
      private val fragment: ApplyNowCategoriesFragment,
      private val position: Int) : () -> Unit {
    override fun invoke() {
      val viewModel = fragment.viewModel
      if (position == DEFAULT_POSITION && viewModel.draftId != null) {
        val params = DialogParams()
        val context = viewModel.app
        params.title = context.getString(R.string.ApplyNow_DeleteApplicationDialog_Title)
        params.message = context.getString(R.string.ApplyNow_DeleteApplicationDialog_Message)
        params.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Delete)
        params.negativeText = context.getString(nz.co.belretro.droidbanking.R.string.Cancel)
        params.listener = ApplyNowCategoriesDialogCallbacks(viewModel)
        viewModel.dialog.params.value = params
      }
    }
  }

  /**
   * Asks the view model to load the categories again.
   */
  class ReloadAction(private val fragment: ApplyNowCategoriesFragment) : () -> Unit {
    override fun invoke() {
      fragment.viewModel.reload()
    }
  }

  override fun getToolBarColourTheme() = BaseFenleToFragment.ToolBarColourTheme.LIGHT

}
