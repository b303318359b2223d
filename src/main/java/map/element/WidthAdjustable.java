/*
 * Removable element whose width is set as a float.
 */
package map.element;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface WidthAdjustable extends Removable {
    void setWidth(float width) throws MapNotExistApiException;
}
