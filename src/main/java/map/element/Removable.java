package map.element;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * What every overlay that a map delegate hands back has: an id, a tag, its z-index and
 * visibility, and removal from the map.
 */
public interface Removable {
    String getId() throws MapNotExistApiException;

    Object getTag();

    int getZIndex() throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;
}
