/*
 * Empty result type; it declares no fields and no methods.
 */
package app.service.result;

public class ResultData {
}
