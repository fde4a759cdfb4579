package html.popup;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** popup.js를 이용하는 Popup Tag
 */

public class PopupTag extends BodyTagSupport {
	private String name = "menu"; // 팝업메뉴이름
	private String src = "js/popup.js"; // 팝업메뉴자바스크립트 이름, 디폴트는 js/popup.js
	private String width = "160"; // 팝업메뉴가로길이, 픽셀단위
	private String tabY = "30"; // 화면에서 메뉴탭의 Y축좌표, 픽셀단위
	private String tabWidth = "18"; // 메뉴탭의 가로길이, 픽셀단위
	private String tabHeight = "120"; // 메뉴탭의 세로길이, 픽셀단위
	private String tabImage = ""; // 메뉴탭의 이미지
	private String tabTooltip = ""; // 메뉴탭의 AlT이름
	private String borderColor = "#1772bb"; // 메뉴테두리색
	private String bgColor = "#b0c6fd"; // 메뉴배경색
	
	public void setName(String name) { this.name = name; }
	public void setSrc(String src) { this.src = src; }
	public void setWidth(String width) { this.width = width; }
	public void setTabWidth(String tabWidth) { this.tabWidth = tabWidth; }
	public void setTabHeight(String height) { this.tabHeight = height; }
	public void setTabImage(String tabImage) { this.tabImage = tabImage; }
	public void setTabTooltip(String tabTooltip) { this.tabTooltip = tabTooltip; }
	public void setTabY(String tabY) { this.tabY = tabY; }
	public void setBorderColor(String borderColor) { this.borderColor = borderColor; }
	public void setBgColor(String bgColor) { this.bgColor = bgColor; }

	public int doStartTag() throws JspException { 
    	// The body is buffered so doAfterBody can read it and replace it with generated script.
    	return EVAL_BODY_BUFFERED;
    }

	/** 몸체내용을 읽어가지고 HTML 태그들을 첨가, 최종적으로 출력
	 */
	public int doAfterBody() throws JspException {
		try {
			// 몸체내용을 읽어가지고 CR, LF를 제거
			String content = super.bodyContent.getString();
			// The buffer is cleared before printing so the raw body is not emitted along with the
			// generated code.
			super.bodyContent.clearBody();
			String html = removeLineBreak(content);
		
			// HTML 태그들을 첨가
			String code = getHTML(html);
			
			// 최종적으로 내용을 출력한다.
			super.bodyContent.print(code);
			super.bodyContent.writeOut(getPreviousOut());
		
			// The body is processed a single time.
			return SKIP_BODY; 
		} catch (IOException e) {
		  	e.printStackTrace();
		  	throw new JspException(e.getMessage());
		}
		
	}
	
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}
	
	/** Popup Menu의 내용을 HTML 양식으로 변환하여 돌려준다.
	 */
	private String getHTML(String content) throws JspException {
		StringBuffer sb = new StringBuffer();
		
		sb.append("<SPAN ID=\"test\" STYLE=\"position: absolute;\"></SPAN>").append("\n");
		sb.append("<script LANGUAGE=\"JavaScript1.2\" src=\"" + src + "\"></script>").append("\n");
		sb.append("<script>").append("\n");
		sb.append("function init() {").append("\n");
		sb.append("if (!styleEnabled()) return;").append("\n");
		// With the defaults this emits: menu= new popout('menu', 30, 160); name also becomes a
		// global script variable.
		sb.append(name + "= new popout('" + name + "', " + tabY + ", " + width + ");").append("\n");
		sb.append(name + ".makeImage('" + tabImage + "', " + tabHeight + ", " + tabWidth + ", '" + tabTooltip + "');").append("\n");
		// The content goes inside a single-quoted script string, which cannot span lines; that is
		// why line breaks are removed first.
		sb.append(name + ".makeElement('" + bgColor + "', '" + borderColor + "', '" + content + "');").append("\n");
		sb.append("}").append("\n");
		sb.append("init();").append("\n");
		sb.append("</script>");
				
		return sb.toString();
	}
	
	public void release() {
		super.release();
		
		name = null;
		src = null;
		width = null;
		tabWidth = null;
		tabHeight = null;
		tabY = null;
		borderColor = null;
		bgColor = null;
	}
	
	/** 몸체내용을 읽어가지고 CR, LF 문자들을 삭제하고 돌려준다.
	 */
	private String removeLineBreak(String html) {
		// A null or blank body gives an empty string, so the menu content becomes ''.
		if (html == null || html.trim().equals("")) return "";
		
		StringBuffer sb = new StringBuffer();
		char[] array = html.toCharArray();
		for (int i = 0; i < array.length; i++) {
			char ch = array[i];
			// Only CR and LF are dropped. Tabs and spaces are kept; a backslash or an apostrophe
			// is escaped for the single-quoted script string.
			if (ch == '\\' || ch == '\'') {
				sb.append('\\');
			}
			if (ch != '\r' && ch != '\n') {
				sb.append(ch);
			}
		}
		
		return sb.toString();
	}
}
