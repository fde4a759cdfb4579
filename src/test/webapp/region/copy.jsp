<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html:define id="base" template="/region/template.jsp">
  <html:put section="title" direct="true">Base</html:put>
  <html:put section="body" content="/region/part.jsp"/>
</html:define>
copy: <html:render region="base"><html:put section="title" direct="true">Copy</html:put></html:render>
base: <html:render region="base"/>
nested: <html:render template="/region/template.jsp">
  <html:put section="title" content="Outer" direct="true"/>
  <html:put section="body" content="/region/sections.jsp"/>
</html:render>
