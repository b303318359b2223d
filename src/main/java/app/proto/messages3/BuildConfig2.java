/*
 * Holds fixed build constants: a debug flag, package name and build type.
 */
package app.proto.messages3;

public final class BuildConfig2 {

  public static final boolean DEBUG_ENABLED = false;
  public static final String PROTOBUF_PACKAGE = "com.didi.sdk.protobuf";
  public static final String BUILD_TYPE = "release";
}
