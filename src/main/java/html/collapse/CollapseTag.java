/*
 * Renders the buffered body of a JSP custom tag inside a titled, collapsible frame of nested
 * tables and divs, preceded by a script include for the setBorder and showHideContent functions
 * the markup calls. doStartTag requests buffering, and doAfterBody passes the body text to getHTML
 * and writes the wrapped result to the enclosing writer. The frame id comes from a counter kept as
 * a request attribute under the class's name.
 */
package html.collapse;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class CollapseTag extends BodyTagSupport {

    /**
     * Placed between bold tags in the header row without escaping.
     */
    private String title = null;
    private String src = "js/collapse.js";


    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setSrc(String javaScriptFile){
    	this.src = javaScriptFile;
    }

    /**
     * Buffering lets doAfterBody read the whole body text and replace it before output.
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
            // An IOException becomes a JspException carrying only its message; the stack trace
            // goes to standard error.
            e.printStackTrace();
            throw new JspException(e.getMessage());
        }

        // One pass only, so the body is wrapped once.
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {

        return EVAL_PAGE;
    }


    private String getHTML(String content) throws JspException {

        StringBuffer sb = new StringBuffer();
        
        sb.append("<script language=\"JavaScript\" src=\"" + src + "\"></script>");
        sb.append("\n");
        // The element ids begin with a frame id that the inline setBorder and showHideContent calls
        // name directly. It is numbered per request, so each frame on a page, or in the pages that
        // a region includes, has its own.
        Integer count = (Integer) pageContext.getRequest().getAttribute("html.collapse.CollapseTag");
        count = Integer.valueOf(count == null ? 1 : count.intValue() + 1);
        pageContext.getRequest().setAttribute("html.collapse.CollapseTag", count);
        String frame = "HPFrameDL" + count;
        // The outer div id divPart144 is a fixed literal, so every frame on the page repeats it.
        sb.append("<DIV class=\"divMoveClass\" id=\"divPart144\" valign=\"top\" width=\"100%\">");
        sb.append("\n");
        sb.append("<DIV id=\"" + frame + "\">");
        sb.append("\n");
        sb.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0px\">");
        sb.append("\n");
        sb.append("<tr><td>");
        sb.append("\n");
        sb.append("<table class=\"HPFrameTab\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"cursor:hand\" onmouseover=\"setBorder('" + frame + "',true);\" onmouseout=\"setBorder('" + frame + "',false);\">");
        sb.append("\n");
        // Every id inside the frame is the frame id plus a suffix (Tab, Tab1 to Tab3, Content),
        // which keeps them distinct from one frame to the next.
        sb.append("<tr id=\"" + frame + "Tab\" valign=\"middle\" bgcolor=\"#CCCCCC\">");
        sb.append("\n");
        sb.append("<td align=\"right\"><img id=\"" + frame + "Tab1\" src=\"images/curve.gif\" alt=\"\" border=\"0\" /></td>");
        sb.append("\n");
        sb.append("<td align=\"left\" width=\"100%\" height=\"10\">");
        sb.append("\n");
        sb.append("<font id=\"" + frame + "Tab2\" face=\"verdana,arial,helvetica\" size=\"1\" color=\"#336699\">");
        sb.append("\n");
        sb.append("<B> ").append(this.title).append(" </B>");
        sb.append("\n");
        sb.append("</font>");
        sb.append("\n");
        sb.append("</td>");
        sb.append("\n");
        sb.append("<td align=\"left\"><img id=\"" + frame + "Tab3\" src=\"images/collapse.gif\" alt=\"\" border=\"0\" style=\"cursor:hand;\" onclick=\"showHideContent('" + frame + "');\" /></td>");
        sb.append("\n");
        sb.append("</tr>");
        sb.append("\n");
        sb.append("</table>");
        sb.append("\n");

        // This div holds the body content and is named by the frame id plus Content; the collapse
        // image above passes only the frame id to showHideContent.
        sb.append("<div id=\"" + frame + "Content\" style=\"width:100%;border-bottom:#ffffff 1px solid;border-left:#ffffff 1px solid;border-right:#ffffff 1px solid;\">");
        sb.append("\n");
        sb.append("<div style=\"margin: 6px; margin-bottom: 3px\">");
        sb.append("\n");
        sb.append(content);
        sb.append("\n");

        sb.append("</div>");
        sb.append("\n");
        sb.append("</div>");
        sb.append("\n");
        sb.append("</td></tr></table>");
        sb.append("\n");
        sb.append("</div>");
        sb.append("\n");
        sb.append("</div>");
        return sb.toString();
    }

    /**
     * Clears src and title after the superclass releases its own state.
     */
    public void release() {
        super.release();
        this.src = null;
        this.title = null;
    }
}
