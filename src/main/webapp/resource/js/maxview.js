/*
 * Client side of the main page: the functions the beans call through PrimeFaces executeScript and
 * oncomplete strings, and the listeners that wait for server events (long poll on
 * EventNonSSEListener, Server-Sent Events on EventSSEListener when the long poll is unavailable).
 * updateEnterpriseTree, updateAlertFrmServer, updatePropertyTab, updateTaskTable and the other
 * server calls are p:remoteCommand functions declared in manager/main.xhtml.
 */
var maxview = maxview || {};
maxview.listenerStopped = false;

function change_cursor(cursor) {
    document.body.style.cursor = cursor;
}

function defaultCursor() {
    document.body.style.cursor = 'default';
}

function hideAjaxProgressDialog() {
    if (PF('ajaxStatusDlg')) {
        PF('ajaxStatusDlg').hide();
    }
}

function ajaxDialogCheckStatus(status) {
    openCloseAjaxDialog([{name: 'status', value: status}]);
}

/*
 * Called by SetPropertiesControllerDialogBean when a connector tab of the set properties dialog opens:
 * the connector tables (one row per connector) get their style.
 */
function invokeConnectorStyleSheet() {
    $('[id$=connectorModeTable], [id$=phyLinkRateTable], [id$=pcieDataRateTable], [id$=protocolTable]').addClass('mvConnectorTable');
}

function showDeviceAlertOutputPanel() {
    $('[id$=deviceAlertPanel]').show();
}

function hideDeviceAlertOutputPanel() {
    $('[id$=deviceAlertPanel]').hide();
}

/*
 * Draws the controller states of the system summary (SystemSummaryBean.donutData: optimal,
 * warning and error counts plus the controller count, keyed by localized labels) into #donutChart.
 * The controller count is the entry equal to the sum of the others and is left out of the ring.
 */
function createDonutChart() {
    var holder = $('[id$=donutData]');
    var canvas = $('[id$=donutChart]')[0];
    if (holder.length === 0 || !canvas || !canvas.getContext) {
        return;
    }
    var data;
    try {
        data = JSON.parse(holder.text());
    } catch (e) {
        return;
    }
    var values = [];
    $.each(data, function (key, v) {
        values.push(Number(v) || 0);
    });
    var sum = 0;
    $.each(values, function (i, v) { sum += v; });
    for (var i = 0; i < values.length; i++) {
        if (values.length > 3 && values[i] * 2 === sum) {
            values.splice(i, 1);
            break;
        }
    }
    var total = 0;
    $.each(values, function (i, v) { total += v; });
    var ctx = canvas.getContext('2d');
    var colors = ['#3c9b3c', '#f0a030', '#d03c3c', '#c0c0c0'];
    var r = Math.min(canvas.width, canvas.height) / 2;
    var start = -Math.PI / 2;
    ctx.clearRect(0, 0, canvas.width, canvas.height);
    $.each(values, function (i, v) {
        if (!total || !v) {
            return;
        }
        var end = start + 2 * Math.PI * v / total;
        ctx.beginPath();
        ctx.moveTo(r, r);
        ctx.arc(r, r, r, start, end);
        ctx.fillStyle = colors[i % colors.length];
        ctx.fill();
        start = end;
    });
    ctx.beginPath();
    ctx.arc(r, r, r / 2, 0, 2 * Math.PI);
    ctx.fillStyle = '#ffffff';
    ctx.fill();
}

/* Called by LoginBean.logout and sessionLogout: ends the event listeners of this page. */
function cleanUpJavaScriptCalled() {
    maxview.listenerStopped = true;
    if (maxview.eventSource) {
        maxview.eventSource.close();
    }
}

