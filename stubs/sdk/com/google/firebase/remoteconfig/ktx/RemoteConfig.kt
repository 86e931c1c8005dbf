/*
 * Stand-in for Firebase Remote Config's Kotlin extensions (firebase-config-ktx is not served); see
 * FirebaseRemoteConfig. Only the members the app calls.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
