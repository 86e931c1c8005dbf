/*
 * Contract for anything that supplies a single String label.
 */
package app.text3;

public interface TextProvider {
   String getLabel();
}
