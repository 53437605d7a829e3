package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.util.TraceService;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.AuthenticationException;

/**
 * This class checks the DB for new tasks and stopping tasks.
 * The run() routine is the driver thread.
 */

public class PollerTask implements Runnable
{
	private static final String ENDPOINT_MESSAGES = "com.syrerio.xtela.core.endpoint.EndpointMessages";
// object variables
	private EndPoint endpoint;
	private int period;
	private boolean keepRunning;
	private Hashtable currTasks = new Hashtable();
	private Hashtable previousTaskStates = new Hashtable();
	private int failureCount;
	/**
	 * The number of consecutive RemoteException failures before the endpoint is stopped. It only
	 * applies when the cause is an AuthenticationException.
	 */
	public static int MAX_FAILURES = 5;
	/**
	 * These collect finished tasks across cycles and are cleared only after a successful report.
	 * execute() uses them as its update lists.
	 */
	Vector completeTasks = new Vector();
	Vector completeTaskStates = new Vector();
	private TaskMgr taskMgr;

	// after FULL_UPDATE_INTERVAL poll cycles we force a full state update
	private int updateCount;
	/**
	 * A forced resend happens when updateCount exceeds this value.
	 */
	private static final int FULL_UPDATE_INTERVAL = 60;

	private static TraceService ts = TaskTraceService.getTraceService("PollerTask");
	/**
	 * Static, so it is shared by every PollerTask in the JVM and keyed by task id.
	 */
	private static Hashtable lastModifiedTaskTimes = new Hashtable(25);
	Vector updatedTimestamps;
	/*
	 * Creates a new instance of PollerTask.
	 *
	 * @param taskMgr - A reference to the currently running TaskMgr.
	 * @param endpoint - The endpoint to be polled.
	 * @param period - The polling period in seconds.
	 *
	 *
	 *
	 */
	public PollerTask( TaskMgr taskMgr, EndPoint endpoint, int period )
	{
		this.taskMgr = taskMgr;
		this.endpoint = endpoint;
		// Seconds are converted to milliseconds for Thread.sleep. For example, 30 becomes 30000.
		this.period = period * 1000;
		this.keepRunning = false;
		this.failureCount = 0;
		updatedTimestamps = new Vector();
	}

