// Stand-in for the digital-currency (DCEP) pay SDK's initializer: keeps the context and the pay parameters.
package vendor.finance.dcep.core.init;

import android.content.Context;

public class DcepInitializer {
    private static final DcepInitializer INSTANCE = new DcepInitializer();
    private Context context;
    private Object params;

    public static DcepInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object params) {
        this.context = context.getApplicationContext();
        this.params = params;
    }
}
