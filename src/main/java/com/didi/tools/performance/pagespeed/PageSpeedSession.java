/*
 * Holds the speed measurements of one page: its name, creation time, the network requests tied to
 * its drawing, a summed network cost, and first and full draw finish times. createAutoSession
 * keeps a creation time with type 0, while createManualSession uses type 1, creation time 0 and a
 * given network cost. PageSnapshot copies a session's name, creation time and request URLs so
 * later network records can be matched to the page. DrawNetwork holds one URL's cost and prepared
 * flag. The two flags are AtomicBoolean, while the other mutable fields are plain.
 */
package com.didi.tools.performance.pagespeed;

import core.perf.tools.monitor.pagespeed.PageSpeedManager;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class PageSpeedSession implements Serializable {

    /**
     * These static accessors take the session explicitly, and PageSnapshot reads the session
     * through them.
     */
    public static String getPageName(PageSpeedSession pageRuntime) {
        return pageRuntime.pageName;
    }

    public final String pageName;
    public List<DrawNetwork> drawNetworks;
    public long netCostTime;
    public final long pageCreateTime;
    public int type = 0;//0:自动上报，1：手动上报
    /**
     * Starts false; reads and writes go through the atomic rather than plain field access.
     */
    public AtomicBoolean prepareUpload = new AtomicBoolean(false);
    /**
     * -1 marks a draw time not yet recorded, and toString prints it as -1.
     */
    public long firstDrawFinishTime = -1;
    public long fullDrawFinishTime = -1;

    public static long getPageCreateTime(PageSpeedSession pageRuntime) {
        return pageRuntime.pageCreateTime;
    }

    public static List<PageSpeedSession.DrawNetwork> getDrawNetworks(PageSpeedSession pageRuntime) {
        return pageRuntime.drawNetworks;
    }

    public List<PageSpeedSession.DrawNetwork> getDrawNetworks() {
        return drawNetworks;
    }

    public void setDrawNetworks(List<PageSpeedSession.DrawNetwork> drawNetworks) {
        this.drawNetworks = drawNetworks;
    }

    public long getNetCostTime() {
        return netCostTime;
    }

    public void setNetCostTime(long netCostTime) {
        this.netCostTime = netCostTime;
    }

    /**
     * Returns the primitive field boxed as Long.
     */
    public Long getPageCreateTime() {
        return pageCreateTime;
    }

    public String getPageName() {
        return pageName;
    }

    public int getType() {
        return type;
    }

    public long getFirstDrawFinishTime() {
        return firstDrawFinishTime;
    }

    public void setFirstDrawFinishTime(long firstDrawFinishTime) {
        this.firstDrawFinishTime = firstDrawFinishTime;
    }

    public long getFullDrawFinishTime() {
        return fullDrawFinishTime;
    }

    public void setFullDrawFinishTime(long fullDrawFinishTime) {
        this.fullDrawFinishTime = fullDrawFinishTime;
    }

    public boolean isPrepareUpload() {
        return prepareUpload.get();
    }

    public void setPrepareUpload(boolean prepareUpload) {
        this.prepareUpload.set(prepareUpload);
    }

    public PageSpeedSession(String pageName, int type, long pageCreateTime) {
        this.pageName = pageName;
        this.type = type;
        this.pageCreateTime = pageCreateTime;
    }

    public static PageSpeedSession createManualSession(String pageName, long netCostTime) {
        // Manual sessions get creation time 0, so a snapshot of one matches any matches() call
        // that passes 0 as the creation time.
        PageSpeedSession session = new PageSpeedSession(pageName, 1, 0);
        session.setNetCostTime(netCostTime);
        return session;
    }

    public static PageSpeedSession createAutoSession(String pageName, long pageCreateTime) {
        return new PageSpeedSession(pageName, 0, pageCreateTime);
    }

    public static class PageSnapshot {
        public long createTime;
        public String pageName;
        public PageSpeedManager.Callback callback;
        /**
         * Filled only in the constructor; the reference is final, but the set itself can still be
         * changed.
         */
        public final Set<String> urls = new HashSet<>();

        public PageSnapshot(PageSpeedSession pageSpeedRuntime, PageSpeedManager.Callback pageSpeedCallb) {
            this.createTime = getPageCreateTime(pageSpeedRuntime);
            this.pageName = PageSpeedSession.getPageName(pageSpeedRuntime);
            List<PageSpeedSession.DrawNetwork> networks = PageSpeedSession.getDrawNetworks(pageSpeedRuntime);
            // Without networks, the url set stays empty and the callback stays null, so matches()
            // depends on creation time alone: a snapshot of a session created at 5000 matches any
            // url with 5000 but none with 5001.
            if (networks != null) {
                this.callback = pageSpeedCallb;
                for (PageSpeedSession.DrawNetwork networkBean : networks) {
                    urls.add(networkBean.getUrl());
                }
            }
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getPageName() {
            return pageName;
        }

        public PageSpeedManager.Callback getCallback() {
            return callback;
        }

        // True when the url belongs to this page or the creation time is the same.
        public boolean matches(String url, long pageCreateTime) {
            // Either test is enough on its own; a url listed several times is held once in the
            // set.
            return urls.contains(url) || pageCreateTime == createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setCallback(PageSpeedManager.Callback callback) {
            this.callback = callback;
        }
    }

    public static class DrawNetwork {
        public final String url;
        public long costTime;
        /**
         * Starts false until setPrepared changes it.
         */
        public final AtomicBoolean prepared = new AtomicBoolean(false);

        public long getCostTime() {
            return costTime;
        }

        public String getUrl() {
            return url;
        }

        public boolean isPrepared() {
            return prepared.get();
        }

        public void setCostTime(long costTime) {
            this.costTime = costTime;
        }

        public void setPrepared(boolean prepared) {
            this.prepared.set(prepared);
        }

        public DrawNetwork(String url) {
            this.url = url;
        }
    }

    @Override
    public String toString() {
        // Any type other than 0 prints with the manual label.
        String typeName = type == 0 ? "自动" : "手动";
        return "PageSpeedRuntime{" +
                "pageName='" + pageName + '\'' +
                ", netCostTime=" + netCostTime +
                ", 上报方式=" + typeName +
                ", firstDrawFinishTime=" + firstDrawFinishTime +
                ", fullDrawFinishTime=" + fullDrawFinishTime +
                '}';
    }
}
