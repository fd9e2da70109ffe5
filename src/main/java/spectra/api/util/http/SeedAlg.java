package spectra.api.util.http;

import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SEED block cipher with PKCS7 padding, so any length of data goes through.
 */
public class SeedAlg {
    // SEED takes a 16-byte key: longer keys are cut, shorter ones filled with zeros.
    private byte[] key;

    public SeedAlg(byte[] key) {
        // Arrays.copyOf always copies, so later changes to the caller's array do not reach this
        // key.
        this.key = Arrays.copyOf(key, 16);
    }

    public byte[] encrypt(byte[] data) throws InvalidCipherTextException {
        return process(true, data);
    }

    public byte[] decrypt(byte[] data) throws InvalidCipherTextException {
        return process(false, data);
    }

    private byte[] process(boolean forEncryption, byte[] data) throws InvalidCipherTextException {
        // A new cipher on every call means no cipher state carries over from one call to the next.
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine(), new PKCS7Padding());
        cipher.init(forEncryption, new KeyParameter(key));
        // getOutputSize is an upper bound. Encrypting 20 bytes gives 32, because SEED works in
        // 16-byte blocks. Decrypting those 32 bytes reserves 32 but yields 20 once the padding is
        // removed, so the copy below trims the array.
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        // When decrypting, corrupt padding makes doFinal throw InvalidCipherTextException.
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }
}
