/*
 * Carries, as a Joda DateTime, when the balloon payment alert was closed.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

data class BalloonPaymentAlertClosedDto(@SerializedName("balloonPaymentAlertClosed") var balloonPaymentAlertClosed: DateTime)
