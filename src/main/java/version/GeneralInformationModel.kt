/*
 * Immutable snapshot of server version information. The secondary constructor copies each of the
 * six fields one-to-one from a completed GeneralInfoQuery, so the model can be built directly from
 * the query result without mapping code at the call site.
 */
package version

import java.util.Date
import nz.co.belretro.droidbanking.queries.server.GeneralInfoQuery

data class GeneralInformationModel(
    val serverTime: Date,
    val currentVersion: String,
    val currentVersionText: String,
    val minimumVersion: String,
    val minimumVersionText: String,
    val appStoreURL: String
) {
    constructor(completedQuery: GeneralInfoQuery) : this(
        serverTime = completedQuery.serverTime,
        currentVersion = completedQuery.currentVersion,
        currentVersionText = completedQuery.currentVersionText,
        minimumVersion = completedQuery.minimumVersion,
        minimumVersionText = completedQuery.minimumVersionText,
        appStoreURL = completedQuery.appStoreURL
    )
}
