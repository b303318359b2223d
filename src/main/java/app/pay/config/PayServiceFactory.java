/*
 * Static factory that returns a new PayServiceImpl typed as DebugLogView; its constructor throws,
 * so the class is used only through createService.
 */
package app.pay.config;

@Deprecated
public class PayServiceFactory {

    public static DebugLogView createService() {
        return new PayServiceImpl();
    }

    public PayServiceFactory() {
        throw new RuntimeException(PayServiceFactory.class.getSimpleName() + " should not be instantiated");
    }

}
