<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html:block id="loginBlock" header="Login" width="300">
<html:collapse title="Login">
<form action="Welcome.do" method="post">
  <html:message base="messages" key="login.name"/>: <input type="text" name="name">
  <input type="submit" value="OK">
</form>
</html:collapse>
</html:block>
<html:popup name="menu">
<a href="Login.do">Login</a><br>
<a href="Welcome.do">Welcome</a>
</html:popup>
<html:drag x="400px" y="120px">Drag me</html:drag>
