/*
 * Lists the session accounts eligible for proof of account on a dark-mode screen. Injection
 * happens at construction, and the layout is then bound to a ViewModel obtained from the injected
 * factory. The view model's event streams drive progress dialogs, alert dialogs and the opening of
 * a PDF in an external viewer. After this wiring, onCreate logs a screen view. It then refills the
 * view model's item list with a header followed by one flexi cell per eligible account.
 */
package nz.co.belretro.droidbanking.features.documents.proofofaccount.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import analytics.AnalyticsEvent
import app.databinding7.ItemsListBinding
import app.injection.PersonalDaggerHelper
import app.locale.ContextLocaleProvider
import app.documents.menu.DocumentsItemClickHandler
import app.di9.LabelViewFactory
import app.di9.ProofOfAccountViewModel

import javax.inject.Inject

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.proofofaccount.logic.ProofOfAccountCellModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class ProofOfAccountActivity : BNZLoggedInActionBarActivity() {

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ProofOfAccountViewModel

    lateinit var binding: ItemsListBinding

    init {
        // This runs at construction because attachBaseContext fires before onCreate and already
        // reads languageConfigurationProvider; injecting any later would touch an uninitialised
        // lateinit property.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun attachBaseContext(newBase: Context) {
        val wrappedContext = languageConfigurationProvider.wrap(newBase)
        super.attachBaseContext(wrappedContext)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.proof_of_account_activity)
        // The ViewModel is scoped to this activity, so it outlives configuration changes while the
        // activity itself is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProofOfAccountViewModel::class.java)
        setContentView(binding.root)
        binding.viewModel = viewModel
        binding.recyclerView.darkMode = true
        binding.recyclerView.setUpAdapter(DocumentsItemClickHandler(this, 0))

        setActionBarTitle(getString(R.string.Documents_ProofOfAccount_Title))

        // Each observer is tied to this activity's lifecycle, so callbacks stop when it is
        // destroyed and are registered again by the recreated instance.
        viewModel.events.showProgressDialog.observe(this) { message: String ->
            SGProgressDialog.showProgress(this@ProofOfAccountActivity, message)
        }

        viewModel.events.hideProgressDialog.observe(this) {
            SGProgressDialog.dismissProgress(this@ProofOfAccountActivity)
        }

        viewModel.events.showDialog.observe(this) { (params, id): Pair<SGMaterialAlertDialogFragment.DialogParams, Int> ->
            val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            dialog.showWithId(this, id)
        }

        viewModel.events.startViewIntentForFile.observe(this) { path: String ->
            val intent = Intent(Intent.ACTION_VIEW)
            // The read-grant flag lets the receiving viewer open the URI, and the MIME type
            // restricts the choice to apps that handle PDFs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(Uri.parse(path), "application/pdf")
            startActivity(intent)
        }

        // Logs the screen view and rebuilds the list with a header and one cell per eligible account
        val model = viewModel
        val screenEvent = AnalyticsEvent.Builder()
        screenEvent.setScreenName("ProofofAccount:SelectAccountScreen")
        screenEvent.track(model.eventLoggerProvider)
        val cellList = model.items
        // The list belongs to the ViewModel and survives recreation, so clearing it first stops a
        // rotation from appending a second header and duplicate account cells.
        cellList.items.clear()
        val imageLoader = model.imageLoader
        imageLoader.setImageDimension(R.dimen.SG_Cell_ImageCornerRadius)
        // This is null when the session has no account list, and then only the header is added.
        // Example: three accounts with one eligible yield two cells.
        val accounts = model.sessionProvider.accounts?.filter { it.isEligibleForProofOfAccount() }
        val cells = ArrayList<Any>()
        val header = SGCellBasicMessageModel(SGCellDividerType.None, LabelViewFactory)
        header.text.set(model.app.getString(R.string.Documents_ProofOfAccount_HeaderTitle))
        cells.add(header)
        if (accounts != null) {
            for (account in accounts) {
                val cell: SGCellFlexiModel = ProofOfAccountCellModel(account)
                cell.backgroundDrawableRes.set(R.drawable.borderless_button_ripple_background_dn)
                cell.subtitleTextColor.set(R.color.SG_DN_TextColor_Light)
                cell.titleTextColor.set(R.color.SG_DN_TextColor_Primary)
                cell.titleText.set(account.displayName)
                cell.subtitleText.set(account.formattedAccountNumber())
                // Falls back to the loader's placeholder when loadImage returns null for the
                // account's imageKey.
                cell.style.image.set(imageLoader.loadImage(account.imageKey) ?: imageLoader.placeholder)
                cells.add(cell)
            }
        }
        // All cells are added in one call after building, so the list holds the header first and
        // then the accounts in session order, since filter keeps that order.
        cellList.items.addAll(cells)
    }
}
