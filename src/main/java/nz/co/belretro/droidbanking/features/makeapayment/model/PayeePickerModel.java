/*
 * A flexi cell model for payee picker rows that adds a flag, an item-type ordinal and a text to
 * the parent's state, and round-trips them through a Parcel in that order after the parent's own
 * fields.
 */
package nz.co.belretro.droidbanking.features.makeapayment.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.features.itempicker.logic.providers.AbstractPickerItemListProvider;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

public class PayeePickerModel extends SGCellFlexiModel {
    public boolean flag;
    public int itemType;
    public String text;
    
    public static final Parcelable.Creator<PayeePickerModel> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(@NonNull Parcel in) {
            PayeePickerModel instance = new PayeePickerModel(in);
            // The Parcel constructor has already read the parent's fields, so these three reads
            // must match writeToParcel's byte, int, string order.
            instance.flag = in.readByte() != 0;
            instance.itemType = in.readInt();
            instance.text = in.readString();
            return instance;
        }
        
        @Override
        public final Object[] newArray(int size) {
            return new PayeePickerModel[size];
        }
    };
    
    public PayeePickerModel ()
    {
    }

    public PayeePickerModel(Parcel in) {
        super(in);
    }
    
    /**
     * Stores the ordinal instead of the enum so it travels as a plain int; reordering the ItemType
     * constants changes what an already stored value means.
     */
    public final void setItemType(@NonNull AbstractPickerItemListProvider.ItemType item) {
        itemType = item.ordinal();
    }
    
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.flag ? (byte) 1 : 0);
        dest.writeInt(this.itemType);
        dest.writeString(this.text);
    }
}
