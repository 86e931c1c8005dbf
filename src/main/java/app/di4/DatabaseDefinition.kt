/*
 * A Koin definition function that opens AACDatabase through getDatabase and returns its stream
 * container DAO, ignoring the parameters.
 */
package app.di4

import org.koin.android.ext.koin.androidContext
import com.torradex.actioncards.feed.data.db.AACDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseDefinition(arity: Int) : Lambda<Any>(arity), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // androidContext() fails unless a Context was declared in Koin first, as KoinStartAction
        // does before loading modules.
        return AACDatabase.getDatabase(scope.androidContext()).streamContainerDao()
    }

    companion object {
        @JvmField
        val INSTANCE = DatabaseDefinition(2)
    }
}
