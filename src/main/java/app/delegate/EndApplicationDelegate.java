/*
 * An AppDelegate whose attach runs ApplicationDelegateManager.notifyOnCreate for all loaded
 * delegates, timed with PerfTracer. After that it makes sure BlackListConfig is initialised, and
 * it loads plugins when the apollo flag is set.
 */
package app.delegate;

import android.app.Application;

import e.g.w0.config.process.ProcessInfo;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import core.platform.base.process.PerfTracer;
import app.permission.ProcessUtils;

public class EndApplicationDelegate extends AppDelegate {

    public static final String TAG = "EndApplicationDelegate";
    public Logger logger = LoggerFactory.getLogger("NLogger");

    @Override
    public void attach(Application application) {
        logger.info("EndApplicationDelegate onCreate");
        final String process = ProcessUtils.getCurrentProcessName();
        PerfTracer.getInstance().start(process,TAG,"ApplicationDelegateManager");
        ApplicationDelegateManager.getInstance(application).notifyOnCreate();
        PerfTracer.getInstance().end(process,TAG,"ApplicationDelegateManager");
        //初始化黑名单
        BlackListConfig.getInstance().init(application);
        if(BlackListConfig.getInstance().isApolloHit()){
            BlackListConfig.getInstance().loadPlugins(ProcessInfo.class);
        }
    }
}
