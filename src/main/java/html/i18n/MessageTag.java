/*
 * JSP tag that writes a localized message when the tag ends. It picks the bundle file from
 * whichever of language and country are set, and looks the key up through its own BundleCache.
 * When params are given, it fills them in with MessageFormat. The cache belongs to the handler
 * instance, so each new instance reads the files again.
 */
package html.i18n;

import java.text.MessageFormat;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageTag extends TagSupport {
	private String base;
	private String key;
	private Locale locale;
	private Object[] params;

	private BundleCache bundles = new BundleCache();

	private String language;
	private String country;
	
	public MessageTag() {
		super();
	}

	public void setBase(String base) {
		this.base = base;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setParams(Object[] params) {
		this.params = params;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void release() {
		key = null;
		base = null;
		locale = null;
		params = null;
		
		language = null;
		country = null;
	}

	public int doEndTag() throws JspException {
		MessageFormat fmt = null;
		String message = null;

		// These three tests are mutually exclusive, and country is ignored while language is null.
		if (language == null) {
			// get message without lang info. 
			message = bundles.getString(base, key);
		} 
		
		if (language != null && country == null) {
			// get message with language info.
			message = bundles.getString(base, language, key);
		} 
		
		if (language != null && country != null) {
			// get message with language and country info.
			message = bundles.getString(base, language, country, key);
		}
		
		System.out.println("message : " + message);
		
		if (params != null && message != null) {
			fmt = new MessageFormat(message);
			
			// Any locale passed to setLocale is replaced here; only language together with country
			// gives a formatting locale.
			if (language != null && country != null) {
				locale = new Locale(language, country);
			} else {
				locale = null;
			}

			if (locale != null) {
				fmt.setLocale(locale);
				// The pattern is parsed again after setLocale so that its number and date
				// subformats use the new locale.
				fmt.applyPattern(message);
			}
			message = fmt.format(params);
		}
		try {
			// A missing key gives null, and nothing is written; a missing file gives "", which
			// writes nothing visible.
			if (message != null) {
				pageContext.getOut().write(message);
			} else {
				System.out.println("message is null");
			}
		} catch (Exception ex) {
			throw new JspException(ex.getMessage());
		}
		return EVAL_PAGE;
	}
}
