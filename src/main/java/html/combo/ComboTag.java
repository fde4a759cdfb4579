/*
 * Writes an HTML select list built from a collection of strings when the tag ends, with no body
 * handling. doEndTag builds the markup in one pass: an optional title table, an optional form that
 * posts on each change of selection, the select with one option per item, and the matching closing
 * tags. The item equal to selectedItem is marked SELECTED.
 */
package html.combo;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ComboTag extends TagSupport {

    private String title;
    private String name;
    private String selectedItem;
    private String action;
    private Collection content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(Collection content) {
        this.content = content;
    }

    /**
     * Clears the four string attributes; content keeps its reference.
     */
    public void release() {
        this.name = null;
        this.title = null;
        this.selectedItem = null;
        this.action = null;
    }

    public int doEndTag() throws JspException {
        StringBuffer sb = new StringBuffer();
        // A title that is null or only whitespace skips the table wrapper; the same blank test
        // decides the form for action and the name attribute for name.
        if (this.title != null && !this.title.trim().equals("")) {
            sb.append("<table><tr><td align=\"left\" valign=\"top\">").append(this.title).append("</td>");
            sb.append("\n");
            sb.append("<td align=\"left\" valign=\"bottom\">");
            sb.append("\n");
        }
        // With an action, the select submits its enclosing form on every change.
        if (this.action != null && !this.action.trim().equals("")) {
            sb.append("<form action='").append(this.action).append("' method=\"post\">");
            sb.append("\n");
            if (this.name != null && !this.name.trim().equals("")) {
                sb.append("<select name=\"").append(this.name).append("\" onChange=\"this.form.submit()\">");
            } else {
                sb.append("<select onChange=\"this.form.submit()\">");
            }
            sb.append("\n");
        } else {
            if (this.name != null && !this.name.trim().equals("")) {
                sb.append("<select name=\"").append(this.name).append("\">");
            } else {
                sb.append("<select>");
            }
            sb.append("\n");
        }
        // A null content gives an empty select.
        if (this.content != null) {
            Iterator it = this.content.iterator();
            if (it != null && it.hasNext()) {
                while (it.hasNext()) {
                    // Each element is cast to String, so any other type throws ClassCastException,
                    // and a null element throws NullPointerException at the equals call.
                    String item = (String) it.next();
                    // Matching is exact and case-sensitive; duplicate items equal to selectedItem
                    // are all marked SELECTED. Option tags are left unclosed and each text starts
                    // with a space.
                    if (item.equals(this.selectedItem)) {
                        sb.append("<option SELECTED> ").append(item);
                    } else {
                        sb.append("<option> ").append(item);
                    }
                    sb.append("\n");
                }
            }

        }
        sb.append("</select>");
        // Closing tags follow the reverse of the opening order: select, then form, then table.
        if (this.action != null && !this.action.trim().equals("")) {
            sb.append("\n");
            sb.append("</form>");
        }
        if (this.title != null && !this.title.trim().equals("")) {
            sb.append("\n");
            sb.append("</td></tr></table>");
        }

        try {
            pageContext.getOut().write(sb.toString());

            return EVAL_PAGE;
        } catch (Exception ex) {
            // Any failure while writing is rethrown as a JspException with only the message.
            throw new JspException(ex.getMessage());
        }
    }


}
