package unnamed;

/**
 * Options given when building a BlockCipher.
 */
public class CipherOptions {
}
