package app.module;

import android.content.Context;

/**
 * An entry of the debug module list: its title, and what opening it does. Its providers are registered under this
 * class (ModuleInfo2 value) in the service registry.
 */
public abstract class ModuleEntryBase {

    public abstract void launch(Context context);

    public abstract String getTitle();
}
