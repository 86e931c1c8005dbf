/*
 * Result of a maintenance call; null errorCode means success.
 */
package app.authentication.di

data class AuthenticationMaintenanceResponse(val errorCode: String?, val errorMessage: String?)
