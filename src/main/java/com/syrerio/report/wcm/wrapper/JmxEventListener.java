/*
 * Receives JMX notifications as a registered MBean, picks a NotificationManager for each one and
 * lets it turn the notification into a JmxEvent. preRegister builds the NotificationManagers
 * factory from the MBeanServer it is registered with, so registration must happen before
 * handleNotification is called, or the factory field is still null. Failures inside the chosen
 * manager are caught and end the call, with details printed only when debug is set. With debug on,
 * each event that is built is also dumped to standard output.
 */
package com.syrerio.report.wcm.wrapper;

import java.util.ArrayList;

import javax.management.Attribute;
import javax.management.MBeanException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.RuntimeMBeanException;
import javax.management.RuntimeOperationsException;

public class JmxEventListener implements JmxEventListenerMBean,
    NotificationListener, MBeanRegistration 
{
  /**
   * The manager classes also read this at their class initialization and copy its value into their
   * own debug fields.
   */
  public static boolean debug = true;

  private NotificationManagers notificationManagerFactory = null;

  public JmxEventListener() 
  {
    if (debug) System.out.println("A new JmxEventListener object created."); 
  }

  // MBeanRegistration implementation

  public void postDeregister() 
  {
  }

  public void postRegister(Boolean registrationDone) 
  {
  }

  public void preDeregister() 
  {
  }

  public ObjectName preRegister(MBeanServer server,
                                ObjectName beanName) 
  {
    notificationManagerFactory = new NotificationManagers(server);
 
    return beanName;
  }

  public void handleNotification(Notification n, Object b)
  {
	// A null notification keeps this placeholder type. The factory then finds no manager for it,
	// and the method returns at the unsupported check.
	String n_type = "null";
    if (n != null) n_type = n.getType();
	if (debug)
	    System.out.println("\nJMX Notification occurred: type = \"" +
						        n_type + "\"");

	// Runtime error notifications carry the exception in their user data
	if (n_type.equals("jmx.monitor.error.runtime"))
	{
		Exception ex = null;
		Object o = n.getUserData();
		if (o instanceof RuntimeOperationsException)
			ex = ((RuntimeOperationsException)o).getTargetException();
		else if (o instanceof RuntimeMBeanException)
			ex = ((RuntimeMBeanException)o).getTargetException();
		else if (o instanceof MBeanException)
			ex = ((MBeanException)o).getTargetException();
		else if (o instanceof ReflectionException)
			ex = ((ReflectionException)o).getTargetException();
		else
		{
			// Null user data casts to a null exception. Any other non-Exception object fails the
			// cast, and ex stays null after the error is printed.
			try {
				ex = (Exception)o;
			} catch (ClassCastException e) {
				System.err.println(
						"Error: Unable to cast " + n_type + " contents to Exception");
			}
		}
		if (debug)
			System.out.println("Exception details: \"" + ex + "\"");
	}

    // Get appropriate notification manager from factory.
    // Each notification manager handles certain types of notifications.
	NotificationManager notifyManager = notificationManagerFactory.get(n);

	// The factory returns null for a null notification or for any class it does not recognise, and
	// such notifications are dropped after this message.
	if (notifyManager == null)
	{
	    System.err.println("Notification type not supported: " + n_type);
		return;
	}

    JmxEvent ev = null; // assign null by default
    try 
	{
		ev = notifyManager.handleNotification(n);
	}
	catch (Exception ex)
	{
		if (debug)
		{
			System.err.println("Exception occurred in JmxEventListener.handleNotification(): " + ex); 
			System.err.println("Notification Type: " + n_type); 
			System.err.println("Notification message: " + n.getMessage()); 
			ex.printStackTrace();
		}
		return;
	}
    if ((ev != null) && (debug))
      printJmxEventInfo(ev);
  }

  /**
   * All listener instances share this counter, and it grows only when an event is printed. Because
   * the method is static and synchronized, the output blocks of concurrent notifications cannot
   * interleave.
   */
  private static long id = 0;
  
  private static synchronized void printJmxEventInfo(JmxEvent ev) {
    id++;
    System.out.println("JMX Notification #" + id);
    System.out.println("JmxEvent->className     = " + ev.getClassName());
    System.out.println("JmxEvent->attrName      = " + ev.getAttrName());
    System.out.println("JmxEvent->userData      = " + ev.getUserData());
    // The entries are cast to Attribute, which is the type both manager classes place in the list
    // they pass to JmxEvent.
    ArrayList cl = ev.getConfigList();
    if (cl == null)
      return;
    for (int i=0; i < cl.size(); i++) {
      Attribute a = (Attribute) cl.get(i);
      System.out.print("JmxEvent->configList[" + i + "] = ");
      System.out.print("(attrName = " + a.getName() + ", ");
      Object o = a.getValue();
      if (o != null)
        System.out.println("attrValue = " + o + ")");
      else
        System.out.println("attrValue = null)");
    }
  }
}
