/*
 * Describes a serializable type by its name and kind, plus its elements by index with their names
 * and nested descriptors.
 */
package serial;

import java.util.List;

public interface SerialDescriptor {
    String getSerialName();

    SerialDescriptor getElementDescriptor(int index);

    String getElementName(int index);

    int elementsCount();

    default List getAnnotations() {
        return kotlin.collections.l_2.m();
    }

    /**
     * Unless overridden, descriptors report themselves as neither nullable nor inline.
     */
    default boolean isNullable() {
        return false;
    }

    default boolean isInline() {
        return false;
    }

    DescriptorKind getKind();
}
