<html>
<head><title>Welcome</title></head>
<body>
<h1>Welcome, <%= request.getAttribute("name") %>!</h1>
</body>
</html>
