/*
 * Edits or deletes a payee through TalreTroService and, on success, replaces the payees held by
 * PayeesRepository with the list parsed from the reply. Both paths throw the localized general
 * error on HTTP failure. They let throwIfError raise server errors and parse as the personal
 * segment.
 */
package app.talretro

import android.app.Application
import accounts3.AccountRepository
import app.accounts.AccountResource
import editing.PayeeEditRequestProvider as RenvoVexRequestProvider
import app.talretro.parsing.TalreTroPlistParser
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository as PayeesRepository2
import plist.PlistNode
import app.text.util.TalreTroResponseParser
import app.ui.extensions.toPlist
import nz.co.belretro.droidbanking.R

class RenvoVexProvider(
    private val talreTroService: TalreTroService,
    private val sessionProvider: AccountRepository,
    private val payeesRepository: PayeesRepository2,
    private val app: Application
) : RenvoVexRequestProvider {

    override suspend fun requestRenvoVex(map: HashMap<String, String>): List<AccountResource> {
        val response = talreTroService.editPayee(map)
        if (!response.isSuccessful) throw Exception(app.getString(R.string.general_fatal_error))
        val plist = response.toPlist()

        TalreTroResponseParser.throwIfError(plist)
        // An edit that parses to null or to an empty list throws and leaves the repository
        // unchanged.
        return parseRenvoVexResponse(plist, true)?.takeIf { it.isNotEmpty() }?.also {
            payeesRepository.replacePayees(it)
        } ?: throw Exception(app.getString(R.string.general_fatal_error))
    }

    override suspend fun requestDalnoToDelete(id: Int): List<AccountResource> {

        val data = id.toString()
        val token = sessionProvider.getCurrentToken()
        val response = talreTroService.deletePayee(data, token)

        if (!response.isSuccessful) throw Exception(app.getString(R.string.general_fatal_error))
        val plist = response.toPlist()

        TalreTroResponseParser.throwIfError(plist)
        // Unlike editing, a delete may return an empty list, which is stored as it is; only a null
        // parse result throws.
        return parseRenvoVexResponse(plist, true)?.also {
            payeesRepository.replacePayees(it)
        } ?: throw Exception(app.getString(R.string.general_fatal_error))
    }

    private val plistParser = TalreTroPlistParser()

    /**
     * Shared by both request methods, which always pass isPersonalSegment as true.
     */
    fun parseRenvoVexResponse(plist: PlistNode, isPersonalSegment: Boolean) =
        plistParser.parseTalreTro(plist, isPersonalSegment)
}
