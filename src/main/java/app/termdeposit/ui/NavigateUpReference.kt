package app.termdeposit.ui

import androidx.navigation.NavHostController
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Bound reference to navigateUp. The receiver must be a NavHostController, or invoke throws.
 */
class NavigateUpReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : AdaptedFunctionReference(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Unit> {
    /**
     * The Boolean result of navigateUp is dropped.
     */
    override fun invoke() {
        (receiver as NavHostController).navigateUp()
    }
}
