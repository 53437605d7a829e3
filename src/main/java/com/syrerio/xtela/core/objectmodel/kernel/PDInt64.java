package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	Value of a BIGINT column in the {"column", value, ...} lists of getFormatValues().
 */
public class PDInt64 {

	public static Object toValue(long value) {
		return Long.valueOf(value);
	}
}
