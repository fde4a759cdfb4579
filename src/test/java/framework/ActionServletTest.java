/*
 * Drives the servlet over HTTP through the embedded WebApp and checks a real action's page,
 * redirects to the presentation page, an xsl file kept in the session with a one-request NoRouting
 * skip, a failing action's 500 and its log line, and ActionFactory's reuse of an action instance.
 * The nested ShowXsl and Failing actions are what the test pages call.
 */
package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class ActionServletTest
{
	/** Writes the session's xsl and asks the servlet to skip routing. */
	public static class ShowXsl implements Action
	{
		public void perform(HttpServlet servlet, HttpServletRequest httpRequest,
				HttpServletResponse httpResponse) throws IOException, ServletException
		{
			// The flag lives in the session, so the servlet can see it after perform returns; the
			// Xsl.do test expects it to skip routing for this request only.
			httpRequest.getSession().setAttribute("NoRouting", "true");
			httpResponse.getWriter().print("xsl=" + httpRequest.getSession().getAttribute("xsl"));
		}
	}

	public static class Failing implements Action
	{
		public void perform(HttpServlet servlet, HttpServletRequest httpRequest,
				HttpServletResponse httpResponse) throws IOException, ServletException
		{
			throw new IllegalStateException("action failed");
		}
	}

	private static String cookie(HttpURLConnection connection)
	{
		// Keeps the name=value pair ahead of the cookie attributes, the form a Cookie request
		// header sends back, e.g. "JSESSIONID=abc; Path=/" gives "JSESSIONID=abc".
		return connection.getHeaderField("Set-Cookie").split(";")[0];
	}

	@Test
	public void welcomeRunsTheActionAndForwardsToItsPage() throws Exception
	{
		String page = WebApp.get("/Welcome.do?name=Kim");
		assertTrue(page, page.contains("Kim"));
	}

	@Test
	public void homeRedirectsToThePresentationPageThatRendersTheSessionRegion() throws Exception
	{
		// WebApp.open does not follow redirects, so the 302 and its Location header stay visible.
		HttpURLConnection home = WebApp.open("/Home.do", null);
		assertEquals(302, home.getResponseCode());
		String location = home.getHeaderField("Location");
		assertTrue(location, location.contains("/jsp/presentation.jsp"));
		// The Home.do session cookie goes with the follow-up request, since the presentation page
		// renders the region that session names.
		String page = WebApp.read(WebApp.open(new URL(location).getFile(), cookie(home)));
		assertTrue(page, page.contains("<title>Login</title>"));
		// The same redirect under the /test context must carry that context path.
		location = WebApp.open("/test/Away.do", null).getHeaderField("Location");
		assertTrue(location, location.contains("/test/jsp/presentation.jsp"));
	}

	@Test
	public void xslGoesIntoTheSessionAndNoRoutingSkipsRoutingOnce() throws Exception
	{
		// The test mapping gives Xsl.do forward true, so it answers 200 rather than redirecting;
		// its cookie ties the next two requests to the same session.
		HttpURLConnection xsl = WebApp.open("/test/Xsl.do", null);
		assertEquals(200, xsl.getResponseCode());
		String session = cookie(xsl);
		// /style.xsl is the xsl file the test mapping gives Xsl.do.
		assertEquals("xsl=/style.xsl", WebApp.read(WebApp.open("/test/Show.do", session)));
		// After Show.do set NoRouting, a second Xsl.do renders the login region again, so the skip
		// held for one request only.
		String page = WebApp.read(WebApp.open("/test/Xsl.do", session));
		assertTrue(page, page.contains("<title>Login</title>"));
	}

	@Test
	public void anActionThatThrowsGivesAServerErrorAndIsLogged() throws Exception
	{
		StringWriter log = new StringWriter();
		// SimpleLayout writes lines like "ERROR - message", which the final assertion matches.
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getLogger(ActionServlet.class.getName()).addAppender(appender);
		try
		{
			assertEquals(500, WebApp.open("/test/Fail.do", null).getResponseCode());
		} finally
		{
			// Removed in finally so the appender collects nothing from later tests, even when the
			// assertion fails.
			Logger.getLogger(ActionServlet.class.getName()).removeAppender(appender);
		}
		assertTrue(log.toString(), log.toString().contains("ERROR - java.lang.IllegalStateException: action failed"));
	}

	@Test
	public void actionFactoryHandsBackOneInstanceForAClass() throws Exception
	{
		ActionFactory factory = new ActionFactory();
		ClassLoader loader = getClass().getClassLoader();
		// The same class name and loader twice must give the identical object, not just an equal
		// one.
		assertSame(factory.getAction("example.WelcomeAction", loader), factory.getAction("example.WelcomeAction", loader));
	}
}
