/*
 * Body tag that repeats its body once for each element of the collection, exposing the current
 * element as the page attribute "item". doInitBody takes the first element and doAfterBody
 * advances. Output from all passes is buffered and written out once.
 */
package html.iterate;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class IterateTag extends BodyTagSupport {

	private Collection collection;
	private Iterator iterator;

	public int doStartTag() throws JspException {
		// The collection must be set. An empty one skips the body, so the next() call in
		// doInitBody never runs on an empty iterator.
		return collection.size() > 0 ? EVAL_BODY_TAG : SKIP_BODY;
	}

	public void doInitBody() throws JspException {
		iterator = collection.iterator();
		pageContext.setAttribute("item", iterator.next());
	}

	public int doAfterBody() throws JspException {

		if (iterator.hasNext()) {
			pageContext.setAttribute("item", iterator.next());
			return EVAL_BODY_TAG;
		} else {
			try {
				// The body content has gathered every pass and is flushed only after the last.
				bodyContent.writeOut(getPreviousOut());
			} catch (IOException ioe) {
				throw new JspException(ioe.getMessage());
			}
			return SKIP_BODY;
		}
	}

	// -------------------------------------------------------------- Properties

	public Collection getCollection() {
		return collection;
	}

	public void setCollection(Collection collection) {
		this.collection = collection;
	}

}
