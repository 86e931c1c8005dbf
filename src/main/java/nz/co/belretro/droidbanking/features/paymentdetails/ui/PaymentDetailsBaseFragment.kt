/*
 * Abstract fragment that hosts the shared payment-details screen. It inflates a common binding,
 * lets subclasses fill the content frame and draw a payment, and passes the view logic's requests
 * to the UI through the inner listener. The injected PaymentDetailsBaseViewLogic is attached in
 * onViewCreated, registered with its registry only between onResume and onPause, and released in
 * onDestroy. A payment comes either from saved state under "PDBVL_P" or from loadPayment with the
 * "paymentId" argument. The save item's visibility follows saveVisible, which the listener toggles
 * before invalidating the options menu.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding7.PaymentDetailsViewBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import app.media.ActivityUtils
import java.util.Calendar
import java.util.Date
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.features.paymentdetails.logic.DeleteResetAction
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.StringUtil
import paymentdetails.ConfirmUpdateAction
import paymentdetails.PaymentDetailsArgs

/**
 * Base view component for payment details screen
 */
abstract class PaymentDetailsBaseFragment : BNZLoggedInFragment() {
  /**
   * Injected in init, so it is set before any lifecycle callback reads it.
   */
  lateinit var viewLogic: PaymentDetailsBaseViewLogic
  /**
   * One listener for the fragment's lifetime; it is attached to viewLogic in onViewCreated, and
   * the error paths there cast viewLogic.view back to it.
   */
  @JvmField val viewLogicListener = ViewLogicListener()

  /**
   * Assigned in onCreateView; listener methods that touch it throw if they are called before the
   * view exists.
   */
  lateinit var binding: PaymentDetailsViewBinding

  abstract fun showPayment(payment: BasePayment)
  abstract fun inflateContent(inflater: LayoutInflater, container: FrameLayout)

  /**
   * retainInstance keeps this fragment and its injected viewLogic across configuration changes,
   * and setHasOptionsMenu is required for onCreateOptionsMenu to run.
   */
  init {
    (PersonalDaggerHelper.getInjector() as AppComponent).injectPaymentDetailsBase(this)
    retainInstance = true
    setHasOptionsMenu(true)
  }

  /**
   * Read only when the menu is built, so a change shows only after invalidateOptionsMenu.
   */
  var saveVisible: Boolean = false

  final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    inflater.inflate(R.menu.payment_details, menu)

    menu.findItem(R.id.action_save).isVisible = saveVisible

