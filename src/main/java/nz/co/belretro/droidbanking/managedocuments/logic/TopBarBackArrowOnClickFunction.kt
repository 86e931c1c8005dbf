/*
 * The back arrow only sets the view model's navigateTo to null; nothing is logged.
 */
package nz.co.belretro.droidbanking.managedocuments.logic


class TopBarBackArrowOnClickFunction(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        val viewModel = (this.receiver as TurnPaperOnOrOffViewModel)
        viewModel.navigateTo.value = null
    }
}
