// Stand-in for the instrumentation engine's memory MBean: the physical memory in use, read from the JDK.
package com.syrerio.instrumentation.system;

import com.syrerio.instrumentation.Resource;

import java.lang.management.ManagementFactory;

import com.sun.management.OperatingSystemMXBean;

/**
 * The part of the physical memory of the machine in use, in percent.
 */
public class SystemMemory extends Resource
{
	public SystemMemory(String id)
	{
		super(new String[0], new String[] { "memory-percent" });
	}

	protected Object read(String measure)
	{
		OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long total = os.getTotalMemorySize();
		return (total <= 0) ? null : new Double((total - os.getFreeMemorySize()) * 100.0 / total);
	}
}
