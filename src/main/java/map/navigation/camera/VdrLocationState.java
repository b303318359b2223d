/*
 * Entered as the switcher's state 0. It sets the listener's speed to 0, sets the view's S flag
 * when isInTunnel holds, and calls isVisibleAt(1) on the view.
 */
package map.navigation.camera;

public class VdrLocationState extends LocationState {

    public VdrLocationState(LocationSwitcher switcher) {
        super(switcher);
    }

    @Override
    public void enter() {
        // A null listener is skipped, so the view calls still run.
        if (switcher.getListener() != null) {
            switcher.getListener().onSpeedChanged(0);
        }
        if(isInTunnel()){
            switcher.getConfig().setFlagS(true);
        }
        // The boolean result of isVisibleAt is discarded.
        switcher.getConfig().isVisibleAt(1);

    }

    public boolean isInTunnel(){
        // Returns true when getNaviType() is 1 or 3, and also when getNavInfo returns null.
        EngineConfig engineConfig = switcher.getNavInfo();
        if(engineConfig != null){
            int navType = switcher.getNavInfo().getNaviType();
            return  1 == navType ||  3 == navType ;
        }
        return true;
    }




}
