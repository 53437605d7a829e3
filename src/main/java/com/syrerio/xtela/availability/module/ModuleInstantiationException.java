package com.syrerio.xtela.availability.module;

/**
 * Raised when the loader of a supported type fails to build a module.
 */
public class ModuleInstantiationException extends ModuleException {

    public ModuleInstantiationException(String message) {
        super(message);
    }

}
