/*
 * Registers the push module under the alias "push" as an IncubatorProvider; its init hands the
 * given context straight to PushFacade.init.
 */
package app.push.alias;

import android.content.Context;

import app.biz.framework.incubator.IncubatorProvider;
import app.push.PushFacade;
import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(
        // 唯一标识
        alias = "push",
        // 注册
        value = IncubatorProvider.class
)
public class PushModule implements IncubatorProvider {

    @Override
    public void init(Context app) {
        PushFacade.init(app);
    }

}
