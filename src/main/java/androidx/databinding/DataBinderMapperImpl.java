/*
 * Builds the app's data-binding mapper by registering, inside its constructor, the base package
 * and each of its listed sub-packages with the inherited merged mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * All registration runs in this constructor, so every package must be listed here; this class
     * adds nothing once an instance exists.
     */
    public DataBinderMapperImpl() {
        // Every module's mapper is given by package name and loaded when first needed, so a renamed
        // or removed package is not caught by the compiler.
        addMapper("nz.co.belretro.droidbanking");
        // Packages are registered in the order of these calls, and this class neither sorts them
        // nor checks for duplicate names.
        addMapper("nz.co.belretro.droidbanking.locator");
		addMapper("nz.co.belretro.droidbanking.payees");
		addMapper("nz.co.belretro.droidbanking.contact");
		addMapper("nz.co.belretro.droidbanking.seldetec");
		addMapper("nz.co.belretro.droidbanking.telsara");
		addMapper("nz.co.belretro.droidbanking.accountshomeloans");
		addMapper("nz.co.belretro.droidbanking.notifications");
		addMapper("nz.co.belretro.droidbanking.activity");
		addMapper("nz.co.belretro.droidbanking.accountstermdeposits");
		addMapper("nz.co.belretro.droidbanking.apply");
		addMapper("nz.co.belretro.droidbanking.accounts");
		addMapper("nz.co.belretro.droidbanking.managedocuments");
		addMapper("nz.co.belretro.droidbanking.payments");
		addMapper("nz.co.belretro.droidbanking.syrenor");
		addMapper("nz.co.belretro.droidbanking.login");
		addMapper("nz.co.belretro.droidbanking.insurances");
		addMapper("nz.co.belretro.droidbanking.transactions");
		addMapper("nz.co.belretro.droidbanking.settings");
		addMapper("nz.co.belretro.droidbanking.photopicker");
		addMapper("nz.co.belretro.droidbanking.library.totalmoney");
		addMapper("nz.co.belretro.droidbanking.rewards");
		addMapper("nz.co.belretro.droidbanking.instantbalances");
		addMapper("nz.co.belretro.droidbanking.asyncchat");
		addMapper("nz.co.belretro.droidbanking.accountseveryday");
		// To register a new module package, add another call like this one before the closing
		// brace.
		addMapper("nz.co.belretro.droidbanking.accountutils");
    }
}
