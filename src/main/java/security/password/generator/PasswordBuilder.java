package security.password.generator;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Static password generator whose generate*Character helpers come from the Character superclass.
 */
public abstract class PasswordBuilder extends Character {

    // Types of password generation
    public static final int TYPE_ALPHA = 0;
    /**
     * Type codes 0 to 2 double as indices into the list built by typeSelector.
     */
    public static final int TYPE_NUMERIC = 1;
    public static final int TYPE_SYMBOLIC = 2;
    public static final int TYPE_ALPHA_NUMERIC = 3;
    public static final int TYPE_MIXED = 4;
    public static final int TYPE_ALPHA_SYMBOLIC = 5;
    public static final int TYPE_NUMERIC_SYMBOLIC = 6;

    // Length recommendations
    public static final int LENGHT_MAXIMUM = 20;
    /**
     * build does not check length against these; zero or negative gives an empty string.
     */
    public static final int LENGHT_MINIMUM = 9;
    public static final int LENGHT_RECOMENDED = 15;

    // Case types
    public static final int CASE_TYPE_BOTH = 2;

    /**
     * Generates only the specified character type,
     * called by the build method.
     *
     * @param charType The character type
     * @param caseType The case type for alphabetic characters
     * @return The randomly generated character
     */
    private static final String generateRandomCharacter(int charType, int caseType){
        // Other type codes yield an empty string, and build only passes 0 to 2 here.
        StringBuilder character = new StringBuilder();
        switch (charType) {
            case TYPE_ALPHA: {
                character.append(generateAlphabeticCharacter(caseType));
            } break;
            case TYPE_NUMERIC: {
                character.append(generateNumericCharacter());
            } break;
            case TYPE_SYMBOLIC: {
                character.append(generateSymbolCharacter());
            } break;
        }
        return character.toString();
    }

    /**
     * Generates a character of a randomly chosen type
     * allowed by the specified combined type,
     * called by the build method.
     *
     * @param charType The combined character type
     * @param caseType The case type for alphabetic characters
     * @return The randomly generated character
     */
    private static final String generateRandomTypeCharacter(int charType, int caseType){
        StringBuilder character = new StringBuilder();
        // typeSelector only returns 0 to 2, so the default branch is only a guard.
        switch (typeSelector(charType)) {
            case TYPE_ALPHA: {
                character.append(generateAlphabeticCharacter(caseType));
            } break;
            case TYPE_NUMERIC: {
                character.append(generateNumericCharacter());
            } break;
            case TYPE_SYMBOLIC: {
                character.append(generateSymbolCharacter());
            } break;
            default: {
                character.append(generateAlphabeticCharacter(caseType));
            }
        }
        return character.toString();
    }

    private static int typeSelector(int charType) {

        // Initialise an ArrayList to store the options for character types
        List<Integer> charTypes = new ArrayList<Integer>();
        // Insertion order makes each type code equal its index in this list.
        charTypes.add(TYPE_ALPHA);
        charTypes.add(TYPE_NUMERIC);
        charTypes.add(TYPE_SYMBOLIC);

        // Remove the options that are not allowed (by list index)
        switch (charType) {
            case TYPE_ALPHA: {
                charTypes.remove(TYPE_NUMERIC);
                charTypes.remove(TYPE_SYMBOLIC);
            } break;
            case TYPE_NUMERIC: {
                charTypes.remove(TYPE_ALPHA);
                charTypes.remove(TYPE_SYMBOLIC);
            } break;
            case TYPE_SYMBOLIC: {
                charTypes.remove(TYPE_ALPHA);
                charTypes.remove(TYPE_NUMERIC);
            } break;
            case TYPE_ALPHA_NUMERIC: {
                // The int argument selects List.remove(int index), not remove(Object), so index 2
                // is dropped and alpha and numeric remain.
                charTypes.remove(TYPE_SYMBOLIC);
            } break;
            case TYPE_ALPHA_SYMBOLIC: {
                charTypes.remove(TYPE_NUMERIC);
            } break;
            case TYPE_NUMERIC_SYMBOLIC: {
                // Removing index 0 shifts the rest down, leaving numeric and symbolic.
                charTypes.remove(TYPE_ALPHA);
            } break;
        }

        // SecureRandom picks uniformly among the remaining types, for example one in three each
        // for mixed.
        return charTypes.get(new SecureRandom().nextInt(charTypes.size()));
    }


    /**
     * Returns a random password from the available options
     * supplied by the user.
     *
     * @param length The length of the password
     * @param charType The characters in the password
     * @param caseType The case type for alphabetic characters
     * @return The generated password
     */
    public static String build(int length, int charType, int caseType) {

        // Initialise a string builder
        StringBuilder password = new StringBuilder();

        // Generate characters for each slot in the password length
        for (int i = 0; i < length; i++) {
            // The type is picked per character, so combined types do not guarantee that each kind
            // appears.
            switch (charType) {
                case TYPE_ALPHA: {
                    password.append(generateRandomCharacter(TYPE_ALPHA, caseType));
                } break;
                case TYPE_NUMERIC: {
                    password.append(generateRandomCharacter(TYPE_NUMERIC, caseType));
                } break;
                case TYPE_SYMBOLIC: {
                    password.append(generateRandomCharacter(TYPE_SYMBOLIC, caseType));
                } break;
                case TYPE_ALPHA_NUMERIC: {
                    password.append(generateRandomTypeCharacter(TYPE_ALPHA_NUMERIC, caseType));
                } break;
                case TYPE_MIXED: {
                    password.append(generateRandomTypeCharacter(TYPE_MIXED, caseType));
                } break;
                case TYPE_ALPHA_SYMBOLIC: {
                    password.append(generateRandomTypeCharacter(TYPE_ALPHA_SYMBOLIC, caseType));
                } break;
                case TYPE_NUMERIC_SYMBOLIC: {
                    password.append(generateRandomTypeCharacter(TYPE_NUMERIC_SYMBOLIC, caseType));
                } break;
                // If invalid type supplied, default to mixed character type
                default: {
                    // Unknown codes fall back to mixed rather than failing.
                    password.append(generateRandomTypeCharacter(TYPE_MIXED, caseType));
                }
            }

        }
        return password.toString();
    }
}
