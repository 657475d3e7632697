/*
 * Client functions that the logical device wizards call through PrimeFaces executeScript
 * (SetRaidAttributesBean, MigrateVDAttributesBean): the locale's decimal separator and the size the
 * bean worked out for the size field of the page.
 */
var maxview = maxview || {};

/* The decimal separator of the server's number format, e.g. ',' for a German locale. */
window.decimalSeperator = window.decimalSeperator || function (separator) {
    maxview.decimalSeparator = separator;
};

/* Create logical device wizard: the size field of SetRaidAttributes.xhtml. */
function getSize(size) {
    $('[id$=ldSize]').val(size);
}

/* Expand/migrate wizard: the size field of MigrateVDAttributes.xhtml. */
function getSizeForExpand(size) {
    $('[id$=newLdSize]').val(size);
}
