/*
 * Module whose process methods all return null, which ModuleChain treats as "no change" and passes
 * the value on, so a subclass overrides only what it alters. debug and exception build a
 * DebugMessageEvent or ExceptionEvent with this module as source. They deliver it synchronously to
 * the listeners, in the order the listeners were added.
 */
package com.syrerio.xtela.availability.module.util;

import com.syrerio.xtela.availability.module.HttpHeader;
import com.syrerio.xtela.availability.module.Module;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.event.DebugMessageEvent;
import com.syrerio.xtela.availability.module.event.ExceptionEvent;
import com.syrerio.xtela.availability.module.event.ModuleEvent;
import com.syrerio.xtela.availability.module.event.ModuleEventListener;

import java.util.Vector;

/**
 * Module that changes nothing: every process method returns null. Subclasses override the methods
 * they need, and report through debug and exception, which reach every added listener.
 */
public class BaseModule implements Module {

    private ModuleConfiguration configuration;
    /**
     * A raw Vector of ModuleEventListener that keeps duplicates, so a listener added twice
     * receives each event twice.
     */
    private Vector listeners = new Vector();

    public BaseModule() {
        super();
    }

    public void setConfiguration(ModuleConfiguration configuration) {
        this.configuration = configuration;
    }

    public void addModuleEventListener(ModuleEventListener listener) {
        listeners.addElement(listener);
    }

    protected void debug(String message) {
        DebugMessageEvent event = new DebugMessageEvent(this);
        event.setDebugMessage(message);
        fireModuleEvent(event);
    }

    protected void exception(Exception e, String message) {
        ExceptionEvent event = new ExceptionEvent(this);
        event.setException(e);
        event.setDetailMessage(message);
        fireModuleEvent(event);
    }

    private void fireModuleEvent(ModuleEvent event) {
        // Delivery runs on the caller's thread. A listener that throws stops delivery to the later
        // ones, and its exception reaches whoever called debug or exception.
        for(int i = 0; i < listeners.size(); i++) {
            ((ModuleEventListener)listeners.elementAt(i)).receiveModuleEvent(event);
        }
    }

    public Object process(String command, Object target) {
        return null;
    }

    public String processProtocol(String protocol) {
        return null;
    }

    public String processHost(String host) {
        return null;
    }

    public String processPort(String port) {
        return null;
    }

    public String processRequestUri(String uri) {
        return null;
    }

    public String processRequestLine(String requestLine) {
        return null;
    }

    public HttpHeader[] processRequestHeaders(HttpHeader[] headers) {
        return null;
    }

    public String processRequestContent(String content) {
        return null;
    }

    public HttpHeader[] processResponseHeaders(HttpHeader[] headers) {
        return null;
    }

    /**
     * Inside a chain, every submodule gets this same content, and the chain returns null whatever
     * they give back.
     */
    public String processResponseContent(String content) {
        return null;
    }

}
