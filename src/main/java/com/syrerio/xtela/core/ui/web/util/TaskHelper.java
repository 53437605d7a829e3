package com.syrerio.xtela.core.ui.web.util;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerAbstractTask;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskConstraints;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskParameters;
import com.syrerio.xtela.core.objectmodel.cswi.CSWIAbstractTask;
import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;
import com.syrerio.xtela.core.objectmodel.eaa.EAAAbstractTask;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.STMRTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.logging.ui.LogService;

/**
 * Helper methods for the various Task classes
 *
 */
public class TaskHelper {

	
	/**
	 * Maps a task type to its constraint type. Currently always returns
	 * an empty string.
	 * 
	 * @param taskType
	 * @return
	 */
	public static String taskToConstraintType(String taskType) {
		return ""; 
	}
	
	/**
	 * Maps a task type to its parameter type. Currently always returns
	 * an empty string.
	 * 
	 * @param taskType
	 * @return
	 */
	public static String taskToParameterType(String taskType) {
		return "";
	}
	

	/**
	 * Maps a parameter type to its task type. Currently always returns
	 * an empty string.
	 * 
	 * @param parameterID
	 * @return
	 */
	public static String parameterToTaskType(String parameterID) {
		return "";
	}
	
	/**
	 * Maps a constraint type to its task type. Currently always returns
	 * an empty string.
	 * 
	 * @param constraintID
	 * @return
	 */
	public static String constraintToTaskType(String constraintID) {
		return "";
	}
	
	
	/**
	 * Returns a TaskParameters of the given type, synced from the database,
	 * or null if the type is unknown or the sync fails.
	 * 
	 * @param data
	 * @param taskType
	 * @return
	 */
	public static TaskParameters getTaskParameterOfType(String data, String taskType) {
		TaskParameters result = null;
		
		// A null type returns null without touching the data.
		if (taskType != null) {
			try {
                // A type other than the five below leaves result null, so no sync runs and null is
                // returned.
                if (taskType.equals(Task.STMTASK)) {
                    result = new StmTaskParameters(data);
                }
                else if (taskType.equals(Task.STMRTASK)) {
                    result = new STMRTaskParameters(data);
                }
				else if (taskType.equals(Task.CRAWLERTASK)) {
					result = new CrawlerTaskParameters(data);
				}
                else if (taskType.equals(Task.CSWITASK)) {
                    result = new CSWITaskParameters(data);
                }
                else if (taskType.equals(Task.EAATASK)) {
                    result = new EAATaskParameters(data);
                }
				
				if (result != null) {
					// If sync throws, the unsynced object is discarded in the catch below, so null
					// is returned.
					result.sync();
				}
			} catch (XtelaDBException e) {
				result = null;
				if (LogService.isLogging) {
					LogService.exception(
						"com.syrerio.xtela.core.ui.web.util.TaskHelper",
						"getTaskParameterOfType(String, String)",
						e,
						"BWAUG0001E");
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns a TaskConstraints of the given type, synced from the database,
	 * or null if the type is unknown or the sync fails.
	 * 
	 * @param data
	 * @param taskType
	 * @return
	 */
	public static TaskConstraints getTaskConstraintOfType(String data, String taskType) {
		TaskConstraints result = null;
		
		if (taskType != null) {
			try {
                // Only STM, crawler and EAA tasks have constraint classes here. STMR and CSWI
                // types get null.
                if (taskType.equals(Task.STMTASK)) {
                    result = new StmTaskConstraints(data);
                }
                else if (taskType.equals(Task.CRAWLERTASK)) {
					result = new CrawlerTaskConstraints(data);
				}
                else if (taskType.equals(Task.EAATASK)) {
                    result = new EAATaskConstraints(data);
                }
				if (result != null) {
					result.sync();
				}
			} catch (XtelaDBException e) {
				result = null;
				if (LogService.isLogging) {
					LogService.exception(
						"com.syrerio.xtela.core.ui.web.util.TaskHelper",
						"getTaskConstraintOfType(String, String)",
						e,
						"BWAUG0001E");
				}
			}
		}
		return result;
	}
	
    /**
	 * Generic version of getTaskParameterOfType() and getTaskConstraintOfType
	 * 
	 * @param data
	 * @param taskType
	 * @return
	 */
	public static Task getTaskOfType(String data, String taskType) {
		Task result = null;
		
		if (taskType != null) {
			try {
                if (taskType.equals(Task.STMTASK)) {
                    // With no data, the no-argument constructor builds an empty task.
                    if (data != null) {
                        result = new StmAbstractTask(data);
                    } else {
                        result = new StmAbstractTask();
                    }
                }
                else if (taskType.equals(Task.STMRTASK)) {
                    if (data != null) {
                        result = new STMRAbstractTask(data);
                    } else {
                        result = new STMRAbstractTask();
                    }
                }
				else if (taskType.equals(Task.CRAWLERTASK)) {
					if (data != null) {
						result = new CrawlerAbstractTask(data);
					} else {
						result = new CrawlerAbstractTask();
					}
				}
                else if (taskType.equals(Task.CSWITASK)) {
                    if (data != null) {
                        result = new CSWIAbstractTask(data);
                    } else {
                        result = new CSWIAbstractTask();
                    }
                }
                else if (taskType.equals(Task.EAATASK)) {
                    if (data != null) {
                        result = new EAAAbstractTask(data);
                    } else {
                        result = new EAAAbstractTask();
                    }
                }
				// Sync runs only when data was given, so a new task is never read from the
				// database. If sync throws, the unsynced task is discarded in the catch below, so
				// null is returned.
				if (data != null && result != null) {
					result.sync();
				}
			} catch (XtelaDBException e) {
				result = null;
				if (LogService.isLogging) {
					LogService.exception(
						"com.syrerio.xtela.core.ui.web.util.TaskHelper",
						"getTaskOfType(String, String)",
						e,
						"BWAUG0001E");
				}
			}
		}
		return result;
	}
	
    /**
     * Returns a new, empty Task of the given type.
     *
     * @param taskType
     * @return
     */
    public static Task getNewTaskOfType(String taskType) {
		// Null data selects the no-argument constructors and skips the sync. An unknown or null
		// type yields null.
		return getTaskOfType(null, taskType);
	}
	
}
