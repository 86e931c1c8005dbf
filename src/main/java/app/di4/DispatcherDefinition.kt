/*
 * A Koin definition function that always returns Dispatchers.IO, whatever the scope or parameters,
 * so it can be injected as a dispatcher.
 */
package app.di4

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DispatcherDefinition(arity: Int) : Lambda<Any>(arity), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return Dispatchers.IO
    }

    companion object {
        @JvmField
        val INSTANCE = DispatcherDefinition(2)
    }
}
