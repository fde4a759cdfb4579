<form action="Welcome.do" method="post">
  Name: <input type="text" name="name">
  <input type="submit" value="OK">
</form>
