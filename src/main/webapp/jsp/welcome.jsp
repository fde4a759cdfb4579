<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<%
	String name = String.valueOf(request.getAttribute("name"));
	String language = request.getParameter("language");
	java.util.Collection languages = (java.util.Collection) request.getAttribute("languages");
%>
<html>
<head><title>Welcome</title></head>
<body>
<h1><html:message base="messages" key="welcome.greeting" language="<%= language %>" params="<%= new Object[] { name } %>"/></h1>
<html:combo title="Language" name="language" selectedItem="<%= language %>" content="<%= languages %>"
	action='<%= "Welcome.do?name=" + java.net.URLEncoder.encode(name, "UTF-8") %>'/>
<ul>
<html:iterate collection="<%= languages %>"><li><%= item %></li>
</html:iterate></ul>
</body>
</html>
