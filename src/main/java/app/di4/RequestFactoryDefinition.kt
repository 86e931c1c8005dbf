package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.network.HttpClients
import app.remote.RemoteEventClient
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Request

/**
 * Provides RemoteEventClient with dependencies
 */
internal val requestFactoryDefinition: Function2<Scope, ParametersHolder, RemoteEventClient> = { scope, parameters ->
    RemoteEventClient(
        httpService = scope.get<HttpClients>(),
        requestBuilder = scope.get<Request.Builder>(),
        dispatcher = scope.get<CoroutineDispatcher>()
    )
}
