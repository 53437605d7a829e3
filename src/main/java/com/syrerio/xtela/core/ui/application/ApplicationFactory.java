package com.syrerio.xtela.core.ui.application;

import com.syrerio.xtela.report.ui.application.ReportingApplication;
import com.syrerio.xtela.wcm.ui.application.WCMApplication;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is responsible for initialization of all the applications registered to the UI
 * and making them available to the classes which need them
 */
public class ApplicationFactory
{
	/**
	 * Created on the first getInstance call and kept for the life of the class.
	 */
	public static ApplicationFactory factory = null;
	
	//This vector will contain a list of all the initialized application objects
	private Vector appVector = new Vector();
	
	//This hash table handles the applications by their id
	private Hashtable appHash = new Hashtable();

  /**
  * Since we use a singleton pattern for this class, we make the constructor private 
  */
	private ApplicationFactory()
	{
		// getApplications returns applications in this registration order, since the vector keeps
		// insertion order.
		addApplication(new WCMApplication());			
		addApplication(new ReportingApplication());
		addApplication(new GlobalApplication());			
	}

  /**
  * Returns the instance of this factory. The first time this method is called, the factory
  * is created and the known applications are registered
  */
	public static ApplicationFactory getInstance()
	{
		if (factory==null)
			factory = new ApplicationFactory();
		return factory;
	}

  /**
  * Returns an array of all the registered applications
  */
	public Application[] getApplications()
	{
		Application apps[] = new Application[appVector.size()];
		appVector.copyInto(apps);	
		return apps;
	}

  /**
  * Returns the application with the given id
  */
	public Application getApplication(int id)
	{
		// Returns null when no application was registered under this id.
		return (Application)appHash.get(new Integer(id));
	}

  /**
  * Registers the given application with the UI
  */
	public void addApplication(Application newApp)
	{
		appVector.addElement(newApp);
		try
		{
			// A later application with the same ID replaces the earlier one in this lookup, but
			// both stay in the vector. For a null application, the null is already in the vector,
			// and getID's exception is caught here.
			appHash.put(new Integer(newApp.getID()), newApp);
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
		}	
	}

}
