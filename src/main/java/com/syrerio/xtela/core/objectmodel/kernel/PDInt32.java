package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	Value of an INTEGER column in the {"column", value, ...} lists of getFormatValues().
 */
public class PDInt32 {

	public static Object toValue(int value) {
		return Integer.valueOf(value);
	}
}
