package app.base.share.platform;

/** A share platform's hooks: the callback a platform keeps for the share it was handed. */
public final class PlatformShare {

    private PlatformShare() {
    }

    /** What the platform's share reports back to; its users only keep and hand it on. */
    public interface PlatformShareCallback {
    }
}
