/*
 * Binds an SGNotificationActionModel onto a notification card made of a button, a card, a
 * container, an icon and two text views. Setting the model or calling invalidateAll raises bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, re-reads
 * and re-registers only the observables whose bits are set, and pushes their values into the
 * views. Each registered observable reports later changes through onFieldChange, which raises that
 * observable's own bit so that the next pass refreshes only the views it affects. A tap on the
 * container goes through the shared click listener to onClick, which forwards a dismiss to the
 * model's listener.
 */
package app.databinding5;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Implements the click-listener callback so that the single BindingClickListener built in the
 * constructor can route taps back into onClick with source id 1.
 */
public final class DismissibleNotificationBindingImpl extends NotificationActionBinding implements BindingClickListener.Listener {
  /**
   * Maps two view ids to binding slots 6 and 7 so that mapBindings can place those views in the
   * object array by id; the static block fills it once, before any instance is built.
   */
  @Nullable
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  /**
   * Bit set of pending work. Bits 0 to 11 each mark one observable and match its local id in
   * updateRegistration. 0x1000 marks a new action model and 0x2000 marks a full refresh. The
   * constructor's invalidateAll replaces the starting value.
   */
  public long mDirtyFlags = -1L;
  
  /**
   * Created once with source id 1. It is attached to the container only on a full refresh, because
   * it does not depend on the model.
   */
  @Nullable
  public final BindingClickListener mClickListener;
  
  static {
    sViewIds.put(R.id.dismiss, 6);
    sViewIds.put(R.id.topContainer, 7);
  }
  
