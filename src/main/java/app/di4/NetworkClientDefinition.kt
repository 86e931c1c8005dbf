package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.network2.RetrofitProvider
import retrofit2.Converter
import okhttp3.OkHttpClient

/**
 *  RetrofitProvider - single
 */
val networkClientDefinition: (scope: Scope, parameters: ParametersHolder) -> RetrofitProvider = { scope, parameters ->
    RetrofitProvider(
        httpClient = scope.get(OkHttpClient::class),
        converterFactory = scope.get<Converter.Factory>()
    )
}
