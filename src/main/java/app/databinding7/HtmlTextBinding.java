/*
 * Binds a single text view to an HTML string resource. invalidateAll sets bit 0x2 and requests a
 * rebind, and executeBindings then parses the resource with Html.fromHtml and sets the styled
 * result on the view. Nothing observable is registered, so the text is set again only after
 * another invalidateAll.
 */
package app.databinding7;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.managedocuments.logic.ManageDocumentsAddressContactUsCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class HtmlTextBinding extends BaseBinding {

    /**
     * Bit 0x2 is the only bit executeBindings reads; the field starts with all bits set until the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public HtmlTextBinding(@NonNull final View rootView,
                           @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 1, null, null));
    }

    @NonNull
    public final SGTextView htmlText;

    private HtmlTextBinding(final DataBindingComponent bindingComponent,
                            final View root,
                            Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.htmlText = (SGTextView) bindings[0];
        htmlText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // The string is read from the view's own resources, so it follows that view's
            // configuration, such as its locale.
            TextViewBindingAdapter.setText(this.htmlText, Html.fromHtml(this.htmlText.getResources().getString(R.string.ManageDocumentsAddressConfirmContactUsHtml)));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Returns true only for variable id 4; the displayed text does not depend on the value passed.
     */
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            ManageDocumentsAddressContactUsCellModel cellModel = (ManageDocumentsAddressContactUsCellModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
