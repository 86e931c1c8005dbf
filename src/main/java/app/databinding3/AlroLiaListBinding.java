/*
 * Abstract binding for a message list screen. It exposes the SGRecyclerView of messages and holds
 * an AlroLiaListViewModel in the bindable viewModel field. setViewModel is left to
 * AlroLiaListBindingImpl.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class AlroLiaListBinding extends ViewDataBinding {
    @NonNull
    public final SGRecyclerView messageList;
    @Bindable
    public AlroLiaListViewModel viewModel;
    public static final int sNoVariable;

    public AlroLiaListBinding(Object bindingComponent, View view, SGRecyclerView messageList) {
        // Reserves three observable slots, which the implementation fills with the subtitle, the
        // has-items flag and the item list.
        super(bindingComponent, view, 3);
        this.messageList = messageList;
    }

    public abstract void setViewModel(@Nullable AlroLiaListViewModel alroLiaListViewModel);

    static {
        int i = 0;
        sNoVariable = i;

    }

    /**
     * Unlike the other bindings here, the parent and whether to attach to it are the caller's
     * choice.
     */
    @NonNull
    public static AlroLiaListBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_list_fragment,
                root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
