/*
 * Abstract binding with an icon ImageView and a label SGTextView and no model variable; inflate
 * creates it from the sg_text_dot_message layout.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final SGTextView labelText;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Unlike the other bindings, root comes first and bindingComponent third, so callers must
     * follow this order. Passing 0 local fields means this binding tracks no observables.
     */
    public ImageTextBinding(View root, ImageView iconImage, Object bindingComponent, SGTextView labelText) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_text_dot_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
