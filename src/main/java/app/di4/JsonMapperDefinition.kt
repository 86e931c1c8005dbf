package app.di4

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.torradex.actioncards.feed.lib.SingleToArray
import java.util.Date

/**
 * Date fields go through Rfc3339DateJsonAdapter wrapped with nullSafe(); the SingleToArray adapter
 * factory is also registered.
 */
val jsonMapperDefinition: Function2<Scope, ParametersHolder, Moshi> = { scope, parameters ->
    val moshi = Moshi
                .Builder()
                .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                .add(SingleToArray.SingleToArrayAdapter.FACTORY)
                .build()
    moshi
}
