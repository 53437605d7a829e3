package com.syrerio.xtela.core.appsupport.util;

import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Finds the log files that LogFileServer writes for the tasks of an
 * application: <app dir>/logs/<task id>/<file>.<extension>
 */
public class LogFileAggregator
{
  /**
   * The files with the given extension, one per task.
   * 
   * @param appType java.lang.String (QoSM, STI, WSI)
   * @param extension java.lang.String
   * @return java.util.Hashtable task id -> file path
   * @exception java.lang.IllegalArgumentException for an unknown application
   */
  public Hashtable getFileTable(String appType, String extension)
  {
    Hashtable table = new Hashtable();
    File[] taskDirs = getTaskDirs(appType);

    for (int i = 0; i < taskDirs.length; i++)
    {
      File[] files = getFiles(taskDirs[i], extension);
      for (int j = 0; j < files.length; j++)
        table.put(taskDirs[i].getName(), files[j].getPath());
    }
    return table;
  }

  /**
   * The files with the given extension, of all tasks.
   * 
   * @param appType java.lang.String (QoSM, STI, WSI)
   * @param extension java.lang.String
   * @return java.util.Vector of file paths
   * @exception java.lang.IllegalArgumentException for an unknown application
   */
  public Vector getFileVector(String appType, String extension)
  {
    Vector vec = new Vector();
    File[] taskDirs = getTaskDirs(appType);

    for (int i = 0; i < taskDirs.length; i++)
    {
      File[] files = getFiles(taskDirs[i], extension);
      for (int j = 0; j < files.length; j++)
        vec.addElement(files[j].getPath());
    }
    return vec;
  }

  /**
   * The task directories below the logs directory of the application;
   * none while it has no logs directory.
   */
  private File[] getTaskDirs(String appType)
  {
    String appDir = LocalDomain.instance().getAppDirString(appType);
    if (appDir == null)
      throw new IllegalArgumentException("No application directory for " + appType);

    File[] dirs = new File(appDir, "logs").listFiles();
    return (dirs == null) ? new File[0] : dirs;
  }

  /**
   * The files in dir whose names end with "." + extension.
   */
  private File[] getFiles(File dir, String extension)
  {
    final String suffix = "." + extension;
    File[] files = dir.listFiles(new java.io.FileFilter() {
      public boolean accept(File f)
      {
        return f.getName().endsWith(suffix);
      }
    });
    return (files == null) ? new File[0] : files;
  }
}
