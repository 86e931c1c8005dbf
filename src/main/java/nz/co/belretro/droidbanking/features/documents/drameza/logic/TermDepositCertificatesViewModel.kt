/*
 * Loads term deposit certificates and turns them into a flat list of style-guide cell models for a
 * data-bound list. On ON_CREATE the certificates come from the session's cached copy, or from the
 * payload loader in viewModelScope when nothing is cached. showCertificates then writes the result
 * back to the session, indexes the session accounts by number and rebuilds UiState.items: an
 * individual section, then one section per non-personal group. A null result shows an error
 * message, and empty sections show a no-certificates message. buildCertificateModel and
 * accountTitleFor turn one certificate group into one cell.
 */
package nz.co.belretro.droidbanking.features.documents.drameza.logic

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.launchdarkly.LaunchDarklyProvider
import app.android.AndroidFacade
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.media.ImageLoader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.documents.drameza.logic.models.TermDepositCertificate
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.StringUtil
import app.payloads.PayloadLoader
import termdeposit.models.TermDepositCertificateAccounts

class TermDepositCertificatesViewModel @Inject constructor(
        val app: Application,
        private val termDepositCertificatesProvider: PayloadLoader,
        val sessionProvider: AccountRepository,
        val configurationProvider: AppConfig,
        val imageLoader: ImageLoader,
        val launchDarklyProvider: LaunchDarklyProvider,
        val androidFrameworkClassFactory: AndroidFacade) :
        AndroidViewModel(app), LifecycleObserver {

    /**
     * Maps account number to Account so cells can show account names and images. A repeated
     * account number keeps the last account put.
     */
    private val accountsById = hashMapOf<String, Account>()

    /**
     * Single-shot Intent event; Events exposes it to the view only as LiveData.
     */
    val startTermDepositCertificateActivity = SingleLiveEvent<Intent>()

    val events = Events(startTermDepositCertificateActivity)

    /**
     * Assigned only when at least one section has certificates; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadedCertificates: TermDepositCertificateAccounts

    /**
     * Runs only if this ViewModel is added as an observer of a lifecycle. Both flags are set true
     * first, so a spinner and message area show until showCertificates settles them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun viewCreated() {
        state.loading.set(true)
        state.showMessage.set(true)

        val certificates = sessionProvider.termDepositCertificateAccounts

        // A cached value skips the load entirely. The nullable cast passes a null result through
        // to the error branch, but throws ClassCastException if the loader returns some other
        // type.
        if (certificates == null) {
            viewModelScope.launch {
                showCertificates(termDepositCertificatesProvider.load() as TermDepositCertificateAccounts?)
            }
        } else {
            showCertificates(certificates)
        }
    }

    /**
     * Caller must pass null only for a failed load; a non-null but empty result takes the
     * no-certificates path instead.
     */
    private fun showCertificates(loaded: TermDepositCertificateAccounts?) {
        val application = app

        if (loaded != null) {
            // Caching here makes later viewCreated calls take the synchronous branch.
            sessionProvider.termDepositCertificateAccounts = loaded

            // The log-in sets an account's number as formattedAccountNumber, the form the certificates give (accountNumber()).
            sessionProvider.accounts?.forEach({ accountsById.put(it.accountNumber(), it) })

            state.loading.set(false)

            // Cleared before rebuilding so a repeated load does not duplicate rows.
            state.items.clear()

            val individual = loaded.individualCertificates

            if (individual.isEmpty() && loaded.nonPersonal.isEmpty()) {
                state.showMessage.set(true)
                state.message.set(application.getString(R.string.TermDepositCertificates_NoCertificates))

            } else {
                state.showMessage.set(false)

                val arrayList = arrayListOf<Any>()

                loadedCertificates = loaded

                // Example: two individual groups give four items: header, two certificate cells,
                // gap.
                if (individual.isNotEmpty()) {
                    val selfTitle = application.getString(R.string.TermDepositCertificates_YourTitle)
                    arrayList += SGCellSectionHeaderModel().apply {
                        titleColor.set(R.color.SG_DN_Background_Primary)
                        paddingStart.set(R.color.SG_DN_TextColor_Primary)
                        title.set(selfTitle)
                    }
                    arrayList.addAll(individual.map { buildCertificateModel(it) })
                    arrayList += SGCellSectionGapModel()
                }

                if (loaded.nonPersonal.isNotEmpty()) {
                    // Each non-personal entry becomes a header titled with the customer name of
                    // its first certificate, one cell per inner group and a gap; flatten joins
                    // these blocks. Two entries of one group each give six items.
                    arrayList.addAll(loaded.nonPersonal.map {
                        val jointTitle = "${application.getString(R.string.TermDepositCertificates_JointWith)} ${it[0][0].customerName}"
                        arrayListOf<Any>(SGCellSectionHeaderModel().apply {
                            titleColor.set(R.color.SG_DN_Background_Primary)
                            paddingStart.set(R.color.SG_DN_TextColor_Primary)
                            title.set(jointTitle)
                        }) + it.map {
                            buildCertificateModel(it)
                        } + SGCellSectionGapModel()
                    }.flatten())
                }

                // Added in one call after the whole list is built.
                state.items.addAll(arrayList)
            }
        } else {
            // On a failed load the items list is left as it was; only the message and flags
            // change.
            state.message.set(application.getString(R.string.TermDepositCertificates_ErrorStatements))
            state.showMessage.set(true)
            state.loading.set(false)
        }
    }

    /**
     * Falls back to the empty-title string when no session account matches the number or its name
     * is empty.
     */
    fun accountTitleFor(certificate: TermDepositCertificate): String =
            accountsById[certificate.accountNumber]?.name?.takeIf { it.isNotEmpty() } ?: app.getString(R.string.TermDepositCertificates_EmptyTitle)


    /**
     * Builds one cell for a group of certificates. The account number, title, image and date all
     * come from the first element, so the list must not be empty or list[0] throws
     * IndexOutOfBoundsException.
     */
    fun buildCertificateModel(list: List<TermDepositCertificate>): SGCellFlexiModel {
        val builder = SGCellFlexiModel()

        builder.backgroundDrawableRes.set(R.drawable.borderless_button_ripple_background_dn)
        builder.subtitleTextColor.set(R.color.SG_DN_TextColor_Primary)
        builder.labelTextColor.set(R.color.SG_DN_TextColor_Primary)
        builder.valueColor.set(R.color.SG_DN_TextColor_Light)

        builder.leadingText.set(list[0].accountNumber)
        val account = accountsById[list[0].accountNumber]
        builder.subtitleText.set(accountTitleFor(list[0]))

        // A missing account passes a null URL; when no image comes back, the default statements
        // drawable is used.
        val docLeadingImage = imageLoader.loadImage(account?.imageUrl)

        if (docLeadingImage != null) {
            builder.style.image.set(docLeadingImage)
        } else {
            builder.style.count.set(R.drawable.statements_default_image)
        }

        // The date label is set only when the document date is not blank; otherwise it keeps its
        // default.
        if (!StringUtil.isBlank(list[0].documentDate)) {
            val end = DateFormats.shortDate.format(list[0].documentDateAsDate)
            builder.labelText.set(app.getString(R.string.Documents_DateLabelFormat, end))
            DateFormats.monthYear.format(list[0].documentDateAsDate)
        }

        // The group size picks the plural form and fills the number, so a group of three shows the
        // plural text with 3.
        builder.valueText.set(app.resources.getQuantityString(R.plurals.NumberOfCertificates, list.size, list.size))

        return builder
    }

    data class Events(val startTermDepositCertificateActivity: LiveData<Intent>)

    /**
     * Observables bound by the layout; showMessage and loading both start true.
     */
    class UiState {
        val showMessage = ObservableBoolean(true)
        val loading = ObservableBoolean(true)
        val items = ObservableArrayList<Any>()
        val message = ObservableField<String>()
    }

    val state = UiState()
}
