package app.core.navi.engine.guide;

import com.didi.hawiinav.swig.rg_api_callback;

/**
 * The guidance engine's callbacks into Java (the engine calls the rg_api_callback methods its subclass overrides).
 */
public class NavCallback extends rg_api_callback {
}
