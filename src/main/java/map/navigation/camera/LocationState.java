/*
 * Base for the location display states, each bound to the switcher that enters it.
 */
package map.navigation.camera;

public abstract class LocationState {

    public final LocationSwitcher switcher;

    public LocationState(LocationSwitcher switcher) {
        this.switcher = switcher;
    }

    /**
     * Called by LocationSwitcher only when the state code actually changes.
     */
    public abstract void enter();
}
