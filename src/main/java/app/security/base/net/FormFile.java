package app.security.base.net;

/** A file part of a multipart upload: its bytes and the file name the form gives it. */
public class FormFile {
    public final byte[] bytes;
    public final String fileName;
    public final String contentType;

    public FormFile(byte[] bytes, String fileName, String contentType) {
        this.bytes = bytes;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public static class Image extends FormFile {
        public Image(byte[] bytes, String fileName) {
            super(bytes, fileName, "image/jpeg");
        }
    }

    public static class Zip extends FormFile {
        public Zip(byte[] bytes, String fileName) {
            super(bytes, fileName, "application/zip");
        }
    }
}
