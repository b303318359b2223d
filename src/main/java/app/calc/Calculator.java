/*
 * Adds the results of ten() and hundred(), 10 + 100 = 110, and passes the sum to identity, which
 * returns it unchanged.
 */
package app.calc;

public class Calculator {

    public static void main(String args[]) {
        final int x = ten();
        final int y = hundred();
        identity(x + y);
    }

    public static int identity(int x) {
        return x;
    }

    public static int ten() {
        return 10;
    }

    public static int hundred() {
        return 100;
    }
}
