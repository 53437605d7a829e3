package com.syrerio.report.wcm.wrapper;

/**
 * Management interface of JmxEventListener, a JMX notification listener.
 * <p>
 * JmxEventListener receives JMX notifications from monitoring and resource
 * MBeans and turns them into JmxEvent objects.
 *
 */
public interface JmxEventListenerMBean {}
