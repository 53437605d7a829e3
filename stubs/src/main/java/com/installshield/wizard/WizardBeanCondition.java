// Stand-in for the installer host's class com.installshield.wizard.WizardBeanCondition: only the members this project calls, plus evaluate for the host.
package com.installshield.wizard;

/**
 * A condition attached to a wizard bean: the bean runs only when evaluate gives true.
 * getEvaluate 2 means the bean runs when the condition is false.
 */
public abstract class WizardBeanCondition
{
	private WizardBean wizardBean;
	private int evaluate = 1;

	protected abstract boolean evaluateTrueCondition();

	public boolean evaluate()
	{
		boolean result = evaluateTrueCondition();
		return (evaluate == 2) ? !result : result;
	}

	public WizardBean getWizardBean()
	{
		return wizardBean;
	}

	public void setWizardBean(WizardBean bean)
	{
		wizardBean = bean;
	}

	public int getEvaluate()
	{
		return evaluate;
	}

	public void setEvaluate(int evaluate)
	{
		this.evaluate = evaluate;
	}

	public String defaultName()
	{
		return getClass().getName();
	}

	public String describe()
	{
		return defaultName();
	}

	public void build(WizardBuilderSupport support)
	{
	}

	public void logEvent(Object source, String type, Object message)
	{
		wizardBean.logEvent(source, type, message);
	}
}
