/*
 * Holds a module's settings as a tree of nodes. Each node keeps its own key/value table and a list
 * of children, and a lookup falls back through the parent chain. Building a node with a parent
 * registers it with that parent, so children lists fill without separate calls. setProperty writes
 * only to the local table. getProperty and containsProperty walk up through the ancestors until
 * one of them has the key.
 */
package com.syrerio.xtela.availability.module;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ModuleConfiguration {

    private ModuleConfiguration parentConfig = null;

    private Hashtable config = new Hashtable();
    private String instanceName;
    private String className;
    private String type;

    private Vector children = new Vector();

    public ModuleConfiguration(String instanceName, String className, String type) {
        this.instanceName = instanceName;
        this.className = className;
        this.type = type;
    }

    public ModuleConfiguration(ModuleConfiguration parentConfig, String instanceName, String className, String type) {
        this(instanceName, className, type);
        this.parentConfig = parentConfig;
        // Registration runs inside the constructor, so parentConfig must be non-null here or a
        // NullPointerException is thrown.
        parentConfig.addChildConfiguration(this);
    }

    /**
     * A local key shadows the same key higher up; for example, if the parent maps "module" to "a"
     * and the child has no "module", the child returns "a". Returns null when no level has the
     * key.
     */
    public Object getProperty(String key) {
        Object value = null;
        if(config.containsKey(key)) {
            value = config.get(key);
        } else {
            if(parentConfig != null) {
                value = parentConfig.getProperty(key);
            }
        }
        return value;
    }

    public void setProperty(String key, Object value) {
        // Hashtable rejects a null key or value with a NullPointerException, so a property cannot
        // be cleared by setting it to null.
        config.put(key, value);
    }

    public boolean containsProperty(String key) {
        boolean found = false;
        found = config.containsKey(key);
        if(!found) {
            if(parentConfig != null) {
                found = parentConfig.containsProperty(key);
            }
        }
        return found;
    }
    
    /**
     * Returns only this node's own keys, never inherited ones, in the Hashtable's enumeration
     * order.
     */
    public synchronized String[] getPropertyKeys() {
    	Enumeration keys = config.keys();
    	String[] result = new String[config.size()];
    	int i = 0;
    	while(keys.hasMoreElements()) {
    		result[i] = (String)keys.nextElement();
    		i++;
    	}
    	return result;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getClassName() {
        return className;
    }

    public String getType() {
        return type;
    }

    public void addChildConfiguration(ModuleConfiguration childConfig) {
        children.addElement(childConfig);
    }
    
    /**
     * Copies the children into a new array, so changing the array leaves the internal Vector as it
     * was.
     */
    public synchronized ModuleConfiguration[] getChildren() {
        ModuleConfiguration[] result = new ModuleConfiguration[children.size()];
        for(int i = 0; i < result.length; i++) {
            result[i] = (ModuleConfiguration)children.elementAt(i);
        }
        return result;
    }

}
