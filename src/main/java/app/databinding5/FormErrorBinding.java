/*
 * Binds an error-message layout made of a container and an error text view. After it maps those
 * views, it binds nothing else: executeBindings only clears the dirty flag, no observable is ever
 * registered, and setVariable accepts variable id 4 without storing it. The binding's only state
 * is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SeparatedTextState;
import nz.co.belretro.droidbanking.styleguide.text.SGTextError;

public final class FormErrorBinding extends ErrorMessageBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills. componentContainer goes
     * to slot 1 and errorText to slot 2. Slot 0 is passed on as rootView.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.componentContainer, 1);
        viewIds.put(R.id.errorText, 2);
    }

    /**
     * Only invalidateAll writes a nonzero value here. Any nonzero value makes hasPendingBindings
     * return true until executeBindings runs.
     */
    public long dirtyFlags;

    public FormErrorBinding(final Object bindingComponent, final View root, final LinearLayout componentContainer, final SGTextError errorText, final LinearLayout rootView) {
        super(bindingComponent, root, componentContainer, errorText, rootView);
    }
    public FormErrorBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots are requested, so the array has indexes 0 to 2 to match the slots used in
        // viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // The views of sg_cell_form_separated_text, by slot; the binding tags on them are cleared.
    private FormErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes rootView, and slots 1 and 2 become the container and the error text,
        // in that order.
        this(bindingComponent, root, (LinearLayout) bindings[1], (SGTextError) bindings[2], (LinearLayout) bindings[0]);
        for (Object mapped : bindings) {
            // String.valueOf turns a null tag into "null", so an untagged view fails the prefix
            // test and causes no exception.
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        // invalidateAll runs last, so the first rebind request happens only after every view field
        // and the root tag are in place.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class uses. Any later executeBindings resets it to zero.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, int fieldId) {
        // This binding never registers an observable, so no change can be reported through this
        // method.
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean result = false;
        // Any other variable id returns false, which tells the caller this layout does not declare
        // that variable.
        if (4 == variableId) {
            // The form state is only type-checked; this layout binds nothing from it.
            final SeparatedTextState formState = (SeparatedTextState) variable;
            // A variable that is not a SeparatedTextState fails the cast above with a
            // ClassCastException before this line is reached.
            result = true;
        }
        return result;
    }

}
