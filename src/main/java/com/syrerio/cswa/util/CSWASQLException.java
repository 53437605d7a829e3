package com.syrerio.cswa.util;

import java.sql.SQLException;

/**
 * A database error of the warehouse load. The process methods of CSWAController end the run with
 * message "015" when one reaches them.
 */
public class CSWASQLException extends SQLException
{

public CSWASQLException(String reason)
{
	super(reason);
}

}
