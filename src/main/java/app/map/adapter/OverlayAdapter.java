/*
 * Adapts an OverlayHandle to the WidthAdjustable facade, and only remove and setWidth reach the
 * handle, and only when it is present. The other queries return fixed values (null tag and id,
 * z-index 0, not clickable, not visible), and setZIndex and setVisible do nothing, whatever the
 * delegate holds.
 */
package app.map.adapter;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.model.OverlayHandle;
import map.element.WidthAdjustable;

public class OverlayAdapter implements WidthAdjustable {
    public OverlayHandle delegate;

    public OverlayAdapter(OverlayHandle delegate) {
        this.delegate = delegate;
    }

    @Override
    public void remove() throws MapNotExistApiException {
        if (delegate != null) {
            delegate.remove();
        }
    }

    @Override
    public void setWidth(float width) throws MapNotExistApiException {
        if (delegate != null) {
            delegate.setZIndex(width);
        }
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return null;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        // Fixed at 0 regardless of the delegate, and setZIndex below never changes it.
        return 0;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

}
