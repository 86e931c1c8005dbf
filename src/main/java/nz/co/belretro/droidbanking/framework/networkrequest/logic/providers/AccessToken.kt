/*
 * Holds a bearer token string with its issue time and lifetime in seconds.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import org.joda.time.DateTime
import java.io.Serializable

data class AccessToken(
	val token: String,
	val issueTime: DateTime,
	val expiresInSeconds: Int
) : Serializable
