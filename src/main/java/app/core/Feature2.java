/*
 * Declares method-free node types for a feature and its nested variant.
 */
package app.core;

public interface Feature2 extends Node {
    
    interface FeatureVariant extends Node {
    }
}
