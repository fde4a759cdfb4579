package html.region;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

// The abstract base of a region's parts: a region or one of its sections.

public abstract class Content {
    protected final String content;

    public Content(String content) {
	this.content = content;
    }

    public String getContent() {
	return content;
    }

    public abstract void render(PageContext pageContext) throws JspException;
}
