package html.region;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Holds a region built from a template or copied from an existing
 * region; sections are added by enclosed PutTag tags.
 */

public class RegionTag extends TagSupport {
    // The request attribute under which SectionTag finds the region being rendered.
    public static final String RENDERED_REGION = "html.region.RegionTag.region";

    protected Region region = null;
    protected String template = null;
    private String regionKey = null;

    public void setTemplate(String t) { template = t; }
    public void setRegion(String key) { regionKey = key; }

    protected boolean findRegionByKey() throws JspException {

	// A key that resolves to nothing is an error; it does not fall back to the template.
	if (regionKey != null) {
	    region = (Region)pageContext.findAttribute(regionKey);
	    if (region == null) {
		throw new JspException("Can't find page definition attribute with key: " + regionKey);
	    }
	}

	return (region != null);
    }

    protected void createRegionFromTemplate() throws JspException {
	if (template == null) 
	    throw new JspException("Can't find template");

	region = new Region(template);
    }

    protected void createRegionFromRegion() throws JspException {
	if (!findRegionByKey()) return;
	if (region == null) return;

	// Works on a copy so sections put here do not change the stored definition.
	region = new Region(region.getContent(), region.getSections());
    }


    public int doStartTag()  throws JspException {
	// Start by
	// getting a template or copying a region;
	// specific sections are added later with
	// PutTag references. A pooled handler may still hold the region of its last use.

	region = null;
	createRegionFromRegion();

	if (region == null) 
	    createRegionFromTemplate();
        
	return EVAL_BODY_INCLUDE;
    }


    public int doEndTag() throws JspException {
	// The template's section tags find this region while it renders; the one before is
	// restored afterwards, so a section page may render another region.
	ServletRequest request = pageContext.getRequest();
	Object outer = request.getAttribute(RENDERED_REGION);
	request.setAttribute(RENDERED_REGION, region);
	region.render(pageContext);
	request.setAttribute(RENDERED_REGION, outer);
	return EVAL_PAGE;
    }

    /**
     * region must already exist from doStartTag before nested PutTags call this.
     */
    public void put(Section s) {
	region.put(s);
    }

    public void release() {
	super.release();
	region = null;
	regionKey = null;
	template = null;
    }
}
