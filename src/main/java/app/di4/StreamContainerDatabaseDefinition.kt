/*
 * A Koin definition function that returns the stream container DAO of a process-wide in-memory
 * Room database. The database is kept in AACStreamContainerDatabase.INSTANCE and created under
 * double-checked locking on the class object. Every resolution therefore shares one database,
 * whose contents exist only in memory.
 */
package app.di4

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import com.torradex.actioncards.feed.data.db.AACStreamContainerDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StreamContainerDatabaseDefinition(arity: Int) : Lambda<Any>(arity), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val lock = AACStreamContainerDatabase::class.java
        val context = scope.androidContext()
        // Lazily create the shared in-memory database under the companion's lock
        val instance = AACStreamContainerDatabase.INSTANCE ?: synchronized(lock) {
            // This recheck inside the lock stops a thread that waited from building a second
            // database.
            AACStreamContainerDatabase.INSTANCE ?: run {
                val createInMemoryDatabase: AACStreamContainerDatabase =
                    Room.inMemoryDatabaseBuilder(context, AACStreamContainerDatabase::class.java)
                        .fallbackToDestructiveMigration().build()
                AACStreamContainerDatabase.INSTANCE = createInMemoryDatabase
                createInMemoryDatabase
            }
        }
        return instance.streamContainerDao()
    }

    companion object {
        @JvmField
        val INSTANCE = StreamContainerDatabaseDefinition(2)
    }
}
