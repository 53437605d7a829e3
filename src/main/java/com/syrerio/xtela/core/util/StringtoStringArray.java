package com.syrerio.xtela.core.util;

import java.util.Vector;

/**
 * Turns a list of strings into one delimited string and back. The delimiter is
 * a whole string (e.g. "," followed by 0x15), not a set of characters.
 */
public class StringtoStringArray {

	/**
	 * Splits s at each occurrence of delim. A null or empty string gives an empty
	 * array; a delimiter at the end adds no empty entry.
	 */
	public static String[] stringtoStringArray(String s, String delim) {
		Vector v = new Vector();
		if (s != null) {
			int start = 0;
			int end;
			while ((end = s.indexOf(delim, start)) != -1) {
				v.addElement(s.substring(start, end));
				start = end + delim.length();
			}
			if (start < s.length())
				v.addElement(s.substring(start));
		}
		String[] a = new String[v.size()];
		v.copyInto(a);
		return a;
	}

	/**
	 * Joins the entries of a with delim between them.
	 */
	public static String stringArraytoString(String[] a, String delim) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < a.length; i++) {
			if (i > 0)
				sb.append(delim);
			sb.append(a[i]);
		}
		return sb.toString();
	}
}
