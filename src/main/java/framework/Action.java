/*
 * Contract for a request handler that the dispatching servlet loads by class name and calls before
 * it routes the response.
 */
package framework;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Action {
	public void perform(HttpServlet servlet, HttpServletRequest httpRequest,
			HttpServletResponse httpResponse) throws IOException,
			ServletException;
}
