/*
 * ResultCallback base with empty failure, cancel, finish and complete handlers, so subclasses
 * supply only the remaining methods.
 */
package app.network.request;

public abstract class SimpleRequestListener<T> implements ResultCallback<T> {


    @Override
    public void onFailure(String message, int code) {
    }


    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onComplete() {
    }
}
