package lib.core.render.registry;

/**
 * Stand-in for the Hummer renderer's object registry (a renderer, not in this app): a page's native objects by their
 * script ids. The stand-in engine runs no script, so no script object is registered and none is found.
 */
public class ViewRegistry {

    public Object getObject(long id) {
        return null;
    }
}
