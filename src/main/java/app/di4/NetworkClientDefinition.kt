package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.network2.RetrofitProvider
import app.serialization.JsonSerializer
import okhttp3.OkHttpClient

/**
 *  RetrofitProvider - single
 */
val networkClientDefinition: (scope: Scope, parameters: ParametersHolder) -> RetrofitProvider = { scope, parameters ->
    RetrofitProvider(
        okHttpClient = scope.get(OkHttpClient::class),
        jsonSerializer = scope.get<JsonSerializer>()
    )
}
