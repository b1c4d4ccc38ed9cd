/*
 * Builds a 128-slot lookup table: every slot starts at -1, slots 48 to 57 hold 0 to 9, and slots
 * 65 to 90 and 97 to 122 both hold 10 to 35.
 */
package primitives;

import java.util.Arrays;

public abstract class HexDigits {
    public static final byte[] hexValues;

    static {
        byte[] values = new byte[128];
        Arrays.fill(values, (byte) -1);
        for (int digit = 0; digit < 10; digit++) {
            values[digit + 48] = (byte) digit;
        }
        for (int letter = 0; letter < 26; letter++) {
            byte value = (byte) (letter + 10);
            values[letter + 65] = value;
            values[letter + 97] = value;
        }
        hexValues = values;
    }
}
