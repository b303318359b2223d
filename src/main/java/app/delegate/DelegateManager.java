package app.delegate;

import e.h.i.services.ServiceLoader2;
import spi.services.annotation.ModuleInfo2;

/**
 * Loads the delegates of a type that the service registry names, in its order, each with its registry alias.
 */
public abstract class DelegateManager<T> {

    public interface DelegateCallback<T> {
        void onDelegateLoaded(String alias, T delegate);
    }

    public void loadDelegates(Class<T> type, DelegateCallback<T> callback) {
        for (T delegate : ServiceLoader2.load(type)) {
            ModuleInfo2 info = delegate.getClass().getAnnotation(ModuleInfo2.class);
            callback.onDelegateLoaded(info == null ? delegate.getClass().getName() : info.alias(), delegate);
        }
    }
}
