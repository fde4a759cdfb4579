<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html>
<head>
<title><html:section section="title"/></title>
</head>
<body>
<h1><html:section section="title"/></h1>
<html:section section="body"/>
</body>
</html>
