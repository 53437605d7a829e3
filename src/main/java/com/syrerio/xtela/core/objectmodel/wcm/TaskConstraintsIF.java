package com.syrerio.xtela.core.objectmodel.wcm;

/**
 * The constraints (thresholds) of a web-component monitoring job (system, Apache, IIS or
 * WebSphere), as the monitoring task on the endpoint hands them to its delegate.
 */
public interface TaskConstraintsIF {
}
