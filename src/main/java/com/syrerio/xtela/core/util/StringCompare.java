package com.syrerio.xtela.core.util;

/**
 * String comparisons that take null: two nulls are equal, a null and a string are not.
 */
public class StringCompare {

	public static boolean equals(String a, String b) {
		return (a == null) ? (b == null) : a.equals(b);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return (a == null) ? (b == null) : a.equalsIgnoreCase(b);
	}
}
