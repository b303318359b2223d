package shared.platform.app.thanos.config;

/**
 * Shows or hides the charging map's station detail panel.
 */
public class DetailPanelEvent {
    public final boolean showDetail;

    public DetailPanelEvent(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public boolean isShowDetail() {
        return showDetail;
    }
}
