package com.syrerio.xtela.availability.module;

import com.syrerio.xtela.availability.module.types.ModuleTypeResource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Maps module type names to ModuleTypeResource instances, and hands out modules through the loader
 * of the matching type.
 */
public class ModuleManager {

    public final static String BUNDLE_NAME = "com.syrerio.xtela.availability.module.moduletypes";

    private static ResourceBundle configuration;

    /**
     * Filled once when the class loads and shared by all managers. Each manager builds its own
     * resource instances from it.
     */
    private static Hashtable moduleClassTable = new Hashtable();
    private Hashtable resourceTable = new Hashtable();

    static {
        // Pick up the moduletypes.properties file's mappings
        try {
            // Each key in the bundle is a module type name, and its value is the fully qualified
            // class name of that type's resource.
            configuration = ResourceBundle.getBundle(BUNDLE_NAME);
            Enumeration keys = configuration.getKeys();
            int i = 0;
            while(keys.hasMoreElements()) {
                try {
                    String typeName = (String)keys.nextElement();
                    // An entry whose class cannot be found is skipped without affecting the other
                    // entries.
                    Class moduleClass = Class.forName(configuration.getString(typeName));
                    moduleClassTable.put(typeName, moduleClass);
                } catch (ClassCastException e) {
                    // Mappings that cannot be loaded are skipped
                } catch (ClassNotFoundException e1) {
                    // Mappings that cannot be loaded are skipped
                } catch (MissingResourceException e2) {
                    // Mappings that cannot be loaded are skipped
                }

                i++;
            }
        } catch (MissingResourceException e) {
            // No bundle means no module types
        }
    }


    public ModuleManager() {
        super();

        // Instantiate the classes for the various types to which we have been "exposed"
        Enumeration keys = moduleClassTable.keys();
        while(keys.hasMoreElements()) {
            String typeName = (String)keys.nextElement();
            try {
                Class moduleClass = (Class)moduleClassTable.get(typeName);
                // Needs a public no-argument constructor. A loaded class that is not a
                // ModuleTypeResource is dropped without error.
                Object o = moduleClass.newInstance();
                if(o instanceof ModuleTypeResource) {
                    ModuleTypeResource typeResource = (ModuleTypeResource)o;
                    // The resource gets its back-reference to this manager before it becomes
                    // reachable through resourceTable.
                    typeResource.setModuleManager(this);
                    resourceTable.put(typeName, typeResource);
                }
            } catch (InstantiationException e) {
                // Types that cannot be instantiated are skipped
            } catch (IllegalAccessException e) {
                // Types that cannot be instantiated are skipped
            } catch (NoClassDefFoundError e) {
                // Types that cannot be instantiated are skipped
            }
        }

    }

    /** Acquire a module for the specified configuration.
     * @param config module configuration to use.
     * @return the acquired module.
     * @throws ModuleException if the module type is unsupported or its loader returns null.
     */
    public Module acquireModule(ModuleConfiguration config) throws ModuleException {
        Module module = null;
        // The type string must match a bundle key exactly, including case.
        if(resourceTable.containsKey(config.getType())) {
            module = ((ModuleTypeResource)resourceTable.get(config.getType())).getModuleLoader().acquireModule(config);
            if(module == null) {
                // A null from the loader is turned into an exception, so callers never receive a
                // null module.
                throw new ModuleInstantiationException("Module loader for \"" + config.getType() + "\" returned null pointer.");
            }
        } else {
            throw new ModuleTypeUnsupportedException("Cannot handle module of type: \"" + config.getType() + "\"");
        }
        return module;
    }

}
