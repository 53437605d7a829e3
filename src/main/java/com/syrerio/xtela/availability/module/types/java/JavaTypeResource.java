/*
 * Supplies a JavaModuleLoader built with the resource itself, so getModuleLoader returns a loader
 * even before setModuleManager is called. Unlike the chain resource, the loader does not depend on
 * the manager.
 */
package com.syrerio.xtela.availability.module.types.java;

import com.syrerio.xtela.availability.module.ModuleManager;
import com.syrerio.xtela.availability.module.types.ModuleLoader;
import com.syrerio.xtela.availability.module.types.ModuleTypeResource;

/**
 * Resource for the "java" module type.
 */
public class JavaTypeResource implements ModuleTypeResource {

    private JavaModuleLoader moduleLoader = new JavaModuleLoader();
    private ModuleManager moduleManager;

    public JavaTypeResource() {
        super();
    }

    public ModuleLoader getModuleLoader() {
        return moduleLoader;
    }

    public void setModuleManager(ModuleManager moduleManager) {
        this.moduleManager = moduleManager;
    }

}
