/*
 * Pairs a field name with the raw bytes of a file, both fixed at construction.
 */
package app.appeal.model;

/**
 * desc   : 字段名与文件内容
 */
public class NamedFileData {
    public final String name;
    public final byte[] data;

    public NamedFileData(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
