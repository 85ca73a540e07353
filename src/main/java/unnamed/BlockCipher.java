package unnamed;

/**
 * One pass of a block transformation from plainText to cipherText.
 */
public interface BlockCipher {
    void processBlock(byte[] plainText, byte[] cipherText);
}
