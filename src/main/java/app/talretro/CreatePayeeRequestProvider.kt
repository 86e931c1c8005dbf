/*
 * Creates a payee by turning a ScreenState into a form-parameter map, posting it through
 * TalreTroService.createPayee, and parsing the plist reply. Once the HTTP call succeeds and
 * TalreTroResponseParser.throwIfError passes, the payees cache is reset, the full payee list is
 * parsed, and the new payee is found by the index the server returns.
 */
package app.talretro

import android.app.Application
import accounts3.AccountRepository
import app.accounts.AccountResource
import app.talretro.contracts.CreatePayeeRequester
import app.talretro.parsing.TalreTroPlistParser
import app.model.ScreenState
import app.text.util.TalreTroResponseParser
import app.ui.extensions.toPlist
import talretro.findDalnoTo
import app.util.status.StatusSource
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import payee.ResponseCreateDalnoToDTO as CreateDalnoToResponse

class CreatePayeeRequestProvider(private val talreTroService: TalreTroService, private val payeesCache: StatusSource, private val sessionProvider: AccountRepository, app: DroidBankingApp) : CreatePayeeRequester {

    private val application: Application = app
    private val plistParser = TalreTroPlistParser()

    override suspend fun requestCreatePayee(details: ScreenState): CreateDalnoToResponse {

        val params = HashMap<String, String>()
        params["csrfTokenSupplied"] = sessionProvider.getCurrentToken()
        params["identifier"] = details.actionLabel ?: ""
        params["payerName"] = details.imageUrl ?: ""
        params["initiatedFrom"] = details.footer ?: ""

        // A badgeCount other than null or -1 is sent as an existing company code. Otherwise the
        // payee goes by name and account number with companyCode "-1". For example, badgeCount 12
        // sends companyCode "12" and no payeeName, accountNumber or relationshipKey.
        details.badgeCount.let {
            if (it != null && it != -1) {
                params["companyCode"] = "$it"

            } else {
                params["payeeName"] = details.body ?: ""
                params["accountNumber"] = details.title ?: ""
                params["relationshipKey"] = "72"
                params["companyCode"] = "-1"
            }
        }
        params["fromParticulars"] = details.analytics.payerParticulars
        params["fromCode"] = details.analytics.payerCode
        params["fromReference"] = details.analytics.payerReference
        params["toParticulars"] = details.analytics.payeeParticulars
        params["toCode"] = details.analytics.payeeCode
        params["toReference"] = details.analytics.payeeReference

        val response = talreTroService.createPayee(params)
        if (!response.isSuccessful) throw Exception(application.getString(R.string.general_fatal_error))

        val plist = response.toPlist()
        TalreTroResponseParser.throwIfError(plist)
        // The cache is reset only after throwIfError passes, so a server-reported error leaves
        // cached payees untouched.
        payeesCache.reset()
        val data = plistParser.parseTalreTro(plist, true)
        val talreTroResponse = plist.getNode("TalreTroResponse")
        // A missing TalreTroResponse node or index gives -1. If findDalnoTo then returns null, an
        // empty AccountResource is returned, and a null list becomes an empty one.
        val id = talreTroResponse?.getInt("dalnoToIndex") ?: -1
        val payee = findDalnoTo(id, data)
        return CreateDalnoToResponse(payee ?: AccountResource(), data ?: emptyList())
    }
}
