/*
 * Groups one individual customer with lists of joint and non-personal customers into a single
 * Serializable value that can be passed as one argument.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

@StabilityInferred(parameters = 0)
data class CustomerArgsWrapper(
        val individual: CustomerDTO,
        val joint: ArrayList<CustomerDTO>,
        val nonPersonal: ArrayList<CustomerDTO>
) : Serializable
