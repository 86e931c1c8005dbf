/*
 * A screen that lets a logged-in customer search for a residential or postal address as they type,
 * and hands off to a manual address form. onCreate reads the postal flag and the customer from the
 * launching intent and copies them into an AddressLookupViewModel. It then wires the text field,
 * the suggestion list, scroll handling and the view model's event streams to this activity. Typed
 * text schedules delayed suggestion requests. Later events open the form, play a success
 * animation, show dialogs or close the screen. The form's result returns through onActivityResult
 * and becomes one of those closing events.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.addresslookup.AddressLookupViewModel
import app.addresslookup.TaxFormIntentWrapper
import app.android.AndroidFacade
import app.banking.ui.SimpleTextWatcher
import app.customerdetails.callbacks.AddressLookupFocusListener
import app.customerdetails.callbacks.AddressLookupOrAccountPickerClickListener
import app.databinding7.AddressLookupActivityBinding
import app.injection.PersonalDaggerHelper
import app.media.ActivityUtils
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressLookupLoadingCellModel
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.BundleWrapper

class AddressLookupActivity : BNZLoggedInActionBarActivity() {
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var androidFrameworkClassFactory: AndroidFacade

    lateinit var viewModel: AddressLookupViewModel
    lateinit var binding: AddressLookupActivityBinding

    /**
     * Injection runs in the initializer, ahead of onCreate, so viewModelFactory is set by the time
     * onCreate builds the view model.
     */
    init {
        PersonalDaggerHelper.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.address_lookup_activity, null, false)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(AddressLookupViewModel::class.java)
        binding.setViewModel(viewModel)

        // The extra keys must match the ones createIntent writes. A missing flag defaults to
        // residential.
        val isPostal = intent.getBooleanExtra("ALAFPA", false)
        // If the customer extra is missing or is not a CustomerDTO, the screen finishes and
        // returns before any view model or listener setup.
        val customer = intent.getSerializableExtra("ALAC")
            .let { it as? CustomerDTO } ?: run {
            finish()
            return
        }

        with(viewModel) {
            this.isPostal = isPostal
            this.customerDTO = customer

            val actionBarTitle = if (isPostal) {
                R.string.AddressLookup_ActionBarTitleForPostal
            } else {
                R.string.AddressLookup_ActionBarTitleForResidential
            }.let {
                context.getString(it)
            }
            // The title is posted as an event value rather than set on the action bar here.
            actionBarTitleEvent.value = actionBarTitle

            // Set up address suggestion provider.
            addressSuggestionProvider.registerListener(suggestionsCallback)
            addressDetailsProvider.registerListener(detailsCallback)

            // Bind the hint text. It includes custom typefaces.
            val hint = context.getString(R.string.AddressLookup_Hint)
            // The typeface span runs from 0 to hint.length, so the italic face covers the whole
            // hint. Inclusive-exclusive means text inserted at the start also takes the span.
            formattedHint.set(spannableProvider.styleTextAlternate(spannableProvider.newTextBuilder().apply {
                append(hint)
                setSpan(spannableProvider.createTypefaceSpan(context, R.font.serranopro_regularitalic, "SerranoPro-Italic"),
                    0, hint.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }))

            // Search-triggering edit text change listeners
            val textChangeListener = object : SimpleTextWatcher() {
                override fun onNewText(newText: String) {
                    // Loading shows for any non-empty text, including text shorter than the search
                    // threshold.
                    isLoading.set(newText.isNotEmpty())

                    // Below five characters the list is emptied and nothing is scheduled. For
                    // example, "12 Ma" (five characters) searches, but "12 M" only clears the
                    // list.
                    if (newText.length < 5) {
                        suggestions.clear()
                        return
                    }

                    // Set up a delayed address suggestions request.
                    suggestions.run {
                        clear()
                        add(AddressLookupLoadingCellModel())
                    }
                    // The query is stored before the tracker is created, so the delayed request
                    // reads the latest text.
                    searchQuery = newText
                    // The previous keystroke's tracker, if any, is passed to post. It is then
                    // replaced by a new tracker that runs getAddressSuggestions with a delay value
                    // of 400.
                    pendingAction?.let(delayedCallbackProvider::post)
                    pendingAction = delayedCallbackProvider.createTracker(
                        { getAddressSuggestions() }, 400)
                }
            }

            with(binding) {
                editText.addTextChangedListener(textChangeListener)
                editText.onFocusChangeListener = AddressLookupFocusListener(this@AddressLookupActivity)
                recyclerView.adapter = AddressLookupAdapter(
                    this@AddressLookupActivity,
                    AddressLookupOrAccountPickerClickListener(this@AddressLookupActivity, 0))
                // Any change in scroll state moves focus to the root and hides the keyboard, so
                // the keyboard closes as soon as the user scrolls the results.
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        binding.root.requestFocus()
                        ActivityUtils.hideKeyboard(this@AddressLookupActivity)
                    }
                })
            }

            // Every observer below uses this activity as its lifecycle owner, so events are
            // delivered only while the screen is active.
            events.clearQuery.observe(this@AddressLookupActivity) {
                binding.editText.text.clear()
            }
            events.actionBarTitle.observe(this@AddressLookupActivity) {
                this@AddressLookupActivity.setActionBarTitle(it)
            }
            // The form receives the postal flag, the warning and the customer under the keys
            // ACAFPA, ACAA and ACAC. Request code 777 is matched in onActivityResult.
            events.showAddressForm.observe(this@AddressLookupActivity) { warning ->
                val intent = Intent(this@AddressLookupActivity, AddressChangeActivity::class.java).apply {
                    putExtra("ACAFPA", isPostal)
                    putExtra("ACAA", warning)
                    putExtra("ACAC", customer)
                }
                startActivityForResult(intent, 777)
            }
            // The status panel shows the confirmation text, and the listener receives the whole
            // success event to act on once the animation plays.
            events.updateSuccessEvent.observe(this@AddressLookupActivity) { updateSuccess ->
                binding.statusPanel.run {
                    setConfirmationText(updateSuccess.confirmText)
                    playAnimation(AddressLookupAnimationListener(this@AddressLookupActivity, updateSuccess))
                }
            }
            events.showAlertDialog.observe(this@AddressLookupActivity) { alertParams ->
                SGMaterialAlertDialogFragment.newInstanceFromParams(alertParams)
                    .showWithId(this@AddressLookupActivity, 1)
            }
            events.finishActivity.observe(this@AddressLookupActivity) {
                finish()
            }
            // The event value is a pair that is destructured into a result code and an intent,
            // which are set as this activity's result before it finishes.
            events.finishActivityWithResult.observe(this@AddressLookupActivity) { (resultCode, intent) ->
                this@AddressLookupActivity.setResult(resultCode, intent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the address form's result is handled. RESULT_OK with data passes that data on as
        // this screen's result. A cancel, any other code, or OK without data just finishes.
        if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK
                && data != null
            ) {
                // Posted to the view model as events rather than calling setResult and finish
                // here.
                viewModel.finishActivityWithResultEvent.value = Activity.RESULT_OK to data
            } else {
                viewModel.finishActivityEvent.value = null
            }
        }
    }

    companion object Launcher {
        /**
         * Writes the same two extra keys that onCreate reads, on an intent created through
         * AndroidFacade.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            androidFrameworkClassFactory: AndroidFacade,
            isPostal: Boolean,
            customer: CustomerDTO
        ): Intent = androidFrameworkClassFactory.newIntentForClass(
            context,
            AddressLookupActivity::class.java
        ).apply {
            putExtra("ALAFPA", isPostal)
            putExtra("ALAC", customer)
        }

        /**
         * Returns the updated customer to the caller under the key CDBWCD, then closes the
         * activity.
         */
        @JvmStatic
        fun finishWithResult(
            activity: AddressLookupActivity,
            customerDetailsUpdateSuccessEvent: AddressLookupViewModel.UpdateSuccessEvent
        ) {
            activity.run {
                val intent = Intent().apply {
                    // Inside apply, this is the new Intent. androidFrameworkClassFactory is read
                    // from the activity passed in, so that activity must already be injected.
                    val intentWrapper: BundleWrapper = TaxFormIntentWrapper(this, androidFrameworkClassFactory)
                    intentWrapper.putSerializable(
                        "CDBWCD",
                        customerDetailsUpdateSuccessEvent.customerDTO)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
