package com.syrerio.xtela.availability.module.event;

import java.util.EventListener;

/**
 * Receives the events of the modules it is added to.
 */
public interface ModuleEventListener extends EventListener {

    public void receiveModuleEvent(ModuleEvent event);

}
