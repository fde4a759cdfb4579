/*
 * Checks Mapping against the test mapping file: each element read for a request name, forward
 * values, nulls for unknown names, and what main prints for the shipped file.
 */
package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MappingTest
{
	private final Mapping mapping = new Mapping("src/test/webapp/WEB-INF/mapping.xml");

	@Test
	public void mainPrintsTheLoginMappingOfTheFileItIsGiven() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			Mapping.main(new String[] { "src/main/webapp/WEB-INF/mapping.xml" });
		} finally
		{
			System.setOut(console);
		}
		// Carriage returns are stripped, so the expected text holds with either line separator.
		assertEquals("regionName = login\nforward = true\n", out.toString().replace("\r", ""));
	}

	@Test
	public void aMappingWithoutForwardForwardsAfterARedirectingOne()
	{
		// Per the test's name, Xsl.do lacks a forward element yet reads "true" even though it
		// follows Away.do's "false", so the value does not carry over.
		assertEquals("false", mapping.getForward("Away.do"));
		assertEquals("true", mapping.getForward("Xsl.do"));
	}

	@Test
	public void eachElementIsRead()
	{
		assertEquals("login", mapping.getRegionName("Xsl.do"));
		assertEquals("/style.xsl", mapping.getXslFile("Xsl.do"));
		assertEquals("framework.ActionServletTest$Failing", mapping.getActionClass("Fail.do"));
		assertEquals("/jsp/login.jsp", mapping.getJspFile("Fail.do"));
	}

	@Test
	public void anUnknownRequestNameGivesNulls()
	{
		assertNull(mapping.getActionClass("Unknown.do"));
		assertNull(mapping.getRegionName("Unknown.do"));
		assertNull(mapping.getXslFile("Unknown.do"));
		assertNull(mapping.getJspFile("Unknown.do"));
		assertNull(mapping.getForward("Unknown.do"));
	}
}
