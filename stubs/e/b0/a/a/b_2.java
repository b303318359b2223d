package e.b0.a.a;

// Stand-in for the liveness vendor's face attributes of a frame (its obfuscated class name).

/** A face's eye-closed (x: left, y: right) and mouth-open (z) likelihoods, 0..1. */
public class b_2 {
    public float x;
    public float y;
    public float z;
}
