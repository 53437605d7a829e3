package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.XtelaServlet;
import com.syrerio.xtela.core.ui.web.view.UIViewCreationException;
import com.syrerio.xtela.core.ui.web.view.UIViewManager;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet to manage UI task execution.
 */

public class UITaskService extends XtelaServlet
{    
	/**
	 * Handles a GET by passing it on to doPost.
	 */
	public synchronized void handleGet( HttpServletRequest request, HttpServletResponse response )
			throws ServletException, IOException
	{
		doPost(request, response);
	} 
    
	/**
	 * Does the work for the POST method
	 */
	public synchronized void handlePost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException 
	{
	
		response.setContentType("text/html;charset=UTF-8");

		String taskName = request.getParameter("task");

		try 
		{
			UITask task = UITaskFactory.create(taskName);

			UIContext context = new HTTPUIContext(request, response);

			// set the context, get the parameters and fill them from the request.
			// this depends on the fact that the getMapFromRequest translated the UTF8
			// into the Java UNICODE format

			task.setContext(context);
						
			UIParameters parms = task.getParametersInstance();
			
		    	parms.setMap(getMapFromRequest(request));

			try
			{
				task.setParameters(parms);
			}
			catch (IllegalParametersException e)
			{
				/* The parameters were set and did not validate. */
				throw new ExecutionFailedException(e.getMessage());
			}

			task.execute();

			String view = task.getView();
			Object viewbean = task.getViewBean();

			present(view,viewbean,context);
		}
		catch (ExecutionFailedException execE)
		{
			execE.printStackTrace();
			if (LogService.isLogging)
			{
				LogService.exceptionMessage(this,"handlePost()",execE,"BWAUG0000E");
			}
			present("ERRORVIEW",new GenericUIBean(),new HTTPUIContext(request,response));
		}
		catch (UITaskCreationException taskE)
		{
			taskE.printStackTrace();
			if (LogService.isLogging)
			{
				LogService.exceptionMessage(this,"handlePost()",taskE,"BWAUG0000E");
			}
			present("ERRORVIEW",new GenericUIBean(),new HTTPUIContext(request,response));
		}
		catch (Exception e)
		{
			if (LogService.isLogging)
			{
				LogService.exceptionMessage(this,"handlePost()",e,"BWAUG0000E");
			}

			/* If the task encountered an exception, display the error view. */
			present("ERRORVIEW",new GenericUIBean(),new HTTPUIContext(request,response));
		}
	}

	private void present(String view,Object viewbean,UIContext context)
	{
		try {
			UIViewManager.present(view,viewbean,context);
		}
		catch (UIViewCreationException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Determines from the request whether a client should be authenticated, defaults to
	 * true, but allows Logon to not be authenticated.  Otherwise,
	 * users would never be able to log in in the first place
	 */ 
	protected boolean useAuthentication(HttpServletRequest request, HttpServletResponse response)
	{
		if (request.getParameter("task") != null)
		{
			if (request.getParameter("task").equals("Logon"))
				return false;
		}
		return true;
	}
	
	/**
	 * Takes the values on the request and puts them into a regular Map of
	 * parameter name to list of values.
	 * Each value is re-decoded from its ISO-8859-1 bytes as UTF-8, since the
	 * browser submits the form as UTF-8.
	 */
	private Map getMapFromRequest(HttpServletRequest request)
	{
		Map map = new Hashtable();
		
		try {

			Enumeration names = request.getParameterNames();

			while (names.hasMoreElements())
			{
				String name = (String) names.nextElement();
				String[] values = request.getParameterValues(name);

				/* Get the value of the current parameter. If this is not
				* null, put it in the Map.
				*/

				if (values != null)
				{
					for (int i = 0; i < values.length; i++)
					{
						/* Converts the Latin-1 decoded value back to its bytes
						* and decodes them as UTF-8
						*/ 

						String toUnicode  = new String(values[i].getBytes("ISO-8859-1"),"UTF-8");
						values[i] = toUnicode;
					}

					map.put(name, Arrays.asList(values));
				}
			}
			return map;
		}
		catch (UnsupportedEncodingException e)
		{
			if (LogService.isLogging)
			{
				LogService.exception(this,"getMapFromRequest()",e,"BWAUG0000E");
			}
		}
		
		return map;
	} 
}
