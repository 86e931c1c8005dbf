package amountvalidation

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneNumberValidator {
    fun isValidPhone(phoneNumber: String, nzRegion: Boolean, mobileOnly: Boolean): Boolean {
        // The library's shared phone number utility, created on first use
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            // A number without a leading + is read as a New Zealand number.
            val phone = phoneUtil.parse(phoneNumber, "NZ")
            // With no metadata for the number's region the type is UNKNOWN, which mobileOnly then
            // rejects.
            val numberType = phoneUtil.getNumberType(phone)
            // PAGER passes the mobile-only filter as well as MOBILE.
            if (mobileOnly && numberType != PhoneNumberUtil.PhoneNumberType.MOBILE && numberType != PhoneNumberUtil.PhoneNumberType.PAGER) {
                return false
            }
            // With nzRegion the number is checked against "NZ" instead of its own region.
            return if (nzRegion) phoneUtil.isValidNumberForRegion(phone, "NZ") else phoneUtil.isValidNumberForRegion(phone, phoneUtil.getRegionCodeForNumber(phone))
        } catch (parseException: NumberParseException) {
            return false
        }
    }
}
