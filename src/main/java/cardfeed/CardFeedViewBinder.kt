package cardfeed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewbinding.CardFeedBinding
import app.text2.BlurKey
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.theme.ThemeElementType
import app.text2.ThemeTextRole
import sdk.core.ToolbarButtonStyle

/**
 * Binds the card feed UI.
 */
object CardFeedViewBinder {

    fun bindFeedView(
        binding: CardFeedBinding,
        adapter: CardFeedAdapter,
        refreshLayout: SwipeRefreshLayout?,
        isLegacy: Boolean,
        viewModel: CardFeedViewModel,
        noInternetText: String
    ) {
        // Set first, so every theme lookup below resolves for the feed.
        viewModel.themeManager.themeType = ThemeElementType.feed

        // Rebinds every row after the theme type has changed.
        adapter.notifyDataSetChanged()

        // Skipped when there is no refresh layout.
        refreshLayout?.setColorSchemeColors(viewModel.themeManager.getIconColor(IconColor.loadingSpinner))

        refreshLayout?.setProgressBackgroundColorSchemeColor(
            viewModel.themeManager.getBackgroundColor(
                ThemeBackgroundRole.loadingSpinner
            )
        )

        // Legacy feeds paint the theme's default background. Otherwise the background is
        // transparent, so whatever lies behind the feed shows through.
        if (isLegacy) {
            binding.backgroundView.setBackgroundColor(
                viewModel.themeManager.getBackgroundColor(
                    ThemeBackgroundRole.Default
                )
            )
        } else {
            binding.backgroundView.setBackgroundColor(Color.TRANSPARENT)
        }

        binding.toolbar.setBackgroundColor(
            viewModel.themeManager.getBackgroundColor(
                ThemeBackgroundRole.navigation
            )
        )
        with(binding.toolbarTitle) {
            viewModel.themeManager.applyStyledText(
                this, ThemeColorRole.navigationTitle,
                ThemeTextRole.navigationTitle, true
            )
            // The toolbar title comes from the stream configuration.
            text = viewModel.streamEmptyConfiguration.configuration.title
        }

        binding.headerView.applyTheme(viewModel.themeManager)
        binding.footerView.applyTheme(viewModel.themeManager)

        with(binding.noInternetFrame) {
            viewModel.themeManager.applyStyledText(
                this.firstText, ThemeColorRole.errorOverlayAction,
                ThemeTextRole.errorOverlayAction, true
            )
            viewModel.themeManager.applyStyledText(
                this.secondText, ThemeColorRole.errorOverlayTitle,
                ThemeTextRole.errorOverlayTitle, true
            )
        }

        with(binding.emptyResultRow) {
            viewModel.themeManager.applyStyledText(
                this.labelText,
                ThemeColorRole.listEmptyState,
                ThemeTextRole.listEmptyState, true
            )
        }

        with(binding.emptyResultOnboardingRow) {
            viewModel.themeManager.applyStyledText(
                this.labelText,
                ThemeColorRole.listEmptyState,
                ThemeTextRole.listEmptyState, true
            )
        }

        with(binding.emptyResultRow.iconView) {
            imageTintList =
                ColorStateList.valueOf(
                    viewModel.themeManager
                        .getIconColor(IconColor.listEmptyState)

                )
        }

        with(binding.emptyResultOnboardingRow.iconView) {
            imageTintList =
                ColorStateList.valueOf(
                    viewModel.themeManager
                        .getIconColor(IconColor.listEmptyState)

                )
        }
        // A null message keeps the label's existing text.
        viewModel.streamEmptyConfiguration.configuration.emptyStateMessage?.let {
            binding.emptyResultRow.labelText.text = it
        }

        viewModel.streamEmptyConfiguration.configuration.onboardingEmptyStateMessage?.let {
            binding.emptyResultOnboardingRow.labelText.text = it
        }

        // This only ever shows the button; with other styles its visibility is left as it was.
        if (viewModel.streamEmptyConfiguration.configuration.toolbarButtonStyle == ToolbarButtonStyle.WITH_ACTION_BUTTON) {
            with(binding.navigationAction) {
                visibility = View.VISIBLE
                setColorFilter(
                    viewModel.themeManager.getTextColor(ThemeTextRole.navigationAction),
                    PorterDuff.Mode.SRC_IN
                )
                // Type 0 forwards the click to the configuration listener with this view.
                setOnClickListener(SwitchingClickListener(viewModel, 0))
            }
        }

        // Only firstText receives the message; secondText is styled but its text is left
        // unchanged.
        binding.noInternetFrame.firstText.text = noInternetText

        binding.shadowView.setColorFilter(
            viewModel.themeManager.navigationShadowColor,
            PorterDuff.Mode.SRC_IN
        )
        // The shadow's height is set to the theme's blur radius for the navigation shadow.
        binding.shadowView.layoutParams.height =
            viewModel.themeManager.getBlurRadius(BlurKey.navigationShadow)

        binding.progressBar.indeterminateDrawable.colorFilter =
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
        binding: CardFeedBinding
    ) {
        // The progress bar is removed with GONE here; updateEmptyState uses INVISIBLE, which keeps
        // its space.
        binding.progressBar.visibility = View.GONE
        binding.noInternetFrame.contentRow.visibility = View.INVISIBLE
        binding.feedFrame.visibility = View.VISIBLE
    }

    /**
     * Updates the empty state showing the appropriate layout.
     */
    fun updateEmptyState(
        binding: CardFeedBinding,
        isFirstLoad: Boolean,
        emptyState: Boolean,
        isOnboardingMode: Boolean
    ) {

        // Only the first load changes any views; later calls leave them as they are.
        if (!isFirstLoad) {
            return
        }

        binding.progressBar.visibility = View.INVISIBLE
        binding.noInternetFrame.contentRow.visibility = View.INVISIBLE
        binding.feedFrame.visibility = View.VISIBLE


        // Exactly one row is visible at most. When there are cards, both rows are hidden; for an
        // empty onboarding feed, only the onboarding row shows; for any other empty feed, only the
        // plain row shows. INVISIBLE keeps each row's layout space.
        if (!emptyState) {
            // hide empty row
            binding.emptyResultOnboardingRow.innerRow.visibility =
                View.INVISIBLE
            binding.emptyResultRow.innerRow.visibility =
                View.INVISIBLE
        } else if (isOnboardingMode) {
            // show onboarding
            binding.emptyResultOnboardingRow.innerRow.visibility =
                View.VISIBLE
            binding.emptyResultRow.innerRow.visibility =
                View.INVISIBLE
        } else {
            // show empty row
            binding.emptyResultOnboardingRow.innerRow.visibility =
                View.INVISIBLE
            binding.emptyResultRow.innerRow.visibility =
                View.VISIBLE
        }
    }
}
