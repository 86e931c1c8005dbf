package nz.co.belretro.droidbanking.managedocuments.logic

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

class TopBarBackArrowOnClickFunction(viewModel: Any) :
    FunctionReference(0, viewModel, TurnPaperOnOrOffViewModel::class.java, "topBarBackArrowOnClick", "topBarBackArrowOnClick()V", 0), Function0<Unit> {
    /**
     * The only effect is clearing navigateTo; screen state and delivery option actions are left
     * untouched.
     */
    override fun invoke() {
        val viewModel = (this.receiver as TurnPaperOnOrOffViewModel)
        viewModel.navigateTo.value = null
    }
}
