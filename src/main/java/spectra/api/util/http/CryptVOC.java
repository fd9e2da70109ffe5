/*
 * Encrypts a string by UTF-8 encoding it, running it through SeedAlg keyed with the bytes of
 * enc_key, and Base64-encoding the result into one line; decrypt reverses the chain with the same
 * key.
 */
package spectra.api.util.http;

import java.util.Base64;

public class CryptVOC {
    private static String enc_key = "ENC_KEY_PLACEHOLDER";

    public static String encrypt(String str) {
        try {
            String strResult = "";

            Base64.Encoder b64enc = Base64.getMimeEncoder();
            SeedAlg seed = new SeedAlg( enc_key.getBytes() );
            String strTemp = new String(  b64enc.encode( seed.encrypt( str.getBytes("UTF-8") ) ) );

            // The MIME encoder breaks its output into lines, so CR and LF are dropped to return a
            // single-line string.
            for(int i=0; i<strTemp.length(); i++)
            {
                if(strTemp.charAt(i) == '\n' || strTemp.charAt(i) == '\r')
                    continue;
                strResult += strTemp.charAt(i);
            }

            return strResult;
        } catch (Exception e) {
            // Any exception yields null without logging, unlike decrypt.
            return null;
        }
    }

    public static String decrypt(String str) {
        try {
            Base64.Decoder b64dec = Base64.getMimeDecoder();
            SeedAlg seed = new SeedAlg( enc_key.getBytes() );
            // The MIME decoder ignores characters outside the Base64 alphabet, so both the
            // single-line output of encrypt and line-wrapped input decode.
            return new String( seed.decrypt( b64dec.decode(str) ), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
