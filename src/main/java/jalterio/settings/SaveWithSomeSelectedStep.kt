/*
 * Runs the view model's save of whichever switches are on.
 */
package jalterio.settings

class SaveWithSomeSelectedStep(
    private val viewModel: AlvoLixSettingViewModel
) {
    suspend operator fun invoke() {
        viewModel.saveSelected()
    }
}
