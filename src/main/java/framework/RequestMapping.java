/*
 * Holds one entry from the mapping file: the request name, the forward flag as text, the action
 * class, the region name, the XSL file and the JSP file, each filled through setters while the
 * file is parsed.
 */
package framework;

import java.util.Objects;

public class RequestMapping
{
	private String requestName;
	private String forward;
	private String actionClass;
	private String regionName;
	private String xslFile;
	private String jspFile;

	public RequestMapping()
	{
		// Starts as "true", so an entry without a forward attribute forwards instead of
		// redirecting.
		forward = "true";
		actionClass = null;
		regionName = null;
		xslFile = null;
		jspFile = null;
	}

	public String getRequestName()
	{
		return requestName;
	}

	public void setRequestName(String name)
	{
		requestName = name;
	}

	public String getForward()
	{
		return forward;
	}

	public void setForward(String s)
	{
		forward = s;
	}

	public String getActionClass()
	{
		return actionClass;
	}

	public void setActionClass(String name)
	{
		actionClass = name;
	}

	public String getRegionName()
	{
		return regionName;
	}

	public void setRegionName(String name)
	{
		regionName = name;
	}

	public String getXslFile()
	{
		return xslFile;
	}

	public void setXslFile(String name)
	{
		xslFile = name;
	}

	public String getJspFile()
	{
		return jspFile;
	}

	public void setJspFile(String name)
	{
		jspFile = name;
	}

	/**
	 * Compares the request name and the four file and class fields null-safely but ignores
	 * forward, so two entries that differ only in that flag are equal.
	 */
	public boolean equals(Object obj)
	{
		if(obj != null && (obj instanceof RequestMapping))
		{
			RequestMapping rm = (RequestMapping) obj;
			return Objects.equals(requestName, rm.getRequestName()) && Objects.equals(actionClass, rm.getActionClass())
					&& Objects.equals(regionName, rm.getRegionName()) && Objects.equals(xslFile, rm.getXslFile())
					&& Objects.equals(jspFile, rm.getJspFile());
		} else
		{
			return false;
		}
	}
}
