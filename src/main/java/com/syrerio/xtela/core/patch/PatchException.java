package com.syrerio.xtela.core.patch;

/**
 * Thrown when a patch component fails; carries the failure that caused it, if any.
 */
public class PatchException extends Exception
{
    public PatchException(Throwable cause, String msg)
    {
        super(msg, cause);
    }
}
