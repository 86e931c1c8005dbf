/*
 * Fetches the list of payee companies and maps each plist entry under
 * DalnoToCompanyListResponse/dalnoToCompanyList to a DalnoToCompany holding its name and company
 * code. A failed HTTP response or a server error in the plist throws before any mapping. An absent
 * list is logged and raised as a ParseException.
 */
package app.talretro

import android.app.Application
import app.talretro.contracts.PersonalDalnoToCompanyListRequester
import app.logging3.MessageLogger
import plist.PlistNode
import app.text.util.TalreTroResponseParser
import app.ui.extensions.toPlist
import java.io.Serializable
import java.text.ParseException
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompany

class PersonalDalnoToCompanyListProvider(
    private val app: Application,
    private val analyticsProvider: MessageLogger,
    private val talreTroService: TalreTroService
) : PersonalDalnoToCompanyListRequester {

    override suspend fun requestDalnoToCompanyList(): Serializable {

        val response = talreTroService.fetchDalnoToCompanyList()
        if (!response.isSuccessful) throw Exception(app.getString(R.string.general_fatal_error))

        val plist = response.toPlist()
        TalreTroResponseParser.throwIfError(plist)
        val result = ArrayList<DalnoToCompany>()

        val payeeCompaniesList =
            plist.getNode("DalnoToCompanyListResponse")?.getArray("dalnoToCompanyList")

        payeeCompaniesList?.let {

            for (websiteRi in it) {
                // Each array element is cast to PlistNode, and an element of another type throws
                // ClassCastException.
                val itemNode = websiteRi as PlistNode
                val record = DalnoToCompany()
                record.name = itemNode.getString("companyName")
                record.companyKey = itemNode.getInt("companyCode")
                result.add(record)
            }
            // An empty array still returns an empty list; only a missing node or array reaches the
            // run branch.
            return result
        } ?: run {

            val throwable = Throwable("PersonalDalnoToCompanyListProvider Unable to parse Payee company list from the server response.")
            analyticsProvider.logException(throwable)
            throw ParseException("There is no data for payee company list", 0) // 0 is the offset of the error
        }
    }
}
