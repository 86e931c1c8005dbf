/*
 * Binds a SurveyViewModel onto a survey screen: its observable title, subtitle and loading flag
 * plus its button model go to three text views and a multi-button cell, and tapping the secondary
 * text opens the survey URL. Setters and observable change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later swaps the flags out under the lock, reads the
 * observables and updates only the views whose bits are set. The bits are 0x1 title, 0x2 subtitle,
 * 0x4 loading, 0x8 view model and 0x10 full refresh.
 */
package app.databinding7;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.util.StringUtil;
import app.survey3.SurveyViewModel;
import accountopening.ui.PositionClickListener;

public final class MultiButtonBinding extends SummaryTextBinding implements PositionClickListener.PositionCallback {
  public MultiButtonBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
    // mapBindings collects five views from the inflated tree into an array. Index 0 is the root
    // ScrollView and index 4 the multi-button cell, while indices 1 to 3 go to the superclass text
    // fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private MultiButtonBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (SGTextView) bindings[2], (SGTextView) bindings[3],
        (SGTextView) bindings[1]);
    // Tags are cleared after mapping so the views no longer carry the layout's binding tags, and
    // setRootTag then marks the root as owned by this binding.
    this.primaryText.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    this.multiButton = (SGCellMultiButton) bindings[4];
    this.multiButton.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new PositionClickListener(this, 1);
    // Sets the full-refresh bit so that the first executeBindings writes every view and attaches
    // the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than or-ed, because 0x10 alone is contained in every mask in
      // executeBindings, so keeping earlier bits would change nothing.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a view still needs updating; the initial all-ones value counts too,
      // though the constructor replaces it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the generated id of the viewModel variable; any other id is reported as not handled by
    // returning false.
    if (5 == variableId) {
      setViewModel((SurveyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SurveyViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 matches every mask in executeBindings except the full-refresh one. A new model
      // therefore rereads title, subtitle, loading and button model but does not reattach the
      // click listener.
      mDirtyFlags |= 0x8L;
    }
    // Announces the change under the same id 5 that setVariable accepts, then schedules
    // executeBindings.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration (0 title, 1 subtitle, 2 loading), so
    // these cases must stay in step with those calls.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((ObservableField<CharSequence>) object, fieldId);
      case 1 :
        return onChangeViewModelSubtitle((ObservableField<CharSequence>) object, fieldId);
      case 2 :
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<CharSequence> ViewModelTitle, int fieldId) {
    // fieldId 0 means the whole observable changed, which is what ObservableField.set reports.
    // Other ids return false, so no rebind is requested for them.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(ObservableField<CharSequence> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a change arriving while the views are
      // being written sets fresh bits and triggers another pass instead of being lost.
      mDirtyFlags = 0;
    }
    SurveyViewModel viewModel = this.viewModel;
    CharSequence viewModelTitleGet = null;
    CharSequence viewModelSubtitleGet = null;
    boolean viewModelLoading = false;
    SGCellMultiButtonModel viewModelButtonModel = null;

    // 0x1f is the union of all bits, and when none is set nothing is read. For example, a title
    // change alone leaves 0x1, which passes only 0x1f and 0x19, so just tertiaryText is rewritten.
    if ((dirtyFlags & 0x1fL) != 0) {
      SurveyViewModel.Observables viewModelObservables = null;
      if (viewModel != null) {
        // read viewModel.observables
        viewModelObservables = viewModel.observables;
      }
      if ((dirtyFlags & 0x19L) != 0) {
        ObservableField<CharSequence> viewModelTitle = null;
        if (viewModelObservables != null) {
          // read viewModel.observables.title
          viewModelTitle = viewModelObservables.title;
        }
        // Registration runs even when the observable is null, which drops the listener on the
        // previous model's field so that its later changes stop marking this binding dirty.
        updateRegistration(0, viewModelTitle);
        if (viewModelTitle != null) {
          // read viewModel.observables.title.get()
          viewModelTitleGet = viewModelTitle.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        ObservableField<CharSequence> viewModelSubtitle = null;
        if (viewModelObservables != null) {
          // read viewModel.observables.subtitle
          viewModelSubtitle = viewModelObservables.subtitle;
        }
        updateRegistration(1, viewModelSubtitle);
        if (viewModelSubtitle != null) {
          // read viewModel.observables.subtitle.get()
          viewModelSubtitleGet = viewModelSubtitle.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        ObservableBoolean viewModelLoading1 = null;
        if (viewModelObservables != null) {
          // read viewModel.observables.loading
          viewModelLoading1 = viewModelObservables.loading;
        }
        updateRegistration(2, viewModelLoading1);
        if (viewModelLoading1 != null) {
          // read viewModel.observables.loading.get()
          viewModelLoading = viewModelLoading1.get();
        }
      }
      // buttonModel is read as a plain field, not an observable, so it is reread only when the
      // model bit or the full-refresh bit is set.
      if ((dirtyFlags & 0x18L) != 0 && viewModelObservables != null) {
        // read viewModel.observables.buttonModel
        viewModelButtonModel = viewModelObservables.buttonModel;
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // The subtitle goes to primaryText, and below it the title goes to tertiaryText; a null
      // model passes null for both.
      TextViewBindingAdapter.setText(this.primaryText, viewModelSubtitleGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.multiButton.setDataModel(viewModelButtonModel);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewBindingAdapters.bindVisibility(this.secondaryText, viewModelLoading);
    }
    // The listener object is created once, so it is attached only on a full refresh rather than
    // every time the model changes.
    if ((dirtyFlags & 0x10L) != 0) {
      this.secondaryText.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.tertiaryText, viewModelTitleGet);
    }
  }
  // callback impls
  @Override
  public final void select(int position) {
// position is ignored. The field is copied into a local so the null check and the call see the
// same model, and nothing happens when StringUtil reports surveyUrl as blank.
SurveyViewModel vm = viewModel;
    if (vm!= null && !StringUtil.isBlank(vm.surveyUrl)) {
      vm.view.showUrl(vm.surveyUrl);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public final SGCellMultiButton multiButton;
  /**
   * Created once in the constructor and kept for the life of the binding.
   */
  @Nullable
  public final PositionClickListener mCallback3;
}
