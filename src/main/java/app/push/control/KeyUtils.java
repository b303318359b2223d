package app.push.control;

/** Subscription keys of PushDispatcher2: a packet type in the high 32 bits, a sub-type (push topic) in the low 32. */
public class KeyUtils {

    public static long makeKey(int type, int subType) {
        return ((long) type << 32) | (subType & 0xFFFFFFFFL);
    }

    public static long toLong(int type, int subType) {
        return makeKey(type, subType);
    }
}
