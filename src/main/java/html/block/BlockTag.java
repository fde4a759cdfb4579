/*
 * Wraps the evaluated body of a JSP custom tag in a collapsible block: a clickable header bar
 * above a bordered content div, plus a script include for the showHide and setClass functions the
 * markup calls. The container passes attributes through the setters, and doStartTag asks for the
 * body to be buffered. doAfterBody then takes that buffer, rebuilds it with getHTML and writes the
 * result to the enclosing writer. Fields keep their defaults until set, so a tag with no
 * attributes renders a block 250 wide with id content and the default blue background.
 */
package html.block;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class BlockTag extends BodyTagSupport {
    /**
     * Element id of the body div; the header div reuses it with a header prefix, so id news gives
     * the pair headernews and news.
     */
    private String id = "content";
    private String width = "250";
    private String header = "";
    private String onHeaderClass = null;
    private String outHeaderClass = null;
    private String onBodyClass = null;
    private String outBodyClass = null;
    /**
     * Used only where no class is given: as the header background when outHeaderClass is null, and
     * as the body border colour when outBodyClass is null.
     */
    private String background = "#0d6fe6";
    private String src = "js/dom.js";

    public void setId(String id) {
        this.id = id;

    }

    public void setWidth(String width) {
        this.width = width;

    }

    public void setHeader(String header) {

        this.header = header;
    }

    public void setOnHeaderClass(String headerClass) {
        this.onHeaderClass = headerClass;
    }

    public void setOutHeaderClass(String headerClass) {
        this.outHeaderClass = headerClass;
    }

    public void setOnBodyClass(String bodyClass) {
        this.onBodyClass = bodyClass;
    }

    public void setOutBodyClass(String bodyClass) {
        this.outBodyClass = bodyClass;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setSrc(String javaScriptFile) {
        this.src = javaScriptFile;
    }

    /**
     * Buffering is needed because doAfterBody reads and replaces the whole body text before
     * anything reaches the page.
     */
    public int doStartTag() throws JspException {

        return EVAL_BODY_BUFFERED;
    }

    public int doAfterBody() throws JspException {
        try {
            // get the output of the body of the tag.
            String content = this.bodyContent.getString();
            // empty the body of the tag again.
            this.bodyContent.clearBody();
            // create the html representation of the tag.
            String html = this.getHTML(content);
            // put the new info on the writer.
            this.bodyContent.print(html);
            // write the info from the body to the enclosing writer.
            this.bodyContent.writeOut(this.getPreviousOut());
        } catch (IOException e) {
            // An IOException reaches the page as a JspException that carries only the message; the
            // stack trace goes to standard error.
            e.printStackTrace();
            throw new JspException(e.getMessage());
        }

        // SKIP_BODY ends after one pass, so the body is wrapped exactly once.
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {

        return EVAL_PAGE;
    }

    /**
     * Resets every attribute field except src, which keeps its last value.
     */
    public void release() {
        super.release();
        this.id = null;
        this.width = null;
        this.header = null;
        this.onHeaderClass = null;
        this.outHeaderClass = null;
        this.onBodyClass = null;
        this.outBodyClass = null;
        this.background = null;
    }
    /**
     * Utility method to get a HTML representation of this tag
     */
    public String getHTML(String content) {
        StringBuffer sb = new StringBuffer();
        // Each tag emits its own script include, ahead of the anchor that calls the script's
        // functions.
        sb.append("<script src=\"" + src + "\"></script> \n");
        // With the default id "content", the click toggles element "content" and the hover
        // handlers target "headercontent" for the header classes and "content" for the body classes.
        sb.append("<A href=\"#\" style=\"text-decoration: none\" onclick=\"showHide('").append(this.id).append("')\"");
        // When both onHeaderClass and onBodyClass are set, one onMouseOver runs two setClass
        // calls. With only onHeaderClass it runs one call on the header. With only onBodyClass it
        // targets just the body. With neither, no onMouseOver is written.
        if (this.onHeaderClass != null) {
            sb.append("\n");
            sb.append("onMouseOver=\"setClass('header").append(id).append("', '").append(this.onHeaderClass).append("');");
            if (this.onBodyClass != null) {
                sb.append("setClass('").append(id).append("', '").append(this.onBodyClass).append("')\"");
            } else {
                sb.append("\"");
            }
        } else {
            sb.append("\n");
            if (this.onBodyClass != null) {
                sb.append("onMouseOver=\"setClass('").append(id).append("', '").append(this.onBodyClass).append("')\"");
            }
        }

        sb.append("\n");
        // Mirrors the mouse-over branch for mouse-out; both branches close the opening anchor with
        // >.
        if (this.outHeaderClass != null) {
            sb.append("onMouseOut=\"setClass('header").append(id).append("', '").append(this.outHeaderClass).append("');");
            if (this.outBodyClass != null) {
                sb.append("setClass('").append(id).append("', '").append(this.outBodyClass).append("')\"");
            } else {
                sb.append("\"");
            }
            sb.append(">");
        } else {
            if (this.outBodyClass != null) {
                sb.append("onMouseOut=\"setClass('").append(id).append("', '").append(this.outBodyClass).append("')\"");
            }
            sb.append(">");
        }
        sb.append("\n");
        // With outHeaderClass the class supplies the look; otherwise the inline background colour
        // is used. Width is always inline and copied verbatim, so the default gives width: 250
        // with no unit.
        if (this.outHeaderClass != null) {
            sb.append("<div id=\"header").append(id).append("\" class=\"").append(this.outHeaderClass).append("\"");
            sb.append("\n");
            sb.append("style=\"font-weight: bold; padding-left: 4px; cursor: hand; width: ").append(this.width).append("\">");
        } else {
            sb.append("<div id=\"header").append(id).append("\"");
            sb.append("\n");
            sb.append("style=\"background: ").append(this.background).append("; font-weight: bold; padding-left: 4px; cursor: hand; width: ").append(this.width).append("\">");
        }
        sb.append("\n");
        // header is appended without escaping, so it can carry markup; the default empty string
        // gives an empty header bar.
        sb.append(this.header);
        sb.append("\n </div></A> \n");

        // The body div starts visible with display: block; the anchor's onclick passes this same
        // id to showHide.
        if (this.outBodyClass != null) {
            sb.append("<div id=\"").append(id).append("\" class=\"").append(this.outBodyClass).append("\" style=\"display: block; padding: 4px; width: ").append(this.width).append("\">");
        } else {
            sb.append("<div id=\"").append(id).append("\" style=\"border: 1px solid ").append(this.background).append("; display: block; padding: 4px; width: ").append(this.width).append("\">");
        }
        sb.append("\n");
        sb.append(content);
        sb.append("\n");
        sb.append("</div>");
        return sb.toString();
    }
}
