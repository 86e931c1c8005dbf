/*
 * Binds a term deposit details screen to its view model. Setters and observable callbacks set bits
 * in a shared dirty mask, and executeBindings reads only the fields behind those bits and pushes
 * them into the views. Each observable is registered under a local id from 0 to 5, and
 * onFieldChange routes that id to the handler that sets its bit. A click on the action button
 * comes back through onSelected, which builds an intent for one of two activities depending on a
 * feature flag. Every read and write of the mask happens under the object's lock.
 */
package app.databinding9

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding2.ViewBindingAdapters
import app.injection.core.TermDepositDetailsViewModel
import app.listeners.IndexClickListener
import app.termdeposit.NorleLorArgs
import app.termdeposit.NorleLorFormState
import kotlin.Pair
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.NorleLorInstructionsActivity
import nz.co.belretro.droidbanking.accountstermdeposits.changematurityv2.ui.NorleLorActivity
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.util.BundleWrapper

class TermDepositDetailsBinding(view: View, component: DataBindingComponent?) : StatementItemBinding(component, view, 6), IndexClickListener.IndexCallback {

    /**
     * Bit mask of pending work: 0x1 error message, 0x2 error visibility, 0x4 balance, 0x8 content
     * visibility, 0x10 title text, 0x20 maturity message, 0x40 a new item, 0x80 a full rebind. It
     * starts with every bit set, but the constructor's call to invalidateAll replaces it with
     * 0x80.
     */
    var mDirtyFlags =  -1L
    val statusPanel : SGStatusPanel
    val primaryDetailItem : AccountDetailsSimpleItem
    val titleText : SGTextView
    val secondaryDetailItem : AccountDetailsSimpleItem
    val actionButton : SGSecondaryButtonGo
    val messageText : SGTextView
    val scrollView:androidx.core.widget.NestedScrollView
    val subtitleText : SGTextView
    val detailItem3 : AccountDetailsSimpleItem
    val detailItem4 : AccountDetailsSimpleItem
    val detailItem5 : AccountDetailsSimpleItem
    val detailItem6 : AccountDetailsSimpleItem
    val detailItem7 : AccountDetailsSimpleItem
    val detailItem8 : AccountDetailsSimpleItem

    /**
     * Built once in the constructor with id 1 and given to the action button only during a full
     * rebind; its callback is onSelected, which ignores the index.
     */
    val actionClickListener:android.view.View.OnClickListener?

