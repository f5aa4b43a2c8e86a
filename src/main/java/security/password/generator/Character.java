package security.password.generator;

import java.security.SecureRandom;

/**
 * Random characters of one group each, the helpers that PasswordBuilder inherits.
 */
public abstract class Character {

    private static final String LOWERCASE = "abcdefghijklmnopqrstuvwxyz";
    private static final String UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String LETTERS = LOWERCASE + UPPERCASE;
    private static final String DIGITS = "0123456789";
    private static final String SYMBOLS = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

    private static final SecureRandom random = new SecureRandom();

    /**
     * @param caseType 0 for lower case, 1 for upper case, 2 (CASE_TYPE_BOTH) for either
     * @return a random letter of that case
     */
    protected static char generateAlphabeticCharacter(int caseType) {
        switch (caseType) {
            case 0:
                return pick(LOWERCASE);
            case 1:
                return pick(UPPERCASE);
            default:
                return pick(LETTERS);
        }
    }

    protected static char generateNumericCharacter() {
        return pick(DIGITS);
    }

    protected static char generateSymbolCharacter() {
        return pick(SYMBOLS);
    }

    private static char pick(String characters) {
        return characters.charAt(random.nextInt(characters.length()));
    }
}
