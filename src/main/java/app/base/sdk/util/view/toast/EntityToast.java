/*
 * Toast that takes its custom view from a DataEntity; when the entity supplies no view, none is
 * set.
 */
package app.base.sdk.util.view.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.didi.sdk.util.DataEntity;

/**
 * 带有DataEntity的Toast类
 */
@Deprecated
public class EntityToast extends Toast {

    public EntityToast(Context context, DataEntity entity) {
        super(context);
        View view = entity.getView();
        if (view != null) {
            setView(view);
        }
    }
}
