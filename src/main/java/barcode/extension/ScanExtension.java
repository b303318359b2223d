package barcode.extension;

/** An extension of the scanner that its settings may hand in; the tree's settings hand in none. */
public interface ScanExtension {
}
