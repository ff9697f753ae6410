package app.crypto;

/**
 * Holds a key and an initialization vector.
 */
public final class BytePair {

    public final byte[] key;

    public final byte[] iv;

    /**
     * Both arrays are stored by reference, so later changes to them show here.
     */
    public BytePair(byte[] key, byte[] iv) {
        this.key = key;
        this.iv  = iv;
    }
}
