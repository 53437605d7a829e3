package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	Value of a character column in the {"column", value, ...} lists of getFormatValues().
 */
public class PDVarChar {

	public static Object toValue(String value) {
		return value;
	}
}
