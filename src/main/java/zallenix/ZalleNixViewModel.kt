/*
 * Keeps the pay-tax screen's choices and typed text in Compose state, and sends one tax payment at
 * a time. The init block injects the fields before it loads anything, because
 * onProcessSettingResult reads the injected repository and API at once. That load keeps only
 * accounts allowed to pay tax from, and fetches the tax types in a coroutine. canPay tells whether
 * the entries are complete. pay posts the payment, turns the outcome into message, and on success
 * hands the new balances to the account repository.
 */
package zallenix

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import accounts3.AccountRepository
import app.injection.PersonalDaggerHelper
import app.payments.PaymentApi
import ird.IrdNumberUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.payments.common.taxtype.services.TaxTypeDataResponseDto.TaxTypeDto
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentRequestDto
import nz.co.belretro.droidbanking.payments.payment.logic.sessionBalances
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import java.time.LocalDate

/**
 * The pay-tax screen's state: the accounts tax may be paid from, the tax types the bank takes, the IRD number and
 * amount typed in; pay() sends the payment to Inland Revenue and tells the outcome in [message].
 */
class ZalleNixViewModel(app: Application) : AndroidViewModel(app) {

    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var paymentApi: PaymentApi
    @Inject lateinit var taxTypesApi: TaxTypesApi

    /** Commands to the screen (none needs the screen yet). */
    class ViewCommand {
        val liveData = SingleLiveEvent<Any>()
    }

    val viewCommand = ViewCommand()

    var accounts by mutableStateOf(emptyList<Account>())
    var taxTypes by mutableStateOf(emptyList<TaxTypeDto>())
    var account by mutableStateOf<Account?>(null)
    var taxType by mutableStateOf<TaxTypeDto?>(null)
    var ird by mutableStateOf("")
    var amount by mutableStateOf("")
    var message by mutableStateOf<String?>(null)
    /**
     * Set while a payment request is in flight so a second pay() call sends nothing; cleared only
     * after the response has become a message.
     */
    private var paying = false

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
        onProcessSettingResult()
    }

    /** Back from another screen (or first shown): the accounts and tax types afresh. */
    fun onProcessSettingResult() {
        accounts = accountRepository.accounts.orEmpty()
            .filter { it.hasPermissions(Resource.AccountPermission.ACCOUNT_PERMISSION_TAX_PAYMENTS_FROM) }
        viewModelScope.launch {
            // runCatching turns a thrown network error into null, and a response without a body
            // also gives null. A server answer with an empty list is not null, so it shows no tax
            // types and no error.
            val list = runCatching { taxTypesApi.taxTypes().body()?.taxTypeList }.getOrNull()
            taxTypes = list.orEmpty()
            if (list == null) message = getApplication<Application>().getString(R.string.SomethingWentWrongErrorMessage)
        }
    }

    /**
     * The amount must parse as a positive number: "12.50" has signum 1 and passes, "0" gives 0,
     * "-5" gives -1 and "abc" gives null, so all three fail. The IRD number must also keep some
     * characters after normalizing.
     */
    fun canPay() = account != null && taxType != null && IrdNumberUtils.normalize(ird).isNotEmpty()
            && amount.toBigDecimalOrNull()?.signum() == 1

    fun pay() {
        // Without a chosen account or tax type, or with a payment already under way, pay() returns
        // without sending anything.
        val from = account ?: return
        val type = taxType ?: return
        if (paying) return
        val app = getApplication<Application>()
        paying = true
        viewModelScope.launch {
            val response = runCatching {
                // The payment is dated today in ISO year-month-day form, with no recurrence and
                // blank statement details on both sides.
                paymentApi.createPayment(from.accountHash, PaymentRequestDto(
                    amount = amount,
                    paymentDate = LocalDate.now().toString(),
                    recurrence = null,
                    fromStatementDetails = PaymentRequestDto.StatementDetailsDto("", "", ""),
                    toStatementDetails = PaymentRequestDto.StatementDetailsDto("", "", ""),
                    to = PaymentRequestDto.ToDto(taxPayment = PaymentRequestDto.ToDto.TaxPaymentDto(
                        payerName = from.displayName, ird = IrdNumberUtils.normalize(ird),
                        taxType = PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto(type.taxTypeDescription,
                            type.taxTypeCode, type.taxTypePeriod))),
                ))
            }.getOrNull()
            val body = response?.body()
            message = when {
                // A thrown call, a non-2xx status or a missing body all give the generic error
                // text.
                response == null || !response.isSuccessful || body == null ->
                    app.getString(R.string.SomethingWentWrongErrorMessage)
                // When the bank reports errors, the first error's description is shown, or the
                // generic text if it has none.
                body.hasErrors() -> body.getFirstErrorDescription() ?: app.getString(R.string.SomethingWentWrongErrorMessage)
                else -> {
                    // the accounts' new balances go to the session, which then loads its payments and transactions afresh
                    accountRepository.setBalances(body.sessionBalances())
                    // The success text is followed by the bank's reference id, or by nothing if
                    // the id is absent.
                    app.getString(R.string.PaymentSuccessful) + " " + body.referenceId.orEmpty()
                }
            }
            paying = false
        }
    }
}
