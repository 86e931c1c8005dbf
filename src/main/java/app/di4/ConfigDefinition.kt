/*
 * A Koin definition function that resolves HttpClients from the scope and returns its client,
 * ignoring the parameters.
 */
package app.di4

import app.network.HttpClients
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConfigDefinition(arity: Int) : Lambda<Any>(arity), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return scope.get<HttpClients>(qualifier = null, clazz = HttpClients::class, parameters = null).client
    }

    companion object {
        /**
         * One reusable instance; arity 2 matches invoke's two arguments.
         */
        @JvmField
        val INSTANCE = ConfigDefinition(2)
    }
}
