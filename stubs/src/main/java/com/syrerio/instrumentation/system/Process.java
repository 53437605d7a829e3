// Stand-in for the instrumentation engine's process MBean: a process found by its program name among the processes the JDK lists.
package com.syrerio.instrumentation.system;

import com.syrerio.instrumentation.Resource;

import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

/**
 * A process named by its program (the file name of its command, e.g. "httpd" or "java.exe"); the
 * first one found counts. Its state is "Running" or "Not Running"; its processor use in percent
 * of the machine is taken over the time since the last reading (the first time: since the
 * process started). The JDK gives neither the threads nor the memory of another process, so
 * those are not available.
 */
public class Process extends Resource
{
	private long lastPid = -1;
	private long lastCpuNanos;
	private long lastReadNanos;

	public Process(String processName)
	{
		super(new String[] { "ProcessName", "Pid" },
			new String[] { "process-name", "process-state", "process-percent-cpu", "process-percent-memory", "process-thread-cnt" });
		setSetting("ProcessName", processName);
	}

	protected Object read(String measure)
	{
		String name = getSetting("ProcessName");
		Optional<ProcessHandle> found = ProcessHandle.allProcesses().filter(p -> p.info().command()
				.map(c -> c.equals(name) || c.endsWith("/" + name) || c.endsWith("\\" + name)).orElse(false)).findFirst();
		if (found.isPresent())
			setSetting("Pid", String.valueOf(found.get().pid()));
		if (measure.equals("process-name"))
			return name;
		if (measure.equals("process-state"))
			return found.isPresent() ? "Running" : "Not Running";
		if (!measure.equals("process-percent-cpu") || !found.isPresent())
			return null;
		ProcessHandle process = found.get();
		Optional<Duration> cpu = process.info().totalCpuDuration();
		Optional<Instant> start = process.info().startInstant();
		if (!cpu.isPresent() || !start.isPresent())
			return null;
		long cpuNanos = cpu.get().toNanos();
		long now = System.nanoTime();
		double percent;
		if (process.pid() == lastPid && now > lastReadNanos)
			percent = (cpuNanos - lastCpuNanos) * 100.0 / (now - lastReadNanos);
		else
			percent = cpuNanos * 100.0 / Math.max(1, Duration.between(start.get(), Instant.now()).toNanos());
		lastPid = process.pid();
		lastCpuNanos = cpuNanos;
		lastReadNanos = now;
		return new Double(percent / Runtime.getRuntime().availableProcessors());
	}
}
