package app.safety.detect;

/** One app of the security centre's list: its package, the MD5 of its signatures, and its type (-1 when unset). */
public class AppSignature {
    public final String packageName;
    public final String signaturesMd5;
    public final int type;

    public AppSignature(String packageName, String signaturesMd5, int type) {
        this.packageName = packageName;
        this.signaturesMd5 = signaturesMd5;
        this.type = type;
    }
}
