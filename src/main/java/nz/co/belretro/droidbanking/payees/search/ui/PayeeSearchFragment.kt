/*
 * Runs the payee search screen. It sets up a toolbar with a tinted up arrow and a spaced results
 * list, binds the view model, and hands each view model event to a callback object that acts on
 * this fragment. Each new view restyles, enables and restricts the search box model held by the
 * view model, but the text-change callback is attached to it only once per fragment instance.
 * Injection runs at construction, so the factory is ready when onCreate builds the view model.
 * onViewCreated then either lists companies the repository already holds or shows a loading
 * message and loads them in a coroutine.
 */
package nz.co.belretro.droidbanking.payees.search.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import payee.search.callbacks.AddCellLambda
import payee.search.callbacks.ClearAdapterLambda
import payee.search.callbacks.HideKeyboardLambda
import payee.search.callbacks.HideProgressLambda
import payee.search.callbacks.SetResultLambda
import payee.search.callbacks.ShowPayeeDialogLambda
import payee.search.callbacks.ShowProgressLambda
import payee.search.callbacks.StartActivityLambda
import app.databinding4.SearchBinding
import app.di6.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.InputFilters
import app.payees.search.PayeeSearchViewModel
import app.payees.search.PayeeSearchFilterCallback as SearchTextChangedCallback

class PayeeSearchFragment : BNZLoggedInFragment() {

    /**
     * Filled by the injection in the initializer block, before onCreate reads it.
     */
    @set:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PayeeSearchViewModel
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchBinding
    var initialized: Boolean = false
    /**
     * The search model lives in the view model and outlives each view. Without this flag, every
     * recreated view would stack another text-change callback on the same label.
     */
    private var searchCallbackAdded = false

    init {
        ComponentHolder.getComponent().injectPayeeSearch(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The factory is called directly, without going through a ViewModelProvider and its store.
        viewModel = viewModelFactory.create(PayeeSearchViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, root: ViewGroup?, bundle: Bundle?): View {
        binding = SearchBinding.inflate(inflater, root, false)

        val toolbar = binding.toolbar
        (activity as BNZBasicLoggedInFragmentActivity).setSupportActionBar(toolbar)
        (activity as BNZBasicLoggedInFragmentActivity).supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = ""
            // The tint uses the app module's R, qualified in full, because the imported R is the
            // payees module's.
            toolbar.navigationIcon?.setColorFilter(
                resources.getColor(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Primary), PorterDuff.Mode.SRC_ATOP
            )
        }

        binding.resultsList.addSpacingDecoration()

        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The binding gets the view model before the observers and search model setup that follow.
        binding.viewModel = viewModel

        // Observers are tied to the view lifecycle, so they stay active until this view is
        // destroyed.
        viewModel.events.showErrorDialog.observe(viewLifecycleOwner, ShowPayeeDialogLambda(this))
        viewModel.events.hideKeyboard.observe(viewLifecycleOwner, HideKeyboardLambda(this))
        viewModel.events.enableFlexiAdapter.observe(viewLifecycleOwner, AddCellLambda(this))
        viewModel.events.refreshPinnedHeaders.observe(viewLifecycleOwner, ClearAdapterLambda(this))

        viewModel.events.finishWithResult.observe(viewLifecycleOwner, SetResultLambda(this))
        viewModel.events.startIntent.observe(viewLifecycleOwner, StartActivityLambda(this))

        viewModel.events.showProgressDialog.observe(viewLifecycleOwner, ShowProgressLambda(this))
        viewModel.events.hideProgressDialog.observe(viewLifecycleOwner, HideProgressLambda(this))

        viewModel.analyticsProvider.logInfo("DalnoToSearch")

        with(viewModel.searchState.searchModel) {
            // reset colours
            backgroundColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_Card_Shadow)
            textColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
            hintColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_Card_Disabled)

            // These payees-specific colours overwrite the values set just above.
            backgroundColor.set(R.color.Payee_DN_Search_Box_Background)
            textColor.set(R.color.Payee_DN_Search_Box_Optional_Text)
            hintColor.set(R.color.Payee_DN_Search_Box_Text_Hint)
            visible.set(true)

            inputFilters.set(
                InputFilters.createInputFilters(
                    20,
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -'&#?:_/,."
                )
            )

            // Without this check, returning to the fragment would add a second callback, and the
            // filter would run twice per text change.
            if (!searchCallbackAdded) {
                label.addOnPropertyChangedCallback(
                    SearchTextChangedCallback(viewModel)
                )
                searchCallbackAdded = true
            }

            val application = viewModel.app
            // The hint text comes from the view model's application, not from the fragment
            // context.
            hint.set(application.getString(R.string.PayeeSearch_SearchPayeePlaceholder))
            startDrawableRes.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_search_blue_24dp_dn)
        }

        // Companies already loaded are listed at once; otherwise a progress message shows while
        // companies load in the view model scope.
        with(viewModel.payeesRepositoryInternal) {
            // Both conditions must hold. If the repository is loaded but has no companies, the
            // code still takes the loading path and fetches again.
            if (isLoaded() && getDalnoToCompanies().isNotEmpty())
                viewModel.buildSectionedList(getDalnoToCompanies())
            else {
                with(viewModel) {
                    // The loading message is posted before the coroutine starts. The user sees it
                    // even if loading suspends at once.
                    showProgressEvents.value = app.getString(R.string.PayeeSearch_Loading)

                    // loadPayeesAsync is launched in the view model's scope, not in this
                    // fragment's lifecycle scope.
                    scope.launch {
                        loadPayeesAsync()
                    }
                }
            }
        }
    }

    companion object {
        const val INDEX_NONE = 0
    }
}
