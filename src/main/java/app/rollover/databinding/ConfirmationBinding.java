/*
 * An abstract data binding for a confirmation layout. The constructor stores five views that are
 * already located, which are three text views, a primary action button and a scroll view, as final
 * public fields, and it hands the root and component to ViewDataBinding. A subclass such as
 * RolloverSummaryBinding must locate those views, implement setViewModel and push values into the
 * views.
 */
package app.rollover.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.eldarex.rollover.RolloverChangeRepaymentViewModel;

import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ConfirmationBinding extends ViewDataBinding {

	@NonNull
	public final SGTextView titleText;
	@NonNull
	public final SGTextView bodyText;
	@NonNull
	public final SGTextView noteText;
	@NonNull
	public final SGPrimaryButtonAction actionButton;
	@NonNull
	public final NestedScrollView scrollView;

	// variables
	@Bindable
	public RolloverChangeRepaymentViewModel viewModel;

	//region constructor

	public ConfirmationBinding(
					final Object component,
					final android.view.View root,
					final SGTextView titleText,
					final SGTextView bodyText,
					final SGTextView noteText,
					final SGPrimaryButtonAction actionButton,
					final NestedScrollView scrollView) {
		// The third argument is the number of observable-field slots the base reserves for
		// updateRegistration. RolloverSummaryBinding registers slots 0 to 6, which is exactly
		// seven.
		super(component, root, 7);
		this.titleText = titleText;
		this.bodyText = bodyText;
		this.noteText = noteText;
		this.actionButton = actionButton;
		this.scrollView = scrollView;
	}
	//endregion

	//region setVariables

	public abstract void setViewModel(@Nullable final RolloverChangeRepaymentViewModel viewModel);
	//endregion

}
