package amountvalidation

import com.google.gson.internal.i_2

import va.c_2
import va.d
import va.e_2

object PhoneNumberValidator {
    fun isValidPhone(phoneNumber: String, nzRegion: Boolean, mobileOnly: Boolean): Boolean {
        // Creates the shared phone number utility on first use
        val phoneUtil = synchronized(e_2::class.java) {
            // The null check runs while holding the class lock, so concurrent first calls build
            // only one instance.
            if (e_2.w == null) {
                val instance = e_2(c_2(), i_2.x())
                synchronized(e_2::class.java) {
                    e_2.w = instance
                }
            }
            e_2.w
        }
        try {
            val phone = phoneUtil.l(phoneNumber)
            val regionCode = phoneUtil.e(phone)
            val regionMetadata = phoneUtil.b(phone.n, regionCode)
            // With no metadata from b the type is UNKNOWN, which mobileOnly then rejects.
            val numberType = if (regionMetadata == null) e_2.a_2.UNKNOWN else phoneUtil.d(e_2.c(phone), regionMetadata)
            // PAGER passes the mobile-only filter as well as MOBILE.
            if (mobileOnly && numberType != e_2.a_2.MOBILE && numberType != e_2.a_2.PAGER) {
                return false
            }
            // With nzRegion the number is checked against "NZ" instead of its own region.
            return if (nzRegion) phoneUtil.g(phone, "NZ") else phoneUtil.g(phone, phoneUtil.e(phone))
        } catch (parseException: d) {
            return false
        }
    }
}
