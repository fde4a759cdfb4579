/*
 * Sends a request on to a context-relative URL, either by a server-side forward through the
 * servlet context or by telling the browser to redirect. The servlet builds one router per request
 * from the mapping's forward flag and calls route once, after any action has run.
 */
package framework;

import java.io.IOException;

import javax.servlet.GenericServlet;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ActionRouter
{
    private final String url;
    private final boolean isForward;
    private Logger logger = null;

    /**
     * Defaults to a server-side forward.
     */
    public ActionRouter(String url)
    {
        this(url, true);
        logger = Logger.getLogger(ActionRouter.class.getName());
    }

    public ActionRouter(String url, boolean isForward)
    {
        this.url = url;
        this.isForward = isForward;
        logger = Logger.getLogger(ActionRouter.class.getName());
    }

    /**
     * The lock is held on this router object, which the servlet creates fresh for each request.
     */
    public synchronized void route(GenericServlet servlet, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletContext servletContext = servlet.getServletContext();
        if(isForward)
        {
            // The dispatcher needs a path that starts with "/" and is resolved against the context
            // root, for example "/jsp/presentation.jsp".
            RequestDispatcher dispatcher = servletContext.getRequestDispatcher(response.encodeURL(url));
            logger.debug("ActionRouter is about to route the request to: " + url);
            // The forward fails with IllegalStateException if the action has already committed the
            // response.
            dispatcher.forward(request, response);
            logger.debug("Request was already forwarded to: " + url);
        } else
        {
            // The browser starts a new request, so request attributes set by the action do not
            // reach the target. The context path makes the context-relative url one for the browser.
            response.sendRedirect(response.encodeRedirectURL(request.getContextPath() + url));
            logger.debug("Request was redirected to: " + url);
        }
    }
}
