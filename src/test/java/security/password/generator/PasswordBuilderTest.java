/*
 * Checks PasswordBuilder.build directly, with no Android involved: every type code from 0 to 6 is
 * combined with every case code from 0 to 2, and the fallback and empty cases are checked as well.
 */
package security.password.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordBuilderTest {

    /** Characters allowed for each type code, with LETTERS standing for the letters of the case. */
    private static final String[] GROUPS = {"LETTERS", "0-9", "\\p{Punct}", "LETTERS0-9",
            "LETTERS0-9\\p{Punct}", "LETTERS\\p{Punct}", "0-9\\p{Punct}"};
    private static final String[] CASES = {"a-z", "A-Z", "a-zA-Z"};

    @Test
    public void buildUsesOnlyTheChosenGroupsAndCase() {
        for (int type = 0; type < GROUPS.length; type++) {
            for (int caseType = 0; caseType < CASES.length; caseType++) {
                String password = PasswordBuilder.build(30, type, caseType);
                // For example, type 5 with case 0 gives the pattern "[a-z\p{Punct}]{30}".
                String allowed = "[" + GROUPS[type].replace("LETTERS", CASES[caseType]) + "]{30}";
                assertTrue(type + "/" + caseType + ": " + password, password.matches(allowed));
            }
        }
    }

    @Test
    public void unknownTypeFallsBackToMixedAndZeroLengthIsEmpty() {
        // Type 9 lies outside the codes 0 to 6, yet it still yields letters of both cases, digits
        // and punctuation.
        assertTrue(PasswordBuilder.build(30, 9, PasswordBuilder.CASE_TYPE_BOTH).matches("[a-zA-Z0-9\\p{Punct}]{30}"));
        assertEquals("", PasswordBuilder.build(0, PasswordBuilder.TYPE_MIXED, 0));
    }
}
