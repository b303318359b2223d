package map.navigation.camera;

/**
 * The switcher's state 2: GPS is weak (in a tunnel or out of one), so the car shows the grey locator (type 4).
 */
public class TunnelLocationState extends LocationState {

    public TunnelLocationState(LocationSwitcher switcher) {
        super(switcher);
    }

    @Override
    public void enter() {
        switcher.getConfig().isVisibleAt(4);
    }
}
