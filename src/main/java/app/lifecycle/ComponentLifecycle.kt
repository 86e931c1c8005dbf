package app.lifecycle

/**
 * A process-wide service started when the application is created and stopped when it is destroyed.
 */
interface ComponentLifecycle {
    fun initialize()

    fun destroy()
}
