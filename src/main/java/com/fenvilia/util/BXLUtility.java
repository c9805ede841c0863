package com.fenvilia.util;

import java.util.Arrays;

/**
 * Byte array helpers for the reader and the printer models. copyOfRange and equals keep the
 * semantics of java.util.Arrays: a range past the end is padded with zero bytes, a negative start
 * throws ArrayIndexOutOfBoundsException and a start past the end IllegalArgumentException.
 */
public final class BXLUtility {

	private BXLUtility() {
	}

	public static byte[] copyOfRange(byte[] original, int from, int to) {
		return Arrays.copyOfRange(original, from, to);
	}

	public static boolean equals(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	/**
	 * True when the first length bytes of both arrays are equal.
	 */
	public static boolean equals(byte[] a, byte[] b, int length) {
		if (a == null || b == null || a.length < length || b.length < length) {
			return false;
		}
		for (int i = 0; i < length; i++) {
			if (a[i] != b[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Index of the first key in data[from..to), or -1.
	 */
	public static int linearSearch(byte[] data, int from, int to, byte key) {
		for (int i = Math.max(from, 0); i < to && i < data.length; i++) {
			if (data[i] == key) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Index at which the whole key starts in data[from..to), or -1.
	 */
	public static int linearSearch(byte[] data, int from, int to, byte[] key) {
		for (int i = Math.max(from, 0); i + key.length <= Math.min(to, data.length); i++) {
			if (equals(copyOfRange(data, i, i + key.length), key)) {
				return i;
			}
		}
		return -1;
	}
}
