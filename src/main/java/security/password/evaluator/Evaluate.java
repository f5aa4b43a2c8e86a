/*
 * Declares an empty public class with no fields or methods.
 */
package security.password.evaluator;

public class Evaluate {
}
