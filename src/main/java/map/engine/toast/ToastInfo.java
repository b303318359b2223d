package map.engine.toast;

/**
 * A hint the route engine attaches to a route or a whole answer (kind as RGToastKindEnum numbers it).
 */
public class ToastInfo {
    public int kind;
    public String text;
}
