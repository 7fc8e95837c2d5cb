/*
 * Gives a graph the neighbours of a RootElement through ElementLinks.rootLinks. It keeps no state,
 * so one shared instance suffices.
 */
package elements;

import graph.Graph;
import model.RootElement;

class RootElements implements Graph.Neighbors {

    /**
     * Stateless, so one instance can serve all callers; the public constructor still allows more.
     */
    public static final RootElements instance = new RootElements();

    public RootElements() {
    }

    @Override
    public Iterable neighbors(Object element) {
        return ElementLinks.rootLinks((RootElement) element);
    }
}
