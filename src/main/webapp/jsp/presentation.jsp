<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html:define id="login" template="/jsp/template.jsp">
  <html:put section="title" direct="true">Login</html:put>
  <html:put section="body" content="/jsp/login.jsp"/>
</html:define>
<html:render region='<%= (String) session.getAttribute("RegionName") %>'/>
