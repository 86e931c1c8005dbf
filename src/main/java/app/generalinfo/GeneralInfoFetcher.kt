/*
 * Turns a callback-based network query into a suspending call that returns a
 * GeneralInformationModel. fetch creates a GeneralInfoQuery from the query factory, passes it to
 * the network service with a GeneralInfoCallback, then suspends. That callback holds the same
 * query and continuation. Failure and error callbacks resume with an IOException carrying the
 * server message, while onFinished builds the model from the query.
 */
package app.generalinfo

import app.network3.NetworkService
import app.network3.QueryFactory as QueryProvider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.QueryFactory
import nz.co.belretro.droidbanking.queries.server.GeneralInfoQuery
import version.GeneralInformationModel
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GeneralInfoFetcher(
    networkRequestProvider: NetworkService,
    queryFactory: QueryFactory,
) : DataFetcher {
    private val networkRequests = networkRequestProvider
    private val queryFactory: QueryProvider = queryFactory

    /**
     * The coroutine stays suspended until the callback, or the catch below, resumes the
     * continuation.
     */
    override suspend fun fetch(): GeneralInformationModel =
            suspendCoroutine { continuation ->
                val query = queryFactory.createQuery(GeneralInfoQuery::class.java)

                val callback = GeneralInfoCallback(query, continuation)

                // If starting the request throws, the exception is wrapped in an IOException, so
                // callers see the same exception type as for callback failures.
                try {
                    networkRequests.executeQuery(query, callback)
                } catch (e: Exception) {
                    continuation.resumeWithException(IOException(e))
                }
            }

    /**
     * Keeps the query so onFinished can check its error code and build the model from it.
     */
    private class GeneralInfoCallback(
        private val query: GeneralInfoQuery,
        private val continuation: Continuation<GeneralInformationModel>,
    ) : NetworkService.ProgressListener {
        override fun onRequestFailure(
                code: Int,
                message: String?,
        ) {
            continuation.resumeWithException(IOException(message))
        }

        override fun onRequestError(
                code: Int,
                message: String?,
        ) {
            continuation.resumeWithException(IOException(message))
        }

        override fun onFinished() {
            // Only a query without an error code yields a result
            query.errorCode == 0 || return
            continuation.resume(GeneralInformationModel(query))
        }

    }

}
