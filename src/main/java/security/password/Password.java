/*
 * Declares an empty public class with no members.
 */
package security.password;

public class Password {

}
