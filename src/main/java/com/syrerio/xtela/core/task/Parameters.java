package com.syrerio.xtela.core.task;

import java.io.Serializable;

/**
 * The superclass of the parameters an Executable is given. It is Serializable
 * because task parameters travel with their task from the server to the endpoint.
 */
public class Parameters implements Serializable {
}
