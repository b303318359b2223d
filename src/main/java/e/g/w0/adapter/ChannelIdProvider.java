/*
 * Supplies the channel id to ChannelIdService callers by returning what SystemUtil.getChannelId
 * reports.
 */
package e.g.w0.adapter;

import com.didi.sdk.util.SystemUtil;

import app.foundation.platform.service.ChannelIdService;

public class ChannelIdProvider implements ChannelIdService {
    @Override
    public String getChannelId() {
        return SystemUtil.getChannelId();
    }
}
