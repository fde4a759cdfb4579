// The popup tag's menu: a tab at the page's left edge that opens and closes a box.

function styleEnabled() {
	return document.getElementById != null && document.body != null;
}

function popout(name, tabY, width) {
	this.name = name;
	this.tabY = tabY;
	this.width = width;
}

popout.prototype.makeImage = function(image, height, width, tooltip) {
	var tab = document.createElement(image ? "img" : "div");
	if (image) tab.src = image;
	tab.title = tooltip;
	tab.style.cssText = "position: absolute; left: 0; cursor: pointer; top: " + this.tabY
		+ "px; height: " + height + "px; width: " + width + "px";
	var menu = this;
	tab.onclick = function() {
		menu.box.style.display = (menu.box.style.display == "none") ? "block" : "none";
	};
	document.body.appendChild(tab);
	this.tab = tab;
};

popout.prototype.makeElement = function(bgColor, borderColor, content) {
	var box = document.createElement("div");
	box.id = this.name;
	box.innerHTML = content;
	box.style.cssText = "position: absolute; display: none; padding: 4px; top: " + this.tabY
		+ "px; left: " + this.tab.offsetWidth + "px; width: " + this.width + "px; background: "
		+ bgColor + "; border: 1px solid " + borderColor;
	this.tab.style.background = borderColor;
	document.body.appendChild(box);
	this.box = box;
};
