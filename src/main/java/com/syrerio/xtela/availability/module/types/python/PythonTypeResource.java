/*
 * Sets up Python module support: each instance creates one interpreter and hands it to a
 * PythonModuleLoader, which getModuleLoader returns.
 */
package com.syrerio.xtela.availability.module.types.python;

import com.syrerio.xtela.availability.module.ModuleManager;
import com.syrerio.xtela.availability.module.types.ModuleLoader;
import com.syrerio.xtela.availability.module.types.ModuleTypeResource;

import org.python.util.PythonInterpreter;

public class PythonTypeResource implements ModuleTypeResource {

    private PythonModuleLoader moduleLoader;
    private ModuleManager moduleManager;
    /**
     * This interpreter is shared by every module its loader acquires, so those modules share one
     * set of interpreter variables.
     */
    private PythonInterpreter interpreter;

    public PythonTypeResource() {
        super();
        interpreter = new PythonInterpreter();
        moduleLoader = new PythonModuleLoader(interpreter);
    }

    public ModuleLoader getModuleLoader() {
        return moduleLoader;
    }


    /**
     * Sets the moduleManager.
     * @param moduleManager The moduleManager to set
     */
    public void setModuleManager(ModuleManager moduleManager) {
        this.moduleManager = moduleManager;
    }

}