/* Refresh types as the listeners send them, e.g. [["ALERT_EVENT"], ["PROGRESS_EVENT"]]. */
function handleRefreshTypes(text) {
    if (!text) {
        return;
    }
    if (text.indexOf('EXIT') >= 0) {
        maxview.listenerStopped = true;
        return;
    }
    if (text.indexOf('PROGRESS_EVENT') >= 0) {
        updateTaskTable();
    }
    if (text.indexOf('ALERT_EVENT') >= 0 || text.indexOf('GUI_FOCUS_EVENT') >= 0 || text.indexOf('REFRESH_GUI') >= 0) {
        updateEnterpriseTree();
        updateAlertFrmServer();
        // The simulator's jobs report their progress only through such (hidden) alert events.
        updateTaskTable();
    }
}

/*
 * Long poll: each GET waits on the server until refresh types are queued. The URL carries no
 * query (no cache-busting parameter): the servlet takes any parameter as the logout's cancel call.
 */
function startNonSseListener(url, loginUrl) {
    var next = function () {
        if (maxview.listenerStopped) {
            return;
        }
        $.ajax({url: url, cache: true, dataType: 'text', timeout: 6 * 60 * 1000})
            .done(function (text) {
                handleRefreshTypes(text);
                next();
            })
            .fail(function (xhr, status) {
                if (maxview.listenerStopped) {
                    return;
                }
                if (xhr.status === 401) {
                    maxview.listenerStopped = true;
                    window.location.href = xhr.responseText === 'SESSION_FORCED' ? loginUrl : loginUrl + '?reason=expired';
                } else if (xhr.status === 404) {
                    startSseListener(url.replace('EventNonSSEListener', 'EventSSEListener'));
                } else if (status === 'timeout') {
                    next();
                } else {
                    setTimeout(next, 5000);
                }
            });
    };
    next();
}

/* Server-Sent Events: one message per connection, the browser reconnects for the next one. */
function startSseListener(url) {
    if (!window.EventSource || maxview.eventSource) {
        return;
    }
    maxview.eventSource = new EventSource(url);
    maxview.eventSource.onmessage = function (e) {
        handleRefreshTypes(e.data);
    };
}

/* Tells the server when the browser window loses and regains the focus. */
function watchWindowFocus() {
    $(window).on('blur', function () {
        maxViewGUIFocus([{name: 'maxViewGUIFocus', value: 'focus-out'}]);
    }).on('focus', function () {
        maxViewGUIFocus([{name: 'maxViewGUIFocus', value: 'focus-in'}]);
    });
}

/*
 * While a progress dialog (ajaxStatusDlg, ajaxRefreshStatusDlg) is open, asks the server every 30
 * seconds to close it when the expected event has not come (EnterPriseTreeBean
 * .hideAjaxDialogWhenExpectedEventNotReceived decides from the time of the last operation).
 */
maxview.watchAjaxDialog = function () {
    if (maxview.ajaxDialogTimer) {
        return;
    }
    maxview.ajaxDialogTimer = setInterval(function () {
        var open = $('[id$=ajaxStatusDialog]:visible, [id$=ajaxRefreshStatusDialog]:visible').length > 0;
        if (!open) {
            clearInterval(maxview.ajaxDialogTimer);
            maxview.ajaxDialogTimer = null;
            return;
        }
        hideAjaxDialogWhenExpectedEventNotReceived([{name: 'waitingTime', value: '60'}]);
    }, 30000);
};

/*
 * oncomplete of an operation button of the dialog shells: a false "valid..." callback parameter
 * (e.g. validDeleteArrays, validSetPropCtrl) keeps the dialog open; else it closes and, when the
 * operation reports a status, the status dialog opens.
 */
maxview.operationDone = function (widget, args, showStatus) {
    hideAjaxProgressDialog();
    if (args) {
        for (var k in args) {
            if (k.indexOf('valid') === 0 && args[k] === false) {
                return;
            }
        }
        if (args.validationFailed) {
            return;
        }
    }
    PF(widget).hide();
    if (showStatus && !(args && args.showStatus === false)) {
        PF('statusDlg').show();
    }
};
