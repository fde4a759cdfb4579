// The functions that the block tag's markup calls.

function showHide(id) {
	var element = document.getElementById(id);
	element.style.display = (element.style.display == "none") ? "block" : "none";
}

function setClass(id, className) {
	document.getElementById(id).className = className;
}
