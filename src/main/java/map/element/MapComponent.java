package map.element;

/**
 * Marker interface shared by the map-side delegates.
 */
public interface MapComponent {

}
