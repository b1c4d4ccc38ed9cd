package primitives;

import java.util.Arrays;

/**
 * Maps an ASCII code below 128 to its digit value. '0'-'9' give 0-9, both 'A'-'Z' and 'a'-'z' give
 * 10-35, and every other code gives -1.
 */
public abstract class HexDigits {
    public static final byte[] hexValues;

    static {
        byte[] bArr = new byte[128];
        Arrays.fill(bArr, (byte) -1);
        for (int i = 0; i < 10; i++) {
            bArr[i + 48] = (byte) i;
        }
        for (int i2 = 0; i2 < 26; i2++) {
            byte b = (byte) (i2 + 10);
            bArr[i2 + 65] = b;
            bArr[i2 + 97] = b;
        }
        hexValues = bArr;
    }
}