  public DismissibleNotificationBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The views are located first so that the private constructor can hand them to the superclass.
    this(root, bindingComponent, bindings(bindingComponent, root));
  }
  
  private DismissibleNotificationBindingImpl(View root, DataBindingComponent bindingComponent, Object[] objects) {
    // The slot order in the object array fixes which view each field gets. Slot 0 is the card, 1
    // the container, 2 the icon, 3 the subtitle, 4 the title and 5 the button.
    super(bindingComponent, root, (Button)objects[5], (CardView)objects[0], (RelativeLayout)objects[1], (ImageView)objects[2], (SGTextView)objects[4], (SGTextView)objects[3]);
    ImageView dismissImage = (ImageView)objects[6];
    RelativeLayout topContainer = (RelativeLayout)objects[7];
    // Clearing the tags removes the markers that mapBindings used to find these views, which
    // leaves the tags free for other use.
    this.actionButton.setTag(null);
    this.cardView.setTag(null);
    this.container.setTag(null);
    this.iconImage.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    this.mClickListener = new BindingClickListener(this, 1);
    // Makes the first executeBindings refresh every view, even when no model has been set yet.
    invalidateAll();
  }
  
  private static Object[] bindings(DataBindingComponent bindingComponent, View root) {
    // 8 is the number of view slots, and no included layouts are mapped.
    return ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts)null, sViewIds);
  }
  
  @Override
  public final void onClick(int sourceId) {
    SGNotificationActionModel actionModel = this.actionModel;
    if (actionModel != null) {
      SGNotificationActionModel.ActionListener actionListener = actionModel.getListener();
      if (actionListener != null)
        actionListener.onDismiss(); 
    } 
  }
  
  @Override
  public final void setActionModel(@Nullable SGNotificationActionModel actionModel) {
    this.actionModel = actionModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x1000L;
    } 
    // Id 4 is the same variable id that setVariable accepts for the action model.
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the flags under the lock keeps a change that arrives during this pass
    // from being lost. That change sets its bit again and is handled by the next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    SGNotificationActionModel actionModel = this.actionModel;
    boolean buttonVisible;
    boolean clickable;
    boolean containerVisible;
    int subtitleColor;
    int titleColor;
    CharSequence subtitle;
    Bitmap bitmap;
    int imageResource;
    String buttonText;
    boolean iconVisible;
    int buttonTextColor;
    CharSequence title;
    // Example: after a title change only bit 0x2 is set. This block runs, the 0x3002 branch
    // re-reads the title, and every other value keeps its default. Those defaults are not applied
    // below, because their own masks miss.
    if ((0x3FFFL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x3001L) != 0L) {
        ObservableInt observableInt;
        if (actionModel != null) {
          observableInt = actionModel.getButtonColor();
        } else {
          observableInt = null;
        } 
        updateRegistration(0, observableInt);
        // The button color is a color resource id, which is resolved here to a color int. A value
        // of 0 means no resource and gives color 0. The title and subtitle colors differ: they are
        // passed on as resource ids.
        int colorResource = observableInt != null ? observableInt.get() : 0;
        buttonTextColor = colorResource != 0 ? getRoot().getContext().getColor(colorResource) : 0;
      } else {
        buttonTextColor = 0;
      } 
      if ((dirtyFlags & 0x3002L) != 0L) {
        ObservableField<CharSequence> observableField;
        if (actionModel != null) {
          observableField = actionModel.getTitle();
        } else {
          observableField = null;
        } 
        updateRegistration(1, observableField);
        if (observableField != null) {
          title = observableField.get();
        } else {
          title = null;
        } 
      } else {
        title = null;
      } 
      if ((dirtyFlags & 0x3004L) != 0L) {
        ObservableBoolean observableBoolean;
        if (actionModel != null) {
          observableBoolean = actionModel.getButtonEnabled();
        } else {
          observableBoolean = null;
        } 
        updateRegistration(2, observableBoolean);
        if (observableBoolean != null) {
          buttonVisible = observableBoolean.get();
        } else {
          buttonVisible = false;
        } 
      } else {
        buttonVisible = false;
      } 
      // clickable comes from a plain getter rather than an observable. It is re-read only when the
      // model is replaced or everything is invalidated (mask 0x3000), so a later change inside the
      // same model is not picked up.
      if ((dirtyFlags & 0x3000L) != 0L && actionModel != null) {
        clickable = actionModel.getClickable();
      } else {
        clickable = false;
      } 
      if ((dirtyFlags & 0x3010L) != 0L) {
        ObservableBoolean observableBoolean;
        if (actionModel != null) {
          observableBoolean = actionModel.getEnabled();
        } else {
          observableBoolean = null;
        } 
        updateRegistration(4, observableBoolean);
        if (observableBoolean != null) {
          containerVisible = observableBoolean.get();
        } else {
          containerVisible = false;
        } 
      } else {
        containerVisible = false;
      } 
      if ((dirtyFlags & 0x3020L) != 0L) {
        ObservableInt observableInt;
        if (actionModel != null) {
          observableInt = actionModel.getMessageColor();
        } else {
          observableInt = null;
        } 
        updateRegistration(5, observableInt);
        if (observableInt != null) {
          subtitleColor = observableInt.get();
        } else {
          subtitleColor = 0;
        } 
      } else {
        subtitleColor = 0;
      } 
      if ((dirtyFlags & 0x3040L) != 0L) {
        ObservableInt observableInt;
        if (actionModel != null) {
          observableInt = actionModel.getTitleColor();
        } else {
          observableInt = null;
        } 
        updateRegistration(6, observableInt);
        if (observableInt != null) {
          titleColor = observableInt.get();
        } else {
          titleColor = 0;
        } 
      } else {
        titleColor = 0;
      } 
      if ((dirtyFlags & 0x3080L) != 0L) {
        ObservableField<CharSequence> observableField;
        if (actionModel != null) {
          observableField = actionModel.getMessage();
        } else {
          observableField = null;
        } 
        updateRegistration(7, observableField);
        if (observableField != null) {
          subtitle = observableField.get();
        } else {
          subtitle = null;
        } 
      } else {
        subtitle = null;
      } 
      // Mask 0x3308 combines the three text-state observables (bits 3, 8 and 9), so the text-state
      // model is fetched once for all of them.
      if ((dirtyFlags & 0x3308L) != 0L) {
        ContentStateModel contentStateModel;
        if (actionModel != null) {
          contentStateModel = actionModel.getTextState();
        } else {
          contentStateModel = null;
        } 
        if ((dirtyFlags & 0x3008L) != 0L) {
          ObservableField<Bitmap> observableField;
          if (contentStateModel != null) {
            observableField = contentStateModel.image;
          } else {
            observableField = null;
          } 
          updateRegistration(3, observableField);
          if (observableField != null) {
            bitmap = observableField.get();
          } else {
            bitmap = null;
          } 
        } else {
          bitmap = null;
        } 
        if ((dirtyFlags & 0x3100L) != 0L) {
          ObservableInt observableInt;
          if (contentStateModel != null) {
            observableInt = contentStateModel.imageRes;
          } else {
            observableInt = null;
          } 
          updateRegistration(8, observableInt);
          if (observableInt != null) {
            imageResource = observableInt.get();
          } else {
            imageResource = 0;
          } 
        } else {
          imageResource = 0;
        } 
        if ((0x3200L & dirtyFlags) != 0L) {
          ObservableField<String> observableField;
          if (contentStateModel != null) {
            observableField = contentStateModel.label;
          } else {
            observableField = null;
          } 
          updateRegistration(9, observableField);
          if (observableField != null)
            observableField.get(); 
        } 
      } else {
        // Without any text-state bit, the icon bitmap and resource fall back to null and 0. These
        // defaults are never written, because the matching view updates below are skipped as well.
        bitmap = null;
        imageResource = 0;
      } 
      if ((dirtyFlags & 0x3400L) != 0L) {
        ObservableField<String> observableField;
        if (actionModel != null) {
          observableField = actionModel.getLinkUrl(); // the button text (CashFlowActivity sets it)
        } else {
          observableField = null;
        } 
        updateRegistration(10, observableField);
        if (observableField != null) {
          buttonText = observableField.get();
        } else {
          buttonText = null;
        } 
      } else {
        buttonText = null;
      } 
      // The icon's visibility follows the text state's hasContent flag, which is registered under
      // id 11 and marked by bit 0x800.
      if ((dirtyFlags & 0x3800L) != 0L) {
        ObservableBoolean observableBoolean;
        if (actionModel != null) {
          observableBoolean = actionModel.getTextState().hasContent;
        } else {
          observableBoolean = null;
        } 
        updateRegistration(11, observableBoolean);
        if (observableBoolean != null) {
          iconVisible = observableBoolean.get();
        } else {
          iconVisible = false;
        } 
      } else {
        iconVisible = false;
      } 
    } else {
      // No bit in range is set, so nothing below is applied; these defaults only satisfy definite
      // assignment.
      iconVisible = false;
      bitmap = null;
      imageResource = 0;
      title = null;
      buttonTextColor = 0;
      buttonVisible = false;
      clickable = false;
      containerVisible = false;
      subtitleColor = 0;
      titleColor = 0;
      subtitle = null;
      buttonText = null;
    } 
    // Each view property is written only when its own mask matches, so a pass caused by one
    // observable touches only that property.
    if ((0x3400L & dirtyFlags) != 0L)
      TextViewBindingAdapter.setText(this.actionButton, buttonText); 
    if ((dirtyFlags & 0x3001L) != 0L)
      this.actionButton.setTextColor(buttonTextColor); 
    if ((dirtyFlags & 0x3004L) != 0L)
      ViewBindingAdapters.bindVisibility(this.actionButton, buttonVisible); 
    if ((dirtyFlags & 0x3000L) != 0L) {
      this.cardView.setClickable(clickable);
      this.cardView.setFocusable(clickable);
    } 
    if ((dirtyFlags & 0x3010L) != 0L)
      ViewBindingAdapters.bindVisibility(this.container, containerVisible); 
    // The listener is attached only on a full refresh (0x2000), because it is the same for every
    // model.
    if ((dirtyFlags & 0x2000L) != 0L)
      this.container.setOnClickListener(this.mClickListener); 
    // Both the bitmap and the resource target the icon. When both bits are set in one pass, the
    // resource is applied after the bitmap and takes its place.
    if ((dirtyFlags & 0x3008L) != 0L)
      this.iconImage.setImageBitmap(bitmap); 
    if ((dirtyFlags & 0x3100L) != 0L)
      ViewBindingAdapters.bindImageResource(this.iconImage, imageResource); 
    if ((dirtyFlags & 0x3800L) != 0L)
      ViewBindingAdapters.bindVisibility(this.iconImage, iconVisible); 
    if ((dirtyFlags & 0x3002L) != 0L)
      TextViewBindingAdapter.setText(this.titleText, title); 
    // Title and subtitle colors reach setTextColourResource as raw resource ids; with no model
    // they are 0.
    if ((dirtyFlags & 0x3040L) != 0L)
      this.titleText.setTextColourResource(titleColor); 
    if ((dirtyFlags & 0x3080L) != 0L)
      TextViewBindingAdapter.setText(this.subtitleText, subtitle); 
    if ((dirtyFlags & 0x3020L) != 0L)
      this.subtitleText.setTextColourResource(subtitleColor); 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8192L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Unknown ids are ignored and do not trigger a rebind.
      default:
        return false;
      case 11: {
        ObservableBoolean observableBoolean = (ObservableBoolean)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x800L;
          } 
          return true;
        } 
        return false;
      }
      case 10: {
        ObservableField<?> observableField = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x400L;
          } 
          return true;
        } 
        return false;
      }
      case 9: {
        ObservableField<?> observableField = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x200L;
          } 
          return true;
        } 
        return false;
      }
      case 8: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x100L;
          } 
          return true;
        } 
        return false;
      }
      case 7: {
        ObservableField<?> observableField = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x80L;
          } 
          return true;
        } 
        return false;
      }
      case 6: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x40L;
          } 
          return true;
        } 
        return false;
      }
      case 5: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x20L;
          } 
          return true;
        } 
        return false;
      }
      case 4: {
        ObservableBoolean observableBoolean = (ObservableBoolean)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x10L;
          } 
          return true;
        } 
        return false;
      }
      case 3: {
        ObservableField<?> observableField = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 8L;
          } 
          return true;
        } 
        return false;
      }
      case 2: {
        ObservableBoolean observableBoolean = (ObservableBoolean)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 4L;
          } 
          return true;
        } 
        return false;
      }
      case 1: {
        ObservableField<?> observableField = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 2L;
          } 
          return true;
        } 
        return false;
      }
      case 0: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 1L;
          } 
          return true;
        } 
        return false;
      }
    } 
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    if (4 == variableId) {
      setActionModel((SGNotificationActionModel)variable);
      return true;
    } 
    return false;
  }
}
