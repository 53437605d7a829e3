package com.syrerio.xtela.availability.module;

/**
 * Raised when a module cannot be handed out.
 */
public class ModuleException extends Exception {

    public ModuleException(String message) {
        super(message);
    }

}
