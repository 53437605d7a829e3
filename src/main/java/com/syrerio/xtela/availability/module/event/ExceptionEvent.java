/*
 * Module event carrying a detail message, empty by default, and an exception that stays null until
 * setException is called, so listeners must check it before use.
 */
package com.syrerio.xtela.availability.module.event;

public class ExceptionEvent extends ModuleEvent {

    private String detailMessage = "";
    private Exception exception = null;

    public ExceptionEvent(Object source) {
        super(source);
    }

    public void setDetailMessage(String debugMessage) {
        this.detailMessage = debugMessage;
    }
    public String getDetailMessage() {
        return detailMessage;
    }

    public void setException(Exception e) {
        this.exception = e;
    }
    public Exception getException() {
        return exception;
    }

}
