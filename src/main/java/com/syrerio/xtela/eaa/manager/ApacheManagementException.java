package com.syrerio.xtela.eaa.manager;

/**
 * Thrown when ApacheManager cannot run a command or test the server.
 */
public class ApacheManagementException extends Exception {

  public ApacheManagementException(String message) {
    super(message);
  }
}
