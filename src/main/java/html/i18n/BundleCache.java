/*
 * Loads .properties files from the class path and caches them in a Hashtable, keyed by base name
 * with an optional "_language" or "_language_country" suffix. Each getString overload delegates to
 * the matching getProperties. On the first request, getProperties reads the file through
 * getInputStream and caches it only if a stream was found. addBundle copies a ResourceBundle into
 * the same cache under the plain base name. The language-specific lookups never fall back to the
 * plain base file.
 */
package html.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

public class BundleCache {
	/**
	 * Maps a cache key ("msg", "msg_ko" or "msg_ko_KR") to its loaded Properties.
	 */
	private Hashtable bundles;

	public BundleCache() {
		bundles = new Hashtable();
	}

	/**
	 * Returns "" when no file is found, but null when the file exists and lacks the key.
	 */
	public String getString(String basename, String key) {
		Properties bundle = getProperties(basename);

		if (bundle != null)
			return bundle.getProperty(key);
		else
			return "";
	}

	public String getString(
		String basename,
		String language,
		String key) {

		Properties bundle = getProperties(basename, language);

		if (bundle != null)
			return bundle.getProperty(key);
		else
			return "";
	}

	public String getString(
		String basename,
		String language,
		String country,
		String key) {

		Properties bundle = getProperties(basename, language, country);

		if (bundle != null)
			return bundle.getProperty(key);
		else
			return "";
	}

	/**
	 * A file that cannot be found is not cached, so each later call searches the class path again
	 * and again returns null. For example, basename "msg" reads msg.properties.
	 */
	public Properties getProperties(String basename) {
		Properties bundle = (Properties) bundles.get(basename);
		if (bundle == null) {
			try {
				InputStream is =
					getInputStream(
						basename
							+ ".properties");

				if (is != null) {
					bundle = new Properties();
					bundle.load(is);
					is.close();

					bundles.put(basename, bundle);
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		
		return bundle;
	}

	public Properties getProperties(String basename, String language) {
		// For example, "msg" and "ko" give key "msg_ko" and read msg_ko.properties.
		String bundleKey = basename + "_" + language;
		Properties bundle = (Properties) bundles.get(bundleKey);

		if (bundle == null) {
			try {
				InputStream is =
					getInputStream(
						bundleKey
							+ ".properties");
				if (is != null) {
					bundle = new Properties();
					bundle.load(is);
					is.close();

					bundles.put(bundleKey, bundle);
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return bundle;
	}

	public Properties getProperties(
		String basename,
		String language,
		String country) {
		// For example, "msg", "ko" and "KR" give key "msg_ko_KR" and read msg_ko_KR.properties.
		String bundleKey = basename + "_" + language + "_" + country;
		Properties bundle = (Properties) bundles.get(bundleKey);

		if (bundle == null) {
			try {
				InputStream is =
					getInputStream(
						bundleKey
							+ ".properties");

				if (is != null) {
					bundle = new Properties();
					bundle.load(is);
					is.close();

					bundles.put(bundleKey, bundle);
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return bundle;
	}

	/**
	 * Resolves the name through this class's loader and returns null, after printing a line, when
	 * the resource is missing or cannot be opened; the caller closes the returned stream.
	 */
	private InputStream getInputStream(String fileName) {
		try {
			ClassLoader loader = this.getClass().getClassLoader();
			URL url = loader.getResource(fileName);

			if (url != null) {
				return url.openStream();
			} else {
				System.out.println("url to " + fileName + " is null");
				return null;
			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return null;
	}

	/**
	 * Replaces any entry already cached under basename. Because the key has no suffix, only the
	 * one-argument lookups reach it.
	 */
	public void addBundle(ResourceBundle rb, String basename) {
		// Stored as Properties, the type that getProperties reads back.
		Properties bundle = new Properties();
		for (Enumeration keys = rb.getKeys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			bundle.put(key, rb.getObject(key));
		}
		this.bundles.put(basename, bundle);
	}
}
