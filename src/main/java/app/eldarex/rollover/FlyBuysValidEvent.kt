package app.eldarex.rollover

import com.google.gson.internal.s_2

/**
 * Carries whether the entered number is valid, plus the number itself, which may be null.
 */
data class FlyBuysValidEvent(
        val valid: Boolean,
        val flyBuysNumber: String?
) : s_2()
