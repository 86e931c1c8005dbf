/*
 * Binds a menu cell model to the views of one cell layout: a root container, a content row, an
 * icon, a progress indicator, two styled text views and a badge. Fifteen observable fields of the
 * model each own one bit of mDirtyFlags (0x1 to 0x4000), and replacing the model sets 0x8000.
 * invalidateAll sets 0x10000, which forces a full refresh. Field-change callbacks and setters only
 * set bits and request a rebind. executeBindings then takes and clears the bits, rereads only the
 * fields whose bits are set, moves its listeners to the current model's fields, and pushes each
 * new value into the views that depend on it.
 */
package app.databinding5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.menu.SGCellMenuModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * The views are held by the superclass; this class fills them from the mapped layout and keeps a
 * 17-bit dirty mask that decides which reads and view updates run on each pass.
 */
public final class SGCellMenuBinding extends MenuCellBinding {

    /**
     * Content row from binding slot 2; its top and bottom padding follow the model's
     * verticalPadding.
     */
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Root container from binding slot 0; its background resource follows the model's iconResId.
     */
    @NonNull
    public final RelativeLayout mboundView0;
    // value type used as dirty state
    public long mDirtyFlags = -1L;

    public SGCellMenuBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings scans the inflated root into an array of 7 slots, indexed by the slot
        // numbers the cast calls below use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private SGCellMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass views come from fixed slots: icon 1, progress 6, title 4, subtitle 3, badge
        // 5. A view of the wrong type in a slot fails here with a ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[1], (ProgressBar) bindings[6], (SGTextView) bindings[4], (SGTextView) bindings[3], (ImageView) bindings[5]);

        this.icon.setTag(null);
        this.progress.setTag(null);

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.badge.setTag(null);

