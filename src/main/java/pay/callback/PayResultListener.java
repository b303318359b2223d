/*
 * Declares a listener with one no-argument onResult method that returns nothing.
 */
package pay.callback;

public  interface PayResultListener{
    void onResult();
}
