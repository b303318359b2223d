package y.a.a;

/** Stand-in for the image compressor's rename callback (Luban OnRenameListener): the output file's name. */
public interface j_2 {

    String a(String filePath);
}
