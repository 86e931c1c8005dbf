/*
 * Loads one payment, shows it through bindable ViewState fields and the fragment's callbacks,
 * tracks unsaved edits, and sends saves and deletions to the server. Three references carry the
 * edit state. payment is the object the cells edit in place, and loadedCopy is a deep copy of the
 * last saved state made by serialization. originalPayment points at payment until an edit arrives,
 * then at loadedCopy, and that identity change turns the save action on in renderActions. Resets
 * rebuild fields from fresh copies of loadedCopy, and a successful save feeds the server's reply
 * back through updatePayment. Network work runs in scope until release cancels it, and confirm
 * dialogs hold their actions in pendingActions, keyed by dialog id.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

import accounts3.AccountRepository
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.android.AndroidFacade
import app.errors2.DataException
import app.errors2.NetworkException
import app.events2.Event
import app.logging3.MessageLogger
import app.payment.retry.PersonalPaymentDetailsRequestProvider
import app.payment.retry.PersonalPaymentMessages
import app.payments.update.PaymentInstructionUpdateProvider
import app.session4.SessionStateListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel
import paymentdetails.PaymentLoadCallback
import paymentdetails.loadPaymentInstructionDetails
import presenter.BasePresenter
import requests.PaymentInstructionRequests

/**
 * Drives the payment details screen: loads the payment (a single payment through the details
 * provider, an automatic payment instruction through the instruction requests), keeps the edits
 * apart from the loaded copy, saves them, deletes the payment and reports each outcome to the view.
 */
