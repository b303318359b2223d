package app.storage;

/**
 * Reads the stored business line for a stream that watches it; BizLineReader reads it.
 */
public class BizLineLambdaReader extends BizLineReader {
}