	/*
	 * does this task exist on the endpoint?
	 */
	public boolean exists(String taskUUID)
	{
		return (null != currTasks.get(taskUUID));
	}
	boolean isSystemTask(TaskController thread)
	{
		if (null == thread) return false;
		int uuid = 0;
		try
		{
			uuid = Integer.parseInt(thread.getTask().getUUID());
		}
		catch (java.lang.NumberFormatException nfe){}
		// Tasks with numeric UUIDs 1 to 99 count as system tasks. A non-numeric UUID leaves uuid
		// at 0, so it is not a system task.
		if (uuid > 0 && uuid < 100)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void execute()
	{
		ts.log(TaskTraceService.ENTRYEXIT, 4, "Entering " + "execute");

		Hashtable newTasks = new Hashtable();
		// These are the same Vector objects as the completed lists, so unsent completions are
		// reported together with state changes.
		Vector updatedTasks = completeTasks;
		Vector updatedStates = completeTaskStates;
		boolean fullUpdate = updateCount > FULL_UPDATE_INTERVAL;
		if (fullUpdate)
		{
			updateCount = 0;
		}
		//Iterate over our local task list to see if any tasks should be killed off
		Enumeration enumeration = currTasks.keys();
		while (enumeration.hasMoreElements())
		{
			//Since this is a task on our local endpoint, get a reference to the controller and try to set its status
			String taskid = (String)enumeration.nextElement();
			TaskController taskThread = (TaskController)currTasks.get(taskid);

			if( taskThread.isFinished() || !taskThread.isAlive() )
			{
				if( taskThread.isFinished() )
				{
					// Only finished controllers are stopped, with reason 1. Controllers that have
					// died are simply dropped.
					taskThread.stop( 1 );
				}
				// always remove the task from currTasks if it is finshed to avoid recycling it
				currTasks.remove(taskid);
				lastModifiedTaskTimes.remove(taskid);

				if( !isSystemTask(taskThread) )
				{
					// A status of 1 is recorded as COMPLETED; any other status as INCOMPLETE.
					// System tasks are left unchanged.
					if (1 != taskThread.getStatus())
					{
						taskThread.getTask().setState(Task.INCOMPLETE);
						ts.log(3, 1, "Task " + taskid + " has been aborted.");
					}
					else
					{
						taskThread.getTask().setState(Task.COMPLETED);
						ts.log(3, 1, "Task " + taskid + " has completed.");
					}
				}
			}

			String currentState = taskThread.getTask().getState();
			if (currentState.equals(Task.COMPLETED) || currentState.equals(Task.INCOMPLETE))
			{
				completeTasks.addElement(taskid);
				completeTaskStates.addElement(currentState);
			}

			if (fullUpdate)
			{
				previousTaskStates.put( taskid, currentState );
				updatedTasks.addElement(taskid);
				updatedStates.addElement(currentState);
				continue;
			}
			
			// Outside a forced update, a task is reported only when its state is new or has
			// changed.
			if( !previousTaskStates.containsKey(taskid) ||
				!(previousTaskStates.get( taskid ).equals( currentState ))	)
			{
				previousTaskStates.put( taskid, currentState );
				updatedTasks.addElement(taskid);
				updatedStates.addElement(currentState);
			}
			

			
		}
		
		try
		{
			//Send this list to the group mgr to get a new list of tasks back
			updatedTimestamps.removeAllElements(); // calling writes the timestamps here
			// This fills updatedTimestamps, which is why it is cleared first.
			// updatedTimestamps.elementAt(j) belongs to ids[j].
			String[] ids = taskMgr.getTaskIdsForEndpoint( updatedTasks, updatedStates,updatedTimestamps );
			
			for( int j = 0; j < ids.length; j++ )
			{
				// On first sighting, the remote modification time is recorded without restarting
				// the task.
				if (!lastModifiedTaskTimes.containsKey(ids[j]))
				{
					lastModifiedTaskTimes.put(ids[j], updatedTimestamps.elementAt(j));
					ts.log(3, 1, "New time for task id:" + ids[j] + " modtime:" + (Date)updatedTimestamps.elementAt(j));
				}
				else
				{
					Date localDate =  (Date) lastModifiedTaskTimes.get(ids[j]);
					Date remoteDate = (Date) updatedTimestamps.elementAt(j);
					ts.log( 3 , 1, "Date compare for task: "+ ids[j]+ " local:" + localDate + " remote: " + remoteDate);
					// When the remote time differs, the task is stopped and removed from
					// currTasks. The new-task loop below then fetches and restarts it with the
					// modified definition.
					if( !localDate.equals(remoteDate))
					{
						ts.log( 3 , 1, "Difference detected");
						lastModifiedTaskTimes.put( ids[j] , remoteDate);
						TaskController thread = (TaskController) currTasks.get(ids[j]);
						currTasks.remove(ids[j]);
						if (thread != null)
						{
							thread.stop( 3 );
						}
						ts.log(3, 1, "Task " + ids[j] + " stopped due to remote Task modification.");						
					}
				}
			}
			
			for( int j = 0; j < ids.length; j++ )
			{
				newTasks.put( ids[j], ids[j] );
			}
			
			// Cleared only after a successful call, so completions are resent on the next cycle if
			// the call fails.
			completeTasks.removeAllElements();
			completeTaskStates.removeAllElements();
		}
		catch( RemoteException re )
		{
			RBMsg message = new RBMsg( "msg_09", ENDPOINT_MESSAGES, null );
			ts.logMessage( message.getDisplayString( Locale.getDefault() ) );
			ts.log( 2, 1, "Error getting task ids for this endpoint" );
			ts.logStackTrace( 2, 1, re );
			//
			// failed to create endpoint correctly.
			//          - try several poll cycles
			//          - then endpoint has to be reset.
			failureCount++;
			// detail holds the exception wrapped by the RemoteException.
			Throwable innerException = re.detail;
			// failureCount counts consecutive failures and is reset after a success. The endpoint
			// stops only when the fifth or a later failure in a row is an AuthenticationException.
			if( innerException instanceof AuthenticationException &&
				failureCount >= MAX_FAILURES )
			{
				ts.log( 2, 1, "This endpoint must be reinstalled to funtion properly." );
				this.stop( 3 );
			}
			// run() increments this to 61 before the next execute, which exceeds 60 and forces a
			// full resend.
			updateCount = FULL_UPDATE_INTERVAL;
			return;
		}
		catch( Exception e )
		{
			ts.log( 2, 1, "Error getting task ids for this endpoint" );
			ts.logStackTrace( 2, 1, e );
			updateCount = FULL_UPDATE_INTERVAL;
			return;
		}
		failureCount = 0;
		
		//Check for aborted tasks by checking the tasks in the currList against the newly received list
		enumeration = currTasks.keys();
		while (enumeration.hasMoreElements())
		{
			String id = (String)enumeration.nextElement();
			TaskController thread = (TaskController)currTasks.get(id);
			// A task no longer listed by the server is stopped with reason 3.
			if( !newTasks.containsKey( id ) )
			{
				//This task has been deleted. Kill it
				currTasks.remove(id);
				lastModifiedTaskTimes.remove(id);
				thread.stop( 3 );
				ts.log( 3, 1,
					"Task " + id + " aborted by user." );
			}
		}
		
		//Check for new tasks by iterating through the new tasks and checking to see if they are already running
		enumeration = newTasks.keys();
		while (enumeration.hasMoreElements())
		{
			String id = (String)enumeration.nextElement();
			if( !currTasks.containsKey( id ) )
			{
				//This is a new Task. Grab it off the server and add it to the running list
				Task task = null;
				// If the fetch fails, the task is skipped. Because it is not in currTasks, the
				// next poll retries it.
				try
				{
					task = taskMgr.getTask( id );
					task.setEndPointID( endpoint.getUUID() );
				}
				catch ( Exception e )
				{
					TaskTraceService.logThrowable( ts, e );
					continue;
				}

				TaskController newController = new TaskController( task, taskMgr );
				// Daemon threads do not keep the JVM alive. Controllers created in start() are not
				// marked as daemons.
				newController.setDaemon( true );
				currTasks.put( id, newController );
				newController.start();

				ts.log( 3 , 1,
					"Task " + id + " activated" );
			}
		}
		
		ts.log( 3, 1,
			"Invoking garbage collection" );
		System.gc();

		ts.log( TaskTraceService.ENTRYEXIT, 1, "Exiting " + "execute" );
		return;
	}
	
	public void stop( int reason )
	{
		ts.log(3, 3, "SHUTTING DOWN ALL TASKS!");
		
		// Feature bit 4 triggers cleanup before any task is stopped, so the serialization files of
		// the running tasks are kept.
		int features = endpoint.getFeatures();
		// feature bit 4: the endpoint keeps task serialization files
		if ( (features & 4) != 0 )
		{
			Vector currentTaskIDs = new Vector();
			Enumeration enumeration = currTasks.keys();
			while (enumeration.hasMoreElements())
			{
				String taskid = (String)enumeration.nextElement();
				currentTaskIDs.addElement( taskid );
			}

			cleanSTMTaskSerializationFiles( currentTaskIDs );
		}
		// Cleared first so that run() exits after the current cycle instead of sleeping.
		keepRunning = false;
		
		Enumeration enumeration = currTasks.keys();
		while (enumeration.hasMoreElements())
		{
			String id = (String)enumeration.nextElement();
			TaskController tc = (TaskController)currTasks.remove(id);
			lastModifiedTaskTimes.remove(id);
			tc.stop( reason );
			try
			{
				// join() waits for each controller to end, so stop() blocks until every task has
				// exited.
				tc.join();
				ts.log( 3, 1,
					"Task " + id + " has exited." );
			}
			catch( InterruptedException ie )
			{
				ts.log( 3, 1,
					"Error joining task " + id );
			}
		}
	}
	
	public void start()
	{
		//Get tasks and start them up
		try
		{
			// If an exception occurs, the remaining tasks in the list are not started, but those
			// already started keep running.
			Vector allTasks = taskMgr.getInitialTasks( endpoint.getVersion(), "" );
			Enumeration enumeration = allTasks.elements();
			while( enumeration.hasMoreElements() )
			{
				Task task = (Task)enumeration.nextElement();
				String id = task.getUUID();

				task.setEndPointID( endpoint.getUUID() );

				TaskController newController = new TaskController( task, taskMgr );
				currTasks.put( id, newController );
				newController.start();
				ts.log( 3 , 1,
					"Task " + id + " activated." );
			}
		}
		catch( Exception e )
		{
			TaskTraceService.logThrowable( ts, e );
		}

		int features = endpoint.getFeatures();
		// Cleanup runs after loading, so files of the tasks just started are kept and all others
		// are removed.
		if ( (features & 4) != 0 )
		{
			Vector currentTaskIDs = new Vector();
			Enumeration enumeration = currTasks.keys();
			while (enumeration.hasMoreElements())
			{
				String taskid = (String)enumeration.nextElement();
				currentTaskIDs.addElement( taskid );
			}

			cleanSTMTaskSerializationFiles( currentTaskIDs );
		}

		return;
	}

	
	public void updateAllTasksinDB()
			throws DBSyncException, RemoteException, DBPersistException
	{
		Vector updatedTasks = new Vector();
		Vector updatedStates = new Vector();
			
		//Iterate over our local task list to determine our task states
		Enumeration enumeration = currTasks.keys();
		while (enumeration.hasMoreElements())
		{
			//Since this is a task on our local endpoint, get a reference to the controller and try to set its status
			String taskid = (String)enumeration.nextElement();
			TaskController taskThread = (TaskController)currTasks.get(taskid);

			//Get the state of the thread from the thread and update the DB
			String currentState = taskThread.getTask().getState();
			previousTaskStates.put( taskid, currentState );
			updatedTasks.addElement(taskid);
			updatedStates.addElement(currentState);
		}
				
		// Uses the overload without timestamps and ignores the returned ids.
		taskMgr.getTaskIdsForEndpoint( updatedTasks, updatedStates );
	}
	
	public void run()
	{
		keepRunning = true;
		updateCount = 0;
		start();
		while( keepRunning )
		{
			// Incremented before each execute, so the first cycle sees 1.
			updateCount++;
			execute();
			//Check the keepRunning state to see if we should abort before going to sleep again
			if( !keepRunning )
			{
				break;
			}
			else
			{
				try
				{
					Thread.sleep( period );
				}
				catch( InterruptedException ie )
				{
					// An interrupt ends polling without stopping the tasks.
					break;
				}
			}
		}
	}
	private void cleanSTMTaskSerializationFiles( Vector currentTaskIDs )
	{
		//	box up in a try/catch as we dont want any exceptions dealing with
		//	stm files to break task activation
		try
		{
			ts.log( TaskTraceService.ENTRYEXIT, 1,
                "Entering cleanSTMTaskSerializationFiles()" );
			//
			//	get the full path of the logs directory
			//
			String logPath = new String( System.getProperty( "xs.user.dir" )
				+ File.separator + "logs" + File.separator );
			File logDir = new File( logPath );
			// listFiles returns null when the directory is absent. The resulting exception is
			// caught below, and no files are removed.
			File logFiles[] = logDir.listFiles();
			int logDirLength = logDir.toString().length();
			int serLength = ".ser".length();
			//
			//	remove stm task serialization files whose corresponding task has
			//	been deleted from the endpoints task list.
			//
			for( int fileNdx = logFiles.length - 1; fileNdx >= 0; fileNdx-- )
            {
				if( logFiles[fileNdx].toString().endsWith( ".ser" ) )
				{
					int index = -1;
					int fileLength = logFiles[fileNdx].toString().length();
					index = logFiles[fileNdx].toString().indexOf( logDir.toString() );
					if( -1 != index )
					{
						// Strips the directory and separator. For example, "logs/1234.ser" gives
						// "1234.ser" and then the id "1234". The file is deleted unless that id is
						// current.
						String subString = logFiles[fileNdx].toString().substring(
							logDirLength + 1, fileLength );
						if( ( -1 != subString.indexOf( ".ser" ) &&
                            !currentTaskIDs.contains(
							subString.substring( 0, subString.length() - serLength ) ) ) )
						{
							try
							{
								ts.log( 3 , 1,
									"Removing file: " + logFiles[fileNdx] );
								if( logFiles[fileNdx].exists() )
								{
									// The result of delete() is not checked.
									logFiles[fileNdx].delete();
								}
							}
							catch( SecurityException se )
							{
								;
							}
						}
					}
				}
			}
		}
		catch( Exception e)
		{
			ts.log( 3 , 1,
				"Exception occured in cleanSTMTaskSerializationFiles()" + e.toString());
		}

		ts.log( TaskTraceService.ENTRYEXIT, 1,
			"Exiting cleanSTMTaskSerializationFiles()" );
	}
}
