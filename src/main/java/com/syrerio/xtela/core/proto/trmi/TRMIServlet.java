package com.syrerio.xtela.core.proto.trmi;

import com.syrerio.xtela.core.proto.security.AuthenticatedService;
import com.syrerio.xtela.core.security.Auth;
import com.syrerio.xtela.core.security.AuthException;
import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.TaskMgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The server end of the remote services (TRMIInitialContextFactory). A POST carries, serialized,
 * the JNDI name of a service, a method name, its parameter types and the arguments, with the
 * caller's Basic credentials (an endpoint's UUID and password or a user's id and password). The
 * credentials are checked first: refused ones get 401. A call of the auth service that manages
 * users needs the caller's rights (permitted), else it answers an AuthException. Otherwise the
 * method of the service's interface is called on the service object of TRMIRegistry (an
 * AuthenticatedService acts for the caller during the call). The answer is a boolean, whether
 * the call threw, followed by the result or the exception; a call that cannot be made answers a
 * RemoteException.
 */
public class TRMIServlet extends HttpServlet {

	/**
	 * Makes the service objects, so that they start with the server.
	 */
	public void init() throws ServletException {
		try {
			TRMIRegistry.getService(TaskMgr.JNDI_NAME);
		} catch (Exception e) {
			log("The remote services could not be made yet", e);
		}
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		Authorization authorization = new Authorization(req);
		String principal = authorization.getPrincipal();
		boolean thrown;
		Object result;
		Object[] args = null;
		if (principal == null) {
			res.setHeader("WWW-Authenticate", "Basic realm=\"" + LocalDomain.instance() + "\"");
			res.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			thrown = true;
			result = new AuthException();
		} else {
			try {
				ObjectInputStream in = new ObjectInputStream(req.getInputStream()) {
					protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						Class c = super.resolveClass(desc);
						if (!c.isPrimitive() && !allowed(desc.getName()))
							throw new InvalidClassException(desc.getName(), "Not accepted in a call");
						return c;
					}
				};
				String name = (String) in.readObject();
				String method = (String) in.readObject();
				Class[] types = (Class[]) in.readObject();
				args = (Object[]) in.readObject();
				Class type = TRMIRegistry.getInterface(name);
				if (type == null)
					throw new RemoteException("No service " + name);
				if (type == Auth.class && !permitted(authorization, method, args))
					throw new AuthException();
				Object service = TRMIRegistry.getService(name);
				if (service instanceof AuthenticatedService)
					((AuthenticatedService) service).setPrincipal(principal);
				try {
					thrown = false;
					result = type.getMethod(method, types).invoke(service, args);
				} finally {
					if (service instanceof AuthenticatedService)
						((AuthenticatedService) service).setPrincipal(null);
				}
			} catch (InvocationTargetException e) {
				thrown = true;
				result = e.getTargetException();
			} catch (Exception e) {
				thrown = true;
				result = e instanceof RemoteException ? e : new RemoteException("Call failed: " + e);
			}
		}
		res.setContentType("application/x-java-serialized-object");
		res.getOutputStream().write(answer(thrown, result, args));
	}

	/**
	 * Whether the caller holds the rights that the console asks of its users for a call of the
	 * auth service: Auth/setPassword to set a password, Auth/createUser (the console's sign-on
	 * right) to create a user, to set another principal's password or to delete another principal.
	 * An endpoint holds neither, so it may only delete itself.
	 */
	private static boolean permitted(Authorization authorization, String method, Object[] args) throws IOException {
		boolean other = args != null && args.length > 0 && !authorization.getPrincipal().equals(args[0]);
		if (method.equals("setPassword") && !authorization.isAuth("Auth", method))
			return false;
		if (method.equals("createUser") || other && (method.equals("setPassword") || method.equals("deletePrincipal")))
			return authorization.isAuth("Auth", "createUser");
		return true;
	}

	/**
	 * Whether a class named in a call may be read: the core Java classes and those of this program,
	 * and arrays of them, of primitives or of Serializable (an event's annotation parameters;
	 * primitive types themselves are always read).
	 */
	private static boolean allowed(String name) {
		String n = name;
		if (n.startsWith("[")) {
			n = n.replaceFirst("^\\[+", "");
			if (n.length() == 1)
				return true;
			n = n.substring(1, n.length() - 1);
		}
		return n.startsWith("java.lang.") || n.startsWith("java.util.") || n.startsWith("java.math.")
				|| n.equals("java.io.Serializable") || n.startsWith("com.syrerio.xtela.");
	}

	/**
	 * The serialized answer, followed by the arguments (a Vector argument may be filled by the
	 * call); a result that cannot be serialized becomes a RemoteException.
	 */
	private static byte[] answer(boolean thrown, Object result, Object[] args) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			ObjectOutputStream out = new ObjectOutputStream(buf);
			out.writeBoolean(thrown);
			out.writeObject(result);
			out.writeObject(args);
			out.close();
		} catch (IOException e) {
			buf.reset();
			ObjectOutputStream out = new ObjectOutputStream(buf);
			out.writeBoolean(true);
			out.writeObject(new RemoteException("Answer cannot be sent: " + e));
			out.writeObject(null);
			out.close();
		}
		return buf.toByteArray();
	}
}
