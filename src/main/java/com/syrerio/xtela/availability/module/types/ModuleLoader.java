/*
 * Contract for a loader that builds modules of one type.
 */
package com.syrerio.xtela.availability.module.types;

import com.syrerio.xtela.availability.module.Module;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.ModuleException;

/**
 * Builds modules of one type from their configurations.
 */
public interface ModuleLoader {

    public String getLoaderType();

    /**
     * Returns a configured module for the configuration, or throws ModuleException.
     */
    public Module acquireModule(ModuleConfiguration config) throws ModuleException;

}
