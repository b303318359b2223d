package core.platform.base.log.function;

/** Supplies a value when asked (the logging SDK's uid source). */
public interface ValueSupplier<T> {
    T get();
}
