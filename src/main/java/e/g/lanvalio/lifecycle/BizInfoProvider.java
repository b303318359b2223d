package e.g.lanvalio.lifecycle;

import app.sdk.lanvalio.biz.model.BizInfo;

/**
 * Read and write access to a BizInfo held by the implementer.
 */
public interface BizInfoProvider {
    BizInfo getBizInfo();
    void setBizInfo(BizInfo bizInfo);
}
