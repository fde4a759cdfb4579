/*
 * At tag end, fetches the region a RegionTag left in the request and renders the section the tag
 * names.
 */
package html.region;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Renders the named section of the region that a RegionTag is rendering.
 */

public class SectionTag extends TagSupport {
    private String section = null;

    public void setSection(String section) { this.section = section; }

    public int doEndTag() throws JspException {
	Region region = (Region)pageContext.getRequest().getAttribute(RegionTag.RENDERED_REGION);
	// If there is no region, or get finds no section, nothing is written and the rest of the page
	// is still evaluated.
	Section s = (region == null ? null : region.get(section));
	if (s != null)
	    s.render(pageContext);
	return EVAL_PAGE;
    }

    public void release() {
	super.release();
	section = null;
    }
}
