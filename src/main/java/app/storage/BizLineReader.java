package app.storage;

import java.util.concurrent.Callable;

/**
 * Reads the stored business line (the product line the tabs show, such as "159"); "" when none is stored.
 */
public class BizLineReader implements Callable<String> {

    @Override
    public String call() {
        return BizLineWriter.store().getString(BizLineWriter.KEY, "");
    }
}
