/*
 * A Koin definition function that resolves Moshi from the scope and wraps it in a Retrofit
 * MoshiConverterFactory, so conversion uses that injected Moshi instance. The parameters are
 * ignored.
 */
package app.di4

import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.moshi.MoshiConverterFactory

class RepositoryDefinition(arity: Int) : Lambda<Any>(arity), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return MoshiConverterFactory.create(scope.get<Moshi>(qualifier = null, clazz = Moshi::class, parameters = null))
    }

    companion object {
        @JvmField
        val INSTANCE = RepositoryDefinition(2)
    }
}
