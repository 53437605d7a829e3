package com.syrerio.xtela.availability.module.event;

import java.util.EventObject;

/**
 * Base of the events a module sends to its listeners. The source is the module.
 */
public class ModuleEvent extends EventObject {

    public ModuleEvent(Object source) {
        super(source);
    }

}
