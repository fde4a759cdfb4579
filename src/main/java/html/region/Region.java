/*
 * A Content whose content is a template page path, plus a table of Sections by name. render
 * includes that page through the PageContext, and toString lists the sections as HTML lines.
 */
package html.region;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

// Contains section references and knows how to render itself.

public class Region extends Content {
    private Hashtable sections = new Hashtable();   // mapping of name to Sections

    public Region(String content) {
	this(content, null);
    }

    public Region(String content, Hashtable source) {
	super(content);

	if (source != null)
	    sections = (Hashtable)source.clone();
    }

    public void put(Section s) {
	// A section with an existing name replaces the earlier one.
	sections.put(s.getName(), s);
    }

    public Section get(String sectionName) {
	return (Section)sections.get(sectionName);
    }

    public Hashtable getSections() {
	// Returns the live table, not a copy.
	return sections;
    }
    

    public String toString() {

	String s = "Region: " + content.toString() + "<br/>";
	int indentCount = 4;
	Enumeration e = sections.elements();
	while (e.hasMoreElements()) {
	    Section section = (Section)e.nextElement();
	    // Each section line is indented by four non-breaking spaces.
	    for (int i=0; i<indentCount; i++) {
		s += "&nbsp;";
	    }
	    s += section.toString() + "<br/>";
	}
	return s;
    }

    public void render(PageContext pageContext) throws JspException {
        try {
            // Any include failure is rethrown as a JspException carrying only its message.
            pageContext.include(content);
        } catch (Exception e) {
	    e.printStackTrace();
            throw new JspException(e.getMessage());
        }
    }
}
