/*
 * Declares a new scripting variable "item" of type Object, visible only inside the tag body.
 */
package html.iterate;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class IterateTagTEI extends TagExtraInfo {
	public VariableInfo[] getVariableInfo(TagData data) {
		return new VariableInfo[] {
			new VariableInfo("item", "java.lang.Object", true, VariableInfo.NESTED)};
	}
}
