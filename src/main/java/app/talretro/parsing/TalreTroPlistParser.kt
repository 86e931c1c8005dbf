package app.talretro.parsing

import app.accounts.AccountResource
import plist.PlistNode

/**
 * Reads the payee list of a TalreTroResponse property list (array "dalnoTos", one dict per payee)
 * into AccountResources, the form the payee screens hold payees in.
 */
class TalreTroPlistParser {

    /** Null when the answer holds no payee list; payee entries that are no dict are skipped. */
    fun parseTalreTro(plist: PlistNode, isPersonalSegment: Boolean): ArrayList<AccountResource>? {
        val entries = plist.getNode("TalreTroResponse")?.getArray("dalnoTos") ?: return null
        val payees = ArrayList<AccountResource>()
        for (entry in entries) {
            if (entry !is PlistNode) continue
            payees.add(AccountResource().apply {
                accountType = entry.getInt("dalnoToIndex")
                rank = accountType
                count = entry.getInt("companyCode")
                accountNumber = entry.getString("payeeName")
                targetName = entry.getString("accountNumber")
                accountName = entry.getString("identifier")
                bsb = entry.getString("payerName")
                accountSuffix = entry.getString("fromParticulars")
                productCode = entry.getString("fromCode")
                productName = entry.getString("fromReference")
                currency = entry.getString("toParticulars")
                balance = entry.getString("toCode")
                nickname = entry.getString("toReference")
                imageId = entry.getString("imageId")
            })
        }
        return payees
    }
}
