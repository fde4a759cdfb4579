<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html:collapse title="One">1</html:collapse>
<html:collapse title="Two">2</html:collapse>
<html:popup name="menu">It's C:\menu</html:popup>
[<html:message base="messages" key="missing" params='<%= new Object[] { "Kim" } %>'/>]
