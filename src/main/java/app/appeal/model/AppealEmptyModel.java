/*
 * Defines an appeal model type that has no fields or methods.
 */
package app.appeal.model;

public class AppealEmptyModel {
}
