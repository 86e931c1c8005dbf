/*
 * Mutable holder for the module, which ContactUsComponentHolder fills before building the
 * component.
 */
package app.contactus.di;

public final class ContactUsModuleBuilder {

    public ContactUsModule module;
}
