package y.a.a;

/** Stand-in for the image compressor's filter (Luban CompressionPredicate): whether a source is compressed. */
public interface b_2 {

    boolean apply(String path);
}
