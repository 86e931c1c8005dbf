package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds the time the balloon payment alert was closed.
 */
data class BalloonPaymentAlertClosedDto(@c_2("balloonPaymentAlertClosed") var balloonPaymentAlertClosed: DateTime)
