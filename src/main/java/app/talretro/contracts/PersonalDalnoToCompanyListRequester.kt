package app.talretro.contracts

import java.io.Serializable

/** Fetches the list of registered payee companies. */
interface PersonalDalnoToCompanyListRequester {
    suspend fun requestDalnoToCompanyList(): Serializable
}
