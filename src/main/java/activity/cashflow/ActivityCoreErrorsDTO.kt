/*
 * Holds the errors field Gson reads from a failed service response body.
 */
package activity.cashflow

data class ActivityCoreErrorsDTO(val errors: Nothing? = null)
