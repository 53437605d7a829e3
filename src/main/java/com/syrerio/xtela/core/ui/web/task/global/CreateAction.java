/*
 * Builds the page for creating event responses: execute() hands a new GenericUIBean, tagged with
 * this task's name, to the CREATEACTIONVIEW view and reports success, taking no input and giving
 * no output properties.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

/**
 * Shows the page from which the event responses (e-mail and exec actions) are created.
 */
public class CreateAction extends UITask
{
	/**
	 * Empty because the task reads no request parameters.
	 */
	private static String[] inputProperties = {};

	private static String[] outputProperties = {};

	public UITaskInfo getUITaskInfo()
	{
		return new UITaskInfo(inputProperties, outputProperties);
	}

	public void execute()
	{
		GenericUIBean bean = new GenericUIBean();
		bean.setCallingTaskName("CreateAction");
		view = "CREATEACTIONVIEW";
		viewbean = bean;
		parameters.setCompletionValue(UIParameters.SUCCESS);
	}
}
