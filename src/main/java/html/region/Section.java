package html.region;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

// A named part of a region: direct content is written as it is, any other is included as a page.

public class Section extends Content {
    private final String name;
    private final String direct;

    public Section(String name, String content, String direct) {
	super(content);
	this.name = name;
	this.direct = direct;
    }

    public String getName() {
	return name;
    }

    public void render(PageContext pageContext) throws JspException {
	try {
	    if ("true".equals(direct))
		pageContext.getOut().print(content);
	    else
		pageContext.include(content);
	} catch (Exception e) {
	    throw new JspException(e.getMessage());
	}
    }

    public String toString() {
	return "Section: " + name + " = " + content + " (direct: " + direct + ")";
    }
}
