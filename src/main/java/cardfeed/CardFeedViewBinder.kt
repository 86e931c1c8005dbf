/*
 * Themes and toggles the card feed screen's views using the view model's theme manager and
 * configuration. bindFeedView sets the theme type to feed before any color or text-style lookup,
 * then styles the refresh spinner, toolbar, banners, both empty-state rows, the optional custom
 * action button, the drop shadow and the progress bar. showFeedContent and updateEmptyState only
 * change visibility of the progress bar, first-load error row, feed frame and the two empty rows.
 * Nothing is stored here; all state lives in the binding and view model passed in.
 */
package cardfeed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentCardFeedBinding
import app.text2.BlurKey
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.text2.FormLayoutType
import app.text2.ThemeTextRole
import sdk.core.ActionButtonMode

/**
 * Binds the card feed UI.
 */
object CardFeedViewBinder {

    fun bindFeedView(
        binding: FragmentCardFeedBinding,
        adapter: CardFeedAdapter,
        refreshLayout: SwipeRefreshLayout?,
        isLegacy: Boolean,
        viewModel: CardFeedViewModel,
        noInternetText: String
    ) {
        // Done first, so every themeManager lookup later in this method runs after the type is set
        // to feed.
        viewModel.themeManager.themeType = FormLayoutType.feed

        // Rebinds all current items once the theme type has been set.
        adapter.notifyDataSetChanged()

        // When refreshLayout is null, this call and the next are skipped, leaving the
        // pull-to-refresh spinner unstyled.
        refreshLayout?.setColorSchemeColors(viewModel.themeManager.getIconColor(IconColor.loadingSpinner))

        refreshLayout?.setProgressBackgroundColorSchemeColor(
            viewModel.themeManager.getBackgroundColor(
                ThemeBackgroundRole.loadingSpinner
            )
        )

        // The legacy layout paints the default theme background; otherwise the root is
        // transparent, so whatever lies behind the fragment shows through.
        if (isLegacy) {
            binding.root.setBackgroundColor(
                viewModel.themeManager.getBackgroundColor(
                    ThemeBackgroundRole.Default
                )
            )
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }

        binding.aacActionCardFeedToolbar.setBackgroundColor(
            viewModel.themeManager.getBackgroundColor(
                ThemeBackgroundRole.navigation
            )
        )
        // Styles the toolbar title first, then sets its text from the configuration's title.
        with(binding.aacCardFeedToolBarTitle) {
            viewModel.themeManager.applyStyledText(
                this, ThemeColorRole.navigationTitle,
                ThemeTextRole.navigationTitle, true
            )
            text = viewModel.container.getConfiguration().title
        }

        binding.aacNoInternetBanner.applyTheme(viewModel.themeManager)
        binding.aacCardFeedInfoToast.applyTheme(viewModel.themeManager)

        // The first-load no-internet message has two lines, styled as error action and error
        // title; the first line's text is set further down from noInternetText.
        with(binding.aacNoInternetFirstLoadMessage) {
            viewModel.themeManager.applyStyledText(
                this.firstText, ThemeColorRole.errorOverlayAction,
                ThemeTextRole.errorOverlayAction, true
            )
            viewModel.themeManager.applyStyledText(
                this.secondText, ThemeColorRole.errorOverlayTitle,
                ThemeTextRole.errorOverlayTitle, true
            )
        }

        // Both empty-state layouts get the same text style and icon tint; they differ only in
        // which configured text they show and when they are shown.
        with(binding.aacLlEmptyResult) {
            viewModel.themeManager.applyStyledText(
                this.labelText,
                ThemeColorRole.listEmptyState,
                ThemeTextRole.listEmptyState, true
            )
        }

        with(binding.aacLlEmptyResultOnboarding) {
            viewModel.themeManager.applyStyledText(
                this.labelText,
                ThemeColorRole.listEmptyState,
                ThemeTextRole.listEmptyState, true
            )
        }

        with(binding.aacLlEmptyResult.iconView) {
            imageTintList =
                ColorStateList.valueOf(
                    viewModel.themeManager
                        .getIconColor(IconColor.listEmptyState)

                )
        }

        with(binding.aacLlEmptyResultOnboarding.iconView) {
            imageTintList =
                ColorStateList.valueOf(
                    viewModel.themeManager
                        .getIconColor(IconColor.listEmptyState)

                )
        }
        // Each configured text replaces its label only when non-null; otherwise the layout's
        // existing text stays.
        viewModel.container.getConfiguration().emptyMessage?.let {
            binding.aacLlEmptyResult.labelText.text = it
        }

        viewModel.container.getConfiguration().emptyText?.let {
            binding.aacLlEmptyResultOnboarding.labelText.text = it
        }

        // The custom action button is shown and wired only in WITH_ACTION_BUTTON mode; this method
        // never hides it in other modes.
        if (viewModel.container.getConfiguration().actionMode == ActionButtonMode.WITH_ACTION_BUTTON) {
            with(binding.aacCardFeedCustomAction) {
                visibility = View.VISIBLE
                setColorFilter(
                    viewModel.themeManager.getTextColor(ThemeTextRole.navigationAction),
                    PorterDuff.Mode.SRC_IN
                )
                // Type 0 makes the listener hand the clicked view to the configuration's
                // actionButtonListener.
                setOnClickListener(SwitchingClickListener(viewModel, 0))
            }
        }

        binding.aacNoInternetFirstLoadMessage.firstText.text = noInternetText

        binding.aacDropShadow.setColorFilter(
            viewModel.themeManager.getNavigationShadowColor(),
            PorterDuff.Mode.SRC_IN
        )
        // The shadow strip's height is set straight from the navigation shadow blur radius.
        binding.aacDropShadow.layoutParams.height =
            viewModel.themeManager.getBlurRadius(BlurKey.navigationShadow)

        // Tints the indeterminate progress bar with the same loading-spinner icon color as the
        // refresh spinner.
        binding.aacProgressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    viewModel.themeManager
                        .getIconColor(IconColor.loadingSpinner),
                    BlendModeCompat.SRC_IN
                )
    }

    /**
     * Displays the content for card feed.
     */
    fun showFeedContent(
        binding: FragmentCardFeedBinding
    ) {
        // The progress bar becomes GONE, but the first-load error row only INVISIBLE, so that row
        // still keeps its layout space.
        binding.aacProgressBar.visibility = View.GONE
        binding.aacNoInternetFirstLoadMessage.contentRow.visibility = View.INVISIBLE
        binding.aacActionCardFeedFrame.visibility = View.VISIBLE
    }

    /**
     * Updates the empty state showing the appropriate layout.
     */
    fun updateEmptyState(
        binding: FragmentCardFeedBinding,
        isFirstLoad: Boolean,
        emptyState: Boolean,
        isOnboardingMode: Boolean
    ) {

        // After the first load this returns at once, so later calls leave every visibility as it
        // is.
        if (!isFirstLoad) {
            return
        }

        // Unlike showFeedContent, the progress bar is made INVISIBLE here and keeps its space.
        binding.aacProgressBar.visibility = View.INVISIBLE
        binding.aacNoInternetFirstLoadMessage.contentRow.visibility = View.INVISIBLE
        binding.aacActionCardFeedFrame.visibility = View.VISIBLE


        // Three outcomes: not empty hides both rows; empty in onboarding mode shows only the
        // onboarding row; empty otherwise shows only the plain row. For example, emptyState=true
        // with isOnboardingMode=false shows aacLlEmptyResult alone.
        if (!emptyState) {
            // hide empty row
            binding.aacLlEmptyResultOnboarding.innerRow.visibility =
                View.INVISIBLE
            binding.aacLlEmptyResult.innerRow.visibility =
                View.INVISIBLE
        } else if (isOnboardingMode) {
            // show onboarding
            binding.aacLlEmptyResultOnboarding.innerRow.visibility =
                View.VISIBLE
            binding.aacLlEmptyResult.innerRow.visibility =
                View.INVISIBLE
        } else {
            // show empty row
            binding.aacLlEmptyResultOnboarding.innerRow.visibility =
                View.INVISIBLE
            binding.aacLlEmptyResult.innerRow.visibility =
                View.VISIBLE
        }
    }
}