    // The item uses a custom action view, so the click is handled on its container rather than
    // through onOptionsItemSelected.
    menu.findItem(R.id.action_save)
      .actionView!!
      .findViewById<View>(R.id.Save_Container)!!.setOnClickListener {
        // Setting the flag before the dialog is shown makes further taps do nothing while it stays
        // true.
        if (!viewLogic.saveInProgress) {
          viewLogic.saveInProgress = true

          // a payment falling on a Saturday or Sunday needs the weekend title
          var onWeekend = false
          // The next payment date is checked first, and the start date only when the next date is
          // not a weekend. For example, a next date on Saturday gives true and the start date is
          // skipped.
          val nextDate: Date? = viewLogic.payment?.nextPaymentDate
          if (nextDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = nextDate
            val day = calendar.get(Calendar.DAY_OF_WEEK)
            onWeekend = day == Calendar.SUNDAY || day == Calendar.SATURDAY
          }
          if (!onWeekend) {
            val startDate: Date? = viewLogic.payment?.startDate
            if (startDate != null) {
              val calendar = Calendar.getInstance()
              calendar.time = startDate
              val day = calendar.get(Calendar.DAY_OF_WEEK)
              onWeekend = day == Calendar.SUNDAY || day == Calendar.SATURDAY
            }
          }

          val current = viewLogic.payment
          val context = viewLogic.context
          val schedule = current?.frequency
          // Only a DAILY frequency with a weekend date gets the special title; any other case,
          // such as a weekly payment on Sunday, gets an empty title. The message is the same in
          // both cases.
          val title = if (schedule != null && schedule.keyName == "DAILY" && onWeekend) {
            context.getString(R.string.PaymentDetails_UpdateConfirmTitle_SBI365)
          } else {
            ""
          }
          val message = context.getString(R.string.PaymentDetails_UpdateConfirmMessage_SBI365)
          // Dialog id 1004 carries ConfirmUpdateAction bound to the same viewLogic.
          viewLogic.showConfirmDialog(title, message, 1004, ConfirmUpdateAction(viewLogic))
        }
      }
  }

  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment manager adds the returned root itself.
    binding = PaymentDetailsViewBinding.inflate(inflater, container, false)
    binding.viewLogic = viewLogic

    // Subclass content is inflated into contentFrame before the root is returned.
    inflateContent(inflater, binding.contentFrame)

    if (activity is BNZActionBarActivity) {
      (activity as BNZActionBarActivity).applyPrimaryToolbarStyle()
    }

    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()

    // Released here and not in onDestroyView, because a retained fragment outlives its view.
    viewLogic.release()

    // Clears any progress dialog that is still showing if the fragment is destroyed during an
    // operation.
    activity?.let { SGProgressDialog.dismissProgress(it) }
  }

  override fun onPause() {
    super.onPause()
    // Unregistering while paused stops viewLogic from receiving registry events when the screen is
    // not in front.
    viewLogic.registry.unregister(viewLogic)
  }

  override fun onResume() {
    super.onResume()
    viewLogic.registry.register(viewLogic)
    // Data is reloaded on every resume, including the first one after onViewCreated.
    viewLogic.refresh()
  }

  final override fun onSaveInstanceState(state: Bundle) {
    super.onSaveInstanceState(state)

    // onViewCreated reads back this key to restore the payment without loading it again.
    state.putSerializable("PDBVL_P", viewLogic.payment)
  }

  override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
    super.onViewCreated(rootView, savedInstanceState)

    val arguments = arguments
    // Attached before the argument checks, because both error paths read viewLogic.view and cast
    // it.
    viewLogic.attachView(viewLogicListener)
    val context = viewLogic.context
    val analytics = viewLogic.analytics
    // A missing bundle or an empty paymentId logs an analytics message, reports a fatal error
    // through logEvent, and loads nothing.
    if (arguments == null) {
      analytics.logMessage("PaymentDetails Bundle is null")
      val listener = viewLogic.view!! as PaymentDetailsBaseViewLogic.ViewLogicListener
      listener.logEvent(context.getString(R.string.general_fatal_error))
    } else {
      val args: BundleWrapper = PaymentDetailsArgs(arguments)
      if (StringUtil.isEmpty(args.getString("paymentId"))) {
        analytics.logMessage("PaymentDetails Payment id is empty")
        val listener = viewLogic.view!! as PaymentDetailsBaseViewLogic.ViewLogicListener
        listener.logEvent(context.getString(R.string.general_fatal_error))
      } else {
        args.getString("sourceScreen")
        analytics.trackScreen("PaymentDetails")
        if (savedInstanceState != null && savedInstanceState.containsKey("PDBVL_P")) {
          // Restore path: the saved payment is set and rendered directly. The titleFor text is
          // sent through showErrorMessage, which notifies the host.
          viewLogic.payment = savedInstanceState.getSerializable("PDBVL_P") as BasePayment?
          val listener = viewLogic.view!! as PaymentDetailsBaseViewLogic.ViewLogicListener
          listener.showErrorMessage(viewLogic.titleFor(viewLogic.payment))
          viewLogic.renderPayment()
          viewLogic.renderFields()
          viewLogic.renderActions()
        } else {
          // Fresh start: the payment is fetched by its argument id.
          viewLogic.loadPayment(args.getString("paymentId")!!)
        }
      }
    }
  }

  fun onBackPressed(): Boolean {
    // Without a loaded payment there is nothing to discard, so back is not consumed.
    val payment = viewLogic.payment ?: return false
    // Uses equals, so an edited copy that matches originalPayment in content counts as unchanged.
    // A true result opens discard dialog 1008 with DeleteResetAction and consumes back.
    return if (viewLogic.paymentRules.canEdit(payment) && viewLogic.payment != viewLogic.originalPayment) {
      val context = viewLogic.context
      val title = context.getString(R.string.PaymentDetails_Discard_Title)
      val message = context.getString(R.string.PaymentDetails_Discard_Message)
      viewLogic.showConfirmDialog(title, message, 1008, DeleteResetAction(viewLogic))
      true
    } else {
      false
    }
  }

  inner class ViewLogicListener : PaymentDetailsBaseViewLogic.ViewLogicListener {
    override fun showProgress(message: String) {
      SGProgressDialog.showProgress(requireActivity(), message)
    }

    override fun hideProgress() {
      SGProgressDialog.dismissProgress(requireActivity())
    }

    override fun hideKeyboard() {
      // The cast throws if the host is not a BNZLoggedInActionBarActivity.
      val activity = activity as BNZLoggedInActionBarActivity
      ActivityUtils.hideKeyboard(activity)
    }

    override fun showAlertDialog(config: SGMaterialAlertDialogFragment.DialogParams) {
      SGMaterialAlertDialogFragment
        .newInstanceFromParams(config)
        .showWithId(requireActivity(), config.dialogId)
    }

    override fun finishActivity() {
      activity!!.finish()
    }

    override fun showSuccessMessage(message: String) {
      // Success is shown in the screen's own status view, while errors go to the host through
      // notifyHost.
      binding.statusMessage.show(StatusMessageView.StatusType.SUCCESS,
        message)
    }

    override fun showErrorMessage(message: String) {
      notifyHost(message)
    }

    override fun focusInput() {
      binding.divider.requestFocus()
    }

    override fun startIntent(intent: Intent) {
      startActivity(intent)
    }

    override fun animateChanges() {
      // Animates the layout changes made inside the root on the next frame.
      TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
    }

    override fun hideSaveAction() {
      saveVisible = false
      activity!!.invalidateOptionsMenu()
    }

    override fun showPaymentDetails(payment: BasePayment) {
      showPayment(payment)
    }

    override fun logEvent(message: String) {
      // Reports a fatal error through the app, not just a log entry.
      DroidBankingApp.instance.reportFatalError(message, activity)
    }

    override fun finishWithResult(intent: Intent) {
      // The result is set before finishing so the caller receives RESULT_OK with the intent.
      activity!!.setResult(Activity.RESULT_OK, intent)
      finishActivity()
    }

    override fun showSaveAction() {
      saveVisible = true
      activity!!.invalidateOptionsMenu()
    }
  }
}