        // Ties this binding to its root view so the binding can later be looked up from that view.
        this.setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit and
        // schedules the first bind, which reads every field.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because every mask in executeBindings
            // includes 0x10000. That bit alone therefore rereads every field and updates every
            // view.
            mDirtyFlags = 65536;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a field change, a new model or a full refresh, counts as
            // pending until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the model. Any other id returns false, which tells the caller that this
        // binding did not take the value.
        if (4 == variableId) {
            setModel((SGCellMenuModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable SGCellMenuModel Model) {
        // The model is stored before its bit is set, so a bind triggered by the bit always sees
        // the new object. A null model is accepted, and every view then receives its default
        // value.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        // Listeners on this binding are notified that variable 4 changed, and then a rebind is
        // scheduled for the 0x8000 bit.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to updateRegistration. Slot
        // n always maps to bit 1 << n; for example, slot 6 (badgeColor) sets 0x40.
        switch (localFieldId) {
            case 0:
                return onChangeModelIconVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelImageMarginEnd((ObservableInt) object, fieldId);
            case 2:
                return onChangeModelChecked((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelDividerVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeModelVerticalPadding((ObservableInt) object, fieldId);
            case 5:
                return onChangeModelTextColor((ObservableInt) object, fieldId);
            case 6:
                return onChangeModelBadgeColor((ObservableField<SGCellMenuModel.WhatsNewColor>) object, fieldId);
            case 7:
                return onChangeModelIconResId((ObservableInt) object, fieldId);
            case 8:
                return onChangeModelLabel((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeModelBadgeResId((ObservableInt) object, fieldId);
            case 11:
                return onChangeModelImageMarginStart((ObservableInt) object, fieldId);
            case 12:
                return onChangeModelBulletColor((ObservableInt) object, fieldId);
            case 13:
                return onChangeModelTitleColor((ObservableInt) object, fieldId);
            case 14:
                return onChangeModelBadgeVisible((ObservableBoolean) object, fieldId);
        }
        // Slots other than 0 to 14 set no bit and return false, so no rebind follows.
        return false;
    }

    private boolean onChangeModelIconVisible(ObservableBoolean ModelIconVisible, int fieldId) {
        // Only property id 0 marks the field dirty; the observable field classes report their own
        // value changes with id 0. Returning true asks the binding to schedule executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelImageMarginEnd(ObservableInt ModelImageMarginEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelChecked(ObservableBoolean ModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDividerVisible(ObservableBoolean ModelDividerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelVerticalPadding(ObservableInt ModelVerticalPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextColor(ObservableInt ModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only replacement of the observable's value is tracked. State inside the WhatsNewColor value
     * is read again only when some bit causes a reread.
     */
    private boolean onChangeModelBadgeColor(ObservableField<SGCellMenuModel.WhatsNewColor> ModelBadgeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIconResId(ObservableInt ModelIconResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLabel(ObservableField<String> ModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBadgeResId(ObservableInt ModelBadgeResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelImageMarginStart(ObservableInt ModelImageMarginStart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBulletColor(ObservableInt ModelBulletColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitleColor(ObservableInt ModelTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBadgeVisible(ObservableBoolean ModelBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared in one locked step. A change that arrives while
            // views are being updated sets a fresh bit and leads to another pass, instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once into a local, so every field read in this pass comes from the
        // same object even if setModel runs at the same time.
        SGCellMenuModel model = this.model;
        String modelLabel;
        boolean modelBadgeVisible;
        boolean modelChecked;
        int modelBadgeColorResId;
        int modelIconResId;
        boolean modelIconVisible;
        int modelVerticalPadding;
        int modelTextColor;
        String modelSubtitle;
        boolean modelDividerVisible;
        int modelImageMarginStart;
        int modelImageMarginEnd;
        int modelBadgeResId;
        int modelBulletColor;
        int modelTitleColor;

        // each dirty bit matches one observable of the model; 0x8000 is the model itself
        if ((dirtyFlags & 0x1ffffL) != 0L) {
            // Each mask combines the field's own bit, 0x8000 and 0x10000; 0x18001 is bit 0 plus
            // those two. So a field is reread when it changed, when the model was replaced, or on
            // a full refresh.
            if ((dirtyFlags & 0x18001L) != 0L) {
                // read model.iconVisible
                ObservableBoolean iconVisible = model != null ? model.iconVisible : null;
                // The listener in slot 0 moves to the current model's field, or is dropped when
                // the model is null, so changes to a previous model's fields stop marking this
                // binding dirty.
                updateRegistration(0, iconVisible);
                // A null model or a null field gives false. The views then get their default state
                // rather than a null dereference.
                modelIconVisible = iconVisible != null ? iconVisible.get() : false;
            } else {
                modelIconVisible = false;
            }
            if ((dirtyFlags & 0x18002L) != 0L) {
                // read model.imageMarginEnd
                ObservableInt imageMarginEnd = model != null ? model.imageMarginEnd : null;
                updateRegistration(1, imageMarginEnd);
                modelImageMarginEnd = imageMarginEnd != null ? imageMarginEnd.get() : 0;
            } else {
                modelImageMarginEnd = 0;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                // read model.checked
                ObservableBoolean checked = model != null ? model.checked : null;
                updateRegistration(2, checked);
                modelChecked = checked != null ? checked.get() : false;
            } else {
                modelChecked = false;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                // read model.dividerVisible
                ObservableBoolean dividerVisible = model != null ? model.dividerVisible : null;
                updateRegistration(3, dividerVisible);
                modelDividerVisible = dividerVisible != null ? dividerVisible.get() : false;
            } else {
                modelDividerVisible = false;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                // read model.verticalPadding
                ObservableInt verticalPadding = model != null ? model.verticalPadding : null;
                updateRegistration(4, verticalPadding);
                modelVerticalPadding = verticalPadding != null ? verticalPadding.get() : 0;
            } else {
                modelVerticalPadding = 0;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                // read model.textColor
                ObservableInt textColor = model != null ? model.textColor : null;
                updateRegistration(5, textColor);
                modelTextColor = textColor != null ? textColor.get() : 0;
            } else {
                modelTextColor = 0;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                // read model.badgeColor
                ObservableField<SGCellMenuModel.WhatsNewColor> badgeColor = model != null ? model.badgeColor : null;
                updateRegistration(6, badgeColor);
                SGCellMenuModel.WhatsNewColor color = badgeColor != null ? badgeColor.get() : null;
                // Two levels of null fall back to 0. For example, a set observable holding a null
                // value gives 0, which clears the badge background below.
                modelBadgeColorResId = color != null ? color.getMenuItemDrawableResId() : 0;
            } else {
                modelBadgeColorResId = 0;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                // read model.iconResId
                ObservableInt iconResId = model != null ? model.iconResId : null;
                updateRegistration(7, iconResId);
                modelIconResId = iconResId != null ? iconResId.get() : 0;
            } else {
                modelIconResId = 0;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                // read model.label
                ObservableField<String> label = model != null ? model.label : null;
                updateRegistration(8, label);
                modelLabel = label != null ? label.get() : null;
            } else {
                modelLabel = null;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
                // read model.subtitle
                ObservableField<String> subtitle = model != null ? model.subtitle : null;
                updateRegistration(9, subtitle);
                modelSubtitle = subtitle != null ? subtitle.get() : null;
            } else {
                modelSubtitle = null;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                // read model.badgeResId
                ObservableInt badgeResId = model != null ? model.badgeResId : null;
                updateRegistration(10, badgeResId);
                modelBadgeResId = badgeResId != null ? badgeResId.get() : 0;
            } else {
                modelBadgeResId = 0;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                // read model.imageMarginStart
                ObservableInt imageMarginStart = model != null ? model.imageMarginStart : null;
                updateRegistration(11, imageMarginStart);
                modelImageMarginStart = imageMarginStart != null ? imageMarginStart.get() : 0;
            } else {
                modelImageMarginStart = 0;
            }
            // 0x19000 is 0x1000 (bulletColor, slot 12) plus the model and full-refresh bits.
            if ((dirtyFlags & 0x19000L) != 0L) {
                // read model.bulletColor
                ObservableInt bulletColor = model != null ? model.bulletColor : null;
                updateRegistration(12, bulletColor);
                modelBulletColor = bulletColor != null ? bulletColor.get() : 0;
            } else {
                modelBulletColor = 0;
            }
            if ((dirtyFlags & 0x1a000L) != 0L) {
                // read model.titleColor
                ObservableInt titleColor = model != null ? model.titleColor : null;
                updateRegistration(13, titleColor);
                modelTitleColor = titleColor != null ? titleColor.get() : 0;
            } else {
                modelTitleColor = 0;
            }
            if ((dirtyFlags & 0x1c000L) != 0L) {
                // read model.badgeVisible
                ObservableBoolean badgeVisible = model != null ? model.badgeVisible : null;
                updateRegistration(14, badgeVisible);
                modelBadgeVisible = badgeVisible != null ? badgeVisible.get() : false;
            } else {
                modelBadgeVisible = false;
            }
        } else {
            // These defaults only satisfy Java's definite assignment rule. With no bit set, no
            // view update below can run, because every update mask lies inside 0x1ffff.
            modelSubtitle = null;
            modelLabel = null;
            modelBadgeVisible = false;
            modelImageMarginStart = 0;
            modelBulletColor = 0;
            modelTitleColor = 0;
            modelBadgeResId = 0;
            modelIconVisible = false;
            modelImageMarginEnd = 0;
            modelDividerVisible = false;
            modelVerticalPadding = 0;
            modelTextColor = 0;
            modelIconResId = 0;
            modelChecked = false;
            modelBadgeColorResId = 0;
        }
        // Each view update uses the same mask as the read that feeds it, so a view is touched only
        // when its source value was just reread.
        if ((dirtyFlags & 0x18800L) != 0L) {
            ViewBindingAdapters.bindLayoutMarginStart(modelImageMarginStart, this.icon);
        }
        if ((dirtyFlags & 0x18002L) != 0L) {
            View icon = this.icon;
            // A value of 0 means no margin; any other value is looked up as a dimension resource.
            // For example, a resource of 8dp on a density of 2 gives 16 pixels. The cast requires
            // the icon's parent to supply margin layout parameters.
            int marginEnd = modelImageMarginEnd == 0 ? 0 : icon.getResources().getDimensionPixelSize(modelImageMarginEnd);
            ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).setMarginEnd(marginEnd);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            // The icon's image comes from badgeResId.
            this.icon.setImageResource(modelBadgeResId);
        }
        if ((dirtyFlags & 0x1c000L) != 0L) {
            // The icon's visibility follows badgeVisible, through the shared adapter.
            ViewBindingAdapters.bindVisibility(this.icon, modelBadgeVisible);
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            // The progress view's visibility follows iconVisible.
            ViewBindingAdapters.bindVisibility(this.progress, modelIconVisible);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            // The root's background comes from iconResId.
            this.mboundView0.setBackgroundResource(modelIconResId);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            View content = this.mboundView1;
            int padding;
            // As with the margin, 0 gives no padding instead of a resource lookup.
            if (modelVerticalPadding == 0) {
                padding = 0;
            } else {
                padding = content.getResources().getDimensionPixelSize(modelVerticalPadding);
            }
            // Left and right padding are kept, and the same pixel value is applied to both top and
            // bottom.
            content.setPadding(content.getPaddingLeft(), padding, content.getPaddingRight(), padding);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            // The title view shows the model's subtitle text.
            TextViewBindingAdapter.setText(this.title, modelSubtitle);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            // The title view's visibility follows dividerVisible.
            ViewBindingAdapters.bindVisibility(this.title, modelDividerVisible);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            // The title view's colour resource comes from bulletColor.
            this.title.setTextColourResource(modelBulletColor);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            // The subtitle view shows the model's label text.
            TextViewBindingAdapter.setText(this.subtitle, modelLabel);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            this.subtitle.setTextColourResource(modelTextColor);
        }
        if ((dirtyFlags & 0x1a000L) != 0L) {
            // The subtitle view's text style is set from titleColor.
            this.subtitle.setTextStyle(modelTitleColor);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            // The badge background comes from the color's drawable, or is removed when the id is
            // 0.
            this.badge.setBackgroundResource(modelBadgeColorResId);
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            // The badge's visibility follows checked.
            ViewBindingAdapters.bindVisibility(this.badge, modelChecked);
        }
    }
}
