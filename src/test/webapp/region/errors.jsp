<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<% String error = request.getParameter("error"); %>
<% if ("template".equals(error)) { %><html:render/><% } %>
<% if ("key".equals(error)) { %><html:render region="unknown"/><% } %>
<% if ("both".equals(error)) { %><html:render template="/region/template.jsp"><html:put section="title" content="x">y</html:put></html:render><% } %>
<% if ("neither".equals(error)) { %><html:render template="/region/template.jsp"><html:put section="title"/></html:render><% } %>
