package app.pay.mvp.base.model;

/**
 * Marks the wallet's request services.
 */
public interface ServiceContract {
}
