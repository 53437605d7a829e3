package com.syrerio.xtela.availability.module.types.python;

import com.syrerio.xtela.availability.module.Module;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.ModuleInstantiationException;
import com.syrerio.xtela.availability.module.types.ModuleLoader;

import org.python.core.PyException;
import org.python.util.PythonInterpreter;

/**
 * Loads modules written in Python through one interpreter. Each module is bound to a Python
 * variable named after the configuration's instance name.
 */
public class PythonModuleLoader implements ModuleLoader {

    public final static String TYPE = "python";

    private PythonInterpreter py;

    public PythonModuleLoader(PythonInterpreter py) {
        super();
        this.py = py;
    }

    /** Method to determine the type of module we are dealing with.
     * @return constant identifier of the module type - "python" for this type.
     */
    public String getLoaderType() {
        return TYPE;
    }

    /** Acquire a Python module for local use.
     * @param config module configuration to use.
     * @return resolved module, or null if the configuration has no "module" property.
     * @throws ModuleInstantiationException if the module cannot be loaded or is not a Module.
     */
    public Module acquireModule(ModuleConfiguration config) throws ModuleInstantiationException {
        Module module = null;
        try {
            if(config.containsProperty("module")) {
                // The "module" property and the class name are inserted into Python source, so
                // both must be valid Python names.
                py.exec("from " + (String)config.getProperty("module") + " import " + config.getClassName());
                // The instance name becomes a variable in the interpreter, so acquiring again with
                // the same name rebinds it. Characters not allowed in a Python name (the '#' of
                // chained instances such as "moduleInstance#0") become '_'.
                String variable = config.getInstanceName().replaceAll("\\W", "_");
                py.exec(variable + "=" + config.getClassName() + "()");
                // Converts the Python object to a Java Module. A failed conversion is reported as
                // a ModuleInstantiationException.
                module = py.get(variable, Module.class);
                module.setConfiguration(config);
            }
        } catch(PyException py) {
            throw new ModuleInstantiationException("Python Exception: " + py.getMessage());
        } catch(ClassCastException e) {
            throw new ModuleInstantiationException("Could not coerce reference to Module.");
        }
        return module;
    }

}
