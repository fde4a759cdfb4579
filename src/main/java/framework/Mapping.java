/*
 * Holds the request mappings read from an XML file, keyed by request name, and answers lookups for
 * the action class, region, XSL file, JSP file and forward flag, either by name or from an HTTP
 * request. The nested SAX Handler fills requestMap during parsing. A request-mapping start tag
 * creates a RequestMapping, the text of its child elements fills the fields, and the closing tag
 * stores it under its request name. Every lookup returns null for a name that has no mapping.
 */
package framework;

import java.io.File;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class Mapping
{

	/**
	 * Keys are request names such as "Login.do"; a later mapping with the same name replaces the
	 * earlier one.
	 */
	HashMap requestMap = new HashMap();

	/**
	 * Leaves the map empty, so every lookup returns null until load is called.
	 */
	public Mapping()
	{

	}

	public Mapping(String fileName)
	{
		load(fileName);
	}

	public String getActionClass(String requestName)
	{
		RequestMapping rm = (RequestMapping) requestMap.get(requestName);
		if(rm != null)
		{
			return rm.getActionClass();
		} else
		{
			return null;
		}
	}

	public String getRegionName(String requestName)
	{
		RequestMapping rm = (RequestMapping) requestMap.get(requestName);
		if(rm != null)
		{
			return rm.getRegionName();
		} else
		{
			return null;
		}
	}

	public String getXslFile(String requestName)
	{
		RequestMapping rm = (RequestMapping) requestMap.get(requestName);
		if(rm != null)
		{
			return rm.getXslFile();
		} else
		{
			return null;
		}
	}

	public String getJspFile(String requestName)
	{
		RequestMapping rm = (RequestMapping) requestMap.get(requestName);
		if(rm != null)
		{
			return rm.getJspFile();
		} else
		{
			return null;
		}
	}

	public String getForward(String requestName)
	{
		RequestMapping rm = (RequestMapping) requestMap.get(requestName);
		if(rm != null)
		{
			return rm.getForward();
		} else
		{
			return null;
		}
	}

	public String getActionClass(HttpServletRequest request)
	{
		return getActionClass(getRequestName(request));
	}

	public String getRegionName(HttpServletRequest request)
	{
		return getRegionName(getRequestName(request));
	}

	public String getXslFile(HttpServletRequest request)
	{
		return getXslFile(getRequestName(request));
	}

	public String getJspFile(HttpServletRequest request)
	{
		return getJspFile(getRequestName(request));
	}

	public String getForward(HttpServletRequest request)
	{
		return getForward(getRequestName(request));
	}

	/**
	 * Example: servlet path "/app/Login.do" gives "Login.do"; a path with no slash gives
	 * lastIndexOf -1, so the whole path is returned; an empty servlet path gives "".
	 */
	public String getRequestName(HttpServletRequest request)
	{
		String path = request.getServletPath();
		int slash = path.lastIndexOf("/");
		path = path.substring(slash + 1);
		return path;
	}

	public void load(String fileName)
	{
		// This sets a JVM-wide property, so every later SAXParserFactory.newInstance in the
		// process picks the Xerces class; if that class is missing, newInstance throws
		// FactoryConfigurationError, an Error that the catch below does not handle.
		System.getProperties().put("javax.xml.parsers.SAXParserFactory",
				"org.apache.xerces.jaxp.SAXParserFactoryImpl");
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser saxParser;

		try
		{
			saxParser = spf.newSAXParser();
			saxParser.parse(new File(fileName), new Handler(this));
		} catch(Exception ex)
		{
			// Parse errors are printed and swallowed: mappings stored before the error stay, and a
			// missing file leaves the map empty.
			ex.printStackTrace();
		}
	}

	/**
	 * Per-parse state; text is credited to the most recently started known element, because
	 * endElement never resets currentElement.
	 */
	static class Handler extends DefaultHandler
	{
		private String currentElement;
		private RequestMapping rm;
		private String actionName;
		private String jspName;
		private String forward;
		private final Mapping mapping;

		Handler(Mapping mapping)
		{
			this.mapping = mapping;
			currentElement = "";
			rm = null;
			actionName = null;
			jspName = null;
			// Overwritten at each request-name, so one mapping's attribute never carries over to
			// the next.
			forward = "true";
		}

		/**
		 * Matches on the qualified name, ignoring case; a request-name element
		 * must sit inside a request-mapping, which creates rm.
		 */
		public void startElement(String uri, String localName, String qName, Attributes atts)
		{

			if(qName.equalsIgnoreCase("request-name"))
			{
				currentElement = "request-name";
				forward = "true";
				// For example, <request-name forward="false">Login.do</request-name> stores
				// "false", and the servlet then redirects.
				if(atts != null && atts.getValue("forward") != null)
				{
					forward = atts.getValue("forward").trim();
				}
				rm.setForward(forward);
			}

			if(qName.equalsIgnoreCase("region-name"))
			{
				currentElement = "region-name";
			}

			if(qName.equalsIgnoreCase("xsl-file"))
			{
				currentElement = "xsl-file";
			}

			if(qName.equalsIgnoreCase("action-class"))
			{
				currentElement = "action-class";
			}

			if(qName.equalsIgnoreCase("jsp-file"))
			{
				currentElement = "jsp-file";
			}

			// A new rm replaces the previous one, and fields no child element sets keep the
			// RequestMapping defaults.
			if(qName.equalsIgnoreCase("request-mapping"))
			{
				rm = new RequestMapping();
			}

		}

		public void endElement(String uri, String localName, String qName)
		{
			if(qName.equalsIgnoreCase("request-mapping"))
			{
				// A mapping without a request-name is stored under the null key, which HashMap
				// allows.
				mapping.requestMap.put(rm.getRequestName(), rm);
			}
		}

		public void characters(char[] ch, int start, int length)
		{
			String value = new String(ch, start, length);
			// Whitespace-only text, such as indentation between tags, is skipped so it cannot
			// overwrite a value already set.
			if(value == null || value.trim().equals(""))
			{
				return;
			}
			value = value.trim();

			if(currentElement.equalsIgnoreCase("request-name"))
			{
				rm.setRequestName(value);
			}

			if(currentElement.equalsIgnoreCase("region-name"))
			{
				rm.setRegionName(value);
			}

			if(currentElement.equalsIgnoreCase("xsl-file"))
			{
				rm.setXslFile(value);
			}

			if(currentElement.equalsIgnoreCase("action-class"))
			{
				rm.setActionClass(value);
			}

			if(currentElement.equalsIgnoreCase("jsp-file"))
			{
				rm.setJspFile(value);
			}
		}
	}

	public static void main(String[] arg)
	{
		// Expects the mapping file path as the first argument and prints the region and forward
		// flag stored for "Login.do".
		Mapping m = new Mapping(arg[0]);
		String regionName = m.getRegionName("Login.do");
		String forward = m.getForward("Login.do");
		System.out.println("regionName = " + regionName);
		System.out.println("forward = " + forward);
	}
}
