// Lets the mouse drag a div whose id begins with "drag", as the drag tag writes it.

var dragged = null;
var startX, startY, startLeft, startTop;

document.onmousedown = function(event) {
	var element = event.target;
	while (element && !(element.tagName == "DIV" && element.id.indexOf("drag") == 0)) {
		element = element.parentNode;
	}
	if (!element) return true;
	dragged = element;
	startX = event.clientX;
	startY = event.clientY;
	startLeft = parseInt(element.style.left) || 0;
	startTop = parseInt(element.style.top) || 0;
	return false;
};

document.onmousemove = function(event) {
	if (!dragged) return true;
	dragged.style.left = (startLeft + event.clientX - startX) + "px";
	dragged.style.top = (startTop + event.clientY - startY) + "px";
	return false;
};

document.onmouseup = function() {
	dragged = null;
};
