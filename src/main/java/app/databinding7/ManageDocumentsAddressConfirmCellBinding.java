/*
 * Binds one address cell of seven text views to a ManageDocumentsAddressConfirmCellModel. It
 * copies six string observables into text views and six boolean observables into view visibility.
 * Each of the model's twelve observables has a registration id from 0 to 11 and a dirty bit 1 <<
 * id. Bit 4096 marks a new model and bit 8192 marks a full rebind. onFieldChange and
 * setAddressConfirmModel only add bits and request a rebind. executeBindings later takes the bits
 * and reads and updates only the observables whose own bit, or either of the two global bits, is
 * set.
 */
package app.databinding7;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.features.managedocuments.logic.ManageDocumentsAddressConfirmCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ManageDocumentsAddressConfirmCellBinding extends AddressConfirmCellBinding {
    /**
     * Bits 1 through 2048 follow the twelve observables in registration-id order, 4096 marks a new
     * model and 8192 marks a full rebind. Together they fill the low fourteen bits, which is why
     * executeBindings checks against 16383.
     */
    public long dirtyFlags;

    /**
     * The array is built in a static helper so the public constructor can compute it inside the
     * this(...) argument list. Java allows no statement before that call, and the superclass needs
     * the views as arguments.
     */
    private static Object[] mapViews(DataBindingComponent bindingComponent, View view) {
        // There are eight slots: index 0 is the RelativeLayout root, and indexes 1 to 7 are the
        // text views passed to the superclass.
        return ViewDataBinding.mapBindings(bindingComponent, view, 8, null, null);
    }

    public ManageDocumentsAddressConfirmCellBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ManageDocumentsAddressConfirmCellBinding.mapViews(bindingComponent, view));
    }

    private ManageDocumentsAddressConfirmCellBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        // The superclass receives the seven text views in array order 7, 3, 4, 5, 6, 1, 2. That
        // argument order, not the slot number, decides which named field each view lands in.
        super(bindingComponent, view, (SGTextView) bindings[7], (SGTextView) bindings[3], (SGTextView) bindings[4], (SGTextView) bindings[5], (SGTextView) bindings[6], (SGTextView) bindings[1], (SGTextView) bindings[2]);
        this.dirtyFlags = -1L;
        // Tags that mapBindings used to find the views are cleared once the views are held in
        // fields, and setRootTag then stores this binding on the root view.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.seventhText.setTag(null);
        this.setRootTag(view);
        // invalidateAll replaces the -1 with 8192, so the first pass reads, registers and applies
        // every observable.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8192 alone is enough, because every per-field mask in executeBindings contains
            // it; for example, 12289 is 8192 + 4096 + 1.
            this.dirtyFlags = 8192L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        switch (variableId) {
            // Id 4 is the model variable, the same id that setAddressConfirmModel reports through
            // notifyPropertyChanged. Any other id returns false.
            case 4:
                this.setAddressConfirmModel((ManageDocumentsAddressConfirmCellModel) value);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n is the slot passed to updateRegistration in executeBindings, so each
        // case sets bit 1 << n. For example, id 0 is line2 and sets 1, id 5 is city and sets 32,
        // and id 11 is hasLine2 and sets 2048. Only fieldId 0, a whole-value change, counts; other
        // field ids and unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0: {
                ObservableField line2 = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableBoolean expanded = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ObservableBoolean hasCity = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                ObservableBoolean hasSuburb = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                ObservableField line1 = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                ObservableField city = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 32L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                ObservableBoolean hasPostcode = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 64L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                ObservableField suburb = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 128L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                ObservableField postcode = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 256L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                ObservableField altLine = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 512L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                ObservableBoolean hasAltLine = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 1024L;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                ObservableBoolean hasLine2 = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 2048L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits under the lock means a change that arrives during this
            // pass sets a fresh bit for the next pass instead of being lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // With a null model, every string stays null and every flag stays false, so all six
        // visibility calls receive false and the text views receive null.
        ManageDocumentsAddressConfirmCellModel model = this.addressConfirmModel;
        String line2Text = null;
        boolean expanded = false;
        boolean hasCity = false;
        boolean hasSuburb = false;
        String line1Text = null;
        String cityText = null;
        boolean hasPostcode = false;
        String suburbText = null;
        String postcodeText = null;
        String altLineText = null;
        boolean hasAltLine = false;
        boolean hasLine2 = false;
        // 16383 covers all fourteen bits. When it is zero, no observable is read and none of the
        // view-update blocks below match either.
        if ((localDirtyFlags & 16383L) != 0L) {
            // Each read uses 12288 (4096 + 8192) plus its own bit, so 12289 means a line2 change,
            // a new model or a full rebind. For example, a change to hasCity alone (bit 4) runs
            // only the 12292 blocks. line2Text then stays null, but secondText is not touched,
            // because its setText uses the same 12289 mask.
            if ((localDirtyFlags & 12289L) != 0L) {
                ObservableField<String> line2 = null;
                if (model != null) {
                    line2 = model.line2;
                }

                // Registering slot 0 on every matching pass moves the listener to the current
                // model's field. A null from a missing model drops the registration and leaves
                // line2Text null.
                this.updateRegistration(0, line2);
                if (line2 != null) {
                    line2Text = line2.get();
                }
            }

            if ((localDirtyFlags & 12290L) != 0L) {
                ObservableBoolean expandedObservable = null;
                if (model != null) {
                    expandedObservable = model.expanded;
                }

                this.updateRegistration(1, expandedObservable);
                if (expandedObservable != null) {
                    expanded = expandedObservable.get();
                }
            }

            if ((localDirtyFlags & 12292L) != 0L) {
                ObservableBoolean hasCityObservable = null;
                if (model != null) {
                    hasCityObservable = model.hasCity;
                }

                // The boolean observables follow the same pattern: register first, then read, and
                // a missing model or field leaves the flag false.
                this.updateRegistration(2, hasCityObservable);
                if (hasCityObservable != null) {
                    hasCity = hasCityObservable.get();
                }
            }

            if ((localDirtyFlags & 12296L) != 0L) {
                ObservableBoolean hasSuburbObservable = null;
                if (model != null) {
                    hasSuburbObservable = model.hasSuburb;
                }

                this.updateRegistration(3, hasSuburbObservable);
                if (hasSuburbObservable != null) {
                    hasSuburb = hasSuburbObservable.get();
                }
            }

            if ((localDirtyFlags & 12304L) != 0L) {
                ObservableField<String> line1 = null;
                if (model != null) {
                    line1 = model.line1;
                }

                this.updateRegistration(4, line1);
                if (line1 != null) {
                    line1Text = line1.get();
                }
            }

            if ((localDirtyFlags & 12320L) != 0L) {
                ObservableField<String> city = null;
                if (model != null) {
                    city = model.city;
                }

                this.updateRegistration(5, city);
                if (city != null) {
                    cityText = city.get();
                }
            }

            // hasPostcode owns bit 64, so its mask is 12288 + 64 = 12352, and the fifthText
            // visibility update below uses the same value.
            if ((localDirtyFlags & 12352L) != 0L) {
                ObservableBoolean hasPostcodeObservable = null;
                if (model != null) {
                    hasPostcodeObservable = model.hasPostcode;
                }

                this.updateRegistration(6, hasPostcodeObservable);
                if (hasPostcodeObservable != null) {
                    hasPostcode = hasPostcodeObservable.get();
                }
            }

            if ((localDirtyFlags & 12416L) != 0L) {
                ObservableField<String> suburb = null;
                if (model != null) {
                    suburb = model.suburb;
                }

                this.updateRegistration(7, suburb);
                if (suburb != null) {
                    suburbText = suburb.get();
                }
            }

            if ((localDirtyFlags & 12544L) != 0L) {
                ObservableField<String> postcode = null;
                if (model != null) {
                    postcode = model.postcode;
                }

                this.updateRegistration(8, postcode);
                if (postcode != null) {
                    postcodeText = postcode.get();
                }
            }

            if ((localDirtyFlags & 12800L) != 0L) {
                ObservableField<String> altLine = null;
                if (model != null) {
                    altLine = model.altLine;
                }

                this.updateRegistration(9, altLine);
                if (altLine != null) {
                    altLineText = altLine.get();
                }
            }

            // The last two observables use the highest field bits, 1024 and 2048, giving masks
            // 13312 and 14336; neither collides with the 4096 and 8192 global bits.
            if ((localDirtyFlags & 13312L) != 0L) {
                ObservableBoolean hasAltLineObservable = null;
                if (model != null) {
                    hasAltLineObservable = model.hasAltLine;
                }

                this.updateRegistration(10, hasAltLineObservable);
                if (hasAltLineObservable != null) {
                    hasAltLine = hasAltLineObservable.get();
                }
            }

            if ((localDirtyFlags & 14336L) != 0L) {
                ObservableBoolean hasLine2Observable = null;
                if (model != null) {
                    hasLine2Observable = model.hasLine2;
                }

                this.updateRegistration(11, hasLine2Observable);
                if (hasLine2Observable != null) {
                    hasLine2 = hasLine2Observable.get();
                }
            }
        }

        // Views are updated in pairs, text then visibility. Each update is guarded by the same
        // mask as the read that fed it, so a value is only applied after it has been read in this
        // pass.
        if ((localDirtyFlags & 12800L) != 0L) {
            TextViewBindingAdapter.setText(this.firstText, altLineText);
        }

        if ((localDirtyFlags & 13312L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.firstText, hasAltLine);
        }

        if ((localDirtyFlags & 12289L) != 0L) {
            TextViewBindingAdapter.setText(this.secondText, line2Text);
        }

        if ((localDirtyFlags & 14336L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.secondText, hasLine2);
        }

        if ((localDirtyFlags & 12416L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdText, suburbText);
        }

        if ((localDirtyFlags & 12296L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.thirdText, hasSuburb);
        }

        if ((localDirtyFlags & 12320L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthText, cityText);
        }

        if ((localDirtyFlags & 12292L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.fourthText, hasCity);
        }

        if ((localDirtyFlags & 12544L) != 0L) {
            TextViewBindingAdapter.setText(this.fifthText, postcodeText);
        }

        if ((localDirtyFlags & 12352L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.fifthText, hasPostcode);
        }

        // sixthText gets its text from line1, but this binding sets no visibility on it.
        if ((localDirtyFlags & 12304L) != 0L) {
            TextViewBindingAdapter.setText(this.sixthText, line1Text);
        }

        // seventhText has no text binding here; only its visibility follows expanded.
        if ((localDirtyFlags & 12290L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.seventhText, expanded);
        }

    }

    @Override
    public void setAddressConfirmModel(@Nullable ManageDocumentsAddressConfirmCellModel addressConfirmModel) {
        // Bit 4096 is part of every read mask, so a new model makes executeBindings re-read all
        // twelve observables. It also re-registers them, which moves the listeners from the old
        // model's fields to the new ones. notifyPropertyChanged(4) then reports the variable
        // change, and requestRebind schedules that pass.
        this.addressConfirmModel = addressConfirmModel;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 4096L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
}
