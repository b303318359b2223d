package map.navigation.camera;

/**
 * The switcher's state 1: the car follows fused VDR fixes (in a tunnel with usable GPS, or after enough VDR fixes);
 * the locator shows the traffic under the car and the VDR arrow type (2).
 */
public class VdrTrackState extends LocationState {

    public VdrTrackState(LocationSwitcher switcher) {
        super(switcher);
    }

    @Override
    public void enter() {
        switcher.getConfig().setFlagS(true);
        switcher.getConfig().isVisibleAt(2);
    }
}
