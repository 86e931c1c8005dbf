/*
 * Binds an SGCellAccountModel onto an account cell made of an icon, five text views and a
 * container inside a root frame. Thirteen of the model's observables are each registered under a
 * local id from 0 to 12. A change to one of them raises its bit in mDirtyFlags through
 * onFieldChange. executeBindings takes and clears the bits, re-reads only the observables whose
 * group mask matches, and writes text, text colors, text style, icon visibility and the container
 * background. Setting a new model raises 0x2000 and invalidateAll sets 0x4000; both bits are part
 * of every group mask, so either one refreshes every view.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.styleguide.cells.accountcell.SGCellAccountModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgCellAccountBindingImpl extends SgCellAccountBinding {
  /**
   * Bits 0 to 12 each mark one observable and match its registration id. 0x2000 marks a new
   * account model and 0x4000 a full refresh. invalidateAll in the constructor replaces the
   * starting value.
   */
  public long mDirtyFlags = -1L;
  
  public SgCellAccountBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, bindings(bindingComponent, root));
  }
  
  private SgCellAccountBindingImpl(View root, DataBindingComponent bindingComponent, Object[] objects) {
    // The root frame in slot 0 is not kept as a field, but its tag is cleared along with the
    // others below.
    super(bindingComponent, root, (ImageView)objects[2], (SGTextView)objects[6], (SGTextView)objects[3], (SGTextView)objects[7], (SGTextView)objects[5], (SGTextView)objects[4], (LinearLayout)objects[1]);
    this.iconImage.setTag(null);
    this.nameText.setTag(null);
    this.numberText.setTag(null);
    ((FrameLayout)objects[0]).setTag(null);
    this.balanceText.setTag(null);
    this.typeText.setTag(null);
    this.detailText.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Makes the first pass write every view, even before a model is set.
    invalidateAll();
  }
  
  private static Object[] bindings(DataBindingComponent bindingComponent, View root) {
    // Maps eight view slots, with no included layouts and no id-to-slot table.
    return ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts)null, null);
  }
  
  @Override
  public final void setAccountModel(@Nullable SGCellAccountModel accountModel) {
    // The model is stored before 0x2000 is raised so that the rebind reads it. That bit makes
    // every observable be re-read and re-registered against the new model.
    this.accountModel = accountModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2000L;
    } 
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the flags under the same lock that onFieldChange uses means a change
    // arriving mid-pass sets its bit again for the next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    SGCellAccountModel accountModel = this.accountModel;
    int iconVisibility;
    int balanceColor;
    String number;
    int nameColor;
    int balanceStyle;
    String type;
    int detailColor;
    int typeColor;
    String detail;
    String balance;
    String name;
    int numberColor;
    int background;
    // Example: a change to the balance text raises 0x4. Only the 0x6004 branch reads it, and only
    // balanceText's text is rewritten. A new model (0x2000) matches all thirteen branches.
    if ((0x7FFFL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x6001L) != 0L) {
        ObservableField<String> observableField;
        if (accountModel != null) {
          observableField = accountModel.getPrimaryText();
        } else {
          observableField = null;
        } 
        updateRegistration(0, observableField);
        if (observableField != null) {
          name = observableField.get();
        } else {
          name = null;
        } 
      } else {
        name = null;
      } 
      if ((dirtyFlags & 0x6002L) != 0L) {
        ObservableInt observableInt;
        if (accountModel != null) {
          // This value goes straight to setVisibility below, so it must be a View visibility
          // constant. With no model it becomes 0, which is View.VISIBLE, so the icon shows.
          observableInt = accountModel.getVisibility();
        } else {
          observableInt = null;
        } 
        updateRegistration(1, observableInt);
        if (observableInt != null) {
          iconVisibility = observableInt.get();
        } else {
          iconVisibility = 0;
        } 
      } else {
        iconVisibility = 0;
      } 
      if ((dirtyFlags & 0x6004L) != 0L) {
        ObservableField<String> observableField;
        if (accountModel != null) {
          observableField = accountModel.getBalanceText();
        } else {
          observableField = null;
        } 
        updateRegistration(2, observableField);
        if (observableField != null) {
          balance = observableField.get();
        } else {
          balance = null;
        } 
      } else {
        balance = null;
      } 
      // The balance color, like the other text colors here, is kept as a resource id and is not
      // resolved to a color int.
      if ((dirtyFlags & 0x6008L) != 0L) {
        ObservableInt observableInt;
        if (accountModel != null) {
          observableInt = accountModel.getBalanceTextColor();
        } else {
          observableInt = null;
        } 
        updateRegistration(3, observableInt);
        if (observableInt != null) {
          balanceColor = observableInt.get();
        } else {
          balanceColor = 0;
        } 
      } else {
        balanceColor = 0;
      } 
      if ((dirtyFlags & 0x6010L) != 0L) {
        ObservableField<String> observableField;
        if (accountModel != null) {
          observableField = accountModel.getAmountText();
        } else {
          observableField = null;
        } 
        updateRegistration(4, observableField);
        if (observableField != null) {
          detail = observableField.get();
        } else {
          detail = null;
        } 
      } else {
        detail = null;
      } 
      if ((dirtyFlags & 0x6020L) != 0L) {
        ObservableField<String> observableField;
        if (accountModel != null) {
          observableField = accountModel.getSecondaryText();
        } else {
          observableField = null;
        } 
        updateRegistration(5, observableField);
        if (observableField != null) {
          number = observableField.get();
        } else {
          number = null;
        } 
      } else {
        number = null;
      } 
      if ((dirtyFlags & 0x6040L) != 0L) {
        ObservableInt observableInt;
        if (accountModel != null) {
          observableInt = accountModel.getPrimaryTextColor();
        } else {
          observableInt = null;
        } 
        updateRegistration(6, observableInt);
        if (observableInt != null) {
          nameColor = observableInt.get();
        } else {
          nameColor = 0;
        } 
      } else {
        nameColor = 0;
      } 
      // The balance style is handed to setTextStyle as a raw int; with no model it is 0.
      if ((dirtyFlags & 0x6080L) != 0L) {
        ObservableInt observableInt;
        if (accountModel != null) {
          observableInt = accountModel.getBalanceTextStyle();
        } else {
          observableInt = null;
        } 
        updateRegistration(7, observableInt);
        if (observableInt != null) {
          balanceStyle = observableInt.get();
        } else {
          balanceStyle = 0;
        } 
      } else {
        balanceStyle = 0;
      } 
      if ((dirtyFlags & 0x6100L) != 0L) {
        ObservableField<String> observableField;
        if (accountModel != null) {
          observableField = accountModel.getTertiaryText();
        } else {
          observableField = null;
        } 
        updateRegistration(8, observableField);
        if (observableField != null) {
          type = observableField.get();
        } else {
          type = null;
        } 
      } else {
        type = null;
      } 
      if ((dirtyFlags & 0x6200L) != 0L) {
        ObservableInt observableInt;
        if (accountModel != null) {
          observableInt = accountModel.getSecondaryTextColor();
        } else {
          observableInt = null;
        } 
        updateRegistration(9, observableInt);
        if (observableInt != null) {
          numberColor = observableInt.get();
        } else {
          numberColor = 0;
        } 
      } else {
        numberColor = 0;
      } 
      if ((dirtyFlags & 0x6400L) != 0L) {
        ObservableInt observableInt;
        if (accountModel != null) {
          observableInt = accountModel.getAmountTextColor();
        } else {
          observableInt = null;
        } 
        updateRegistration(10, observableInt);
        if (observableInt != null) {
          detailColor = observableInt.get();
        } else {
          detailColor = 0;
        } 
      } else {
        detailColor = 0;
      } 
      if ((dirtyFlags & 0x6800L) != 0L) {
        ObservableInt observableInt;
        if (accountModel != null) {
          observableInt = accountModel.getTertiaryTextColor();
        } else {
          observableInt = null;
        } 
        updateRegistration(11, observableInt);
        if (observableInt != null) {
          typeColor = observableInt.get();
        } else {
          typeColor = 0;
        } 
      } else {
        typeColor = 0;
      } 
      // Mask 0x7000 is bit 12 plus the two shared bits 0x6000. The accent color serves as a
      // background resource id, and a value of 0 makes setBackgroundResource remove the
      // background.
      if ((dirtyFlags & 0x7000L) != 0L) {
        ObservableInt observableInt;
        if (accountModel != null) {
          observableInt = accountModel.getAccentColor();
        } else {
          observableInt = null;
        } 
        updateRegistration(12, observableInt);
        if (observableInt != null) {
          background = observableInt.get();
        } else {
          background = 0;
        } 
      } else {
        background = 0;
      } 
    } else {
      // No relevant bit is set, so none of the view updates below runs and these zero and null
      // values are never applied.
      numberColor = 0;
      typeColor = 0;
      detailColor = 0;
      background = 0;
      iconVisibility = 0;
      name = null;
      balanceColor = 0;
      balance = null;
      number = null;
      nameColor = 0;
      balanceStyle = 0;
      type = null;
      detail = null;
    } 
    // Each view property is written only when its own group mask matches, so one changed
    // observable updates one property.
    if ((dirtyFlags & 0x6002L) != 0L)
      this.iconImage.setVisibility(iconVisibility); 
    if ((dirtyFlags & 0x6001L) != 0L)
      TextViewBindingAdapter.setText(this.nameText, name); 
    // Colors are passed to setTextColourResource as resource ids. A model that is missing or unset
    // yields 0 for each of them.
    if ((dirtyFlags & 0x6040L) != 0L)
      this.nameText.setTextColourResource(nameColor); 
    if ((dirtyFlags & 0x6020L) != 0L)
      TextViewBindingAdapter.setText(this.numberText, number); 
    if ((0x6200L & dirtyFlags) != 0L)
      this.numberText.setTextColourResource(numberColor); 
    if ((dirtyFlags & 0x6004L) != 0L)
      TextViewBindingAdapter.setText(this.balanceText, balance); 
    if ((dirtyFlags & 0x6080L) != 0L)
      this.balanceText.setTextStyle(balanceStyle); 
    if ((dirtyFlags & 0x6008L) != 0L)
      this.balanceText.setTextColourResource(balanceColor); 
    if ((0x6100L & dirtyFlags) != 0L)
      TextViewBindingAdapter.setText(this.typeText, type); 
    if ((0x6800L & dirtyFlags) != 0L)
      this.typeText.setTextColourResource(typeColor); 
    if ((dirtyFlags & 0x6010L) != 0L)
      TextViewBindingAdapter.setText(this.detailText, detail); 
    if ((0x6400L & dirtyFlags) != 0L)
      this.detailText.setTextColourResource(detailColor); 
    if ((dirtyFlags & 0x7000L) != 0L)
      this.container.setBackgroundResource(background); 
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
      this.mDirtyFlags = 16384L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // An unrecognised id is ignored and does not request a rebind.
      default:
        return false;
      case 12: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
          } 
          return true;
        } 
        return false;
      }
      case 11: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x800L;
          } 
          return true;
        } 
        return false;
      }
      case 10: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x400L;
          } 
          return true;
        } 
        return false;
      }
      case 9: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x200L;
          } 
          return true;
        } 
        return false;
      }
      case 8: {
        ObservableField<?> observableField = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x100L;
          } 
          return true;
        } 
        return false;
      }
      case 7: {
        ObservableInt observableInt = (ObservableInt)object;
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
        ObservableField<?> observableField = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x20L;
          } 
          return true;
        } 
        return false;
      }
      case 4: {
        ObservableField<?> observableField = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x10L;
          } 
          return true;
        } 
        return false;
      }
      case 3: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 8L;
          } 
          return true;
        } 
        return false;
      }
      case 2: {
        ObservableField<?> observableField = (ObservableField<?>)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 4L;
          } 
          return true;
        } 
        return false;
      }
      case 1: {
        ObservableInt observableInt = (ObservableInt)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 2L;
          } 
          return true;
        } 
        return false;
      }
      case 0: {
        ObservableField<?> observableField = (ObservableField<?>)object;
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
      setAccountModel((SGCellAccountModel)variable);
      return true;
    } 
    return false;
  }
}
