/*
 * Builds 16-byte trace ids and returns them as 32 lowercase hex characters. Each id holds an
 * address prefix (four random bytes when the address is null), the current time in seconds, the
 * process id and a shared counter, each written high byte first.
 */
package app.http.util;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

public final class TraceIdGenerator {
    /**
     * Starts at a random value and is shared by every generate call; getAndIncrement gives each
     * call its own value and wraps around on overflow.
     */
    public static final AtomicInteger counter = new AtomicInteger(new SecureRandom().nextInt());

    public static String generate(InetAddress address) {
        byte[] buffer = new byte[16];

        byte[] id = null;
        if (address != null) {
            id = address.getAddress();
        } else {
            id = new byte[4];
            new SecureRandom().nextBytes(id);
        }
        // A 4-byte address fills bytes 0–3, which the fields written below leave untouched.
        System.arraycopy(id, 0, buffer, 0, id.length);

        // Timestamp: 4 bytes
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        buffer[4] = (byte) ((timestamp >> 24) & 0xFF);
        buffer[5] = (byte) ((timestamp >> 16) & 0xFF);
        buffer[6] = (byte) ((timestamp >> 8) & 0xFF);
        buffer[7] = (byte) (timestamp & 0xFF);

        // Process ID: 4 bytes
        int processId = android.os.Process.myPid();
        buffer[8] = (byte) ((processId >> 24) & 0xFF);
        buffer[9] = (byte) ((processId >> 16) & 0xFF);
        buffer[10] = (byte) ((processId >> 8) & 0xFF);
        buffer[11] = (byte) (processId & 0xFF);

        // Counter: 4 bytes
        int count = counter.getAndIncrement();
        buffer[12] = (byte) ((count >> 24) & 0xFF);
        buffer[13] = (byte) ((count >> 16) & 0xFF);
        buffer[14] = (byte) ((count >> 8) & 0xFF);
        buffer[15] = (byte) (count & 0xFF);
        return toHexString(buffer);
    }

    public static String toHexString(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
            // Masking stops negative bytes from sign-extending, so the byte -1 prints as ff.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
