/*
 * Instead of rendering the region it built, this tag stores it as an attribute named by the tag id
 * in the chosen scope. There, a RegionTag given that key through setRegion can find the region and
 * copy it.
 */
package html.region;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This tag saves the incoming template/region with the specified id
 */

public class RegionDefinitionTag extends RegionTag {
    private String scope = null;

    public void setScope(String s) { scope = s; }

    public int doEndTag() throws JspException {
        pageContext.setAttribute(getId(), region, getScope());

        return EVAL_PAGE;
    }

    /**
     * Matches the scope name ignoring case. Null becomes "page" and is written back to the field,
     * and an unknown name such as "global" also maps to page scope.
     */
    protected int getScope() {
	int constant = PageContext.PAGE_SCOPE;
	scope = (scope == null ? "page" : scope);
	if ("page".equalsIgnoreCase(scope)) {
	    constant = PageContext.PAGE_SCOPE;
	} else if ("request".equalsIgnoreCase(scope)) {
	    constant = PageContext.REQUEST_SCOPE;
	} else if ("session".equalsIgnoreCase(scope)) {
	    constant = PageContext.SESSION_SCOPE;
	} else if ("application".equalsIgnoreCase(scope)) {
	    constant = PageContext.APPLICATION_SCOPE;
	}

	return constant;
    }

    public void release() {
	super.release();
	scope = "page";
    }
}