    companion object {

        // Views found by resource id rather than by tag; the single entry puts the message view at
        // index 15 of the binding array, a slot the constructor does not read.
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.AccountDetails_ZensaZoMessage, 15)
        }
    }

    init {
        // The root and slots 1 to 14 are read from the 16-slot array and have their tags cleared.
        // Slot order is not screen order: primaryDetailItem is slot 10 and detailItem3 is slot 4.
        var bindings  = mapBindings(component, view, 16, null, sViewsWithIds)
        (bindings[0] as android.widget.FrameLayout).setTag(null)
        this.statusPanel = bindings[1] as nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
        this.statusPanel.setTag(null)
        this.primaryDetailItem = bindings[10] as AccountDetailsSimpleItem
        this.primaryDetailItem.setTag(null)
        this.titleText = bindings[11] as nz.co.belretro.droidbanking.styleguide.text.SGTextView
        this.titleText.setTag(null)
        this.secondaryDetailItem = bindings[12] as AccountDetailsSimpleItem
        this.secondaryDetailItem.setTag(null)
        this.actionButton = bindings[13] as nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo
        this.actionButton.setTag(null)
        this.messageText = bindings[14] as nz.co.belretro.droidbanking.styleguide.text.SGTextView
        this.messageText.setTag(null)
        this.scrollView = bindings[2] as androidx.core.widget.NestedScrollView
        this.scrollView.setTag(null)
        this.subtitleText = bindings[3] as nz.co.belretro.droidbanking.styleguide.text.SGTextView
        this.subtitleText.setTag(null)
        this.detailItem3 = bindings[4] as AccountDetailsSimpleItem
        this.detailItem3.setTag(null)
        this.detailItem4 = bindings[5] as AccountDetailsSimpleItem
        this.detailItem4.setTag(null)
        this.detailItem5 = bindings[6] as AccountDetailsSimpleItem
        this.detailItem5.setTag(null)
        this.detailItem6 = bindings[7] as AccountDetailsSimpleItem
        this.detailItem6.setTag(null)
        this.detailItem7 = bindings[8] as AccountDetailsSimpleItem
        this.detailItem7.setTag(null)
        this.detailItem8 = bindings[9] as AccountDetailsSimpleItem
        this.detailItem8.setTag(null)
        setRootTag(view)
        // The listener must exist before invalidateAll, because the full rebind it schedules is
        // what attaches the listener to actionButton.
        this.actionClickListener = IndexClickListener(this, 1)
        this.invalidateAll()
    }
    /**
     * Does nothing unless an item and its account are present. With the refresh flag off it takes
     * the older path, which also needs a current balance with a non-null amount and otherwise
     * starts nothing. With the flag on, only the enterprise account id is needed. Either way the
     * result is a Pair of intent and request code written to startActivityForResult, for whoever
     * observes that value to launch.
     */
    override fun onSelected(index: Int) {
        item?.let {
            it.account?.let { accountDto ->
                val refreshEnabled = it.launchDarklyProvider.isEnabled(BooleanFlag.TERM_DEPOSITS_CHANGE_TD_REFRESH)
                val startActivityForResult = it.startActivityForResult
                val context = it.getApplication<android.app.Application>()
                val androidFrameworkClassFactory = it.androidFrameworkClassFactory
                if (!refreshEnabled) {
                    // Old Flow (NorleLor v1)
                    accountDto.currentBalance?.let { accountDetailsV4Dto ->
                        accountDetailsV4Dto.amount?.let { termDepositOption ->
                            val intent = androidFrameworkClassFactory.newIntentForClass(context, NorleLorInstructionsActivity::class.java)
                            // The form state below carries both cached detail versions for this
                            // account plus the balance amount, stored under "key_state".
                            val builder: BundleWrapper = NorleLorArgs(intent)
                            builder.putSerializable("key_state",
                                    NorleLorFormState(
                                            termDeposit = it.detailsCache.getCachedDetails(accountDto.enterpriseAccountId),
                                            termDepositV3 = it.detailsCache.getCachedDetailsV3(accountDto.enterpriseAccountId),
                                            initialAmount = termDepositOption))
                            startActivityForResult.value = Pair(intent, 901)
                        }
                    }
                } else {
                    // New Flow (NorleLor v2)
                    val intent = androidFrameworkClassFactory.newIntentForClass(context, NorleLorActivity::class.java).apply {
                        // Only the enterprise account id travels with this intent, under
                        // "termDepositId"; no cached details or amount are passed.
                        putExtra("termDepositId", accountDto.enterpriseAccountId)
                    }
                    startActivityForResult.value = Pair(intent, 66)
                }
            }
        }
    }
    /**
     * Sets bit 0x40, which every field mask in executeBindings includes. A new item therefore
     * causes all six observables to be re-read and re-registered and all detail rows to be
     * reassigned. Variable id 6 is reported through notifyPropertyChanged before the rebind is
     * requested.
     */
    override public fun setItem( item: TermDepositDetailsViewModel?): Unit {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 64L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }
    /**
     * Works in two phases: it first reads values for each dirty group, then writes them to the
     * views.
     */
    override fun executeBindings() {

        var accountNumberItem : AccountDetailsSimpleItemModel? = null
        var maturityDateItem : AccountDetailsSimpleItemModel? = null
        var maturityItem : AccountDetailsSimpleItemModel? = null
        var termItem : AccountDetailsSimpleItemModel? = null
        var maturityMessage :String? = null
        var errorMessage :String? = null
        var errorVisible :Boolean = false
        var startDateItem : AccountDetailsSimpleItemModel? = null
        var interestItem : AccountDetailsSimpleItemModel? = null
        var interestPaidItem : AccountDetailsSimpleItemModel? = null
        var nextInterestItem : AccountDetailsSimpleItemModel? = null
        var balance :String? = null
        var contentVisible :Boolean = false
        var errorVisibleView_isVisibleRoot :Boolean = false
        var title :String? = null
        var maturityMessageEmpty :Boolean = false
        var dirtyFlags = 0L
        // Taking and clearing the mask under the lock means a change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = this.item

        // Each group mask is its own bit plus 0x40 and 0x80. For example, a balance change (0x4)
        // matches only 0xc4, so only balanceText is re-read.
        if ((dirtyFlags and 0xffL) != 0L) {
            if ((dirtyFlags and 0xc1L) != 0L) {
                var errorMessageField : ObservableField<String>? = null
                if (item != null) {
                    errorMessageField = item.errorMessage
                }
                // Ties local id 0 to this observable, replacing any earlier one, so branch 0 of
                // onFieldChange handles its changes; passing null when there is no item drops the
                // listener.
                this.updateRegistration(0, errorMessageField)
                if (errorMessageField != null) {
                    errorMessage = errorMessageField.get()
                }
            }
            if ((dirtyFlags and 0xc2L) != 0L) {
                var errorVisibleField : ObservableBoolean? = null
                if (item != null) {
                    errorVisibleField = item.errorVisible
                }
                this.updateRegistration(1, errorVisibleField)
                if (errorVisibleField != null) {
                    errorVisible = errorVisibleField.get()
                }
                // The scroll view is shown exactly when the error panel is not. With no item both
                // values stay false, so the panel hides and the content shows.
                errorVisibleView_isVisibleRoot = !errorVisible
            }
            // The detail row models are plain values, not observables, so they refresh only when
            // the item changes or on a full rebind.
            if ((dirtyFlags and 0xc0L) != 0L) {
                if (item != null) {
                    accountNumberItem = item.accountNumberItem
                }
                if (item != null) {
                    maturityDateItem = item.maturityDateItem
                }
                if (item != null) {
                    maturityItem = item.maturityItem
                }
                if (item != null) {
                    termItem = item.termItem
                }
                if (item != null) {
                    startDateItem = item.startDateItem
                }
                if (item != null) {
                    interestPaidItem = item.interestPaidItem
                }
                if (item != null) {
                    nextInterestItem = item.nextInterestItem
                }
                if (item != null) {
                    interestItem = item.interestItem
                }
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                var balanceField : ObservableField<String>? = null
                if (item != null) {
                    balanceField = item.balanceText
                }
                this.updateRegistration(2, balanceField)
                if (balanceField != null) {
                    balance = balanceField.get()
                }
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                var contentVisibleField : ObservableBoolean? = null
                if (item != null) {
                    contentVisibleField = item.contentVisible
                }
                this.updateRegistration(3, contentVisibleField)
                if (contentVisibleField != null) {
                    contentVisible = contentVisibleField.get()
                }
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                var titleField : ObservableField<String>? = null
                if (item != null) {
                    titleField = item.maturityOnText
                }
                this.updateRegistration(4, titleField)
                if (titleField != null) {
                    title = titleField.get()
                }
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                var maturityMessageField : ObservableField<String>? = null
                if (item != null) {
                    maturityMessageField = item.maturityMessage
                }
                this.updateRegistration(5, maturityMessageField)
                if (maturityMessageField != null) {
                    maturityMessage = maturityMessageField.get()
                }
                // A null message leaves maturityMessageEmpty false, the same as non-empty text:
                // the action button hides and the message view shows with no text.
                if (maturityMessage != null) {
                    maturityMessageEmpty = maturityMessage.isEmpty()
                }
            }
        }
        // From here each group writes its views. The masks mirror the read phase, so a value is
        // pushed only after it was read in this pass.
        if ((dirtyFlags and 0xc2L) != 0L) {
            ViewBindingAdapters.setVisible(statusPanel, errorVisible)
            ViewBindingAdapters.setVisible(scrollView, errorVisibleView_isVisibleRoot)
        }
        // Content visibility drives the panel's loading indicator, not the scroll view.
        if ((dirtyFlags and 0xc8L) != 0L) {
            (statusPanel).setLoadingIndicatorVisible(contentVisible)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            (statusPanel).setStatusText(errorMessage)
        }
        // Only a full rebind reaches this block: status text is forced visible and the click
        // listener is attached once per invalidateAll.
        if ((dirtyFlags and 0x80L) != 0L) {
            (statusPanel).setStatusTextVisible(true)
            actionButton.setOnClickListener(actionClickListener)
        }
        // Null models are skipped, so when the item is cleared the rows keep their previous data.
        // nextInterestItem fills the primary row and maturityItem the secondary one.
        if ((dirtyFlags and 0xc0L) != 0L) {
            nextInterestItem?.let { (primaryDetailItem).setDataModel(it) }
            maturityItem?.let { (secondaryDetailItem).setDataModel(it) }
            accountNumberItem?.let { (detailItem3).setDataModel(it) }
            startDateItem?.let { (detailItem4).setDataModel(it) }
            termItem?.let { (detailItem5).setDataModel(it) }
            maturityDateItem?.let { (detailItem6).setDataModel(it) }
            interestItem?.let { (detailItem7).setDataModel(it) }
            interestPaidItem?.let { (detailItem8).setDataModel(it) }
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title)
        }
        // The button and the message are mutually exclusive. An empty maturity message shows the
        // button and hides the text view, while any other text shows the message and hides the
        // button.
        if ((dirtyFlags and 0xe0L) != 0L) {
            ViewBindingAdapters.setVisible(actionButton, maturityMessageEmpty)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(messageText, maturityMessage)
            ViewBindingAdapters.setVisible(messageText, !maturityMessageEmpty)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, balance)
        }
    }
    /**
     * Any bit counts as pending, including the 0x80 left by invalidateAll.
     */
    override public fun hasPendingBindings():Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the mask rather than ORing into it. The single bit 0x80 is enough because every
     * group mask includes it, so all views are rewritten.
     */
    override public fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128
        }
        requestRebind()
    }

    /**
     * The local ids match the updateRegistration calls in executeBindings; an unknown id reports
     * no change.
     */
    override public fun onFieldChange(localFieldId:Int, observable:Any?, fieldId:Int):Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeItemErrorMessage((observable) as androidx.databinding.ObservableField<String?>?, fieldId)
            }
            1 -> {
                return onChangeItemErrorVisible((observable) as androidx.databinding.ObservableBoolean?, fieldId)
            }
            2 -> {
                return onChangeItemBalance((observable) as androidx.databinding.ObservableField<String?>?, fieldId)
            }
            3 -> {
                return onChangeItemContentVisible((observable) as androidx.databinding.ObservableBoolean?, fieldId)
            }
            4 -> {
                return onChangeItemTitle((observable) as androidx.databinding.ObservableField<String?>?, fieldId)
            }
            5 -> {
                return onChangeItemMaturityMessage((observable) as androidx.databinding.ObservableField<String?>?, fieldId)
            }
        }
        return false
    }
    /**
     * Only fieldId 0, which the observable uses for a change of its whole value, sets bit 0x8; any
     * other id returns false and leaves the mask untouched.
     */
    private fun onChangeItemContentVisible(observable_:androidx.databinding.ObservableBoolean?, fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    /**
     * Sets 0x1, which executeBindings picks up through mask 0xc1 to refresh the status text.
     */
    private fun onChangeItemErrorMessage(observable_:androidx.databinding.ObservableField<String?>?, fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    /**
     * Sets 0x4, which refreshes only the subtitle text through mask 0xc4.
     */
    private fun onChangeItemBalance(observable_:androidx.databinding.ObservableField<String?>?, fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    /**
     * Sets 0x10; the title shown comes from the item's maturityOnText.
     */
    private fun onChangeItemTitle(observable_:androidx.databinding.ObservableField<String?>?, fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    /**
     * Sets 0x2, which toggles both the status panel and the scroll view.
     */
    private fun onChangeItemErrorVisible(observable_:androidx.databinding.ObservableBoolean?, fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    /**
     * Sets 0x20, which recomputes the emptiness check and so flips the button and message
     * visibility.
     */
    private fun onChangeItemMaturityMessage(observable_:androidx.databinding.ObservableField<String?>?, fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }
    /**
     * Only variable id 6, the item, is accepted. A value that is neither null nor a
     * TermDepositDetailsViewModel makes the cast throw.
     */
    override public fun setVariable(variableId:Int, variable:Any?):Boolean {
        when (variableId) {
            6 -> {
                setItem(variable as TermDepositDetailsViewModel?)
            }
            else -> {
                return false
            }
        }
        return true
    }
}
