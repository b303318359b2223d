package app.pay.mvp.base.contract;

/**
 * Marks the wallet pages' contracts.
 */
public interface BaseView {
}
