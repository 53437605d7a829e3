package com.syrerio.xtela.availability.module;

/**
 * Raised when no type resource is registered for a module's type.
 */
public class ModuleTypeUnsupportedException extends ModuleException {

    public ModuleTypeUnsupportedException(String message) {
        super(message);
    }

}
