/*
 * Checks that CryptVOC.decrypt undoes CryptVOC.encrypt for short, non-ASCII, multi-block and empty
 * text, and that decrypt returns null for text encrypt did not produce.
 */
package spectra.api.util.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CryptVOCTest {

	@Test
	void decryptGivesBackWhatEncryptMade() {
		for (String text : new String[] { "vocftp", "한글 계정 비밀번호", "a text that is longer than one sixteen-byte block of SEED", "" }) {
			String encrypted = CryptVOC.encrypt(text);
			// Every ciphertext must differ from its plaintext, the empty string included.
			assertNotEquals(text, encrypted);
			assertEquals(text, CryptVOC.decrypt(encrypted));
		}
	}

	@Test
	void decryptOfATextThatEncryptDidNotMakeGivesNull() {
		assertNull(CryptVOC.decrypt("not-encrypted"));
	}
}
