package com.syrerio.xtela.core.task;

/**
 * Something the task framework can run. TaskController calls start() once; if
 * it returns true, execute() once per scheduled run; and stop() at the end, with
 * 1 when the schedule is done or 3 when the run was aborted or failed.
 */
public interface Executable {

	public boolean start();

	public void execute() throws ExecutionFailedException;

	public void stop(int reason);

	public void setParameters(Parameters parameters)
	throws IllegalParametersException;

	public Parameters getParameters();
}
