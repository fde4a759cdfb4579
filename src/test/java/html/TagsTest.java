/*
 * Requests the example and test pages from the embedded WebApp and checks the exact markup the
 * block, collapse, popup, drag, combo, iterate and message tags write, plus BundleCache lookups
 * made directly. The /test pages cover cases the shipped pages lack, such as a second tag
 * instance, escaping or empty input.
 */
package html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.PropertyResourceBundle;

import org.junit.Test;

import framework.WebApp;
import html.i18n.BundleCache;

public class TagsTest
{
	private static void assertContains(String page, String part)
	{
		// The page is the failure message, so a miss shows the whole output.
		assertTrue(page, page.contains(part));
	}

	@Test
	public void blockWritesItsToggleAndHeader() throws Exception
	{
		String page = WebApp.get("/Login.do");
		assertContains(page, "onclick=\"showHide('loginBlock')\"");
		assertContains(page, "<div id=\"headerloginBlock\"");
		assertContains(page, "<div id=\"loginBlock\" style=\"border: 1px solid #0d6fe6;");
	}

	@Test
	public void collapseWritesItsTitleAndFramesTheBody() throws Exception
	{
		String page = WebApp.get("/Login.do");
		assertContains(page, "<B> Login </B>");
		assertContains(page, "onclick=\"showHideContent('HPFrameDL1');\"");
		// The collapse content div must open before the form it wraps.
		assertTrue(page, page.indexOf("<div id=\"HPFrameDL1Content\"") < page.indexOf("<form"));
		// On twice.jsp the number after HPFrameDL moves on to 2, so a second collapse gets its own
		// ids.
		page = WebApp.get("/test/twice.jsp");
		assertContains(page, "onclick=\"showHideContent('HPFrameDL2');\"");
		assertContains(page, "<div id=\"HPFrameDL2Content\"");
	}

	@Test
	public void popupWritesItsMenuWithTheBodyOnOneLine() throws Exception
	{
		String page = WebApp.get("/Login.do");
		assertContains(page, "menu= new popout('menu', 30, 160);\n");
		// The menu body is joined onto one line inside a single-quoted JavaScript string.
		assertContains(page, "menu.makeElement('#b0c6fd', '#1772bb', "
				+ "'<a href=\"Login.do\">Login</a><br><a href=\"Welcome.do\">Welcome</a>');\n");
		// Quotes and backslashes in the body are escaped: It's C:\menu appears as It\'s C:\\menu.
		assertContains(WebApp.get("/test/twice.jsp"), "menu.makeElement('#b0c6fd', '#1772bb', 'It\\'s C:\\\\menu');\n");
	}

	@Test
	public void dragWrapsItsBodyInAPositionedDiv() throws Exception
	{
		String page = WebApp.get("/Login.do");
		// The id may end in any digits, while the position style and the body must match exactly.
		assertTrue(page, page.matches("(?s).*<div id=\"drag\\d+\" style=\"position: absolute; left: 400px; top: 120px\">\nDrag me\n</div>.*"));
	}

	@Test
	public void comboSelectsTheCurrentLanguage() throws Exception
	{
		String page = WebApp.get("/Welcome.do?name=Kim&language=ko");
		// The form keeps the name parameter in its action, and the language parameter marks ko as
		// SELECTED.
		assertContains(page, "<form action='Welcome.do?name=Kim' method=\"post\">\n<select name=\"language\" onChange=\"this.form.submit()\">\n"
				+ "<option> en\n<option SELECTED> ko\n</select>\n</form>");
	}

	@Test
	public void iterateWritesEachItem() throws Exception
	{
		assertContains(WebApp.get("/Welcome.do?name=Kim"), "<ul>\n<li>en</li>\n<li>ko</li>\n</ul>");
	}

	@Test
	public void messageWritesTheBundleTextWithItsParameter() throws Exception
	{
		assertContains(WebApp.get("/Login.do"), "Your name: <input");
		assertContains(WebApp.get("/Welcome.do?name=Kim"), "<h1>Welcome, Kim!</h1>");
		// With language=ko the ko bundle's greeting is used, with Kim filling its parameter.
		assertContains(WebApp.get("/Welcome.do?name=Kim&language=ko"), "<h1>Kim\uB2D8, \uD658\uC601\uD569\uB2C8\uB2E4!</h1>");
		// A key that the bundle lacks writes nothing, with parameters too.
		assertContains(WebApp.get("/test/twice.jsp"), "\n[]");
	}

	@Test
	public void bundleCacheLooksUpByBaseLanguageAndCountry() throws Exception
	{
		BundleCache bundles = new BundleCache();
		assertEquals("Welcome, {0}!", bundles.getString("messages", "welcome.greeting"));
		// Lookups narrow by language, then by country; for fr the result is an empty string rather
		// than an error.
		assertEquals("\uC774\uB984", bundles.getString("messages", "ko", "login.name"));
		assertEquals("KR", bundles.getString("messages", "ko", "KR", "login.name"));
		assertEquals("", bundles.getString("messages", "fr", "login.name"));
		// addBundle registers a bundle under a new base name that getString then finds.
		bundles.addBundle(new PropertyResourceBundle(new StringReader("login.name=Added")), "added");
		assertEquals("Added", bundles.getString("added", "login.name"));
	}

	@Test
	public void comboWithoutTitleOrActionAndIterateOnNothing() throws Exception
	{
		// trim drops the whitespace around the page, so only the tags' output is compared.
		assertEquals("<select name=\"pick\">\n<option> a\n</select>\n[]", WebApp.get("/test/tags.jsp").trim());
	}
}
