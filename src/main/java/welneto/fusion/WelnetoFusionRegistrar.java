package welneto.fusion;

import com.didi.didipay.web.hybird.WelneToModule;
import com.didi.onehybrid.FusionEngine;

public class WelnetoFusionRegistrar {

    /**
     * Passes the name WelnetoFusionModule and the WelneToModule class to FusionEngine.registerModule.
     */
    public static void registerModule() {
        FusionEngine.registerModule("WelnetoFusionModule", WelneToModule.class);
    }

}
