package app.core.oil.refresh;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * The home page's refresh layout listener: every event is a no-op until a subclass overrides it.
 */
public class RefreshListener extends SimpleMultiPurposeListener {
}
