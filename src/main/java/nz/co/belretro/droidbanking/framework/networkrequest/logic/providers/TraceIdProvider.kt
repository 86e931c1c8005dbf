/*
 * Produces a trace id of 32 hex characters from 16 random bytes and keeps it in preferences, so it
 * stays the same until logout removes it. getUserId builds a W3C traceparent-style string
 * "00-<trace>-<parent>-01", using a fresh 16-character parent id on each call.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import app.crypto2.ByteSink
import app.logging3.ErrorLogger
import app.network3.SessionInfo
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import app.prefs.PreferenceStore

class TraceIdProvider(
	private val sharedPreferencesProvider: PreferenceStore,
	private val secureRandomProvider: ByteSink,
	private val crashlyticsProvider: ErrorLogger)
	: SessionInfo {

	override fun getSessionToken(): String {
			val traceId: String
			val tracePreference = sharedPreferencesProvider.getStringOrDefault(
				PersonalSharedPreferenceKey.REQUEST_TRACE_ID, "")
			// A missing, null or empty stored value makes a new id, which is saved for later
			// calls.
			if (tracePreference?.isNotEmpty() == true) {
				traceId = tracePreference
			} else {
				val bytes = ByteArray(16)
				secureRandomProvider.write(bytes)
				traceId = bytes.joinToString("", transform = ByteHexFormatter)

				sharedPreferencesProvider.putStringForKey(PersonalSharedPreferenceKey.REQUEST_TRACE_ID, traceId)
			}
			// Every call logs the id, whether it was read or newly made.
			crashlyticsProvider.logMessage(traceId)
			return traceId
		}

	override fun logout() {
		sharedPreferencesProvider.removeKey(PersonalSharedPreferenceKey.REQUEST_TRACE_ID)
	}

	override fun getUserId(): String {
        	val traceId = sessionToken
			val bytes = ByteArray(8)
			secureRandomProvider.write(bytes)
			val parentId = bytes.joinToString("", transform = ByteHexFormatter)
			return "00-$traceId-$parentId-01"
        }
}
