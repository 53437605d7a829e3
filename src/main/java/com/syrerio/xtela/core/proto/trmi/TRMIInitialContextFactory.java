package com.syrerio.xtela.core.proto.trmi;

import com.syrerio.xtela.core.proto.security.basic.BasicHeader;
import com.syrerio.xtela.core.security.AuthException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * The JNDI factory of the server's remote services (TRMIRegistry). Its context looks a service up
 * by its JNDI name (taskmgr, auth, ...). With a provider URL, the server's "/servlet/" URL, the
 * lookup returns a proxy of the service's interface: each call is posted, serialized, to the
 * TRMIServlet there, with Basic authentication from the security principal and credentials, and
 * returns the server's answer or throws the server's exception; a Vector argument gets the contents
 * the server's call left in it. Refused credentials arrive as
 * AuthException, a failed exchange as RemoteException. Without a provider URL (a lookup inside the
 * server) the lookup returns the service object itself. Only lookups are supported.
 */
public class TRMIInitialContextFactory implements InitialContextFactory {

	/** the servlet the calls are posted to, below the provider URL */
	public static final String SERVLET = "com.syrerio.xtela.core.proto.trmi.TRMIServlet";

	public Context getInitialContext(Hashtable environment) throws NamingException {
		final Hashtable env = environment == null ? new Hashtable() : (Hashtable) environment.clone();
		return (Context) Proxy.newProxyInstance(TRMIInitialContextFactory.class.getClassLoader(),
				new Class[] { Context.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						String name = method.getName();
						if (name.equals("lookup"))
							return lookup(env, args[0].toString());
						if (name.equals("getEnvironment"))
							return env;
						if (name.equals("close"))
							return null;
						if (method.getDeclaringClass() == Object.class)
							return local(proxy, method, args, "TRMI context");
						throw new OperationNotSupportedException(name);
					}
				});
	}

	private static Object lookup(Hashtable env, String name) throws NamingException {
		Class type = TRMIRegistry.getInterface(name);
		if (type == null)
			throw new NameNotFoundException(name);
		if (env.get(Context.PROVIDER_URL) == null) {
			try {
				return TRMIRegistry.getService(name);
			} catch (Exception e) {
				NamingException ne = new NamingException("Cannot make the service " + name);
				ne.setRootCause(e);
				throw ne;
			}
		}
		return Proxy.newProxyInstance(TRMIInitialContextFactory.class.getClassLoader(), new Class[] { type },
				new Stub(name, env));
	}

	/** toString, hashCode and equals of a proxy */
	private static Object local(Object proxy, Method method, Object[] args, String text) {
		if (method.getName().equals("equals"))
			return Boolean.valueOf(proxy == args[0]);
		if (method.getName().equals("hashCode"))
			return Integer.valueOf(System.identityHashCode(proxy));
		return text;
	}

	/** The calls of one remote service. */
	private static class Stub implements InvocationHandler {
		private String name;
		private Hashtable env;

		Stub(String name, Hashtable env) {
			this.name = name;
			this.env = env;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class)
				return local(proxy, method, args, "TRMI " + name + " at " + env.get(Context.PROVIDER_URL));
			ByteArrayOutputStream call = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(call);
			out.writeObject(name);
			out.writeObject(method.getName());
			out.writeObject(method.getParameterTypes());
			out.writeObject(args);
			out.close();

			boolean thrown;
			Object result;
			HttpURLConnection http = null;
			boolean read = false;
			try {
				http = (HttpURLConnection) new URL(env.get(Context.PROVIDER_URL) + SERVLET)
						.openConnection();
				http.setDoOutput(true);
				http.setUseCaches(false);
				http.setRequestMethod("POST");
				http.setRequestProperty("Content-Type", "application/x-java-serialized-object");
				BasicHeader basic = new BasicHeader();
				basic.setUserName((String) env.get(Context.SECURITY_PRINCIPAL));
				basic.setPassword((String) env.get(Context.SECURITY_CREDENTIALS));
				http.setRequestProperty("Authorization", basic.construct());
				OutputStream body = http.getOutputStream();
				call.writeTo(body);
				body.close();
				if (http.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
					throw new AuthException();
				ObjectInputStream in = new ObjectInputStream(http.getInputStream());
				thrown = in.readBoolean();
				result = in.readObject();
				Object[] back = (Object[]) in.readObject();
				for (int i = 0; back != null && i < back.length; i++)
					if (args[i] instanceof Vector) {
						((Vector) args[i]).removeAllElements();
						((Vector) args[i]).addAll((Vector) back[i]);
					}
				in.close();
				read = true;
			} catch (AuthException e) {
				throw e;
			} catch (IOException e) {
				throw new RemoteException("Call of " + name + "." + method.getName() + " failed", e);
			} catch (ClassNotFoundException e) {
				throw new RemoteException("Answer of " + name + "." + method.getName() + " not understood", e);
			} finally {
				if (!read && http != null)
					http.disconnect();
			}
			if (thrown)
				throw (Throwable) result;
			return result;
		}
	}
}
