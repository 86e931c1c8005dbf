package feature.loadtheme

/**
 * On retry click coroutine action.
 *
 * @property viewModel view model
 */
internal class OnRetryClickCoroutine(
    private val viewModel: LoadThemeViewModel
) {

    /**
     * A retry repeats the same full fetch, starting with Loading.
     */
    suspend operator fun invoke() {
        viewModel.fetchTheme()
    }
}
