/*
 * Keeps one static counter shared by every caller; isCountAtLeast(x) is true only once the count
 * exceeds x.
 */
package eid.guide;

public class NfcRetryCounter {
    public static int count = 0;

    public static void increment() {
        count++;
    }

    public static boolean isCountAtLeast(int x) {
         return count >= x+1;
    }
}
