/*
 * Binds an assessment panel layout to a StandardAssessmentPanelViewModel through dirty bits. Four
 * observables in the view model's state each own a registration slot and a bit, and a new view
 * model and invalidateAll own one bit each. executeBindings takes and clears the bits, rereads
 * only what they cover, and updates visibility, the conditions text and four cell models. A tap on
 * the action cell reaches onSelect, which builds a view intent for a fixed web address and hands
 * it to the view model's start-activity event.
 */
package app.rollover.databinding;

import android.content.Intent;
import android.text.SpannableString;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.android.AndroidFacade;
import app.rollover.listener.IndexClickListener;

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.StandardAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class StandardAssessmentPanelBinding extends BindingBase implements IndexClickListener.IndexCallback {

	/**
	 * 0x1 is assessmentInProgress (slot 0), 0x2 is awaitingResult (slot 1), 0x4 is conditionsText
	 * (slot 2) and 0x8 is resultReady (slot 3). 0x10 is a new view model and 0x20 is
	 * invalidateAll. The -1 start value is replaced in the constructor.
	 */
	public long dirtyFlags = -1L;
	@NonNull
	public final LinearLayout containerLayout;
	@NonNull
	public final SGProgressBarIndeterminate loadingIndicator;
	@NonNull
	public final SGCellBaseDataThreeA firstCell;
	@NonNull
	public final SGCellBaseDataThreeA secondCell;
	@NonNull
	public final SGCellBaseDataThreeA thirdCell;
	@NonNull
	public final SGCellBaseDataThreeA actionCell;

	/**
	 * Attached to actionCell only on a full invalidation (bit 0x20). onSelect ignores the index it
	 * receives.
	 */
	@Nullable
	public final android.view.View.OnClickListener clickListener;

	//region constructor

	public StandardAssessmentPanelBinding(@NonNull final android.view.View root, @Nullable final DataBindingComponent component) {
		// mapBindings fills an 8-slot array, and the constructor reads every index from 0 to 7.
		this(component, root, mapBindings(component, root, 8, null, null));
	}

	private StandardAssessmentPanelBinding(
			@Nullable final DataBindingComponent component,
			@NonNull final android.view.View root,
			@NonNull final Object[] bindings) {
		// The superclass receives bindings[7] as a text view and bindings[2] as a linear layout.
		// The casts throw if the layout's binding order changes.
		super(component, root
				, (SGTextView) bindings[7]
				, (LinearLayout) bindings[2]
				);
		conditionsText.setTag(null);
		resultsLayout.setTag(null);
		containerLayout = (LinearLayout) bindings[0];
		containerLayout.setTag(null);
		loadingIndicator = (SGProgressBarIndeterminate) bindings[1];
		loadingIndicator.setTag(null);
		firstCell = (SGCellBaseDataThreeA) bindings[3];
		firstCell.setTag(null);
		secondCell = (SGCellBaseDataThreeA) bindings[4];
		secondCell.setTag(null);
		thirdCell = (SGCellBaseDataThreeA) bindings[5];
		thirdCell.setTag(null);
		actionCell = (SGCellBaseDataThreeA) bindings[6];
		actionCell.setTag(null);
		setRootTag(root);
		// Built before invalidateAll so the pass it triggers, with bit 0x20 set, attaches it to
		// actionCell.
		this.clickListener = new IndexClickListener(this, 1);
		// Sets only 0x20, which every mask in executeBindings includes, so the first pass writes
		// every view.
		invalidateAll();
	}
	//endregion

	//region listeners


	@Override
	public final void onSelect(final int viewId) {
		// localize variables for thread safety
		final StandardAssessmentPanelViewModel viewModel = this.viewModel;
		// viewModel != null
		if (viewModel != null) {
			// Needs only a non-null view model. The facade builds a view-action intent and parses
			// a fixed web address as its data, and the intent is not started here but handed to
			// getStartActivityEvent.
			final AndroidFacade androidFacade = viewModel.getAndroidFrameworkClassFactory();
			final Intent intent = androidFacade.newActionIntent("android.intent.action.VIEW");
			intent.setData(androidFacade.parseUri("https://www.bank.example/goto/erc"));
			viewModel.getStartActivityEvent().setValue(intent);
		}
	}
	//endregion

	//region requestRebind

	@Override
	public final boolean hasPendingBindings() {
		// True while any bit is set, including the initial invalidation.
		synchronized(this) {
			return (dirtyFlags != 0)
			;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Assignment rather than OR drops other pending bits. This is harmless because 0x20 is
			// in every mask executeBindings checks.
			dirtyFlags = 0x20L
			; 
		}
		requestRebind();
	}

	/**
	 * localFieldId is the slot passed to updateRegistration (0 to 3), and other slots return
	 * false. Each handler reacts only to fieldId 0, the whole-object change that
	 * ObservableBoolean.set and ObservableField.set send.
	 */
	@Override
	public final boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
		boolean rebind = false;
		switch(localFieldId) {
			case 0 :
				return onChangeViewModelViewStateAssessmentInProgress((ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeViewModelViewStateAwaitingResult((ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeViewModelViewStateConditionsText((ObservableField<SpannableString>) object, fieldId);
			case 3 :
				return onChangeViewModelViewStateResultReady((ObservableBoolean) object, fieldId);
		}
		return rebind;
	}

	/**
	 * Example: assessmentInProgress becoming true ORs in 0x1, and the next pass rereads only that
	 * flag and updates containerLayout's visibility.
	 */
	private boolean onChangeViewModelViewStateAssessmentInProgress(final ObservableBoolean object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * awaitingResult sets 0x2, which drives loadingIndicator's visibility.
	 */
	private boolean onChangeViewModelViewStateAwaitingResult(final ObservableBoolean object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * conditionsText sets 0x4, which drives the conditions text view.
	 */
	private boolean onChangeViewModelViewStateConditionsText(final ObservableField<SpannableString> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * resultReady sets 0x8, which drives resultsLayout's visibility.
	 */
	private boolean onChangeViewModelViewStateResultReady(final ObservableBoolean object, final int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	//endregion

	//region setVariables

	@Override
	public final boolean setVariable(final int variableId, @Nullable final Object variable) {
		// Only variable id 6 is accepted and routed to setViewModel. Any other id returns false.
		boolean variableSet = false;
		switch (variableId) {
			case 6 :
				setViewModel((StandardAssessmentPanelViewModel) variable);
				variableSet = true;
				break;
		}
		return variableSet;
	}

	/**
	 * Stores the view model, ORs 0x10 so the next pass rereads its state and cell models, notifies
	 * property 6 and requests a rebind. With null, the next pass unregisters all four observables
	 * and binds false or null.
	 */
	@Override
	public final void setViewModel(@Nullable final StandardAssessmentPanelViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}
	//endregion

	//region executeBindings

	@Override
	public final void executeBindings() {
		// Bits are copied and cleared under the lock the change handlers use, so a change during
		// this pass is kept for the next one.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		// localize variables for thread safety
		final StandardAssessmentPanelViewModel viewModel = this.viewModel;

		// These are the defaults without a view model or state: false for the three flags and null
		// for the text and cell models.
		boolean viewModelViewStateAssessmentInProgressGet = false;
		SpannableString viewModelViewStateConditionsTextGet = null;
		SGCellBaseDataThreeAModel viewModelViewStateEarlyRepaymentCell = null;
		boolean viewModelViewStateAwaitingResultGet = false;
		SGCellBaseDataThreeAModel viewModelViewStateInterestSavedCell = null;
		boolean viewModelViewStateResultReadyGet = false;
		SGCellBaseDataThreeAModel viewModelViewStateTimeSavedCell = null;
		SGCellBaseDataThreeAModel viewModelViewStateNewEndDateCell = null;

		// 0x3f covers all six bits, so the state is fetched whenever anything is dirty.
		if ((dirtyFlags & 0x3fL) != 0) { 

				// read viewModel.viewState
				final StandardAssessmentPanelViewModel.ViewState viewModelViewState = (viewModel != null) ? viewModel.getState() : null;


			// Slot 0 is re-registered on the current state's assessmentInProgress. A null
			// observable removes any earlier registration and leaves the flag false.
			if((dirtyFlags & 0x31L) != 0) {

					// read viewModel.viewState.assessmentInProgress
					final ObservableBoolean viewModelViewStateAssessmentInProgress = (viewModelViewState != null) ? viewModelViewState.getAssessmentInProgress() : null;

					updateRegistration(0, viewModelViewStateAssessmentInProgress);
					viewModelViewStateAssessmentInProgressGet = (viewModelViewStateAssessmentInProgress != null) ? viewModelViewStateAssessmentInProgress.get() : false;
			}if((dirtyFlags & 0x30L) != 0 && viewModelViewState != null) {

					// read viewModel.viewState.earlyRepaymentCell
					viewModelViewStateEarlyRepaymentCell = viewModelViewState.getEarlyRepaymentCell();
					// read viewModel.viewState.interestSavedCell
					viewModelViewStateInterestSavedCell = viewModelViewState.getInterestSavedCell();
					// read viewModel.viewState.newEndDateCell
					viewModelViewStateNewEndDateCell = viewModelViewState.getNewEndDateCell();
					// read viewModel.viewState.timeSavedCell
					viewModelViewStateTimeSavedCell = viewModelViewState.getTimeSavedCell();
			}if((dirtyFlags & 0x32L) != 0) {

					// read viewModel.viewState.awaitingResult
					final ObservableBoolean viewModelViewStateAwaitingResult = (viewModelViewState != null) ? viewModelViewState.getAwaitingResult() : null;

					updateRegistration(1, viewModelViewStateAwaitingResult);
					viewModelViewStateAwaitingResultGet = (viewModelViewStateAwaitingResult != null) ? viewModelViewStateAwaitingResult.get() : false;
			}if((dirtyFlags & 0x34L) != 0) {

					// read viewModel.viewState.conditionsText
					final ObservableField<SpannableString> viewModelViewStateConditionsText = (viewModelViewState != null) ? viewModelViewState.getConditionsText() : null;

					updateRegistration(2, viewModelViewStateConditionsText);
					viewModelViewStateConditionsTextGet = (viewModelViewStateConditionsText != null) ? viewModelViewStateConditionsText.get() : null;
			}if((dirtyFlags & 0x38L) != 0) {

					// read viewModel.viewState.resultReady
					final ObservableBoolean viewModelViewStateResultReady = (viewModelViewState != null) ? viewModelViewState.getResultReady() : null;

					updateRegistration(3, viewModelViewStateResultReady);
					viewModelViewStateResultReadyGet = (viewModelViewStateResultReady != null) ? viewModelViewStateResultReady.get() : false;
			}
		}

		if ((dirtyFlags & 0x34L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conditionsText, viewModelViewStateConditionsTextGet);
		}
		// resultsLayout follows resultReady and containerLayout follows assessmentInProgress. Each
		// is read as false when its observable is missing.
		if ((dirtyFlags & 0x38L) != 0) {
			app.binding2.ViewBindingAdapters.bindVisibility(this.resultsLayout, viewModelViewStateResultReadyGet);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			app.binding2.ViewBindingAdapters.bindVisibility(this.containerLayout, viewModelViewStateAssessmentInProgressGet);
		}
		// loadingIndicator follows awaitingResult.
		if ((dirtyFlags & 0x32L) != 0) {
			app.binding2.ViewBindingAdapters.bindVisibility(this.loadingIndicator, viewModelViewStateAwaitingResultGet);
		}
		// firstCell shows getInterestSavedCell, secondCell shows getTimeSavedCell, thirdCell shows
		// getNewEndDateCell and actionCell shows getEarlyRepaymentCell. All get null without a
		// state, and they change only for a new view model or a full invalidation.
		if ((dirtyFlags & 0x30L) != 0) {
			this.firstCell.setDataModel(viewModelViewStateInterestSavedCell);
			this.secondCell.setDataModel(viewModelViewStateTimeSavedCell);
			this.thirdCell.setDataModel(viewModelViewStateNewEndDateCell);
			this.actionCell.setDataModel(viewModelViewStateEarlyRepaymentCell);
		}
		// Only invalidateAll reattaches the listener. onSelect reads this.viewModel at tap time,
		// so a new view model needs no new listener.
		if ((dirtyFlags & 0x20L) != 0) {
			this.actionCell.setOnClickListener(this.clickListener);
		}
	}

	//endregion

}
