package e.w.a.a.j;

/** Stand-in for the picture selector library's key/value callback (OnKeyValueResultCallbackListener). */
public interface l_2 {

    void a(String key, String value);
}
