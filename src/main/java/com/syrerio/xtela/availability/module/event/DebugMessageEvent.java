/*
 * Module event carrying a debug text, which starts as an empty string rather than null, so readers
 * need no null check.
 */
package com.syrerio.xtela.availability.module.event;

public class DebugMessageEvent extends ModuleEvent {

    private String debugMessage = "";

    public DebugMessageEvent(Object source) {
        super(source);
    }

    public void setDebugMessage(String debugMessage) {
        this.debugMessage = debugMessage;
    }
    public String getDebugMessage() {
        return debugMessage;
    }

}
