package com.syrerio.xtela.core.patch;

/**
 * One part of an upgrade that Patch runs: patch() applies it, rollback() undoes what it can.
 */
public interface PatchComponent
{
    public void patch() throws PatchException;

    public void rollback() throws PatchException;
}
