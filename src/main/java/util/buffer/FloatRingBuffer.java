/*
 * Stores floats in a fixed array as a circular queue, with readPos and writePos wrapping modulo
 * capacity; one slot stays unused so equal positions mean empty, and writing when full first
 * discards the oldest value.
 */
package util.buffer;

public class FloatRingBuffer {
    public float[] data = null;

    public int readPos = 0;
    public int writePos = 0;
    public int capacity = 0;

    public FloatRingBuffer() {
        this(400);
    }

    public FloatRingBuffer(int capacity) {
        this.capacity = capacity;
        data = new float[capacity];
    }

    private float read() {
        if (isEmpty()) {
            return Float.MIN_VALUE;
        }

        float v = data[readPos];
        readPos = (readPos + 1) % capacity;

        return v;
    }

    /**
     * Full means capacity - 1 values are held, since the next write would make the positions
     * equal.
     */
    private boolean isFull() {
        return (writePos + 1) % capacity == readPos;
    }

    public void clear() {
        readPos = 0;
        writePos = 0;
    }

    public float[] readAll() {
        // Drains the buffer oldest-first; afterwards readPos equals writePos, so it is empty.
        int ss = size();
        float[] buffer = new float[ss];

        for (int i = 0; i < ss; i++) {
            buffer[i] = read();
        }

        return buffer;

    }

    public boolean write(float v) {
        if (isFull()) {
            read(); // drop the oldest value
        }

        data[writePos] = v;
        writePos = (writePos + 1) % capacity;

        return false;
    }

    public boolean isEmpty() {
        return readPos == writePos;
    }

    public int size() {
        if (isEmpty()) {
            return 0;
        }

        if (isFull()) {
            return capacity - 1;
        }

        if (writePos > readPos) {
            return writePos - readPos;
        }

        // Wrapped case: capacity 400, readPos 398, writePos 2 gives 400 - 396 = 4.
        return capacity - (readPos - writePos);
    }
}
