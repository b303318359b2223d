package e.b0.a.a;

import java.util.Map;

// Stand-in for the liveness vendor's result of a check (its obfuscated class name).

/** A finished check's session (a) and its pictures by name (b). */
public class a {
    public String a;
    public Map<String, byte[]> b;
}
