package com.fenvilia.printer.builder;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts card tracks that the reader encrypted with 3DES (DESede, CBC, zero IV) under the data
 * key it shares with this service. Tracks are padded with NULs to whole 8-byte blocks; the padding
 * is removed.
 */
public final class TripleDes {

	// Double-length data key K1 K2, used as K1 K2 K1
	private static final byte[] KEY = {
		0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF,
		(byte) 0xFE, (byte) 0xDC, (byte) 0xBA, (byte) 0x98, 0x76, 0x54, 0x32, 0x10};

	private TripleDes() {
	}

	/**
	 * Returns the plain track, or an empty array when data is not whole cipher blocks.
	 */
	public static byte[] decrypt(byte[] data) {
		try {
			byte[] key = Arrays.copyOf(KEY, 24);
			System.arraycopy(KEY, 0, key, 16, 8);
			Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
			byte[] plain = cipher.doFinal(data);
			int length = plain.length;
			while (length > 0 && plain[length - 1] == 0) {
				length--;
			}
			return Arrays.copyOf(plain, length);
		} catch (GeneralSecurityException e) {
			return new byte[0];
		}
	}
}
