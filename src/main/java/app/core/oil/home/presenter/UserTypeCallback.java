package app.core.oil.home.presenter;

import com.didi.oil.page.home.NewHomeFragment;

import io.reactivex.SingleEmitter;
import oil.home.ActivityCheckCallback;

/**
 * The user type request's callback: hands the answer's "data" boolean (false on failure) to the waiting single,
 * as the activity check callback does.
 */
public class UserTypeCallback extends ActivityCheckCallback {

    public UserTypeCallback(NewHomeFragment fragment, SingleEmitter<Boolean> callback) {
        super(fragment, callback);
    }
}
