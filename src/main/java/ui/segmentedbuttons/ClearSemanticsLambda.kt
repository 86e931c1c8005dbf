package ui.segmentedbuttons

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    companion object {
        /**
         * One shared instance, so callers reuse it instead of allocating a lambda.
         */
        val Instance: ClearSemanticsLambda = ClearSemanticsLambda()
    }

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics; used with clearAndSetSemantics to hide the node's children.
    }
}
