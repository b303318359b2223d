package ext.network.kop.callback;

import com.didichuxing.kop.ErrorBean;

/** Stand-in for the Kop gateway SDK's answer callback (outside code): the API's data, or its error. */
public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onFailure(ErrorBean errorBean);
}
