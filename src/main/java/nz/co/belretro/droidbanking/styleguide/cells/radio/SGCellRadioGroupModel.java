/*
 * A parcelable cell model holding an observable list of radio item models, tagged with viewType
 * 14. writeToParcel writes the parent's fields and then the list, and the parcel constructor reads
 * them back in the same order.
 */
package nz.co.belretro.droidbanking.styleguide.cells.radio;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellRadioGroupModel extends SGCellModel {
    
    public static final Parcelable.Creator<SGCellRadioGroupModel> CREATOR = new Parcelable.Creator<SGCellRadioGroupModel>() {
        
        @Override
        public SGCellRadioGroupModel createFromParcel(@NonNull Parcel parcel) {
            return new SGCellRadioGroupModel(parcel);
        }
        
        @Override
        public SGCellRadioGroupModel[] newArray(int size) {
            return new SGCellRadioGroupModel[size];
        }
    };
    
    public final ObservableArrayList<SGCellRadioModel> items = new ObservableArrayList<>();
    
    public SGCellRadioGroupModel() {
        viewType = 14;
    }
    
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields, the order the parcel constructor reads in.
        dest.writeList(items);
    }
    
    public SGCellRadioGroupModel(@NonNull Parcel parcel) {
        super(parcel);
        
        // Set again here because this path does not go through the no-arg constructor.
        viewType = 14;
        
        items.clear();
        // The item class's loader is passed so the parcel can recreate the SGCellRadioModel
        // entries.
        items.addAll(
        parcel.readArrayList(SGCellRadioModel.class.getClassLoader()));
    }
}
