/*
 * Loads one payee company's details by its numeric code, which is sent to the service as a string,
 * and converts the company node into a DalnoToCompany with a DalnoToCompanyPCR. HTTP failure and
 * server-reported plist errors throw before mapping. A missing node or a company code of -1 clears
 * the analytics log and throws a ParseException.
 */
package app.talretro

import android.app.Application
import app.talretro.contracts.DalnoToLookup
import app.logging3.MessageLogger
import app.text.util.TalreTroResponseParser
import app.text.util.StringUtils
import app.ui.extensions.toPlist
import java.text.ParseException
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompany
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompanyPCR

class PersonalTalreTroRequestProvider(
    private val app: Application,
    private val analyticsProvider: MessageLogger,
    private val talreTroService: TalreTroService
) : DalnoToLookup {

    /**
     * Fetches one company by code and maps its name, key, and payment detail masks, rules, loading
     * texts and protect flags into a DalnoToCompany.
     */
    override suspend fun requestDalnoToCompanyDetails(id: Int): DalnoToCompany {

        val data = id.toString()
        val response = talreTroService.getDalnoToCompanyDetails(data)
        if (!response.isSuccessful) throw Exception(app.getString(R.string.general_fatal_error))

        val plist = response.toPlist()
        TalreTroResponseParser.throwIfError(plist)
        val payeeCompanyDetails =
            plist.getNode("DalnoToCompanyDetailsResponse")?.getNode("company")

        payeeCompanyDetails?.let {

            // A code of -1 is rejected. The exception message quotes the same field read through
            // getString, so the raw server text appears in the error.
            var companyCodeStr = it.getInt("companyCode")

            if (companyCodeStr == -1) {
                analyticsProvider.clearLog()
                throw ParseException("The companyCode in response (${it.getString("companyCode")}) is not valid", 0)
            }
            val company = DalnoToCompany()
            company.name = it.getString("companyName")
            company.companyKey = companyCodeStr


            val pcr = DalnoToCompanyPCR()

            // Each mask goes through StringUtils.substringInner. An absent mask stays null rather
            // than becoming empty.
            // Rows 4, 5 and 6 of the statement details (the payee's particulars, code and
            // reference) take the first, second and third of each.
            pcr.maskParticular = it.getString("maskParticular")?.let { mask -> StringUtils.substringInner(mask) }
            pcr.maskCode = it.getString("maskCode")?.let { mask-> StringUtils.substringInner(mask) }
            pcr.maskReference = it.getString("maskReference")?.let { mask -> StringUtils.substringInner(mask) }
            // Rules and loading texts are copied unchanged, without the substringInner step
            // applied to the masks.
            pcr.ruleParticular = it.getString("ruleParticular")
            pcr.ruleCode = it.getString("ruleCode")
            pcr.ruleReference = it.getString("ruleReference")
            pcr.loadingTextParticular = it.getString("loadingTextParticular")
            pcr.loadingTextCode = it.getString("loadingTextCode")
            pcr.loadingTextReference = it.getString("loadingTextReference")
            // The three protect flags are read as booleans for the particulars, code and reference
            // fields in the same order as the masks.
            pcr.protectParticular = it.getBoolean("protectParticular")
            pcr.protectCode = it.getBoolean("protectCode")
            pcr.protectReference =  it.getBoolean("protectReference")
            // The PCR is attached only after every field is set, so a company returned from here
            // always carries payment details.
            company.paymentDetails = pcr

            return company
        } ?: run {
            analyticsProvider.clearLog()
            throw ParseException("There are no data for company details", 0)
        }
    }
}
