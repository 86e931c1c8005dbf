package nz.co.belretro.droidbanking.features.zallenix.logic.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The tax types of the non-customer configuration, and how many of them are in common use.
 */
public final class TaxTypeListDTO {
    @SerializedName("taxTypeList") public List<TaxTypeDTO> taxTypeList = new ArrayList<>();
    @SerializedName("taxTypeListCommonCount") public int taxTypeListCommonCount;
}
