package nz.co.belretro.droidbanking.managedocuments.logic

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference

class PaperOffCollapsibleInfoOnClickFunction(viewModel: Any) :
    FunctionReference(1, viewModel, TurnPaperOnOrOffViewModel::class.java, "paperOffCollapsibleDeclarationCommunicationsInfoOnClick", "paperOffCollapsibleDeclarationCommunicationsInfoOnClick(Z)V", 0),
    Function1<Boolean, Unit> {
    override fun invoke(isExpanded: Boolean) {
        val viewModel = this.receiver as TurnPaperOnOrOffViewModel
        // The highlight is recorded only when isExpanded is false; a true value does nothing.
        if (!isExpanded) {
            viewModel.deliveryOptionActions.highlight(viewModel.deliveryOption)
        }
    }
}
