package html.drag;

import java.io.IOException;
import java.util.Random;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Wraps its body in a positioned div, loading the scripts at domSrc and dragSrc before it.
 */
public class DragTag extends BodyTagSupport {

    private String x = null;
    private String y = null;
    private String domSrc = "js/dom.js";
    private String dragSrc = "js/drag.js";
    Random random = new Random();

    public void setX(String xPosition) {
        this.x = xPosition;
    }

    public void setY(String yPosition) {
        this.y = yPosition;
    }

    public void setDomSrc(String domScript) {
        this.domSrc = domScript;
    }

    public void setDragSrc(String dragScript) {
        this.dragSrc = dragScript;
    }


    public int doStartTag() throws JspException {
        return EVAL_BODY_BUFFERED;
    }

    /**
     * The body is read, cleared and replaced by the wrapped markup, then written once to the
     * enclosing writer.
     */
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
            e.printStackTrace();
            throw new JspException(e.getMessage());
        }

        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }


    private String getHTML(String content) throws JspException {

        StringBuffer sb = new StringBuffer();

        sb.append("<script language=\"JavaScript\" src=\"" + this.domSrc + "\"></script>");
        sb.append("\n");
        sb.append("<script language=\"JavaScript\" src=\"" + this.dragSrc + "\"></script>");
        sb.append("\n");

        // random suffix for the id of the draggable div
        String stamp = String.valueOf(random.nextInt(Integer.MAX_VALUE));

        // If only one coordinate is set, the other is appended as "null", e.g. "left: 10px; top:
        // null".
        if (this.x != null || this.y != null) {
            sb.append("<div id=\"drag").append(stamp).append("\" style=\"position: absolute; left: ").append(this.x).append("; top: ").append(this.y).append("\">");
        } else {
            sb.append("<div id=\"drag").append(stamp).append("\" style=\"position: relative; left: 0; top: 0\">");
        }
        sb.append("\n");
        sb.append(content);
        sb.append("\n");
        sb.append("</div>");

        return sb.toString();
    }

    public void release() {
        super.release();
    }
}
