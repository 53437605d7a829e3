package com.syrerio.cswa.controller;

/**
 * Raised when a log file does not match the task's template and is abandoned.
 */
public class CSWAException extends Exception
{

public CSWAException(String message)
{
	super(message);
}

}
