/*
 * Forwards an HTTP request to a JSP chosen by view key. The key is looked up in the shared
 * JSPPagesResource table, an optional data bean is placed in the context's UserState, and the
 * request is dispatched to the resulting path. The context is cast to HTTPUIContext, so callers
 * must pass that type.
 */
package com.syrerio.xtela.core.ui.web.view;

import com.syrerio.xtela.core.ui.constants.ISessionConstants;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIContext;
import com.syrerio.xtela.core.ui.web.task.UserState;

import java.io.IOException;

import javax.servlet.ServletException;

public class UIViewManager implements ISessionConstants {

	protected static JSPPagesResource jsps = new JSPPagesResource();

	public static final String BEANPARAMETERNAME = "theBean";

	/**
	 * Forwards to the view with the given key, storing the data bean
	 * in the session's user state first.
	 * 
	 * @param viewName
	 * @param dataBean
	 * @param viewContext
	 * @throws UIViewCreationException
	 */
	public static void present(
		String viewName,
		Object dataBean,
		UIContext viewContext)
		throws UIViewCreationException {

		String path = jsps.getString(viewName);
		if (path != null) {
			try {
				
				if (dataBean != null) {
					// The bean is stored before forwarding so the target JSP can read it. If there
					// is no "userstate" attribute, the bean is dropped and the forward still goes
					// ahead.
					UserState userState = (UserState) viewContext.getAttribute("userstate");
					if (userState != null) {
						userState.setDataBean(dataBean);
					}
				}
				((HTTPUIContext) viewContext).getRequest().getRequestDispatcher(path).forward(
					((HTTPUIContext) viewContext).getRequest(),
					((HTTPUIContext) viewContext).getResponse());
			} catch (IOException e) {
				// I/O and servlet failures are both wrapped in the checked
				// UIViewCreationException, with the path and the cause's message.
				throw new UIViewCreationException(
					"Unable to call " + path + ": " + e.getMessage());
			} catch (ServletException e) {
				throw new UIViewCreationException(
					"Unable to call " + path + ": " + e.getMessage());
			}

		} else {
			throw new UIViewCreationException(
				"Unable to find view for " + viewName);
		}
	}

}
