/*
 * Loads resource-position content once and shares it with every observer. The constructor creates
 * a ReplaySubject and at once fires one MultiDisplayRequest, whose success or failure is pushed
 * into the subject. Because a ReplaySubject replays what it has received, observers that subscribe
 * after the response arrives still get the value or the error.
 */
package e.g.h0.api;

import com.didi.oil.model.PositionParamBean;
import com.didi.oil.model.ResourceBean;

import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import app.network.request.FullListenerAdapter;
import app.http2.CommonParams;

/**
 * description ：全局资源管理
 */
public class ResourceRepository {

    public ReplaySubject<ResourceBean> resultSubject;

    public ResourceRepository() {
        resultSubject = ReplaySubject.create();
        loadResource();
    }

    private void loadResource() {
        List<PositionParamBean> positionParams = new ArrayList<>();
        // Same literal as HashKeys.HASH_KEY_G, paired with an empty second argument.
        positionParams.add(new PositionParamBean("5b5bde495d957b5efcaefaf205b030a7", ""));

        MultiDisplayRequest multiDisplayRequest = new MultiDisplayRequest(new FullListenerAdapter<ResourceBean>() {
            @Override
            public void onFailure(String s, int i) {
                super.onFailure(s, i);
                // onError ends the subject, so every later subscriber receives only this error and
                // no value from this repository.
                resultSubject.onError(new Throwable(s));
            }

            @Override
            public void onSuccess(ResourceBean resourceBean) {
                resultSubject.onNext(resourceBean);
            }
        },positionParams);

        multiDisplayRequest.addHeaders(CommonParams.commonParams()).execute();
    }

    public void subscribe(Observer<ResourceBean> observer) {
        resultSubject.subscribe(observer);
    }
}
