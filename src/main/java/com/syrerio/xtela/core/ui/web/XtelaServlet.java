package com.syrerio.xtela.core.ui.web;

import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.view.UIViewCreationException;
import com.syrerio.xtela.core.ui.web.view.UIViewManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Base class of the console servlets. A request is passed on to handleGet or handlePost
 * only when the session holds a signed-on user name, or when the servlet says the request
 * needs no authentication; otherwise the sign-on view is shown.
 */
public abstract class XtelaServlet extends HttpServlet
{
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		if (isAuthenticated(request, response))
			handleGet(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		if (isAuthenticated(request, response))
			handlePost(request, response);
	}

	public abstract void handleGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException;

	public abstract void handlePost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException;

	/**
	 * Whether the request must come from a signed-on user. Defaults to true.
	 */
	protected boolean useAuthentication(HttpServletRequest request, HttpServletResponse response)
	{
		return true;
	}

	/**
	 * Shows the sign-on view and returns false when the request needs a signed-on user and the
	 * session has none.
	 */
	private boolean isAuthenticated(HttpServletRequest request, HttpServletResponse response)
		throws ServletException
	{
		if (!useAuthentication(request, response))
			return true;

		HttpSession session = request.getSession(false);
		if (session != null && session.getAttribute("username") != null)
			return true;

		try
		{
			UIViewManager.present("LOGONVIEW", null, new HTTPUIContext(request, response));
		}
		catch (UIViewCreationException e)
		{
			throw new ServletException(e);
		}
		return false;
	}
}
