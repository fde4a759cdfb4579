<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html:render template="/region/template.jsp">
  <html:put section="title" content="/region/part.jsp" direct="true"/>
  <html:put section="body" content="/region/part.jsp"/>
</html:render>
<html:render template="/region/template.jsp">
  <html:put section="title" content="/region/part.jsp" direct="false"/>
</html:render>
