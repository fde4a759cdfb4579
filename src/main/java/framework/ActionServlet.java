/*
 * Front controller for the web application. It names each request by the last segment of its
 * servlet path and looks that name up in the XML mapping loaded at init. It runs the mapped
 * action, if there is one, and then routes either to the mapped JSP or to a shared presentation
 * page. Session attributes carry the XSL file and region name to that page. Any failure is logged
 * with its stack trace and rethrown as a ServletException.
 */
package framework;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class ActionServlet extends HttpServlet
{
	/**
	 * One factory per servlet, so every request this servlet handles shares a single instance of
	 * each action class.
	 */
	private ActionFactory factory = new ActionFactory();
	private Mapping mapping = null;
	/**
	 * Context-relative defaults; init replaces them from context parameters before the mapping is
	 * read.
	 */
	String mappingFile = "/WEB-INF/mapping.xml";
	String presentationFile = "/jsp/presentation.jsp";

	private Logger logger = null;

	/**
	 * Logging is configured first because logger stays null until this runs, and service relies on
	 * it.
	 */
	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);
		ServletContext servletContext = getServletContext();
		String log4JConfigFile = servletContext.getRealPath("/WEB-INF/classes") + File.separator
				+ "log4j.properties";
		PropertyConfigurator.configure(log4JConfigFile);
		logger = Logger.getLogger(ActionServlet.class.getName());

		// These context parameters replace the defaults above; an absent one keeps the default.
		if(servletContext.getInitParameter("mapping") != null)
			mappingFile = servletContext.getInitParameter("mapping");
		if(servletContext.getInitParameter("presentation") != null)
			presentationFile = servletContext.getInitParameter("presentation");

		// Mapping reads a File, so the context path is turned into a file-system path.
		String fileName = servletContext.getRealPath(mappingFile);
		mapping = new Mapping(fileName);

	}

	/**
	 * Overriding service sends every HTTP method through the same dispatch.
	 */
	public void service(HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException
	{
		try
		{

			logger.debug("http request is: " + request.getRequestURI());
			String actionClass = mapping.getActionClass(request);
			logger.debug("action class is: " + actionClass);
			String forward = mapping.getForward(request);
			// Only the exact string "false" chooses a redirect; a missing mapping or any other
			// value forwards.
			boolean isForward = true;
			if(forward != null && forward.equals("false"))
			{
				isForward = false;
			}
			logger.debug("forward = " + isForward);

			// A request with no action class, including a name absent from the mapping, goes
			// straight to routing.
			if(actionClass != null)
			{
				Action action = factory.getAction(actionClass, getClass().getClassLoader());
				logger.debug("Action " + actionClass + " is about to perform its business logic");
				action.perform(this, request, response);
				logger.debug("Action " + actionClass + " has finished its business logic");
			}

			// Passing true creates a session if none exists yet.
			HttpSession session = request.getSession(true);

			String xslFile = mapping.getXslFile(request);
			// The value is only set, never cleared, so a request without an xsl-file leaves an
			// earlier value in place.
			if(xslFile != null && session != null)
			{
				session.setAttribute("xsl", xslFile);
			}

			String jspFile = mapping.getJspFile(request);
			if(jspFile != null)
			{
				// A mapped jsp-file takes precedence, and the region name is then not put in the
				// session.
				ActionRouter router = new ActionRouter(jspFile, isForward);
				logger.debug("About to route the request to " + jspFile);
				router.route(this, request, response);

			} else
			{
				String regionName = mapping.getRegionName(request);
				if(regionName != null && session != null)
				{
					session.setAttribute("RegionName", regionName);
					logger.debug("region " + regionName + " was put in the session");
				}
				// A "NoRouting" session attribute skips routing to the presentation page once
				if(session != null && session.getAttribute("NoRouting") != null)
				{
					// Setting null removes the attribute, so the next request routes normally
					// again.
					session.setAttribute("NoRouting", null);
				} else
				{
					// With forward="false" the browser is sent to the context path plus
					// "/jsp/presentation.jsp", and the session attributes set above still reach
					// that page.
					ActionRouter router = new ActionRouter(presentationFile, isForward);
					logger.debug("About to route the request to " + presentationFile);
					router.route(this, request, response);
					logger.debug("screen was already rendered by " + presentationFile);
				}
			}
		} catch(Exception ex)
		{
			// The whole stack trace is written into one string for the log, then the exception is
			// wrapped, including IOException and ServletException thrown by an action.
			StringWriter s = new StringWriter();
			PrintWriter w = new PrintWriter(s);
			ex.printStackTrace(w);
			logger.error(s.getBuffer().toString());
			w.close();
			throw new ServletException(ex);
		}
	}
}
