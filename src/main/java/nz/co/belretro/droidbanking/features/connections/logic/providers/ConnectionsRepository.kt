/*
 * Loads grants through ConnectionsService, fails on any non-2xx response, and keeps only the
 * grants that pass Grant.hasAllowedScope.
 */
package nz.co.belretro.droidbanking.features.connections.logic.providers

import app.serial.SerializableLoader
import nz.co.belretro.droidbanking.features.connections.logic.models.Grant

class ConnectionsRepository(private val service: ConnectionsService) : SerializableLoader {
    override suspend fun load() = service.fetchGrants().let { response ->
        if (response.isSuccessful.not()) {
            // A non-2xx code such as 401 is raised as an Exception that names the code.
            throw Exception("GET /v1/grants failed with response code ${response.code()}")
        }
        // A successful response with no body gives an empty list rather than null.
        response.body()?.let { body ->
            // Only grants holding at least one allowed scope are returned
            return@let body.grants.filter { grant -> grant.hasAllowedScope() }
        } ?: emptyList<Grant>()
    }
}
