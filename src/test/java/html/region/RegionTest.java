/*
 * Renders region pages of the embedded WebApp and checks their text: the login region at Login.do,
 * direct versus included sections, copied definitions and nested regions, and the messages that
 * misused tags give.
 */
package html.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;

import org.junit.Test;

import framework.WebApp;

public class RegionTest
{
	private static String render(String path) throws Exception
	{
		// All whitespace is removed so the expected strings ignore the JSP's layout.
		return WebApp.get(path).replaceAll("\\s", "");
	}

	@Test
	public void loginRendersTheRegionNamedInTheSession() throws Exception
	{
		String page = WebApp.get("/Login.do");
		assertTrue(page, page.contains("<title>Login</title>"));
		assertTrue(page, page.contains("<h1>Login</h1>"));
		assertTrue(page, page.contains("<form action=\"Welcome.do\""));
	}

	@Test
	public void directSectionIsWrittenAsItIsAndAnyOtherIsIncluded() throws Exception
	{
		// The second render reuses the first one's pooled handler.
		assertEquals("[part2|/region/part.jsp][|part2]", render("/test/region/sections.jsp"));
	}

	@Test
	public void renderCopiesADefinitionAndRestoresTheOuterRegionAfterANestedOne() throws Exception
	{
		assertEquals("copy:[part2|Copy]base:[part2|Base]nested:[[part2|/region/part.jsp][|part2]|Outer]",
				render("/test/region/copy.jsp"));
	}

	@Test
	public void tagsRejectAMissingTemplateAnUnknownKeyAndAPutWithBothOrNeitherContent() throws Exception
	{
		// Each pair is an error case sent as the query parameter and a part of the message the 500
		// page must hold.
		String[][] errors = { { "template", "find template" },
				{ "key", "find page definition attribute with key: unknown" },
				{ "both", "but not both" }, { "neither", "but not both" } };
		for(int i = 0; i < errors.length; i++)
		{
			HttpURLConnection connection = WebApp.open("/test/region/errors.jsp?error=" + errors[i][0], null);
			assertEquals(errors[i][0], 500, connection.getResponseCode());
			// read takes the error stream for a 500, so the message text is available.
			String page = WebApp.read(connection);
			assertTrue(page, page.contains(errors[i][1]));
		}
	}
}
