package com.luck.picture.lib.entity;

/**
 * Stand-in for the picture selector library's selected-media record, with the accessors under the names the code
 * calls: path (C) is the media's URI, real path (E) and sandbox path (F) the app's own copy, compress path (l) the
 * compressed file's.
 */
public class LocalMedia {

    public long id;
    public String path;
    public String realPath;
    public String sandboxPath;
    public String originalPath;
    public String compressPath;
    public String cutPath;
    public String mimeType;
    public String fileName;
    public long size;
    public int width;
    public int height;
    public int cropImageWidth;
    public int cropImageHeight;
    public boolean compressed;
    public boolean cut;
    public boolean original;

    public long h() { return id; }
    public String C() { return path; }
    public String E() { return realPath; }
    public String F() { return sandboxPath; }
    public String A() { return originalPath; }
    public String l() { return compressPath; }
    public String s() { return cutPath; }
    public String y() { return mimeType; }
    public String v() { return fileName; }
    public long G() { return size; }
    public int J() { return width; }
    public int w() { return height; }
    public int n() { return cropImageWidth; }
    public int m() { return cropImageHeight; }
    public boolean L() { return compressed; }
    public boolean M() { return cut; }
    public boolean Q() { return original; }
    public void C0(int width) { this.width = width; }
    public void n0(int height) { this.height = height; }
}
