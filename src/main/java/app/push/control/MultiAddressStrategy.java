package app.push.control;

import android.text.TextUtils;

import java.util.List;

/** Hands every address on, comma-separated; the push client tries them in turn. */
public class MultiAddressStrategy implements ListSerializer {

    @Override
    public String join(List<String> list) {
        return TextUtils.join(",", list);
    }
}
