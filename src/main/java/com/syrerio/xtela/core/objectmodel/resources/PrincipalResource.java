package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.io.Serializable;

/**
 * Base of the persistent resources that act as principals: users and endpoints.
 */
public abstract class PrincipalResource implements Resource, PersistentObject, Serializable {
}
