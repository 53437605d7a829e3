package com.syrerio.xtela.availability.module.types.chain;

import com.syrerio.xtela.availability.module.HttpHeader;
import com.syrerio.xtela.availability.module.Module;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.event.ModuleEventListener;

import java.util.function.BiFunction;

/**
 * Module of type "chain" (the module bundle's "moduleChainClass"): its submodules, the Module[]
 * property "modules" that ChainModuleLoader sets, process each call in turn, each one the value
 * the one before it gave. A submodule that returns null passes the value on unchanged; the chain
 * returns null when none of them gave a value. Every submodule sees the same response content.
 */
public class ModuleChain implements Module {

    private Module[] modules;

    public ModuleChain() {
        super();
    }

    public void setConfiguration(ModuleConfiguration configuration) {
        modules = (Module[])configuration.getProperty("modules");
    }

    /**
     * The listener hears the events of every submodule.
     */
    public void addModuleEventListener(ModuleEventListener listener) {
        for(int i = 0; i < modules.length; i++) {
            modules[i].addModuleEventListener(listener);
        }
    }

    private Object inTurn(Object value, BiFunction<Module, Object, Object> step) {
        Object result = null;
        for(int i = 0; i < modules.length; i++) {
            Object next = step.apply(modules[i], value);
            if(next != null) {
                result = value = next;
            }
        }
        return result;
    }

    public Object process(String command, Object target) {
        return inTurn(target, (module, value) -> module.process(command, value));
    }

    public String processProtocol(String protocol) {
        return (String)inTurn(protocol, (module, value) -> module.processProtocol((String)value));
    }

    public String processHost(String host) {
        return (String)inTurn(host, (module, value) -> module.processHost((String)value));
    }

    public String processPort(String port) {
        return (String)inTurn(port, (module, value) -> module.processPort((String)value));
    }

    public String processRequestUri(String uri) {
        return (String)inTurn(uri, (module, value) -> module.processRequestUri((String)value));
    }

    public String processRequestLine(String requestLine) {
        return (String)inTurn(requestLine, (module, value) -> module.processRequestLine((String)value));
    }

    public HttpHeader[] processRequestHeaders(HttpHeader[] headers) {
        return (HttpHeader[])inTurn(headers, (module, value) -> module.processRequestHeaders((HttpHeader[])value));
    }

    public String processRequestContent(String content) {
        return (String)inTurn(content, (module, value) -> module.processRequestContent((String)value));
    }

    public HttpHeader[] processResponseHeaders(HttpHeader[] headers) {
        return (HttpHeader[])inTurn(headers, (module, value) -> module.processResponseHeaders((HttpHeader[])value));
    }

    public String processResponseContent(String content) {
        for(int i = 0; i < modules.length; i++) {
            modules[i].processResponseContent(content);
        }
        return null;
    }

}
