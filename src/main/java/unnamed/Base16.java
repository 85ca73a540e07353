package unnamed;

class Base16 {

    /**
     * Returns the hex encoding of {@code bytes}.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // A leading zero keeps each byte at two digits: 0x0A becomes "0A", not "A".
            if ((b & 0x00F0) == 0) {
                sb.append("0");
            }
            // Masking with 0xFF stops negative bytes being sign-extended: (byte) -1 gives "ff",
            // not "ffffffff".
            sb.append(Integer.toHexString(b & 0xFF));
        }
        // Output is upper case; an empty array gives "".
        return sb.toString().toUpperCase();
    }

    /**
     * Returns the byte array that is represented by {@code purportedBase16String}.
     *
     * @param purportedBase16String must contain an even number of hex digits
     * If the argument is malformed, an exception will be thrown
     */
    public static byte[] fromHexString(String purportedBase16String) {
        int len = purportedBase16String.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException(
                    "purported base16 string has odd number of characters");
        }
        byte[] ret = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int h = Character.digit(purportedBase16String.charAt(i), 16);
            int l = Character.digit(purportedBase16String.charAt(i+1), 16);
            if (h == -1 || l == -1) {
                throw new IllegalArgumentException("purported base16 string has illegal char");
            }
            // Two nibbles form a byte, e.g. "7F" gives 7*16+15 = 127, and "FF" casts to -1.
            ret[i / 2] = (byte) ((h << 4) + l);
        }
        return ret;
    }


}
