/*
 * Value object that identifies a component by a name and an integer id. Equality and hashing both
 * use the two fields, and the name may be null.
 */
package app.lifecycle4;

public final class ComponentIdentity {

    private final String componentName;
    private final int uniqueId;

    public ComponentIdentity(String componentName, int uniqueId) {
        this.componentName = componentName;
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class comparison means an instance of any other type, or null, is never equal.
        if (o != null && ComponentIdentity.class == o.getClass()) {
            ComponentIdentity that = (ComponentIdentity) o;
            if (uniqueId != that.uniqueId) {
                return false;
            }
            return componentName != null
                    ? componentName.equals(that.componentName)
                    : that.componentName == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null name with uniqueId 7 gives 0 * 31 + 7 = 7, and two identities with equal
        // fields always get equal hashes.
        return (componentName != null ? componentName.hashCode() : 0) * 31 + uniqueId;
    }

    @Override
    public String toString() {
        return "ComponentIdentity{componentName='" + componentName + "', uniqueId=" + uniqueId + '}';
    }
}
