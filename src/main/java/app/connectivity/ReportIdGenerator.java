package app.connectivity;

import java.util.concurrent.atomic.AtomicInteger;

/** The ids of the connectivity reports this process sends: 1, 2, 3, ... */
final class ReportIdGenerator {

    private static final AtomicInteger LAST = new AtomicInteger();

    private ReportIdGenerator() {
    }

    static int nextId() {
        return LAST.incrementAndGet();
    }
}
