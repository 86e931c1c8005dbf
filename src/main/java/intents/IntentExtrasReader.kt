package intents

/** Reads an intent's extras: the log-in request screens' reader, under the name the 3DS request screen uses. */
typealias IntentExtrasReader = app.adapters.AuthIntentRequest
