/*
 * Single-method callback interface that receives one string value through accept.
 */
package app.dorvonix.guide;

public interface GuideCallback {
    void accept(String data);
}
