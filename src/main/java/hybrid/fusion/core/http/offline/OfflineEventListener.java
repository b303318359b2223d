package hybrid.fusion.core.http.offline;

/** A listener for the engine's offline bundle events ({@code fusion_offline_event}). */
public interface OfflineEventListener {
}
