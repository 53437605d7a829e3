/*
 * Creates a module by reflection from the configuration's class name, then gives it that
 * configuration before returning it. ChainModuleLoader extends this class, so a chain is built the
 * same way once its submodules are set.
 */
package com.syrerio.xtela.availability.module.types.java;

import com.syrerio.xtela.availability.module.Module;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.ModuleException;
import com.syrerio.xtela.availability.module.ModuleInstantiationException;
import com.syrerio.xtela.availability.module.types.ModuleLoader;

/**
 * Loads modules written in Java. The configuration's class name is the fully qualified name of a
 * Module class with a public no-argument constructor.
 */
public class JavaModuleLoader implements ModuleLoader {

    public final static String TYPE = "java";

    public JavaModuleLoader() {
        super();
    }

    public String getLoaderType() {
        return TYPE;
    }

    public Module acquireModule(ModuleConfiguration config) throws ModuleException {
        Module module = null;
        try {
            // Class.forName resolves the name with this class's loader, and newInstance needs an
            // accessible no-argument constructor. A class that is not a Module fails the cast, and
            // each failure becomes a ModuleInstantiationException.
            module = (Module)Class.forName(config.getClassName()).newInstance();
        } catch(ClassNotFoundException e) {
            throw new ModuleInstantiationException("Class not found: " + config.getClassName());
        } catch(InstantiationException e) {
            throw new ModuleInstantiationException("Could not instantiate: " + config.getClassName());
        } catch(IllegalAccessException e) {
            throw new ModuleInstantiationException("Could not instantiate: " + config.getClassName());
        } catch(ClassCastException e) {
            throw new ModuleInstantiationException("Could not coerce reference to Module.");
        }
        // The configuration arrives only after construction, so a module cannot read it in its
        // constructor.
        module.setConfiguration(config);
        return module;
    }

}
