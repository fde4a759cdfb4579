package framework;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web app in embedded Jetty, started once for all tests: as it ships at "/", and at "/test"
 * with the pages and mapping file of src/test/webapp laid over it.
 */
public class WebApp
{
	private static Server server = null;

	public static synchronized String url(String path) throws Exception
	{
		if(server == null)
		{
			server = new Server(0);
			ContextHandlerCollection contexts = new ContextHandlerCollection();
			contexts.addHandler(context("/", Resource.newResource("src/main/webapp")));
			contexts.addHandler(context("/test", new ResourceCollection(new String[] { "src/test/webapp", "src/main/webapp" })));
			server.setHandler(contexts);
			server.start();
		}
		return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path;
	}

	private static WebAppContext context(String path, Resource base)
	{
		WebAppContext context = new WebAppContext();
		context.setContextPath(path);
		context.setBaseResource(base);
		// Jetty compiles JSPs only once the Jasper initializer has run on the context.
		context.addBean(new ServletContextHandler.Initializer(context, new JettyJasperInitializer()));
		return context;
	}

	public static HttpURLConnection open(String path, String cookie) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
		connection.setInstanceFollowRedirects(false);
		if(cookie != null)
		{
			connection.setRequestProperty("Cookie", cookie);
		}
		return connection;
	}

	public static String get(String path) throws Exception
	{
		return read(open(path, null));
	}

	/**
	 * The body of the response, of an error page too.
	 */
	public static String read(HttpURLConnection connection) throws IOException
	{
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}
}
