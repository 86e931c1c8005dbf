package nz.co.belretro.droidbanking.receipt;

import androidx.annotation.NonNull;

import qa.c_2;

/**
 * Every field starts as an empty string, which keeps it non-null as annotated.
 */
public class StatusDto {

    @c_2("code")
    @NonNull
    public String code = "";

    @c_2("description")
    @NonNull
    public String description = "";

    @c_2("level")
    @NonNull
    public String level = "";

}
