/*
 * Holds the observable values a view binds to, and keeps the derived hasContent flag in step with
 * some of them. The constructor registers a change callback on title, count, subtitle, caption,
 * label, image and placeholder, and each callback recomputes hasContent through refreshHasContent.
 * Changes to imageRes, emptyImageRes, imageUrl, imageVisibility and extraCount never trigger it.
 * hasContent stays false until one of the watched values first changes.
 */
package app.binding2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.io.Serializable;

import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel;

import util.lang.StringUtils;

public final class ContentStateModel implements Serializable {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt count = new ObservableInt(0);
    /**
     * iconRes and iconResId hold this same object, so setting any of the three names changes all
     * of them and notifies the same callbacks.
     */
    public final ObservableInt imageRes = new ObservableInt(0);
    /** The icon: callers name the image resource iconRes or iconResId. */
    public final ObservableInt iconRes = imageRes;
    public final ObservableInt iconResId = imageRes;
    public final ObservableInt emptyImageRes = new ObservableInt(0);
    public final ObservableField<String> imageUrl = new ObservableField<>();
    /**
     * Starts as View.GONE, unlike the other int fields, whose 0 equals View.VISIBLE.
     */
    public final ObservableInt imageVisibility = new ObservableInt(android.view.View.GONE);
    public final ObservableField<Bitmap> image = new ObservableField<>();
    public final ObservableInt extraCount = new ObservableInt(0);
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> caption = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<SGImagePlaceholderModel> placeholder = new ObservableField<>();
    public final ObservableBoolean hasContent = new ObservableBoolean();

    public ContentStateModel() {
        // The observable fields notify only when set to a different value, so setting a watched
        // field to its current value does not recompute hasContent.
        title.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                refreshHasContent(ContentStateModel.this);
            }
        });
        count.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                refreshHasContent(ContentStateModel.this);
            }
        });
        subtitle.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                refreshHasContent(ContentStateModel.this);
            }
        });
        caption.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                refreshHasContent(ContentStateModel.this);
            }
        });
        label.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                refreshHasContent(ContentStateModel.this);
            }
        });
        image.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                refreshHasContent(ContentStateModel.this);
            }
        });
        placeholder.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                refreshHasContent(ContentStateModel.this);
            }
        });
    }

    /** Sets hasContent when at least one of the observed values is present. */
    public static void refreshHasContent(ContentStateModel from) {
        // This local count shadows the count field, which is read as from.count. It tallies how
        // many watched values are present: strings count when StringUtils.isNotEmpty accepts them,
        // the count field only when positive, and objects when non-null. For example, an empty
        // title, a count of 0 and a set image give a tally of 1.
        int count = 0;
        if (StringUtils.isNotEmpty(from.title.get()))
            ++count;
        if (from.count.get() > 0)
            ++count;
        if (StringUtils.isNotEmpty(from.subtitle.get()))
            ++count;
        if (StringUtils.isNotEmpty(from.caption.get()))
            ++count;
        if (StringUtils.isNotEmpty(from.label.get()))
            ++count;
        if (from.image.get() != null)
            ++count;
        if (from.placeholder.get() != null)
            ++count;

        // Only zero present values give false. For example, only a label gives true, and a label
        // plus a count of 3 also gives true.
        if (count == 0)
            from.hasContent.set(false);
        else if (count > 1)
            from.hasContent.set(true);
        else
            from.hasContent.set(true);
    }

    /**
     * Immutable pair of ints.
     */
    public static final class IntPair {

        public final int first;
        public final int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }

        @NonNull
        public String asString() {
            // Joins the two values with a comma and no spaces, so first 3 and second 7 give "3,7".
            return String.valueOf(first) + "," + String.valueOf(second);
        }

    }

}
