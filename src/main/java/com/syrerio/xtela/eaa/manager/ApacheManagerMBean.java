package com.syrerio.xtela.eaa.manager;

import java.net.URL;

/**
 * Management interface of ApacheManager: starts and stops the Apache process through its
 * configured commands and tells whether the server answers.
 */
public interface ApacheManagerMBean {

  public void start() throws ApacheManagementException;

  public void stop() throws ApacheManagementException;

  public boolean isLive() throws ApacheManagementException;

  public boolean isLive(URL url);

  public void setStartCommand(String command, String[] env);

  public void setStopCommand(String command, String[] env);

  public void setTarget(String target);
}
