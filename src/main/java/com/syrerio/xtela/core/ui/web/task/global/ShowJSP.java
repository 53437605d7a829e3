package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

/**
 * Shows the view named by the jsppage parameter; the request parameters are the view's bean.
 */
public class ShowJSP extends UITask
{
	private static String[] inputProperties = {"jsppage"};

	private static String[] outputProperties = {};

	public UITaskInfo getUITaskInfo()
	{
		return new UITaskInfo(inputProperties, outputProperties);
	}

	public void execute()
	{
		view = parameters.getInputProperty("jsppage");
		viewbean = parameters;
		parameters.setCompletionValue(UIParameters.SUCCESS);
	}
}
