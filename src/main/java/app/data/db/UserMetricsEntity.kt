/*
 * Fieldless Room entity for user_metrics; any two instances compare equal, hash to 0 and print the
 * same fixed string.
 */
package app.data.db

import androidx.room.Entity

@Entity(tableName = "user_metrics")
class UserMetricsEntity {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMetricsEntity) return false
        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "UserMetricsEntity(userId=null, eTag=null, userMetrics=null)"
}
