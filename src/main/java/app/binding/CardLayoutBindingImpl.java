/*
 * Keeps the card views in step with nine observable fields of the view model's detail state, and
 * turns clicks into view-model events. Observable changes and setViewModel set bits in dirtyFlags
 * and ask for a rebind. executeBindings then takes and clears those bits, re-registers only the
 * changed observables and pushes their values to the matching views. Three click listeners carry
 * ids 1 to 3, and onClick switches on those ids to post close or navigation events. invalidateAll
 * runs from the constructor, so the first pass binds every field and attaches the listeners.
 */
package app.binding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.notifications.setup.NotificationBundle;
import app.viewmodel.factory.AppViewModel;
import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds the card views to the view model's detail state and routes the three click listeners back
 * through onClick.
 */
public final class CardLayoutBindingImpl extends CardLayoutBinding implements BindingClickListener.ClickHandler {

    /**
     * Gives the icon view, which has no binding tag, slot 11 of the array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.icon, 11);
    }

    // views
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final SGPrimaryButtonGo primaryButton;
    @NonNull
    public final SGTextView titleText;

    // events
    @Nullable
    public final View.OnClickListener primaryClickListener;
    @Nullable
    public final View.OnClickListener imageButtonClickListener;
    @Nullable
    public final View.OnClickListener containerClickListener;

    // data binding
    public long dirtyFlags = -1L;

    public CardLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the inflated tree into a 12-element array, indices 0 to 11, which the private
        // constructor unpacks by fixed position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions in the array pick each view. Positions 7 and 5 are the two images, and 3, 6
        // and 2 are the text views handed to the base class.
        super(bindingComponent, root, (ImageView) bindings[7], (ImageView) bindings[5],
                (SGTextView) bindings[3], (SGTextView) bindings[6], (SGTextView) bindings[2]);

        // bind views
        @NonNull final ImageView icon = (ImageView) bindings[11];
        // Clearing each tag removes the marker mapBindings used to find that view, which leaves
        // the view's tag free for other uses.
        imageOne.setTag(null);
        imageTwo.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        imageButton = (ImageButton) bindings[1];
        imageButton.setTag(null);
        primaryButton = (SGPrimaryButtonGo) bindings[10];
        primaryButton.setTag(null);
        containerLayout = (RelativeLayout) bindings[4];
        containerLayout.setTag(null);
        bodyLayout = (LinearLayout) bindings[8];
        bodyLayout.setTag(null);
        titleText = (SGTextView) bindings[9];
        titleText.setTag(null);
        textOne.setTag(null);
        textTwo.setTag(null);
        textThree.setTag(null);
        // Ties the root view to this binding, so the binding can later be looked up from the root.
        setRootTag(root);

        // bind events
        primaryClickListener = new BindingClickListener(this, 3);
        // The id given to each listener is the case number onClick uses: 3 for the primary button,
        // 1 for the image button and 2 for the container.
        imageButtonClickListener = new BindingClickListener(this, 1);
        containerClickListener = new BindingClickListener(this, 2);

        // Replaces the initial -1 in dirtyFlags with 0x400 and schedules a pass. Every mask in
        // executeBindings includes 0x400, so that first pass reads and binds all nine fields, and
        // the same bit attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void onClick(int position) {
        switch (position) {
            // Case 1 and case 3 both only send a close event. When no view model is set, the click
            // is ignored.
            case 1:
                // image button
                AppViewModel closeViewModel = mViewModel;
                if (closeViewModel != null) {
                    closeViewModel.closeEvent.setValue(null);
                }
                break;
            case 2:
                // container
                AppViewModel containerViewModel = mViewModel;
                // With zero or one account the container click does nothing. Navigation is posted
                // only when accounts holds two or more entries.
                if (containerViewModel != null && containerViewModel.accounts.size() > 1) {
                    // The bundle built from args is the same object posted on navigationEvent.
                    // Before that it is wrapped, and the wrapper is given the accounts list and
                    // the enabled flag.
                    Bundle bundle = containerViewModel.args.toBundle();
                    NotificationBundle notificationBundle = new NotificationBundle(bundle);
                    notificationBundle.setAccounts(containerViewModel.accounts);
                    notificationBundle.setEnabled(containerViewModel.enabled);
                    containerViewModel.navigationEvent.setValue(bundle);
                }
                break;
            case 3:
                // primary button
                AppViewModel primaryViewModel = mViewModel;
                if (primaryViewModel != null) {
                    primaryViewModel.closeEvent.setValue(null);
                }
                break;
        }
    }

    @Override
    public void setViewModel(@Nullable AppViewModel viewModel) {
        // The field is assigned before the lock is taken, so a pass already running may read the
        // new model while still holding the old flags.
        mViewModel = viewModel;
        // This is synchronized because onFieldChange and executeBindings also change dirtyFlags
        // under the same lock.
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        // 6 is the property id that setVariable also accepts for the view model.
        notifyPropertyChanged(6);
        // Only schedules the pass; the views change later, in executeBindings.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // therefore sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Reads the model once, so every field in this pass comes from the same model even if
        // setViewModel runs meanwhile.
        AppViewModel viewModel = mViewModel;

        // These defaults apply when the state or an observable is null: 0 for resources, null for
        // text and the bitmap, and false for visibility.
        int backgroundRes = 0;
        String footerText = null;
        int iconRes = 0;
        Bitmap iconBitmap = null;
        String primaryText = null;
        boolean footerVisible = false;
        String secondaryText = null;
        boolean indicatorVisible = false;
        String headerText = null;

        // Bits 0x1 to 0x100 mark the observables in slots 0 to 8, 0x200 marks a new view model and
        // 0x400 a full invalidate, and 0x7ff covers all eleven. Each block below tests its own bit
        // plus 0x600, so a new model or a full invalidate re-reads every field.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            AppViewModel.DetailState state = null;
            // With no view model, state stays null, every observable below is null and each slot
            // is unregistered.
            if (viewModel != null) {
                state = viewModel.state;
            }

            if ((dirtyFlags & 0x601L) != 0L) {
                ObservableInt backgroundObservable = state != null ? state.backgroundRes : null;
                // Points slot 0 at this state's observable, or clears the slot when it is null.
                // Later changes to that observable then come back through onFieldChange with
                // localFieldId 0.
                updateRegistration(0, backgroundObservable);
                if (backgroundObservable != null) {
                    backgroundRes = backgroundObservable.get();
                }
            }

            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableField<String> footerTextObservable = state != null ? state.footerText : null;
                // Slots 1 to 8 follow the same pattern, and each slot n is matched by bit 1 << n.
                // For example, slot 4 pairs with 0x10 for primaryText.
                updateRegistration(1, footerTextObservable);
                if (footerTextObservable != null) {
                    footerText = footerTextObservable.get();
                }
            }

            if ((dirtyFlags & 0x604L) != 0L) {
                ObservableInt iconResObservable = state != null ? state.iconRes : null;
                updateRegistration(2, iconResObservable);
                if (iconResObservable != null) {
                    iconRes = iconResObservable.get();
                }
            }

            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableField<Bitmap> iconBitmapObservable = state != null ? state.iconBitmap : null;
                updateRegistration(3, iconBitmapObservable);
                if (iconBitmapObservable != null) {
                    iconBitmap = iconBitmapObservable.get();
                }
            }

            if ((dirtyFlags & 0x610L) != 0L) {
                ObservableField<String> primaryTextObservable = state != null ? state.primaryText : null;
                updateRegistration(4, primaryTextObservable);
                if (primaryTextObservable != null) {
                    primaryText = primaryTextObservable.get();
                }
            }

            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableBoolean footerVisibleObservable = state != null ? state.footerVisible : null;
                updateRegistration(5, footerVisibleObservable);
                if (footerVisibleObservable != null) {
                    footerVisible = footerVisibleObservable.get();
                }
            }

            if ((dirtyFlags & 0x640L) != 0L) {
                ObservableField<String> secondaryTextObservable = state != null ? state.secondaryText : null;
                updateRegistration(6, secondaryTextObservable);
                if (secondaryTextObservable != null) {
                    secondaryText = secondaryTextObservable.get();
                }
            }

            if ((dirtyFlags & 0x680L) != 0L) {
                ObservableBoolean indicatorVisibleObservable = state != null ? state.indicatorVisible : null;
                updateRegistration(7, indicatorVisibleObservable);
                if (indicatorVisibleObservable != null) {
                    indicatorVisible = indicatorVisibleObservable.get();
                }
            }

            if ((dirtyFlags & 0x700L) != 0L) {
                ObservableField<String> headerTextObservable = state != null ? state.headerText : null;
                updateRegistration(8, headerTextObservable);
                if (headerTextObservable != null) {
                    headerText = headerTextObservable.get();
                }
            }
        }

        // Each view update is gated by the same mask that read its value. An unchanged field
        // therefore leaves its view alone instead of resetting it to the default.
        if ((0x680L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(imageOne, indicatorVisible);
        }

        if ((dirtyFlags & 0x608L) != 0L) {
            // When 0x8 and 0x4 are both set, the bitmap is applied first and the resource call
            // below then runs on the same imageTwo.
            imageTwo.setImageBitmap(iconBitmap);
        }

        if ((dirtyFlags & 0x604L) != 0L) {
            ViewBindingAdapters.bindImageResource(imageTwo, iconRes);
        }

        // Only bit 0x400 attaches the listeners. A new view model on its own leaves the listeners
        // already in place.
        if ((0x400L & dirtyFlags) != 0L) {
            imageButton.setOnClickListener(imageButtonClickListener);
            primaryButton.setOnClickListener(primaryClickListener);
            containerLayout.setOnClickListener(containerClickListener);
        }

        if ((dirtyFlags & 0x601L) != 0L) {
            // For example, a change to backgroundRes sets 0x1. Mask 0x601 matches, slot 0 is
            // re-read and the container background is updated, while every other block is skipped.
            containerLayout.setBackgroundResource(backgroundRes);
        }

        if ((0x620L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(bodyLayout, footerVisible);
        }

        if ((dirtyFlags & 0x602L) != 0L) {
            // footerText is shown in titleText, and below, primaryText goes to textOne,
            // secondaryText to textTwo and headerText to textThree.
            TextViewBindingAdapter.setText(titleText, footerText);
        }

        if ((0x610L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textOne, primaryText);
        }

        if ((0x640L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textTwo, secondaryText);
        }

        if ((dirtyFlags & 0x700L) != 0L) {
            TextViewBindingAdapter.setText(textThree, headerText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes the check see the flags exactly as the most recent setter left them.
        synchronized (this) {
            // Any set bit, including 0x400 from invalidateAll, means a pass is still owed.
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing them in, which loses nothing: 0x400 alone
            // already forces every block.
            dirtyFlags = 1024L;
        }
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and fieldId 0 is the library's id for
     * a change to the whole observable. Any other field id is ignored and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:

                ObservableInt intData0 = (ObservableInt) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (CardLayoutBindingImpl.this) {
                        // Slot n sets bit 1 << n, here 0x1 for the background resource. Returning
                        // true makes the base class schedule a rebind.
                        dirtyFlags |= 1L;
                    }
                    result = true;
                }
                return result;

            case 1:

                ObservableField refData1 = (ObservableField) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (CardLayoutBindingImpl.this) {
                        dirtyFlags |= 2L;
                    }
                    result = true;
                }
                return result;

            case 2:

                ObservableInt intData2 = (ObservableInt) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (CardLayoutBindingImpl.this) {
                        dirtyFlags |= 4L;
                    }
                    result = true;
                }
                return result;

            case 3:

                ObservableField refData3 = (ObservableField) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (CardLayoutBindingImpl.this) {
                        dirtyFlags |= 8L;
                    }
                    result = true;
                }
                return result;

            case 4:

                ObservableField refData4 = (ObservableField) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (CardLayoutBindingImpl.this) {
                        dirtyFlags |= 0x10L;
                    }
                    result = true;
                }
                return result;

            case 5:

                ObservableBoolean boolData5 = (ObservableBoolean) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (CardLayoutBindingImpl.this) {
                        dirtyFlags |= 0x20L;
                    }
                    result = true;
                }
                return result;

            case 6:

                ObservableField refData6 = (ObservableField) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (CardLayoutBindingImpl.this) {
                        dirtyFlags |= 0x40L;
                    }
                    result = true;
                }
                return result;

            case 7:

                ObservableBoolean boolData7 = (ObservableBoolean) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (CardLayoutBindingImpl.this) {
                        dirtyFlags |= 0x80L;
                    }
                    result = true;
                }
                return result;

            case 8:

                ObservableField refData8 = (ObservableField) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (CardLayoutBindingImpl.this) {
                        dirtyFlags |= 0x100L;
                    }
                    result = true;
                }
                return result;
        }
        // Only slots 0 to 8 are ever registered, so this return covers any other id.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 6 is accepted, and a value of another type fails the cast. Any other id leaves
        // the binding unchanged and returns false.
        if (6 == variableId) {
            setViewModel((AppViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
