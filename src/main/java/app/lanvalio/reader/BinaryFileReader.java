/*
 * Opens a file read-only, hands this reader to its DebugLogView directory to read from, then
 * closes the file. Sections share the reader's one RandomAccessFile and its 8-byte little-endian
 * scratch buffer. Because open closes the file in its finally block, sectionAt and Section reads
 * only work while directory.read is running.
 */
package app.lanvalio.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Random access file reader used by the patch system.
 */
public final class BinaryFileReader {

    public static final int HEADER_BUFFER_SIZE = 8;
    public static final int INT_SIZE = 4;
    public static final int SIZE_12 = 12;
    public static final int SIZE_20 = 20;
    public static final int SIZE_96 = 96;

    /**
     * Receives this reader in open while the file is still open.
     */
    public final DebugLogView directory = new DebugLogView();
    public int sectionCount = 0;
    public File sourceFile;

    public ByteBuffer buffer;

    public RandomAccessFile randomAccessFile;

    public BinaryFileReader(File file) throws IOException {
        this.sourceFile = file;
        open();
    }

    private void open() throws IOException {

        try {
            randomAccessFile = new RandomAccessFile(sourceFile, "r");

            /*
             * Little-endian scratch buffer for reading primitive values.
             */
            buffer = ByteBuffer.allocate(HEADER_BUFFER_SIZE);
            // With little-endian order the low byte comes first, so the bytes 01 00 00 00 read as
            // 1.
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            // Let the directory read its contents from this file.
            directory.read(this);

        } finally {

            /*
             * The file is always closed once the directory has been read.
             */
            if (randomAccessFile != null) {
                // This runs even when directory.read throws, and any later seek or read on this
                // file then throws IOException.
                randomAccessFile.close();
            }
        }
    }

    public int size() {
        return (int) sourceFile.length();
    }

    public DebugLogView getDirectory() {
        return directory;
    }

    public Section sectionAt(int position) throws IOException {

        int length = (int) randomAccessFile.length();
        // Rejects positions outside the file: with a length of 100, both -1 and 100 throw
        // IllegalArgumentException.
        if (position < 0 || position >= length) {
            throw new IllegalArgumentException("position=" + position + " length=" + length);
        }
        randomAccessFile.seek(position);
        // The new Section records the seeked position as its start, so its getOffset counts bytes
        // from there.
        return new Section("section");
    }

    /**
     * An individual section.
     */
    public final class Section {

        public final String name;
        public final long start;

        // Backing array of the buffer shared with the enclosing reader
        public byte[] bytes;
        public ByteBuffer buffer;
        public RandomAccessFile file;

        public Section(String name) throws IOException {

            this.name = name;
            this.file = getRandomAccessFile(BinaryFileReader.this);
            this.buffer = getBuffer(BinaryFileReader.this);
            this.bytes = buffer.array();
            this.start = this.file.getFilePointer();
        }

        public byte readByte() throws IOException {
            return file.readByte();
        }

        public byte[] readBytes(int len) throws IOException {
            byte data[] = new byte[len];
            // readFully throws EOFException if fewer than len bytes remain.
            this.file.readFully(data);

            return data;
        }


        public int readInt() throws IOException {
            // Overwrites the first four scratch bytes and rewinds to 0 before decoding, so every
            // Section's earlier scratch contents are lost; the Buffer cast keeps the position(int)
            // call working on Java 8 runtimes.
            this.file.readFully(bytes, 0, INT_SIZE);
            ((Buffer) buffer).position(0);
            return buffer.getInt();
        }

        public short readShort() throws IOException {
            this.file.readFully(bytes, 0, INT_SIZE / 2);
            ((Buffer) buffer).position(0);
            return buffer.getShort();
        }

        public int readUnsignedShort() throws IOException {
            // Masking with 0xffff widens without sign extension, so a stored short of -1 becomes
            // 65535.
            return readShort() & 0xffff;
        }


        /**
         * Returns the current offset in the section being read.
         */
        public int getOffset() throws IOException {
            // A Section started at 40 reports 4 after one readInt.
            return (int) (this.file.getFilePointer() - start);
        }


    }


    public static final short[] EMPTY_SHORTS = {};

    /**
     * The Section constructor uses this and getBuffer to reach the enclosing reader's file and
     * scratch buffer.
     */
    public static RandomAccessFile getRandomAccessFile(BinaryFileReader bmpFile) {
        return bmpFile.randomAccessFile;
    }

    public static ByteBuffer getBuffer(BinaryFileReader bmpFile) {
        return bmpFile.buffer;
    }


}
