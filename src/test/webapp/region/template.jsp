<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>[<html:section section="body"/>|<html:section section="title"/>]
