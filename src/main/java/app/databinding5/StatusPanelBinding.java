/*
 * Declares the binding for a status panel layout. It holds the heading, image, spinner, message,
 * detail text and Lottie animation views, along with a bindable SGStatusPanel. A concrete subclass
 * receives the panel through setModel.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class StatusPanelBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final SGTextView heading;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final SGProgressBarIndeterminate spinner;

    @NonNull
    public final SGTextView message;

    @NonNull
    public final SGTextView detail;

    @NonNull
    public final LottieAnimationView animation;

    @Bindable
    public SGStatusPanel statusPanel;

    public StatusPanelBinding(Object bindingComponent, View root, SGTextView heading, AppCompatImageView image, SGProgressBarIndeterminate spinner, SGTextView message, SGTextView detail, LottieAnimationView animation) {
        // Reserves 10 observable slots in the base class for a subclass's registrations.
        super(bindingComponent, root, 10);
        this.heading = heading;
        this.image = image;
        this.spinner = spinner;
        this.message = message;
        this.detail = detail;
        this.animation = animation;
    }

    /**
     * Named setModel even though the bindable field is statusPanel; how the argument reaches that
     * field is up to the subclass.
     */
    public abstract void setModel(@Nullable SGStatusPanel statusPanel);

}
