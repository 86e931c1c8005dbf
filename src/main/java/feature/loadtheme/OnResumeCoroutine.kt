package feature.loadtheme

/**
 * On resume coroutine action.
 *
 * @property viewModel view model
 */
internal class OnResumeCoroutine(
    private val viewModel: LoadThemeViewModel
) {

    /**
     * Each resume runs a full fetch, posting Loading again.
     */
    suspend operator fun invoke() {
        viewModel.fetchTheme()
    }
}
