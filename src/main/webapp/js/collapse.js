// The functions that the collapse tag's markup calls.

function setBorder(id, on) {
	document.getElementById(id).style.outline = on ? "1px solid #336699" : "";
}

function showHideContent(id) {
	var content = document.getElementById(id + "Content");
	content.style.display = (content.style.display == "none") ? "block" : "none";
}
