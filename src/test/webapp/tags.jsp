<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html:combo name="pick" content='<%= java.util.Arrays.asList(new String[] { "a" }) %>'/>
[<html:iterate collection="<%= new java.util.ArrayList() %>">item</html:iterate>]
