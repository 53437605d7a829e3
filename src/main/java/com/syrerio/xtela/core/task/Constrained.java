package com.syrerio.xtela.core.task;

/**
 * A task that carries task constraints.
 */
public interface Constrained {

	public TaskConstraints getTaskConstraints();

	public void setTaskConstraints(TaskConstraints constraints)
	throws IllegalConstraintsException;
}
