package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.security.LocalDomain;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Tells an installer whether a user's credentials are good (/servlet/IdentServlet): a GET with
 * Basic credentials the server accepts gets 200, any other gets 401.
 */
public class IdentServlet extends HttpServlet
{
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		res.setContentType("text/plain");
		if (new Authorization(req).getPrincipal() != null)
		{
			res.getWriter().println("Authenticated");
		}
		else
		{
			res.setHeader("WWW-Authenticate", "Basic realm=\"" + LocalDomain.instance() + "\"");
			res.sendError(HttpServletResponse.SC_UNAUTHORIZED);
		}
	}
}
