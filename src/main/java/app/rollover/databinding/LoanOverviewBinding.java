/*
 * An abstract data binding for a loan overview layout, holding eleven already-located views as
 * final public fields and a bindable RolloverViewModel slot. The constructor only stores the views
 * it receives. A concrete subclass has to find them in the view tree, implement setViewModel and
 * write view-model values into the views when bindings run. Its observable registrations must fit
 * the slot count passed to the base.
 */
package app.rollover.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.eldarex.rollover.RolloverViewModel;

import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedMeasuredViewPagerLight;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class LoanOverviewBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final SGTextView titleText;
	@NonNull
	public final SGTextView subtitleText;
	@NonNull
	public final SGTextView labelText;
	@NonNull
	public final SGTextView valueText;
	@NonNull
	public final SGTextView noteText;
	@NonNull
	public final SGPrimaryButtonAction actionButton;
	@NonNull
	public final SGTextView footerText;
	@NonNull
	public final SGTabbedMeasuredViewPagerLight tabPager;
	@NonNull
	public final NestedScrollView scrollView;
	@NonNull
	public final SGStatusPanel statusPanel;

	// variables
	@Bindable
	public RolloverViewModel viewModel;

	//region constructor

	public LoanOverviewBinding(
					final Object component,
					final android.view.View root,
					final RelativeLayout rootLayout,
					final SGTextView titleText,
					final SGTextView subtitleText,
					final SGTextView labelText,
					final SGTextView valueText,
					final SGTextView noteText,
					final SGPrimaryButtonAction actionButton,
					final SGTextView footerText,
					final SGTabbedMeasuredViewPagerLight tabPager,
					final NestedScrollView scrollView,
					final SGStatusPanel statusPanel) {
		// Reserves nine observable-field slots in the base, so a subclass must keep every
		// updateRegistration slot index between 0 and 8.
		super(component, root, 9);
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.labelText = labelText;
		this.valueText = valueText;
		this.noteText = noteText;
		this.actionButton = actionButton;
		this.footerText = footerText;
		this.tabPager = tabPager;
		this.scrollView = scrollView;
		this.statusPanel = statusPanel;
	}
	//endregion

	//region setVariables

	public abstract void setViewModel(@Nullable final RolloverViewModel viewModel);
	//endregion

}
