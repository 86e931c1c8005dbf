/*
 * An abstract data binding for the rollover agree-terms layout, holding nine already-located views
 * as final public fields and a bindable RolloverAgreeTermsViewModel slot. The constructor just
 * stores what a concrete subclass found. That subclass implements setViewModel and the binding
 * logic, and its observable registrations must fit the slot count passed to the base.
 */
package app.rollover.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class RolloverAgreeTermsBinding extends ViewDataBinding {

	@NonNull
	public final SGTextView headingText;
	@NonNull
	public final SGTextView bodyText;
	@NonNull
	public final SGTextView noteText;
	@NonNull
	public final SGTextView footerText;
	@NonNull
	public final SGCellForm form;
	@NonNull
	public final SGTextView summaryText;
	@NonNull
	public final SGTextView detailText;
	@NonNull
	public final SGPrimaryButtonAction primaryButton;
	@NonNull
	public final NestedScrollView scrollView;

	// variables
	@Bindable
	public RolloverAgreeTermsViewModel viewModel;

	//region constructor

	public RolloverAgreeTermsBinding(
					final Object component,
					final android.view.View root,
					final SGTextView headingText,
					final SGTextView bodyText,
					final SGTextView noteText,
					final SGTextView footerText,
					final SGCellForm form,
					final SGTextView summaryText,
					final SGTextView detailText,
					final SGPrimaryButtonAction primaryButton,
					final NestedScrollView scrollView) {
		// Five observable-field slots are reserved, so a subclass can register at most five
		// observables with updateRegistration, at slot indices 0 to 4.
		super(component, root, 5);
		this.headingText = headingText;
		this.bodyText = bodyText;
		this.noteText = noteText;
		this.footerText = footerText;
		this.form = form;
		this.summaryText = summaryText;
		this.detailText = detailText;
		this.primaryButton = primaryButton;
		this.scrollView = scrollView;
	}
	//endregion

	//region setVariables

	public abstract void setViewModel(@Nullable final RolloverAgreeTermsViewModel viewModel);
	//endregion

}
