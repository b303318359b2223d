/*
 * A class with no fields or methods, so an instance carries no data.
 */
package app.poi.base.data.empty;

public class EmptyModel {
}
