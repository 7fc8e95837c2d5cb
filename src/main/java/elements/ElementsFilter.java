/*
 * Gives a graph the neighbours of a NestedElement by delegating to ElementLinks.nestedLinks. The
 * includeNested flag, set once in the constructor, is passed to every call.
 */
package elements;

import graph.Graph;
import model.NestedElement;

class ElementsFilter implements Graph.Neighbors {

    private final boolean includeNested;

    public ElementsFilter(boolean includeNested) {
        this.includeNested = includeNested;
    }

    @Override
    public Iterable neighbors(Object element) {
        // A non-NestedElement argument throws ClassCastException.
        return ElementLinks.nestedLinks(includeNested, (NestedElement) element);
    }
}
