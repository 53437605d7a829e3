package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.util.TraceService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Utility class for managing the Agent Management Task status
 * file: 'taskId'.restart in the logs directory below the base directory.
 * It uses a java.io.File to store and retrieve timestamp and task id properties.
 */
public class EPManagementTaskStatusDetector {
    private String baseDirectory;
    private static final String LOGS_DIRECTORY = "logs";
    private static final String FILE_SUFFIX = ".restart";
    private static TraceService traceService;
    private static final String TIME_STAMP_KEY =
        "endpoint.managementTask.timeStamp";
    private static final String TASK_ID_KEY = "endpoint.managementTask.taskID";

    static {
        traceService = EndpointTS.getTSInstance();
    }

    /**
     * The constructor takes a String baseDirectory to specify
     * where to create the restartFile. If it is null, the logs
     * directory below user.dir is used.
     */
    public EPManagementTaskStatusDetector(String baseDir) {
        if (baseDir != null) {
            baseDirectory = baseDir;
        }
        else {
            // each path adds the logs directory itself
            baseDirectory = System.getProperty("user.dir");
            traceService.log(
                3,
                1,
                "Base directory parameter is null, using user.dir system property");
        }
    }

    /**
     * isStatusFilePresent(taskId) checks if the corresponding restart file exists
     */
    public boolean isStatusFilePresent(String taskId) throws IOException {
        if (taskId != null) {
            File f =
                new File(
                    new StringBuffer()
                        .append(baseDirectory)
                        .append(File.separator)
                        .append(LOGS_DIRECTORY)
                        .append(File.separator)
                        .append(taskId)
                        .append(FILE_SUFFIX)
                        .toString());
            // Check if the restart file exists
            return f.exists();
        }
        else {
            traceService.log(
                3,
                1,
                "EPManagementTaskStatusDetector::isStatusFilePresent() -> Task ID is null...");
            return false;
        }
    }

    /**
     * getTimeStampFromStatusFile(taskId) retrieves the timestamp out of the corresponding
     * restart file of given taskId. If the file holds no timestamp, return 0.
     * 
     * @return timestamp long or 0
     */
    public synchronized long getTimeStampFromStatusFile(String taskId)
        throws IOException {
        if (taskId != null) {
            File f =
                new File(
                    new StringBuffer()
                        .append(baseDirectory)
                        .append(File.separator)
                        .append(LOGS_DIRECTORY)
                        .append(File.separator)
                        .append(taskId)
                        .append(FILE_SUFFIX)
                        .toString());

            Properties props = new Properties();
            InputStream in = new BufferedInputStream(new FileInputStream(f));
            try {
                props.load(in);
            }
            finally {
                in.close();
            }
            String timeStamp = props.getProperty(TIME_STAMP_KEY);
            if (timeStamp != null)
                return Long.parseLong(timeStamp);
            else
                return 0;
        }
        else {
            traceService.log(
                3,
                1,
                "EPManagementTaskStatusDetector::getTimeStampFromStatusFile() -> Task ID is null...");
            return 0;
        }

    }

    /**
     * setTimeStampInStatusFile(taskId)  writes the timestamp into
     * the restart file. It opens the file with corresponding taskId
     * and writes the properties out.
     */
    public synchronized void setTimeStampInStatusFile(String taskId)
        throws IOException {
        // Make a new File with "taskId" in "baseDirectory"
        if (taskId != null) {
            File f =
                new File(
                    new StringBuffer()
                        .append(baseDirectory)
                        .append(File.separator)
                        .append(LOGS_DIRECTORY)
                        .append(File.separator)
                        .append(taskId)
                        .append(FILE_SUFFIX)
                        .toString());
            Properties props = new Properties();
            long now = System.currentTimeMillis();
            props.setProperty(TIME_STAMP_KEY, Long.toString(now));
            props.setProperty(TASK_ID_KEY, taskId);
            OutputStream out = new BufferedOutputStream(new FileOutputStream(f));
            try {
                StringBuffer fileComments = new StringBuffer();
                fileComments.append(" [");
                fileComments.append(
                    new StringBuffer().append(taskId).append(FILE_SUFFIX).toString());
                fileComments.append("] written by ");
                fileComments.append(getClass().getName());
                props.store(out, fileComments.toString());
                out.flush();
            }
            finally {
                out.close();
            }
        }
    }

    /**
     * setTaskIdInStatusFile(String taskId)  writes the task id and the current
     * time into the restart file. It opens the file with corresponding taskId
     * and writes the properties out.
     */
    public synchronized void setTaskIdInStatusFile(String taskId)
        throws IOException {
        // Make a new File with "taskId" in "baseDirectory"
        if (taskId != null) {
            File f =
                new File(
                    new StringBuffer()
                        .append(baseDirectory)
                        .append(File.separator)
                        .append(LOGS_DIRECTORY)
                        .append(File.separator)
                        .append(taskId)
                        .append(FILE_SUFFIX)
                        .toString());

            Properties props = new Properties();
            long now = System.currentTimeMillis();
            props.setProperty(TIME_STAMP_KEY, Long.toString(now));
            props.setProperty(TASK_ID_KEY, taskId);
            OutputStream out = new BufferedOutputStream(new FileOutputStream(f));
            try {
                StringBuffer fileComments = new StringBuffer();
                fileComments.append(" [");
                fileComments.append(
                    new StringBuffer().append(taskId).append(FILE_SUFFIX).toString());
                fileComments.append("] written by ");
                fileComments.append(getClass().getName());
                props.store(out, fileComments.toString());
                out.flush();
            }
            finally {
                out.close();
            }
        }
    }

    /**
     * getTaskIdFromStatusFile(String taskId) retrieve a given restart file
     * for properties and get the taskId out of it. 
     * String taskId is the specified agent task id
     * Return the previous taskId
     */
    public synchronized String getTaskIdFromStatusFile(String taskId)
        throws IOException {
        if (taskId != null) {
            File f =
                new File(
                    new StringBuffer()
                        .append(baseDirectory)
                        .append(File.separator)
                        .append(LOGS_DIRECTORY)
                        .append(File.separator)
                        .append(taskId)
                        .append(FILE_SUFFIX)
                        .toString());

            Properties props = new Properties();

            InputStream in = new BufferedInputStream(new FileInputStream(f));

            try {
                props.load(in);
            }
            finally {
                in.close();
            }

            String prevTaskId = props.getProperty(TASK_ID_KEY);

            return prevTaskId;
        }
        else {
            traceService.log(
                3,
                1,
                "EPManagementTaskStatusDetector::getTaskIdFromStatusFile() -> Task ID is null...");
            return " ";
        }

    }

}
