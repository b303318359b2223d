/*
 * Declares a read and write pair for one BizInfo value.
 */
package e.g.lanvalio.lifecycle;

import core.platform.base.biz.info.BizInfo;

public interface BizInfoProvider {
    BizInfo getBizInfo();
    void setBizInfo(BizInfo bizInfo);
}
