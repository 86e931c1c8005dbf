/*
 * Empty interface; ManageDocumentsComponents.getComponent hands out its implementation typed as
 * this.
 */
package app.di.providers2;

public interface ManageDocumentsComponent {
}