class PaymentDetailsBaseViewLogic(
    context: Context,
    val logger: MessageLogger,
    val registry: SessionStateListener,
    val paymentRules: PersonalPaymentMessages,
    val repository: AccountRepository,
    val detailsProvider: PersonalPaymentDetailsRequestProvider,
    val instructionRequests: PaymentInstructionRequests,
    val updateProvider: PaymentInstructionUpdateProvider,
    val facade: AndroidFacade,
) : BasePresenter<PaymentDetailsBaseViewLogic.PaymentDetailsView>(context, PaymentDetailsView::class.java),
    SessionStateListener.SessionHandle {

    /** What the details screen can be told; the fragment's ViewLogicListener provides all of it. */
    interface PaymentDetailsView {
        fun close()
        fun closeScreen()
        fun hideLoading()
        fun showError(message: String?)
        fun showErrorDialog(message: String?)
        fun navigateTo(intent: Intent)
        fun startWebView(intent: Intent)
        fun startScreen(intent: Intent)
        fun refreshDetails()
        fun onRetryDismissed()
        fun reset()
        fun onLoadFailed(message: String?)
    }

    /** The fragment's side; the screen calls above are carried out with these. */
    interface ViewLogicListener : PaymentDetailsView {
        fun showProgress(message: String)
        fun hideProgress()
        fun hideKeyboard()
        fun showAlertDialog(config: SGMaterialAlertDialogFragment.DialogParams)
        fun finishActivity()
        fun showSuccessMessage(message: String)
        fun showErrorMessage(message: String)
        fun focusInput()
        fun startIntent(intent: Intent)
        fun animateChanges()
        fun hideSaveAction()
        fun showPaymentDetails(payment: BasePayment)
        fun logEvent(message: String)
        fun finishWithResult(intent: Intent)
        fun showSaveAction()

        /**
         * Each PaymentDetailsView call maps onto one listener call; close, closeScreen and
         * onRetryDismissed all end in finishActivity.
         */
        override fun close() = finishActivity()
        override fun closeScreen() = finishActivity()
        override fun hideLoading() = hideProgress()
        /**
         * A null message becomes an empty string, so showErrorMessage always gets text.
         */
        override fun showError(message: String?) = showErrorMessage(message.orEmpty())
        override fun showErrorDialog(message: String?) {
            // Only the message is set; title and buttons keep the DialogParams defaults.
            showAlertDialog(SGMaterialAlertDialogFragment.DialogParams().apply { this.message = message })
        }
        override fun navigateTo(intent: Intent) = finishWithResult(intent)
        override fun startWebView(intent: Intent) = startIntent(intent)
        override fun startScreen(intent: Intent) = startIntent(intent)
        override fun refreshDetails() = animateChanges()
        override fun onRetryDismissed() = finishActivity()
        /**
         * reset only hides the save action; resetPaymentDetails redraws the fields before it calls
         * this.
         */
        override fun reset() = hideSaveAction()
        /**
         * A failed load is only logged as an event here, with null turned into an empty string.
         */
        override fun onLoadFailed(message: String?) = logEvent(message.orEmpty())
    }

    /** The cell logic of the payment kind shown (domestic, tax, bulk), set by the fragment. */
    interface FlexiCellPresenter {
        /**
         * renderPayment calls this on each redraw, passing the first cell model to contentLogic
         * and the second to bulkPaymentLogic.
         */
        fun showFlexiCell(thisPayment: BasePayment, model: SGCellFlexiModel)
    }

    /** The "From" side of a bulk payment; its flexi cell goes in the second slot. */
    interface FromAccountLogic : FlexiCellPresenter

    /** Observable state the payment details layout binds to. */
    class ViewState(context: Context) {
        @JvmField val title = ObservableField<String>()
        @JvmField val titleVisible = ObservableBoolean()
        @JvmField val message = ObservableField<String>()
        @JvmField val messageVisible = ObservableBoolean()
        @JvmField val statusText = ObservableField<String>()
        @JvmField val statusPanelVisible = ObservableBoolean()
        @JvmField val statusPanelModel = PaymentDetailsViewModel()
        @JvmField val loadingVisible = ObservableBoolean()
        @JvmField val scrollVisible = ObservableBoolean()
        @JvmField val multiButtonVisible = ObservableBoolean()
        @JvmField val multiButtonModel = SGCellMultiButtonModel()
        @JvmField val flexiCellModel = SGCellFlexiModel()
        @JvmField val secondFlexiCellModel = SGCellFlexiModel()
        /**
         * Its listener is set in the init block to a PaymentEditListener over this logic.
         */
        @JvmField val statementDetailsModel = StatementDetailsModel(context, null, null)
    }

    class PaymentUpdatedEvent : Event()
    class PaymentChangedEvent : Event()
    class PaymentDateChangedEvent : Event() {
        @JvmField var quick: Boolean = false
    }

    /** Analytics of this screen, written to the message log. */
    class Analytics(private val logger: MessageLogger) {
        fun trackScreen(name: String) = logger.logInfo("screen $name")
        fun trackRetryWebView() = logger.logInfo("PaymentDetails retry web view")
        fun trackRetrySuccess() = logger.logInfo("PaymentDetails retry success")
        fun trackError() = logger.logInfo("PaymentDetails error")
        fun trackEvent(event: String) = logger.logInfo(event)
        /** A fault worth a report that the screen survives. */
        fun logMessage(message: String) = logger.logException(Throwable(message))
    }

    /** The session's payments: invalidating drops them so the list loads afresh. */
    class PaymentsCache(private val repository: AccountRepository) {
        /**
         * Called after a successful save in updatePaymentInstruction, so the next list load
         * fetches the payments again.
         */
        fun invalidate() = repository.clearPaymentsCache()
    }

    inner class PaymentsProvider {
        /**
         * Fetches all payment instructions in scope and stores them in the repository; a failure
         * is logged, not thrown, and release cancels a reload still running.
         */
        fun reloadPayments() {
            scope.launch {
                try {
                    repository.setPayments(instructionRequests.getPaymentInstructions())
                } catch (e: Exception) {
                    logger.logException(e)
                }
            }
        }
    }

    /**
     * The main dispatcher keeps view calls on the UI thread, and SupervisorJob stops one failed
     * launch from cancelling the others; once release cancels the scope it starts no new
     * coroutines.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    val analytics = Analytics(logger)
    val eventBus: SessionStateListener get() = registry
    val router: PaymentDetailsView get() = view
    val paymentsCache = PaymentsCache(repository)
    val paymentsProvider = PaymentsProvider()
    val deleteAnalyticsEvent = "PaymentDetails payment deleted"
    @JvmField val viewState = ViewState(context)

    /**
     * Null until a load or update sets it; every render step returns early while it is null.
     */
    var payment: BasePayment? = null
    /** The payment as loaded while there are no unsaved edits; the loaded copy once there are. */
    var originalPayment: BasePayment? = null
    /**
     * Resets read it only through a new copyOf, so what they put back is never shared with
     * payment.
     */
    private var loadedCopy: BasePayment? = null
    /**
     * Not set to true here; a negative or cancelled dialog clears it, and so does the finally of
     * updatePaymentInstruction.
     */
    var saveInProgress = false
    @JvmField var contentLogic: FlexiCellPresenter? = null
    @JvmField var bulkPaymentLogic: FromAccountLogic? = null
    /**
     * An entry is removed when its dialog is answered, and a later dialog with the same id
     * replaces it.
     */
    private val pendingActions = HashMap<Int, () -> Unit>()

    init {
        viewState.statementDetailsModel.listener = PaymentEditListener(this)
        viewState.multiButtonModel.primaryText.set(context.getString(R.string.Delete))
        viewState.multiButtonModel.secondaryContainerVisible.set(false)
        // One visible button, Delete: its click asks for confirmation under dialog id 1005, with
        // the current other party's name as the message, and deletePayment runs only on OK.
        viewState.multiButtonModel.listener = object : SGCellMultiButtonModel.ButtonListener() {
            override fun onPrimaryClick() =
                showConfirmDialog(context.getString(R.string.Delete), titleFor(payment), 1005) { deletePayment() }

            override fun onSecondaryClick() = Unit
        }
    }

    /**
     * Null when the attached view is some other PaymentDetailsView, and then every screen?. call
     * is skipped.
     */
    private val screen: ViewLogicListener? get() = view as? ViewLogicListener

    fun loadPayment(paymentId: String) {
        viewState.loadingVisible.set(true)
        viewState.scrollVisible.set(false)
        // A payment the repository knows as an instruction loads in scope. Any other id goes to
        // the details provider, including one the repository does not know, and the
        // PaymentLoadCallback is registered first so the reply reaches this logic.
        if (repository.getPaymentById(paymentId)?.isInstruction == true) {
            scope.launch { loadPaymentInstructionDetails(paymentId) }
        } else {
            detailsProvider.addListener(PaymentLoadCallback(this))
            detailsProvider.showMessage(paymentId)
        }
    }

    fun onPaymentLoaded(loaded: BasePayment?) {
        hideLoading()
        updatePayment(loaded)
        screen?.showErrorMessage(titleFor(loaded))
    }

    /** Takes a payment as the saved state: edits start from it again. */
    fun updatePayment(updated: BasePayment?) {
        // payment and originalPayment become the same object, which renderActions reads as no
        // unsaved edits; loadedCopy is a separate deep copy, or null for a null payment, and then
        // refresh draws nothing.
        payment = updated
        originalPayment = updated
        loadedCopy = updated?.let { copyOf(it) }
        refresh()
    }

    fun refresh() {
        // Nothing is redrawn while payment is null, so the old bound values stay.
        if (payment == null) return
        renderPayment()
        renderFields()
        renderActions()
    }

    fun renderPayment() {
        val current = payment ?: return
        viewState.scrollVisible.set(true)
        val title = titleFor(current)
        viewState.title.set(title)
        // An empty other-party name hides the title row rather than showing it blank.
        viewState.titleVisible.set(title.isNotEmpty())
        // Each cell presenter is optional; an unset one leaves its cell model untouched.
        contentLogic?.showFlexiCell(current, viewState.flexiCellModel)
        bulkPaymentLogic?.showFlexiCell(current, viewState.secondFlexiCellModel)
        screen?.showPaymentDetails(current)
    }

    fun renderFields() {
        val current = payment ?: return
        // The status panel is for failed payments and their retries.
        viewState.statusText.set(paymentRules.getStatusText(current))
        // The status text is set even when hidden. Example: a failed payment with hideStatus false
        // shows the panel; with hideStatus true, or a payment neither failed nor Retrying, it is
        // hidden.
        viewState.statusPanelVisible.set(
            !current.hideStatus && (current.isFailed || current.status == BasePayment.PaymentStatus.Retrying)
        )
        viewState.message.set(current.note)
        // A null or empty note hides the message row.
        viewState.messageVisible.set(!current.note.isNullOrEmpty())
    }

    fun renderActions() {
        val current = payment ?: return
        // The cell's one button deletes the payment, after a confirmation.
        viewState.multiButtonVisible.set(paymentRules.canDelete(current))
        // This is an identity test, not equality. After offerSave, originalPayment is loadedCopy,
        // a different object, so Save shows even if an edit put the old values back. updatePayment
        // and resetPaymentDetails make the two the same object again.
        if (payment !== originalPayment) screen?.showSaveAction() else screen?.hideSaveAction()
    }

    /**
     * A null payment or name gives an empty string.
     */
    fun titleFor(payment: BasePayment?): String = payment?.otherPartyName.orEmpty()

    /** An edit was stored on payment: the loaded copy becomes the original, and saving is offered. */
    fun notifyDetailsChanged() {
        // Offers saving here and also posts the event; if this logic is registered for it,
        // onPaymentChanged runs offerSave again, which sets the same values.
        offerSave()
        registry.post(PaymentChangedEvent())
    }

    private fun offerSave() {
        payment?.isModified = true
        // Save stays offered from here until updatePayment or resetPaymentDetails makes payment
        // and originalPayment one object again.
        originalPayment = loadedCopy
        screen?.showSaveAction()
    }

    /** The form's cells (amount, date) stored an edit on payment while the screen is registered (onResume). */
    @org.greenrobot.eventbus.Subscribe
    fun onPaymentChanged(event: PaymentChangedEvent) = offerSave()

    /**
     * Date edits are treated like any other edit: saving is offered.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onPaymentDateChanged(event: PaymentDateChangedEvent) = offerSave()

    /**
     * Each reset puts back one field group only; other edits on payment stay.
     */
    fun resetAmount() = resetField { it, saved -> it.amount = saved.amount }

    /**
     * A date reset restores the payment date, next payment date and start date together.
     */
    fun resetDate() = resetField { it, saved ->
        it.paymentDate = saved.paymentDate
        it.nextPaymentDate = saved.nextPaymentDate
        it.startDate = saved.startDate
    }

    fun resetFrequency() = resetField { it, saved -> it.frequency = saved.frequency }

    /**
     * The restored statementDetails object comes from a fresh copy, so it is not shared with
     * loadedCopy.
     */
    fun resetReference() = resetField { it, saved -> it.statementDetails = saved.statementDetails }

    private fun resetField(restore: (BasePayment, BasePayment) -> Unit) {
        val current = payment ?: return
        val saved = loadedCopy ?: return
        // A new copy is made for each reset, so later edits to payment cannot change loadedCopy.
        // Without a payment or a saved copy this does nothing, and Save stays as it was because
        // originalPayment is untouched.
        restore(current, copyOf(saved))
        refresh()
    }

    fun deletePayment() {
        val current = payment ?: return
        screen?.showProgress(context.getString(R.string.LoadingPleaseWait))
        val callback = PaymentDetailsDeleteCallback(this, facade)
        scope.launch {
            try {
                // Deletes by paymentHashId, or by id when that is null; the outcome goes to the
                // PaymentDetailsDeleteCallback.
                instructionRequests.deletePaymentInstruction(current.paymentHashId ?: current.id)
                callback.onDeleteSucceeded()
            } catch (e: DataException) {
                callback.onDeleteNotFound()
            } catch (e: SocketTimeoutException) {
                callback.onDeleteTimeout(context.getString(R.string.Payments_Provider_GenericRequestFailed))
            } catch (e: NetworkException) {
                callback.onDeleteError(e.message)
            } catch (e: Exception) {
                callback.onDeleteFailed(e.message ?: context.getString(R.string.error_generic))
            }
        }
    }

    fun hideLoading() {
        // Clears both the bound loading flag and the view's own progress.
        viewState.loadingVisible.set(false)
        view.hideLoading()
    }

    fun showError(message: String?) {
        // Unlike showErrorMessage, this also ends the loading state.
        hideLoading()
        view.showError(message)
    }

    fun showErrorMessage(message: String?) = view.showError(message)

    fun trackEvent(event: String) = analytics.trackEvent(event)

    /**
     * Confirm dialog with OK and Cancel; onConfirm runs only on OK.
     */
    fun showConfirmDialog(title: String?, message: String?, id: Int, onConfirm: () -> Unit) =
        showDialog(title, message, id, context.getString(R.string.Cancel), onConfirm, null)

    /**
     * showAlert and showRetryDialog build the same dialog: OK only, with onDismiss run after it.
     */
    fun showAlert(title: String?, message: String?, id: Int, onDismiss: () -> Unit) =
        showDialog(title, message, id, null, null, onDismiss)

    fun showRetryDialog(title: String?, message: String?, id: Int, onDismiss: () -> Unit) =
        showDialog(title, message, id, null, null, onDismiss)

    private fun showDialog(title: String?, message: String?, id: Int, negative: String?,
                           onPositive: (() -> Unit)?, onDismiss: (() -> Unit)?) {
        val params = SGMaterialAlertDialogFragment.DialogParams()
        params.title = title
        params.message = message
        params.positiveText = context.getString(R.string.OK)
        params.negativeText = negative
        params.dialogId = id
        // Only a confirm action is stored; the listener holds onDismiss itself. Example: the
        // delete dialog stores deletePayment under 1005. OK removes it and runs it once, and
        // Cancel removes it without running it.
        if (onPositive != null) pendingActions[id] = onPositive
        params.listener = object : SGMaterialAlertDialogFragment.ActionListener() {
            override fun onPositive() {
                // The action is removed before it runs, so it runs at most once even if the
                // listener fires again.
                pendingActions.remove(id)?.invoke()
                onDismiss?.invoke()
            }

            override fun onNegative() {
                // The action is dropped, onDismiss does not run, and saveInProgress is cleared.
                pendingActions.remove(id)
                saveInProgress = false
            }

            override fun onCancelled() = onNegative()
        }
        // Without a ViewLogicListener no dialog shows, but a stored confirm action stays until a
        // dialog with the same id replaces it.
        screen?.showAlertDialog(params)
    }

    fun release() {
        // Stops every coroutine in scope, including a delete or reload in flight, before detaching
        // from the provider and the view.
        scope.cancel()
        detailsProvider.detachView()
        clearView()
    }

    companion object {
        /** Back to the payment as loaded, dropping every edit. */
        @JvmStatic
        fun resetPaymentDetails(logic: PaymentDetailsBaseViewLogic) {
            with(logic) {
                // payment comes from a new copy and originalPayment becomes the same object, so
                // Save hides; without a saved copy, payment becomes null and refresh draws
                // nothing.
                payment = loadedCopy?.let { copyOf(it) }
                originalPayment = payment
                refresh()
                view.reset()
            }
        }

        /** Saves the edits of [edited] (the screen's payment when null) to the server. */
        @JvmStatic
        suspend fun updatePaymentInstruction(logic: PaymentDetailsBaseViewLogic, edited: BasePayment?) {
            with(logic) {
                // An explicit edited payment wins over the screen's; with neither, this returns
                // before progress shows.
                val target = edited ?: payment ?: return
                screen?.showProgress(context.getString(R.string.LoadingPleaseWait))
                try {
                    // The server's reply becomes the new saved state through updatePayment, which
                    // also hides Save and redraws.
                    updatePayment(updateProvider.updatePaymentInstruction(target))
                    hideLoading()
                    paymentsCache.invalidate()
                    registry.onTokenRefreshed(PaymentUpdatedEvent())
                } catch (e: NetworkException) {
                    hideLoading()
                    view.showErrorDialog(e.message ?: context.getString(R.string.error_generic))
                } catch (e: Exception) {
                    showError(e.message ?: context.getString(R.string.error_generic))
                } finally {
                    // Runs on success and on both failures, so a new save can start.
                    saveInProgress = false
                }
            }
        }

        private fun copyOf(payment: BasePayment): BasePayment {
            // Makes a deep copy by a Java serialization round trip: the payment and everything it
            // references are read back as new objects. BasePayment and every object it holds must
            // be Serializable, or writeObject throws NotSerializableException.
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(payment) }
            return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as BasePayment }
        }
    }
}
