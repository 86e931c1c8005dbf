/*
 * Supplies feature toggles from Firebase Remote Config. Each provider instance builds remoteConfig
 * once, with a five minute minimum fetch interval and defaults parsed from the bundled
 * remote_config_defaults XML. Reads fall back to those defaults until fetched values are
 * activated. reset starts a fetch whose completion listener activates the new values, and
 * isEnabled and isActive each read one boolean flag.
 */
package app.remoteconfig

import app.logging3.ErrorLogger
import app.toggles.ToggleState
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import nz.co.belretro.droidbanking.R
import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

private const val MINIMUM_FETCH_INTERVAL_SECS = 60.toLong() * 5 // 5 mins

class RemoteConfigProvider(
    val crashlyticsProvider: ErrorLogger
) : ToggleState {
  val remoteConfig: FirebaseRemoteConfig = run {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val configSettings = remoteConfigSettings {
      minimumFetchIntervalInSeconds = MINIMUM_FETCH_INTERVAL_SECS
    }
    // Both settings calls return tasks that are not awaited, so the instance is returned before
    // they finish.
    remoteConfig.setConfigSettingsAsync(configSettings)
    remoteConfig.setDefaultsAsync(getDefaultFeedFlags())
    remoteConfig
  }

  /**
   * Reads the default flags from the remote config defaults XML.
   *
   * @return map of flag keys to their default values
   */
  private fun getDefaultFeedFlags(): Map<String, String> {
    val hashMap = HashMap<String, String>()
    var parser: XmlResourceParser? = null
    try {
      // The XML is read through the default FirebaseApp's context, so FirebaseApp must be
      // initialised before this provider is built. Null resources leave the parser null and give
      // an empty map.
      parser = FirebaseApp.getInstance().applicationContext.resources?.getXml(R.xml.remote_config_defaults)
      parser?.let {
        var eventType: Int = it.eventType
        var currentTag: String? = null
        var currentKey: String? = null
        var currentValue: String? = null
        // Expects entry elements with key and value children. Text inside key or value is stored,
        // and a closing entry commits the pair only if both were seen, then clears them. For
        // example, <entry><key>a</key><value>b</value></entry> adds a mapped to b, and a repeated
        // key overwrites the earlier value.
        while (eventType != XmlPullParser.END_DOCUMENT) {
          when (eventType) {
            XmlPullParser.START_TAG -> {
              currentTag = it.name
            }
            XmlPullParser.END_TAG -> {
              if (it.name == "entry") {
                if (currentKey != null && currentValue != null) {
                  hashMap.put(currentKey, currentValue)
                }
                currentKey = null
                currentValue = null
              }
              // Clearing the tag on every end tag keeps whitespace text between elements from
              // being taken as a key or value.
              currentTag = null
            }
            XmlPullParser.TEXT -> {
              if (currentTag != null) {
                when (currentTag) {
                  "key" -> currentKey = it.text
                  "value" -> currentValue = it.text
                }
              }
            }
          }
          eventType = it.next()
        }
      }
    } catch (e: XmlPullParserException) {
    } catch (e: IOException) {
    } finally {
      parser?.close()
    }
    // After a parse or read error, the map holds only the entries committed before the error.
    return hashMap
  }

  override fun isEnabled(): Boolean {
    return remoteConfig.getBoolean("common_reporting_standard_account_open_v2_enabled")
  }

  override fun isActive(): Boolean {
    return remoteConfig.getBoolean("common_reporting_standard_login_enabled")
  }

  /*
  This method fetches the latest data from Firebase servers
   */
  override fun reset() {
    remoteConfig.apply {
      // Each call registers a new listener bound to this provider, which activates the values only
      // if the fetch succeeds.
      fetch()
          .addOnCompleteListener(RemoteConfigFetchListener(this@RemoteConfigProvider))
    }
  }
}
