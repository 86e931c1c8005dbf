/*
 * Base fragment for a picker header with a from side and a to side, placed in the collapsing app
 * bar of a host that is a ToolbarHost. onViewCreated takes the host's coordinator, toolbar and app
 * bar and adds two copies of ObjectPickerHeaderView. A large copy goes into the coordinator,
 * driven by ObjectPickerHeaderViewBehavior, and a compact copy goes at the front of the toolbar.
 * onOffsetChanged receives the collapse fraction, shows the compact copy only when fully collapsed
 * and fades the large copy's text, separator and tint. setFromAccount and setToAccount feed both
 * copies, taps on either copy reach the subclass's click callbacks, and onDestroyView takes both
 * copies back out of the host's views.
 */
package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import fenleto.ui.OffsetListener;
import fenleto.ui.ToolbarHost;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.Screen;
import nz.co.belretro.droidbanking.ui.BNZImageView;

public abstract class FenleToObjectPickerFragment extends BaseFenleToFragment implements OffsetListener {
    /**
     * The host's app bar, taken in onViewCreated and set back to null in onDestroyView.
     */
    public AppBarLayout appBarLayout;
    /** The host's toolbar; the compact header copy is added to it while the view exists. */
    public Toolbar toolbar;
    /** The large header's text block; it fades with the separator and tint as the bar collapses. */
    public View headerContent;
    /**
     * Both images come from the toolbar content inflated by addCustomToolbarContent, not from
     * either header copy.
     */
    public BNZImageView fromAccountImage;
    public ImageView fromAccountChevron;
    /**
     * Tap targets in the large copy; the toolbar-prefixed fields below hold views with the same
     * ids found in the compact copy.
     */
    public ViewGroup fromAccountContainer;
    /**
     * The host's coordinator, holding the large copy; null once the view is destroyed, which the
     * runnable posted in onStart checks before using it.
     */
    public CoordinatorLayout coordinatorLayout;
    /**
     * Stays false until the runnable posted in onStart runs; until then onOffsetChanged keeps the
     * large copy INVISIBLE whenever the bar isn't fully collapsed.
     */
    public boolean headerShown = false;
    /**
     * Mask over the toolbar content's images; showHeader makes it VISIBLE and hideHeader
     * INVISIBLE.
     */
    public View imageMask;
    public View separatorLine;
    public BNZImageView toAccountImage;
    public ImageView toAccountChevron;
    public ViewGroup toAccountContainer;
    /**
     * From the background layout; onOffsetChanged fades it, while showHeader and hideHeader toggle
     * its visibility.
     */
    public View tintMask;
    /**
     * Read as a float from a dimen resource in onViewCreated; the larger it is, the earlier in the
     * collapse the large copy fades out.
     */
    public float toolbarVisibilityCutoff;

    /**
     * Both callbacks are reached from the container and chevron of either header copy.
     */
    public abstract void onFromAccountClicked();

    public abstract void onToAccountClicked();

    public ImageView toolbarFromAccountChevron;
    public ViewGroup toolbarFromAccountContainer;
    public ObjectPickerHeaderView headerView;
    public ImageView toolbarToAccountChevron;
    public ViewGroup toolbarToAccountContainer;

    /**
     * The compact copy added to the toolbar; visible only while the bar is fully collapsed.
     */
    public ObjectPickerHeaderView toolbarHeaderView;

