package app.analytics4

/**
 * The four settings the SDK needs before analytics start (SdkGlobal.markReady): once all are set,
 * the delayed start runs.
 */
enum class ReadinessFlag {
    API_HOST,
    ENVIRONMENT_ID,
    API_KEY,
    AUTH_TOKEN
}
