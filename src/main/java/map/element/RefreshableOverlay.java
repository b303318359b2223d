/*
 * MapComponent with a single update call that may throw MapNotExistApiException.
 */
package map.element;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface RefreshableOverlay extends MapComponent {

    void update() throws MapNotExistApiException;

}
