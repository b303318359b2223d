package app.core.oil.home.presenter;

import com.didi.oil.page.home.NewHomeFragment;

import io.reactivex.CompletableEmitter;
import oil.home.ResourceCallback;

/**
 * The resource positions request's callback: the resource callback under the name the home page uses.
 */
public class ResourcePositionCallback extends ResourceCallback {

    public ResourcePositionCallback(NewHomeFragment fragment, CompletableEmitter callback) {
        super(fragment, callback);
    }
}
