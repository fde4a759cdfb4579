<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html>
<head>
<base href="<%= request.getContextPath() %>/">
<title><html:section section="title"/></title>
</head>
<body>
<h1><html:section section="title"/></h1>
<html:section section="body"/>
</body>
</html>
