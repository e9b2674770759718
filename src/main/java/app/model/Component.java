/*
 * Exposes a component's type descriptors, its parent component and its element class.
 */
package app.model;

import meta.TypeInfo;

public interface Component {
     TypeInfo [] getTypes();
    Component getParent();
    Class<?> getElementType();
}
