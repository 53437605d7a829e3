package com.syrerio.xtela.core.objectmodel.common;

/**
 * The server's event collection service, looked up by endpoints under the
 * JNDI name "eventcollection".
 */
public interface EventCollectionIF
{
}
