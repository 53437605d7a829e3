// Stand-in for the instrumentation engine's processor MBean: the CPU load of the machine, read from the JDK.
package com.syrerio.instrumentation.system;

import com.syrerio.instrumentation.Resource;

import java.lang.management.ManagementFactory;

import com.sun.management.OperatingSystemMXBean;

/**
 * The processor use of the machine in percent. The JDK gives only the total, not its split into
 * system and user time, so those two are not available.
 */
public class SystemCPU extends Resource
{
	public SystemCPU(String id)
	{
		super(new String[0], new String[] { "cpu-total-percent", "cpu-system-percent", "cpu-user-percent" });
	}

	protected Object read(String measure)
	{
		if (measure.equals("cpu-total-percent")) {
			double load = ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getCpuLoad();
			return (load < 0) ? null : new Double(load * 100);
		}
		return null;
	}
}
