package com.syrerio.xtela.core.objectmodel.resources;

/**
 * Makes EndPoint objects for the readers of the object model.
 */
public class EndPointFactory {

	/**
	 * An EndPoint of the given UUID, taken to exist in the database, whose other fields are left
	 * for the caller to fill (no database read).
	 */
	public static EndPoint createEndPointNoSync(String UUID) {
		return new EndPoint(UUID);
	}
}
