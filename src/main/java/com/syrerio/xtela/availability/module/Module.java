package com.syrerio.xtela.availability.module;

import com.syrerio.xtela.availability.module.event.ModuleEventListener;

/**
 * A runtime module that can rewrite the parts of an HTTP request and response. A process method
 * that returns null leaves the value it was given in place.
 */
public interface Module {

    public void setConfiguration(ModuleConfiguration configuration);

    public void addModuleEventListener(ModuleEventListener listener);

    public Object process(String command, Object target);

    public String processProtocol(String protocol);

    public String processHost(String host);

    public String processPort(String port);

    public String processRequestUri(String uri);

    public String processRequestLine(String requestLine);

    public HttpHeader[] processRequestHeaders(HttpHeader[] headers);

    public String processRequestContent(String content);

    public HttpHeader[] processResponseHeaders(HttpHeader[] headers);

    public String processResponseContent(String content);

}
