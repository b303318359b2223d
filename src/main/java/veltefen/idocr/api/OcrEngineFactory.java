/*
 * Static entry point that obtains an OcrEngine by handing the init params and the init result
 * callback to the OcrEngineProvider singleton.
 */
package veltefen.idocr.api;

import com.veltefen.idocr.sdk.bean.VeltefenInitParams;

import veltefen.idocr.api.callback.ResultCallback;
import idcard.idocr.sdk.core.OcrEngineProvider;

public class OcrEngineFactory {
    /**
     * 创建引擎
     * @return 引擎
     */
    public static OcrEngine create(VeltefenInitParams initParams, ResultCallback callback) {
        return OcrEngineProvider.getInstance().createEngine(initParams,callback);
    }
}
