package com.syrerio.cswa.parser;

import com.syrerio.cswa.util.WSAMessages;
import com.syrerio.xtela.core.appsupport.parser.LogTemplateException;
import com.syrerio.xtela.core.appsupport.parser.ParserBean;

import java.io.PrintStream;

/**
 * The log parser of the warehouse load: a ParserBean whose rejected records go to the error log of
 * the run, one line each, as they are rejected.
 */
public class EPParser extends ParserBean
{
private PrintStream m_out = null;

public EPParser(String[] templates) throws LogTemplateException
{
	super(templates);
}

/**
 * Sets the error log; records rejected from now on are written to it.
 */
public void setPrintStream(PrintStream out)
{
	m_out = out;
}

/**
 * Writes a rejected record to the error log as soon as ParserBean records it.
 */
public void insertError(String errString, String errorMsg)
{
	super.insertError(errString, errorMsg);
	if (m_out != null)
	{
		for (int i = 0; i < errors.size(); i++)
			m_out.println(errors.elementAt(i));
		errors.removeAllElements();
	}
}

/**
 * Writes the records still held and the end-of-file line to out.
 */
public void complete(PrintStream out)
{
	for (int i = 0; i < errors.size(); i++)
		out.println(errors.elementAt(i));
	errors.removeAllElements();
	out.println(WSAMessages.getWSAMessage("com.syrerio.cswa.CswaLogMessages", "PARSING_COMPLETE", null));
	out.flush();
}

}
