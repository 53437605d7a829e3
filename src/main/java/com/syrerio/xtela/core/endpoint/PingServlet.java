package com.syrerio.xtela.core.endpoint;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers the endpoints' HTTP ping (/servlet/PingServlet): any answer tells an endpoint that the
 * management server is up. No credentials are needed.
 */
public class PingServlet extends HttpServlet
{
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		res.setContentType("text/plain");
		res.getWriter().println("Management server up at " + new Date());
	}
}
