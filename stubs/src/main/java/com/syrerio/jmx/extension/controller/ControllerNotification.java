// Stand-in for the notification of the JMX instrumentation engine's controllers (com.syrerio.jmx.extension.controller): a value observed on an attribute of an instrumentation MBean, in the shape of the JDK's MonitorNotification.
package com.syrerio.jmx.extension.controller;

import javax.management.Notification;
import javax.management.ObjectName;

/**
 * The value (derived gauge) an observation read from an attribute of an MBean.
 */
public class ControllerNotification extends Notification
{
	/**
	 * Type of the notification that carries a sampled value.
	 */
	public static final String OBSERVED_VALUE = "jmx.controller.observed.value";

	private ObjectName observedObject;
	private String observedAttribute;
	private Object derivedGauge;

	public ControllerNotification(String type, Object source, long sequenceNumber, String message,
			ObjectName observedObject, String observedAttribute, Object derivedGauge)
	{
		super(type, source, sequenceNumber, message);
		this.observedObject = observedObject;
		this.observedAttribute = observedAttribute;
		this.derivedGauge = derivedGauge;
	}

	public ObjectName getObservedObject()
	{
		return observedObject;
	}

	public String getObservedAttribute()
	{
		return observedAttribute;
	}

	public Object getDerivedGauge()
	{
		return derivedGauge;
	}
}
