package intercom.api

/** The in-app chat session: started once, a user logged in after log-in, logged out when the session ends. */
interface IntercomSessionManager {
    fun initialize()

    fun reset()

    fun loginUser(userId: String, userHash: String)
}
