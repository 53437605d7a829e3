package com.syrerio.xtela.availability.module.types;

import com.syrerio.xtela.availability.module.ModuleManager;

/**
 * Entry point of one module type, named in the moduletypes bundle. ModuleManager builds it with
 * the no-argument constructor and then hands it the manager.
 */
public interface ModuleTypeResource {

    public ModuleLoader getModuleLoader();

    public void setModuleManager(ModuleManager moduleManager);

}
