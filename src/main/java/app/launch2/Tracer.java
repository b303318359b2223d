/*
 * Declares tracing operations: opening and closing named sections, recording counters, flushing,
 * starting and shutting down.
 */
package app.launch2;

public interface Tracer {

    void beginSection(String sectionName);

    void addCounter(String queueSize, int size);

    void endSection(String sectionName);

    void flush();

    void shutdown();

    void start();
}
