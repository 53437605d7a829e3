package com.syrerio.xtela.availability.module.types.chain;

import com.syrerio.xtela.availability.module.ModuleManager;
import com.syrerio.xtela.availability.module.types.ModuleLoader;
import com.syrerio.xtela.availability.module.types.ModuleTypeResource;

/**
 * Resource for the "chain" module type. Its loader acquires the submodules through the manager
 * this resource is given.
 */
public class ChainTypeResource implements ModuleTypeResource {

    private ChainModuleLoader moduleLoader;

    public ChainTypeResource() {
        super();
    }

    public ModuleLoader getModuleLoader() {
        return moduleLoader;
    }

    public void setModuleManager(ModuleManager moduleManager) {
        moduleLoader = new ChainModuleLoader(moduleManager);
    }

}
