package com.syrerio.xtela.availability.util;

/**
 * Work that Monitor runs in its own thread within a time limit. cleanup is called with that
 * thread when the work did not complete in time.
 */
public interface Monitorable {

  public void run();

  public void cleanup(Thread t);

}
