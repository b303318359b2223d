package app.map.task;

/**
 * A unit of work the map hands to its render thread; subclasses say in run() what it does there.
 */
public abstract class Task implements Runnable {
}
