package com.syrerio.xtela.availability.module.types.chain;

import com.syrerio.xtela.availability.module.Module;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.ModuleException;
import com.syrerio.xtela.availability.module.ModuleManager;
import com.syrerio.xtela.availability.module.types.java.JavaModuleLoader;

/**
 * Loads a chain module: a Java module whose child configurations each name one submodule. The
 * submodules are acquired through the manager, whatever their type, and set on the chain's
 * configuration as the Module[] property "modules", in child order, before the chain gets it.
 */
public class ChainModuleLoader extends JavaModuleLoader {

    public final static String TYPE = "chain";

    private ModuleManager moduleManager;

    public ChainModuleLoader(ModuleManager moduleManager) {
        super();
        this.moduleManager = moduleManager;
    }

    public String getLoaderType() {
        return TYPE;
    }

    public Module acquireModule(ModuleConfiguration config) throws ModuleException {
        ModuleConfiguration[] children = config.getChildren();
        Module[] modules = new Module[children.length];
        for(int i = 0; i < children.length; i++) {
            modules[i] = moduleManager.acquireModule(children[i]);
        }
        config.setProperty("modules", modules);
        return super.acquireModule(config);
    }

}
