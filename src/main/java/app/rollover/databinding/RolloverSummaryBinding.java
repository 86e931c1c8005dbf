/*
 * Binds a repayment-change summary layout to a RolloverChangeRepaymentViewModel. Setting the view
 * model, calling invalidateAll, or a change in one of seven observables in the view model's
 * ViewState each sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and rereads only the state they cover. It then re-registers the
 * observables it read and writes the values into text views, visibility adapters and cell models.
 * A tap on the action button reaches onSelect, which copies the form state into an Intent for the
 * agree-terms screen and hands it to the view model's intent event.
 */
package app.rollover.databinding;

import android.app.Application;
import android.content.Intent;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.android.AndroidFacade;
import app.eldarex.rollover.RolloverChangeRepaymentViewModel;
import app.eldarex.rollover.RolloverFormStore;
import app.rollover.listener.IndexClickListener;

import nz.co.belretro.droidbanking.accountsEldaRex.R;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel;
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.ui.SGAmountStepper;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoD;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel;
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel;
import nz.co.belretro.droidbanking.styleguide.cells.card.ui.SGCard;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class RolloverSummaryBinding extends ConfirmationBinding implements IndexClickListener.IndexCallback {
	
	@Nullable
	public static final SparseIntArray sViewsWithIds;static{
			sViewsWithIds = new SparseIntArray();
		// mapBindings places the view with this id at index 14 of the 15-slot bindings array. The
		// constructor reads indices 0 to 13.
		sViewsWithIds.put(R.id.HomeLoanRolloverChangeRepayment_NextStepHeading, 14);
	
	}

	/**
	 * Bits 0x1 to 0x40 mark the ViewState observables in slots 0 to 6: status panel loading, note
	 * text, detail cell visibility, scroll view visibility, title text, body text and loading
	 * indicator visibility. Bit 0x80 marks a new view model and 0x100 marks invalidateAll. The -1
	 * start value is overwritten by invalidateAll in the constructor.
	 */
	public long dirtyFlags = -1L;
	@NonNull
	public final SGStatusPanel statusPanel;
	@NonNull
	public final SGCellBaseDataThreeA amountCell;
	@NonNull
	public final SGCellBaseDataTwoD detailCell;
	@NonNull
	public final SGAmountStepper amountStepper;
	@NonNull
	public final SGCard card;
	@NonNull
	public final SGProgressBarIndeterminate loadingIndicator;
	@NonNull
	public final SGCellBaseDataThreeA summaryCell;
	@NonNull
	public final SGCellBaseDataThreeA feesCell;

	/**
	 * Created once in the constructor and attached to actionButton only on a full invalidation
	 * (bit 0x100). onSelect ignores the index it receives.
	 */
	@Nullable
	public final android.view.View.OnClickListener clickListener;

	//region constructor

	public RolloverSummaryBinding(@NonNull final android.view.View root, @Nullable final DataBindingComponent component) {
		// mapBindings walks the view tree under root and returns a 15-slot array of views by
		// binding position, which the private constructor then casts index by index.
		this(component, root, mapBindings(component, root, 15, null, sViewsWithIds));
	}

	private RolloverSummaryBinding(
			@Nullable final DataBindingComponent component,
			@NonNull final android.view.View root,
			@NonNull final Object[] bindings) {
		// The five views that ConfirmationBinding holds come from fixed indices 4, 3, 12, 13 and
		// 2. These indices and the casts must match the layout's binding order, or the casts
		// throw.
		super(component, root
				, (SGTextView) bindings[4]
				, (SGTextView) bindings[3]
				, (SGTextView) bindings[12]
				, (SGPrimaryButtonAction) bindings[13]
				, (NestedScrollView) bindings[2]
				);
		// Each view's tag is cleared once mapBindings has located it. The root layout at index 0
		// is needed only for this step and is not kept as a field.
		titleText.setTag(null);
		bodyText.setTag(null);
		noteText.setTag(null);
		actionButton.setTag(null);
		scrollView.setTag(null);
		final LinearLayout rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);
		statusPanel = (SGStatusPanel) bindings[1];
		statusPanel.setTag(null);
		amountCell = (SGCellBaseDataThreeA) bindings[10];
		amountCell.setTag(null);
		detailCell = (SGCellBaseDataTwoD) bindings[11];
		detailCell.setTag(null);
		amountStepper = (SGAmountStepper) bindings[5];
		amountStepper.setTag(null);
		card = (SGCard) bindings[6];
		card.setTag(null);
		loadingIndicator = (SGProgressBarIndeterminate) bindings[7];
		loadingIndicator.setTag(null);
		summaryCell = (SGCellBaseDataThreeA) bindings[8];
		summaryCell.setTag(null);
		feesCell = (SGCellBaseDataThreeA) bindings[9];
		feesCell.setTag(null);
		// Stores this binding on the root view so it can be looked up from that view later.
		setRootTag(root);
		// Built before invalidateAll so the pass triggered there, with bit 0x100 set, can attach
		// it to actionButton.
		this.clickListener = new IndexClickListener(this, 1);
		// Sets only bit 0x100. Every mask checked in executeBindings contains that bit, so the
		// first pass writes every view.
		invalidateAll();
	}
	//endregion

	//region listeners


	@Override
	public final void onSelect(final int viewId) {
		// localize variables for thread safety
		final RolloverChangeRepaymentViewModel viewModel = this.viewModel;
		// viewModel != null
		// viewModel.form.repaymentOption != null
		if (viewModel != null && viewModel.getRolloverFormState().getSelectedRolloverOptionStep2() != null) {
			// Runs only when a view model is set and its form state has a selected step-2 rollover
			// option; otherwise the tap does nothing. The void event is cleared first and the tap
			// is tracked as "next" before navigation is prepared.
			viewModel.getVoidEvent().setValue(null);
			viewModel.trackFinalise("next");
			final Application application = viewModel.application;
			final AndroidFacade androidFacade = viewModel.getAndroidFrameworkClassFactory();
			// The Intent targets RolloverAgreeTermsActivity and is built through the view model's
			// facade with its application as the context.
			final Intent intent = androidFacade.newIntentForClass(application, RolloverAgreeTermsActivity.class);
			// The form state is written into the Intent before the intent event is set, so an
			// observer of that event receives an Intent that already carries the state for the
			// next screen.
			new RolloverFormStore(intent, androidFacade).setState(viewModel.getRolloverFormState());
			viewModel.getIntentEvent().setValue(intent);
		}
	}
	//endregion

	//region requestRebind

	@Override
	public final boolean hasPendingBindings() {
		// Reports only this binding's own bits. Any nonzero value, including a pending view-model
		// change, means executeBindings still has work.
		synchronized(this) {
			return (dirtyFlags != 0)
			;
		}
	}

	/**
	 * Assigns rather than ORs 0x100, which drops other pending bits. Nothing is lost, because
	 * every mask in executeBindings includes 0x100, so a full pass follows.
	 */
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x100L
			; 
		}
		requestRebind();
	}

	/**
	 * Called by the base when a registered observable changes. localFieldId is the slot given to
	 * updateRegistration in executeBindings (0 to 6), and a true result asks for a rebind. Unknown
	 * slots return false.
	 */
	@Override
	public final boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
		boolean rebind = false;
		switch(localFieldId) {
			case 0 :
				return onChangeViewModelViewStateStatusPanelLoading((ObservableField<Boolean>) object, fieldId);
			case 1 :
				return onChangeViewModelViewStateNoteText((ObservableField<SpannableString>) object, fieldId);
			case 2 :
				return onChangeViewModelViewStateDetailCellVisible((ObservableField<Boolean>) object, fieldId);
			case 3 :
				return onChangeViewModelViewStateScrollViewVisible((ObservableField<Boolean>) object, fieldId);
			case 4 :
				return onChangeViewModelViewStateTitleText((ObservableField<SpannableString>) object, fieldId);
			case 5 :
				return onChangeViewModelViewStateBodyText((ObservableField<String>) object, fieldId);
			case 6 :
				return onChangeViewModelViewStateLoadingIndicatorVisible((ObservableField<Boolean>) object, fieldId);
		}
		return rebind;
	}

	/**
	 * Only fieldId 0, the whole-object change that ObservableField.set sends, marks the slot
	 * dirty; other ids return false and cause no rebind. Example: setting getAssessing() to true
	 * ORs 0x1 into the bits, so the next pass rereads only that observable and updates the status
	 * panel.
	 */
	private boolean onChangeViewModelViewStateStatusPanelLoading(final ObservableField<Boolean> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 1 holds getImpactText, and its bit 0x2 drives noteText.
	 */
	private boolean onChangeViewModelViewStateNoteText(final ObservableField<SpannableString> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 2 holds getLessThanSevenVisible, and its bit 0x4 drives detailCell's visibility.
	 */
	private boolean onChangeViewModelViewStateDetailCellVisible(final ObservableField<Boolean> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 3 holds getContentVisible, and its bit 0x8 drives scrollView's visibility.
	 */
	private boolean onChangeViewModelViewStateScrollViewVisible(final ObservableField<Boolean> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 4 holds getChangeRepaymentText, and its bit 0x10 drives titleText.
	 */
	private boolean onChangeViewModelViewStateTitleText(final ObservableField<SpannableString> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 5 holds getTitle, and its bit 0x20 drives bodyText.
	 */
	private boolean onChangeViewModelViewStateBodyText(final ObservableField<String> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 6 holds getLoadingVisible, and its bit 0x40 drives loadingIndicator's visibility.
	 */
	private boolean onChangeViewModelViewStateLoadingIndicatorVisible(final ObservableField<Boolean> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	//endregion

	//region setVariables

	@Override
	public final boolean setVariable(final int variableId, @Nullable final Object variable) {
		// Only variable id 6 is accepted and routed to setViewModel. Any other id returns false so
		// the caller knows this binding has no such variable, and the cast throws for an object of
		// another type.
		boolean variableSet = false;
		switch (variableId) {
			case 6 :
				setViewModel((RolloverChangeRepaymentViewModel) variable);
				variableSet = true;
				break;
		}
		return variableSet;
	}

	/**
	 * Stores the view model, ORs in 0x80 so the next pass rereads its ViewState and all cell
	 * models, notifies property 6 and requests a rebind. Null is allowed: the next pass then
	 * unregisters all seven observables and binds false or null everywhere.
	 */
	@Override
	public final void setViewModel(@Nullable final RolloverChangeRepaymentViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}
	//endregion

	//region executeBindings

	@Override
	public final void executeBindings() {
		// The bits are copied and cleared under the same lock the change handlers use. A change
		// that arrives during this pass therefore sets a fresh bit for the next pass instead of
		// being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		// localize variables for thread safety
		final RolloverChangeRepaymentViewModel viewModel = this.viewModel;

		// These are the defaults when there is no view model or ViewState: false for every
		// visibility and loading flag, and null for texts and cell models.
		SGAmountStepperModel viewModelViewStateAmountStepper = null;
		SGCardModel viewModelViewStateCardModel = null;
		SGCellBaseDataThreeAModel viewModelViewStateSummaryCell = null;
		SGCellBaseDataThreeAModel viewModelViewStateAmountCell = null;
		SGCellBaseDataTwoDModel viewModelViewStateDetailCell = null;
		boolean viewModelViewStateStatusPanelLoadingGet = false;
		boolean viewModelViewStateDetailCellVisibleGet = false;
		String viewModelViewStateBodyTextGet = null;
		SGCellBaseDataThreeAModel viewModelViewStateFeesCell = null;
		SpannableString viewModelViewStateTitleTextGet = null;
		SpannableString viewModelViewStateNoteTextGet = null;
		boolean viewModelViewStateScrollViewVisibleGet = false;
		boolean viewModelViewStateLoadingIndicatorVisibleGet = false;

		// Mask 0x1ff covers all nine bits, so the ViewState is fetched whenever anything is dirty.
		if ((dirtyFlags & 0x1ffL) != 0) { 

				// read viewModel.viewState
				final RolloverChangeRepaymentViewModel.ViewState viewModelViewState = (viewModel != null) ? viewModel.getViewState() : null;


			// Plain, non-observable cell models are reread only for a new view model or a full
			// invalidation. A change in an observable alone leaves them as they are, and with no
			// ViewState they stay null.
			if((dirtyFlags & 0x180L) != 0 && viewModelViewState != null) {

					// read viewModel.viewState.amountStepper
					viewModelViewStateAmountStepper = viewModelViewState.getAmountStepper();
					// read viewModel.viewState.feesCell
					viewModelViewStateFeesCell = viewModelViewState.getEndDateCell();
					// read viewModel.viewState.cardModel
					viewModelViewStateCardModel = viewModelViewState.getCard();
					// read viewModel.viewState.summaryCell
					viewModelViewStateSummaryCell = viewModelViewState.getPaymentsChangeCell();
					// read viewModel.viewState.amountCell
					viewModelViewStateAmountCell = viewModelViewState.getRepaymentsCell();
					// read viewModel.viewState.detailCell
					viewModelViewStateDetailCell = viewModelViewState.getLessThanSevenCell();
			}if((dirtyFlags & 0x181L) != 0) {

					// read viewModel.viewState.statusPanelLoading
					final ObservableField<Boolean> viewModelViewStateStatusPanelLoading = (viewModelViewState != null) ? viewModelViewState.getAssessing() : null;

					// Registering slot 0 replaces the listener on whatever observable held it
					// before, so only the current ViewState's field can trigger onFieldChange. A
					// null observable just removes the old registration.
					updateRegistration(0, viewModelViewStateStatusPanelLoading);

					// read safeUnbox(viewModel.viewState.statusPanelLoading.get())
					viewModelViewStateStatusPanelLoadingGet = ViewDataBinding.safeUnbox((viewModelViewStateStatusPanelLoading != null) ? viewModelViewStateStatusPanelLoading.get() : null);
			}if((dirtyFlags & 0x182L) != 0) {

					// read viewModel.viewState.noteText
					final ObservableField<SpannableString> viewModelViewStateNoteText = (viewModelViewState != null) ? viewModelViewState.getImpactText() : null;

					updateRegistration(1, viewModelViewStateNoteText);
					viewModelViewStateNoteTextGet = (viewModelViewStateNoteText != null) ? viewModelViewStateNoteText.get() : null;
			}if((dirtyFlags & 0x184L) != 0) {

					// read viewModel.viewState.detailCellVisible
					final ObservableField<Boolean> viewModelViewStateDetailCellVisible = (viewModelViewState != null) ? viewModelViewState.getLessThanSevenVisible() : null;

					updateRegistration(2, viewModelViewStateDetailCellVisible);

					// read safeUnbox(viewModel.viewState.detailCellVisible.get())
					viewModelViewStateDetailCellVisibleGet = ViewDataBinding.safeUnbox((viewModelViewStateDetailCellVisible != null) ? viewModelViewStateDetailCellVisible.get() : null);
			}if((dirtyFlags & 0x188L) != 0) {

					// read viewModel.viewState.scrollViewVisible
					final ObservableField<Boolean> viewModelViewStateScrollViewVisible = (viewModelViewState != null) ? viewModelViewState.getContentVisible() : null;

					updateRegistration(3, viewModelViewStateScrollViewVisible);

					// read safeUnbox(viewModel.viewState.scrollViewVisible.get())
					viewModelViewStateScrollViewVisibleGet = ViewDataBinding.safeUnbox((viewModelViewStateScrollViewVisible != null) ? viewModelViewStateScrollViewVisible.get() : null);
			}if((dirtyFlags & 0x190L) != 0) {

					// read viewModel.viewState.titleText
					final ObservableField<SpannableString> viewModelViewStateTitleText = (viewModelViewState != null) ? viewModelViewState.getChangeRepaymentText() : null;

					updateRegistration(4, viewModelViewStateTitleText);
					viewModelViewStateTitleTextGet = (viewModelViewStateTitleText != null) ? viewModelViewStateTitleText.get() : null;
			}if((dirtyFlags & 0x1a0L) != 0) {

					// read viewModel.viewState.bodyText
					final ObservableField<String> viewModelViewStateBodyText = (viewModelViewState != null) ? viewModelViewState.getTitle() : null;

					updateRegistration(5, viewModelViewStateBodyText);
					viewModelViewStateBodyTextGet = (viewModelViewStateBodyText != null) ? viewModelViewStateBodyText.get() : null;
			}if((dirtyFlags & 0x1c0L) != 0) {

					// read viewModel.viewState.loadingIndicatorVisible
					final ObservableField<Boolean> viewModelViewStateLoadingIndicatorVisible = (viewModelViewState != null) ? viewModelViewState.getLoadingVisible() : null;

					updateRegistration(6, viewModelViewStateLoadingIndicatorVisible);

					// read safeUnbox(viewModel.viewState.loadingIndicatorVisible.get())
					viewModelViewStateLoadingIndicatorVisibleGet = ViewDataBinding.safeUnbox((viewModelViewStateLoadingIndicatorVisible != null) ? viewModelViewStateLoadingIndicatorVisible.get() : null);
			}
		}

		// Each view is written only when its own bit, 0x80 or 0x100 is set. Example: with the bits
		// at 0x10, the 0x190 check passes and the title is reset, while every other check fails,
		// so no other view is touched.
		if ((dirtyFlags & 0x190L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelViewStateTitleTextGet);
		}
		if ((dirtyFlags & 0x1a0L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModelViewStateBodyTextGet);
		}
		if ((dirtyFlags & 0x182L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, viewModelViewStateNoteTextGet);
		}
		// Only a full invalidation reattaches the listener. A new view model needs none, because
		// onSelect reads this.viewModel at tap time.
		if ((dirtyFlags & 0x100L) != 0) {
			this.actionButton.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 0x188L) != 0) {
			app.binding2.ViewBindingAdapters.bindVisibility(this.scrollView, viewModelViewStateScrollViewVisibleGet);
		}
		// The same getAssessing value drives both the status panel's visibility and its loading
		// indicator.
		if ((dirtyFlags & 0x181L) != 0) {
			app.binding2.ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelViewStateStatusPanelLoadingGet);
			this.statusPanel.setLoadingIndicatorVisible(viewModelViewStateStatusPanelLoadingGet);
		}
		// amountCell gets getRepaymentsCell, detailCell gets getLessThanSevenCell, amountStepper
		// gets getAmountStepper, card gets getCard, summaryCell gets getPaymentsChangeCell and
		// feesCell gets getEndDateCell. Each receives null when there is no ViewState.
		if ((dirtyFlags & 0x180L) != 0) {
			this.amountCell.setDataModel(viewModelViewStateAmountCell);
			this.detailCell.setDataModel(viewModelViewStateDetailCell);
			this.amountStepper.setDataModel(viewModelViewStateAmountStepper);
			this.card.setCardModel(viewModelViewStateCardModel);
			this.summaryCell.setDataModel(viewModelViewStateSummaryCell);
			this.feesCell.setDataModel(viewModelViewStateFeesCell);
		}
		// detailCell's model follows bits 0x180 while its visibility follows bit 0x4, so a
		// visibility change alone leaves its model in place.
		if ((dirtyFlags & 0x184L) != 0) {
			app.binding2.ViewBindingAdapters.bindVisibility(this.detailCell, viewModelViewStateDetailCellVisibleGet);
		}
		if ((dirtyFlags & 0x1c0L) != 0) {
			app.binding2.ViewBindingAdapters.bindVisibility(this.loadingIndicator, viewModelViewStateLoadingIndicatorVisibleGet);
		}
	}

	//endregion

}