    /**
     * One listener instance per side, shared by four views, so every tap target on that side runs
     * the same callback.
     */
    public final View.OnClickListener fromAccountClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            FenleToObjectPickerFragment.this.onFromAccountClicked();
        }
    };
    public final View.OnClickListener toAccountClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            FenleToObjectPickerFragment.this.onToAccountClicked();
        }
    };

    @Override
    public final void onOffsetChanged(float f) {
        // At full collapse the compact copy takes over; the large copy becomes INVISIBLE rather
        // than GONE, so it keeps its size for the behaviour's layout.
        if (f >= 1.0f) {
            this.toolbarHeaderView.setVisibility(View.VISIBLE);
            this.headerView.setVisibility(View.INVISIBLE);
        } else {
            this.toolbarHeaderView.setVisibility(View.GONE);
            this.headerView.setVisibility(this.headerShown ? View.VISIBLE : View.INVISIBLE);
        }
        // Alpha falls linearly and stops at 0; with a cutoff of 2, f = 0.25 gives 0.5 and anything
        // from f = 0.5 up gives 0.
        float max = Math.max(1.0f - (this.toolbarVisibilityCutoff * f), 0.0f);
        this.headerContent.setAlpha(max);
        this.separatorLine.setAlpha(max);
        this.tintMask.setAlpha(max);
    }

    @Override
    public final void addCustomToolbarContent(@NonNull FrameLayout frameLayout) {
        // Inflated into the frame the host passes in; the image views are found in that frame
        // rather than in this fragment's view.
        getActivity().getLayoutInflater().inflate(R.layout.object_picker_fragment_toolbar, frameLayout, true);
        this.imageMask = frameLayout.findViewById(R.id.ObjectPickerFragmentToolbar_ImageMask);
        this.fromAccountImage = (BNZImageView) frameLayout.findViewById(R.id.ObjectPickerFragmentToolbar_FromAccountImage);
        this.toAccountImage = (BNZImageView) frameLayout.findViewById(R.id.ObjectPickerFragmentToolbar_ToAccountImage);
        // Bitmaps are requested at the larger of half the frame width and the header image height,
        // e.g. a 1080 px wide frame against a 300 px height gives 540; a frame not yet laid out
        // has width 0 and falls back to the dimension.
        int width = frameLayout.getWidth();
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.ObjectPickerFragment_HeaderView_ImageHeight);
        int max = Math.max(width / 2, dimensionPixelOffset);
        this.fromAccountImage.setBitmapWidth(max);
        this.fromAccountImage.setBitmapHeight(max);
        this.toAccountImage.setBitmapWidth(max);
        this.toAccountImage.setBitmapHeight(max);
        // Inflated after the toolbar layout, so it becomes a later child of the frame and draws
        // above it.
        getActivity().getLayoutInflater().inflate(R.layout.object_picker_fragment_background, frameLayout, true);
        this.tintMask = frameLayout.findViewById(R.id.ObjectPickerFragmentBackground_TintMask);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Acts only when the image height resource resolves to a new value for the new
        // configuration; otherwise nothing is resized.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.ObjectPickerFragment_HeaderView_ImageHeight);
        ViewGroup.LayoutParams fromImageParams = this.fromAccountImage.getLayoutParams();
        if (fromImageParams.height != dimensionPixelOffset) {
            fromImageParams.height = dimensionPixelOffset;
            this.fromAccountImage.setLayoutParams(fromImageParams);
            ViewGroup.LayoutParams toImageParams = this.toAccountImage.getLayoutParams();
            toImageParams.height = dimensionPixelOffset;
            this.toAccountImage.setLayoutParams(toImageParams);
            // Updates the large copy's behaviour with the new height, so its offsets match the
            // resized images.
            ObjectPickerHeaderViewBehavior objectPickerHeaderViewBehavior = (ObjectPickerHeaderViewBehavior) ((CoordinatorLayout.LayoutParams) this.headerView.getLayoutParams()).getBehavior();
            objectPickerHeaderViewBehavior.updateOffsets(dimensionPixelOffset);
            // The mask and tint container are in the host's toolbar content, so they are found
            // through the activity rather than this fragment's view.
            View imageMaskView = getActivity().findViewById(R.id.ObjectPickerFragmentToolbar_ImageMask);
            ViewGroup.LayoutParams imageMaskParams = imageMaskView.getLayoutParams();
            imageMaskParams.height = dimensionPixelOffset;
            imageMaskView.setLayoutParams(imageMaskParams);
            View tintContainerView = getActivity().findViewById(R.id.ObjectPickerFragmentBackground_TintContainer);
            tintContainerView.getLayoutParams().height = dimensionPixelOffset;
            tintContainerView.setLayoutParams(tintContainerView.getLayoutParams());
            // Re-runs the large copy's behaviour against the resized app bar.
            this.coordinatorLayout.dispatchDependentViewsChanged(this.appBarLayout);
            // 0 is View.VISIBLE, meaning the bar was fully collapsed; collapsing again keeps it
            // that way after the resize.
            if (this.toolbarHeaderView.getVisibility() == 0) {
                this.appBarLayout.setExpanded(false);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        ((ToolbarHost) getActivity()).setListener(this);
        // Both copies were added to views owned by the activity, which outlive this view; without
        // removing them, a recreated view would add a second pair.
        this.toolbar.removeView(this.toolbarHeaderView);
        this.coordinatorLayout.removeView(this.headerView);
        // Dropping references lets the destroyed views be collected and lets the posted onStart
        // runnable see that the view is gone.
        this.appBarLayout = null;
        this.coordinatorLayout = null;
        this.toolbar = null;
        this.toolbarHeaderView = null;
        this.headerView = null;
        this.fromAccountImage = null;
        this.toAccountImage = null;
        this.imageMask = null;
        this.tintMask = null;
        this.separatorLine = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // Posted so it runs after the pending layout pass, when the app bar has a size; by then
        // the view may already be destroyed.
        this.coordinatorLayout.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                FenleToObjectPickerFragment fenleToObjectPickerFragment = FenleToObjectPickerFragment.this;
                CoordinatorLayout coordinatorLayout = fenleToObjectPickerFragment.coordinatorLayout;
                if (coordinatorLayout == null) {
                    return;
                }
                // From here on, onOffsetChanged shows the large copy while the bar isn't fully
                // collapsed.
                fenleToObjectPickerFragment.headerShown = true;
                coordinatorLayout.dispatchDependentViewsChanged(fenleToObjectPickerFragment.appBarLayout);
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) fenleToObjectPickerFragment.appBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    // A one-pixel nested pre-scroll through the bar's behaviour, so the bar
                    // reports an offset and the headers take their state for it.
                    behavior.onNestedPreScroll(fenleToObjectPickerFragment.coordinatorLayout, fenleToObjectPickerFragment.appBarLayout, null, 0, 1, new int[2]);
                }
                // A bar that can't collapse (the hosts' bars have no scroll range) reports no offset: the headers show
                // as they do expanded, the large one in view and the toolbar's copy gone, leaving the title its room.
                if (fenleToObjectPickerFragment.appBarLayout.getTotalScrollRange() == 0) {
                    fenleToObjectPickerFragment.onOffsetChanged(0.0f);
                }
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.coordinatorLayout = ((ToolbarHost) getActivity()).getCoordinator();
        this.toolbar = ((ToolbarHost) getActivity()).getToolbar();
        this.appBarLayout = ((ToolbarHost) getActivity()).getAppBar();
        TypedValue typedValue = new TypedValue();
        // The resource holds a float, so it is read through a TypedValue instead of as a pixel
        // dimension.
        getResources().getValue(R.dimen.ObjectPickerFragment_HeaderView_ToolbarVisibilityCutoff, typedValue, true);
        this.toolbarVisibilityCutoff = typedValue.getFloat();
        // Inflated against the toolbar without attaching, so the layout's root params resolve
        // before the view is added at a chosen index.
        this.toolbarHeaderView = (ObjectPickerHeaderView) LayoutInflater.from(getContext()).inflate(R.layout.object_picker_header_view, this.toolbar, false);
        // Gives the compact copy a fixed id distinct from the large copy, which is inflated from
        // the same layout.
        this.toolbarHeaderView.setId(R.id.ObjectPickerFragment_ToolbarHeaderView);
        // Inserted at index 0, ahead of the toolbar's other children.
        this.toolbar.addView(this.toolbarHeaderView, 0, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = (ObjectPickerHeaderView) LayoutInflater.from(getContext()).inflate(R.layout.object_picker_header_view, this.coordinatorLayout, false);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The behaviour makes the coordinator position the large copy in relation to the app bar,
        // as dispatchDependentViewsChanged calls elsewhere rely on.
        layoutParams.setBehavior(new ObjectPickerHeaderViewBehavior());
        this.coordinatorLayout.addView(this.headerView, layoutParams);
        ((ToolbarHost) getActivity()).setCallback(this);
        final ObjectPickerHeaderView objectPickerHeaderView = this.headerView;
        // Expanded styling: double-spacing margins, secondary text visible, and containers and
        // chevrons aligned to the bottom.
        objectPickerHeaderView.collapsed = false;
        objectPickerHeaderView.updateSeparatorVisibility();
        // SpacingDouble is used for both the top and bottom margin of the text block.
        int dimensionPixelOffset = objectPickerHeaderView.getResources().getDimensionPixelOffset(R.dimen.SpacingDouble);
        FrameLayout.LayoutParams textContainerParams = (FrameLayout.LayoutParams) objectPickerHeaderView.textContainer.getLayoutParams();
        textContainerParams.topMargin = dimensionPixelOffset;
        textContainerParams.bottomMargin = dimensionPixelOffset;
        objectPickerHeaderView.textContainer.setLayoutParams(textContainerParams);
        objectPickerHeaderView.fromAccountSecondaryText.setVisibility(View.VISIBLE);
        objectPickerHeaderView.toAccountSecondaryText.setVisibility(View.VISIBLE);
        // The large copy has the room to show a long name in full on two lines; the toolbar's copy keeps one.
        objectPickerHeaderView.fromAccountPrimaryText.setMaxLines(2);
        objectPickerHeaderView.toAccountPrimaryText.setMaxLines(2);
        LinearLayout.LayoutParams fromContainerParams = (LinearLayout.LayoutParams) objectPickerHeaderView.fromAccountContainer.getLayoutParams();
        fromContainerParams.gravity = Gravity.BOTTOM;
        objectPickerHeaderView.fromAccountContainer.setLayoutParams(fromContainerParams);
        LinearLayout.LayoutParams toContainerParams = (LinearLayout.LayoutParams) objectPickerHeaderView.toAccountContainer.getLayoutParams();
        toContainerParams.gravity = Gravity.BOTTOM;
        objectPickerHeaderView.toAccountContainer.setLayoutParams(toContainerParams);
        LinearLayout.LayoutParams fromChevronParams = (LinearLayout.LayoutParams) objectPickerHeaderView.fromAccountChevron.getLayoutParams();
        fromChevronParams.gravity = Gravity.BOTTOM;
        objectPickerHeaderView.fromAccountChevron.setLayoutParams(fromChevronParams);
        LinearLayout.LayoutParams toChevronParams = (LinearLayout.LayoutParams) objectPickerHeaderView.toAccountChevron.getLayoutParams();
        toChevronParams.gravity = Gravity.BOTTOM;
        objectPickerHeaderView.toAccountChevron.setLayoutParams(toChevronParams);
        final ObjectPickerHeaderView toolbarHeader = this.toolbarHeaderView;
        // Compact styling: secondary text GONE, containers aligned to the top and chevrons
        // centred vertically.
        toolbarHeader.collapsed = true;
        toolbarHeader.updateSeparatorVisibility();
        toolbarHeader.fromAccountSecondaryText.setVisibility(View.GONE);
        toolbarHeader.toAccountSecondaryText.setVisibility(View.GONE);
        LinearLayout.LayoutParams toolbarFromContainerParams = (LinearLayout.LayoutParams) toolbarHeader.fromAccountContainer.getLayoutParams();
        toolbarFromContainerParams.gravity = Gravity.TOP;
        toolbarHeader.fromAccountContainer.setLayoutParams(toolbarFromContainerParams);
        LinearLayout.LayoutParams toolbarToContainerParams = (LinearLayout.LayoutParams) toolbarHeader.toAccountContainer.getLayoutParams();
        toolbarToContainerParams.gravity = Gravity.TOP;
        toolbarHeader.toAccountContainer.setLayoutParams(toolbarToContainerParams);
        LinearLayout.LayoutParams toolbarFromChevronParams = (LinearLayout.LayoutParams) toolbarHeader.fromAccountChevron.getLayoutParams();
        toolbarFromChevronParams.gravity = Gravity.CENTER_VERTICAL;
        toolbarHeader.fromAccountChevron.setLayoutParams(toolbarFromChevronParams);
        LinearLayout.LayoutParams toolbarToChevronParams = (LinearLayout.LayoutParams) toolbarHeader.toAccountChevron.getLayoutParams();
        toolbarToChevronParams.gravity = Gravity.CENTER_VERTICAL;
        toolbarHeader.toAccountChevron.setLayoutParams(toolbarToChevronParams);
        // Found in the large copy; the next four use the same ids in the compact copy.
        this.fromAccountContainer = (ViewGroup) this.headerView.findViewById(R.id.ObjectPickerHeaderView_FromAccountContainer);
        this.toAccountContainer = (ViewGroup) this.headerView.findViewById(R.id.ObjectPickerHeaderView_ToAccountContainer);
        this.fromAccountChevron = (ImageView) this.headerView.findViewById(R.id.ObjectPickerHeaderView_FromAccountChevron);
        this.toAccountChevron = (ImageView) this.headerView.findViewById(R.id.ObjectPickerHeaderView_ToAccountChevron);
        this.toolbarFromAccountContainer = (ViewGroup) this.toolbarHeaderView.findViewById(R.id.ObjectPickerHeaderView_FromAccountContainer);
        this.toolbarToAccountContainer = (ViewGroup) this.toolbarHeaderView.findViewById(R.id.ObjectPickerHeaderView_ToAccountContainer);
        this.toolbarFromAccountChevron = (ImageView) this.toolbarHeaderView.findViewById(R.id.ObjectPickerHeaderView_FromAccountChevron);
        this.toolbarToAccountChevron = (ImageView) this.toolbarHeaderView.findViewById(R.id.ObjectPickerHeaderView_ToAccountChevron);
        // Each copy's container and chevron both carry the listener, so a tap on the chevron alone
        // also reaches the callback.
        this.fromAccountContainer.setOnClickListener(this.fromAccountClickListener);
        this.fromAccountChevron.setOnClickListener(this.fromAccountClickListener);
        this.toolbarFromAccountContainer.setOnClickListener(this.fromAccountClickListener);
        this.toolbarFromAccountChevron.setOnClickListener(this.fromAccountClickListener);
        this.toAccountContainer.setOnClickListener(this.toAccountClickListener);
        this.toAccountChevron.setOnClickListener(this.toAccountClickListener);
        this.toolbarToAccountContainer.setOnClickListener(this.toAccountClickListener);
        this.toolbarToAccountChevron.setOnClickListener(this.toAccountClickListener);
        // Fade targets for onOffsetChanged, both taken from the large copy only.
        this.separatorLine = this.headerView.findViewById(R.id.ObjectPickerHeaderView_TextSeparatorLine);
        this.headerContent = this.headerView.findViewById(R.id.ObjectPickerHeaderView_TextContainer);
    }

    @Override
    public final BaseFenleToFragment.ToolBarColourTheme getToolBarColourTheme() {
        // A transparent toolbar lets the header content below it show through.
        return BaseFenleToFragment.ToolBarColourTheme.TRANSPARENT;
    }

    public final void remeasureHeader() {
        // Measures at exactly the screen width with an
        // unspecified height (0), so the height follows the new text. The behaviour's initialized
        // flag is then cleared before dependents are dispatched again.
        this.headerView.measure(View.MeasureSpec.makeMeasureSpec(Screen.getCurrentWidth(), View.MeasureSpec.EXACTLY), 0);
        ObjectPickerHeaderViewBehavior objectPickerHeaderViewBehavior = (ObjectPickerHeaderViewBehavior) ((CoordinatorLayout.LayoutParams) this.headerView.getLayoutParams()).getBehavior();
        objectPickerHeaderViewBehavior.initialized = false;
        this.coordinatorLayout.dispatchDependentViewsChanged(this.appBarLayout);
    }

    public final void setFromAccount(@Nullable BNZImageView.ImageType imageType, @Nullable String imageValue, @Nullable String primaryText, @Nullable String secondaryText) {
        // Only the image in the toolbar content is updated; the text goes to both copies.
        this.fromAccountImage.setImage(imageType, imageValue);
        this.toolbarHeaderView.setFromAccountText(primaryText, secondaryText);
        // The large copy is remeasured only when its setter returns true; the compact copy's
        // result is ignored.
        if (this.headerView.setFromAccountText(primaryText, secondaryText)) {
            remeasureHeader();
        }
    }

    public final void setToAccount(@Nullable BNZImageView.ImageType imageType, @Nullable String imageValue, @Nullable String primaryText, @Nullable String secondaryText) {
        // Same flow as setFromAccount, for the to side.
        this.toAccountImage.setImage(imageType, imageValue);
        this.toolbarHeaderView.setToAccountText(primaryText, secondaryText);
        if (this.headerView.setToAccountText(primaryText, secondaryText)) {
            remeasureHeader();
        }
    }

    public final void showHeader() {
        // Shows both masks and hides the large copy's separator.
        this.imageMask.setVisibility(View.VISIBLE);
        this.tintMask.setVisibility(View.VISIBLE);
        ObjectPickerHeaderView objectPickerHeaderView = this.headerView;
        objectPickerHeaderView.separatorHidden = true;
        objectPickerHeaderView.updateSeparatorVisibility();
    }

    /**
     * Undoes showHeader: hides the image and tint masks and shows the large header's separator.
     */
    public final void hideHeader() {
        this.imageMask.setVisibility(View.INVISIBLE);
        this.tintMask.setVisibility(View.INVISIBLE);
        this.headerView.separatorHidden = false;
        this.headerView.updateSeparatorVisibility();
    }
}
