package example;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import framework.Action;

/**
 * The example's action for Welcome.do: hands welcome.jsp the name that the login page posts and
 * the languages that it offers.
 */
public class WelcomeAction implements Action
{
	private static final List LANGUAGES = Arrays.asList(new String[] { "en", "ko" });

	public void perform(HttpServlet servlet, HttpServletRequest httpRequest,
			HttpServletResponse httpResponse) throws IOException, ServletException
	{
		httpRequest.setAttribute("name", httpRequest.getParameter("name"));
		httpRequest.setAttribute("languages", LANGUAGES);
	}
}
