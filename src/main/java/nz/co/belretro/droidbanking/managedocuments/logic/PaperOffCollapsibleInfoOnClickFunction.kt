package nz.co.belretro.droidbanking.managedocuments.logic


class PaperOffCollapsibleInfoOnClickFunction(private val receiver: Any) : Function1<Boolean, Unit> {
    override fun invoke(isExpanded: Boolean) {
        val viewModel = this.receiver as TurnPaperOnOrOffViewModel
        // The info expand is logged only when isExpanded is false; a true value does nothing.
        if (!isExpanded) {
            viewModel.deliveryOptionActions.logPaperOffDeclarationInfoExpanded(viewModel.deliveryOption)
        }
    }
}
