/*
 * Binds a DigitalMessageFeedSettingsHeaderCellModel to the header cell's title and subtitle views.
 * setModel and each of the three observed fields set one bit in mDirtyFlags and request a rebind.
 * executeBindings then takes the flags and re-reads only the parts whose bits are set. Each
 * observable sits in a numbered slot: onFieldChange maps slot 0 to isExpanded, slot 1 to
 * headerTitle and slot 2 to headerSubtitle.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedSettingsHeaderCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class HeaderBindingImpl extends HeaderBinding implements BindingClickListener.ClickHandler {
  // views
  @NonNull
  public final SGTextView subtitleView;
  @NonNull
  public final SGTextView titleView;
  @Nullable
  public final View.OnClickListener clickListener;
  // variables
  public HeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    super(bindingComponent, root, 3);
    // Slot 0 is the root RelativeLayout, slot 1 the title and slot 2 the subtitle; each binding
    // tag is cleared once the view is mapped.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.subtitleView = (SGTextView) bindings[2];
    this.subtitleView.setTag(null);
    this.titleView = (SGTextView) bindings[1];
    this.titleView.setTag(null);
    setRootTag(root);
    // Listeners
    clickListener = new BindingClickListener(this, 1);
    // Sets the full-pass bit 0x10, so the first executeBindings fills every view and attaches the
    // click listener.
    invalidateAll();
  }
  @Override
  public final void onClick(int index) {
    DigitalMessageFeedSettingsHeaderCellModel model = this.model;
    if (model != null) {
      // The listener is read at click time and called with a null view, so it must not rely on its
      // argument.
      View.OnClickListener listener = model.clickListener.get();
      if (listener != null) {
        listener.onClick(null);
      }
    }
  }
  @Override
  public final void setModel(@Nullable DigitalMessageFeedSettingsHeaderCellModel model) {
    this.model = model;
    synchronized (this) {
      // Bit 0x8 marks a new model. It lies in every read mask, so all three fields are re-read and
      // re-registered against the new model's observables.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    String titleText = null;
    ObservableField<String> headerSubtitle = null;
    ObservableField<String> headerTitle = null;
    String subtitleText = null;
    ObservableBoolean isExpanded = null;
    DigitalMessageFeedSettingsHeaderCellModel model;
    boolean isExpandedBindVisible = false;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    model = this.model;
    // Each mask combines one field bit with the model bit 0x8 and the full-pass bit 0x10. For
    // example, a title change sets 0x2, which hits 0x1a but not 0x19 or 0x1c, so only the title is
    // re-read and set.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        if (model != null) {
          // read model.isExpanded
          isExpanded = model.isExpanded;
        }
        // Runs even when isExpanded is null, so slot 0 always follows the current model. With no
        // model, isExpandedBindVisible stays false and the subtitle visibility is bound with
        // false.
        updateRegistration(0, isExpanded);
        if (isExpanded != null) {
          // read model.isExpanded.get()
          isExpandedBindVisible = isExpanded.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (model != null) {
          // read model.headerTitle
          headerTitle = model.headerTitle;
        }
        updateRegistration(1, headerTitle);
        if (headerTitle != null) {
          // read model.headerTitle.get()
          titleText = headerTitle.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (model != null) {
          // read model.headerSubtitle
          headerSubtitle = model.headerSubtitle;
        }
        updateRegistration(2, headerSubtitle);
        if (headerSubtitle != null) {
          // read model.headerSubtitle.get()
          subtitleText = headerSubtitle.get();
        }
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleText);
    }
    // Attached only on a full pass. onClick looks the model up on each click, so a new model
    // needs no reattachment.
    if ((dirtyFlags & 0x10L) != 0) {
      this.subtitleView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      ViewBindingAdapters.bindVisibility(this.subtitleView, isExpandedBindVisible);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelIsExpanded((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeModelHeaderTitle((ObservableField) object, fieldId);
      case 2 :
        return onChangeModelHeaderSubtitle((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelIsExpanded(ObservableBoolean ModelIsExpanded, int fieldId) {
    // Only fieldId 0 marks the value dirty; any other id is ignored and reported as no change.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelHeaderTitle(ObservableField ModelHeaderTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelHeaderSubtitle(ObservableField ModelHeaderSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 4 is the id that setModel announces through notifyPropertyChanged, so both paths
    // store the same model.
    if (4 == variableId) {
      setModel((DigitalMessageFeedSettingsHeaderCellModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
