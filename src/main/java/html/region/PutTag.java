/*
 * Adds a named section to the nearest enclosing RegionTag, taking its content from either the tag
 * body or the content attribute. All the work runs from doEndTag through afterBody. First a role
 * check may skip the tag. Then getActualContent validates the body and attribute combination, and
 * isDirect decides whether the content is literal text or a page. The resulting Section is put
 * into the region, replacing any earlier one of the same name.
 */
package html.region;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

public class PutTag extends BodyTagSupport {
	private String section = null;
	private String role = null;
	private String content = null;
	private String direct = null;

	public void setSection(String section) { this.section = section;} 
	public void setRole(String role) { this.role = role; }
	public void setDirect(String direct) { this.direct = direct; }
	public void setContent(String content) {this.content = content;}
	
	public String getSection() { return section; }
	public String getRole() { return role; }
	public String getContent() { return content; }
	public String getDirect() { return direct; }

	public int afterBody() throws JspException {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		// Without the role the section is silently left out, and any section of that name already
		// in the region stays.
		if (role != null && request.isUserInRole(role) == false) return EVAL_PAGE;

		
		// The search goes by class, so a RegionDefinitionTag ancestor also matches.
		RegionTag regionTag = (RegionTag)getAncestor("html.region.RegionTag");
		if (regionTag == null)
			throw new JspException("No RegionTag ancestor");

		Section s = new Section(section, getActualContent(), isDirect());
		regionTag.put(s);

		return SKIP_BODY;
	}


	public int doEndTag() throws JspException {
		return afterBody();
	}

	// If the PutTag has a body, it must be direct.
	public String isDirect() {
		// Returns a string, not a boolean. A body gives "true". Otherwise, a null direct or
		// "false" in any case gives "false", and any other value, such as "yes", gives "true".
		if (hasBody())
			return "true";
		else
			return (direct == null || direct.equalsIgnoreCase("false") ? "false" : "true");
	}

	public void release() {
		super.release();
		
		section = null;
		role = null;
		content = null;
		direct = null;
	}

	// -------------------------------------------------------- Private Methods

	// Only one of body or content allowed.
	// No direct must imply no body.
	private String getActualContent() throws JspException {
		String bodyAndContentMismatchError = "Please specify template content in this tag's body or with the content attribute, but not both.";
		String bodyAndDirectMismatchError = "if content is specified in the tag body, the direct attribute must be true.";

		boolean hasBody = hasBody();
		boolean contentSpecified = (content != null);

		// Exactly one source is allowed, so having both or neither is rejected.
		if ((hasBody && contentSpecified)
			|| (!hasBody && !contentSpecified))
			throw new JspException(bodyAndContentMismatchError);
		// A body must be direct, so direct="false" together with a body is rejected.
		if (hasBody && direct != null && direct.equalsIgnoreCase("false"))
			throw new JspException(bodyAndDirectMismatchError);

		return hasBody ? bodyContent.getString() : content;
	}

	private boolean hasBody() {
		if (bodyContent == null)
			return false;
			
		// A body of only whitespace still counts, since only the empty string is treated as no
		// body.
		return !bodyContent.getString().equals("");
	}

	private TagSupport getAncestor(String className) throws JspException {
		Class cls = null;
		try {
			// An unknown class name is turned into a JspException carrying the loader's message.
			cls = Class.forName(className);
		} catch (ClassNotFoundException e){
			throw new JspException(e.getMessage());
		}

		return (TagSupport)findAncestorWithClass(this, cls);
	}
}
