/*
 * Maps a stream container entity to its feed's card instance count, giving null when the entity,
 * feed or list is null.
 */
package app.repository

import app.coroutines2.ErrorLogger
import app.data.db.StreamContainerEntity

object CardCountTransformation : (StreamContainerEntity?) -> Int? {
    override fun invoke(entity: StreamContainerEntity?): Int? {
        ErrorLogger.debug("MiniRepository: emitting card count update")
        return entity?.cardFeed?.cardInstances?.size
    }
}
