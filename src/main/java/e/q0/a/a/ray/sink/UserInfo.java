/*
 * Supplies the uid and phone that RaySdk copies into each Raven sink.
 */
package e.q0.a.a.ray.sink;

public interface UserInfo {

    String getUid();

    String getPhone();
}
