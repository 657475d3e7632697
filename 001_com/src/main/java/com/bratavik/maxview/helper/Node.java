package com.bratavik.maxview.helper;

/**
 * Tree node data. id, state and deviceID default to "" rather than null, and nodeExpanded is
 * changed only through its setter.
 */
public class Node implements IHelper {
	private Object			raidObject;
	private String			displayName;
	private String			imgURL;
	private IHelper			helper;

	/**
	 * Each build overload fills the given node in place and returns it. Fields an overload does
	 * not take keep their earlier values, so reusing a node with this form keeps its old state and
	 * deviceID. A null node throws.
	 */
	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id) {
		node.raidObject = raidObject;
		node.displayName = displayName;
		node.imgURL = imgURL;
		node.helper = helper;
		node.id = id;
		return node;
	}

	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state) {
		node.raidObject = raidObject;
		node.displayName = displayName;
		node.imgURL = imgURL;
		node.helper = helper;
		node.id = id;
		node.state = state;
		return node;
	}

	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state, boolean taskRunningStatus) {
		node.raidObject = raidObject;
		node.displayName = displayName;
		node.imgURL = imgURL;
		node.helper = helper;
		node.id = id;
		node.state = state;
		// The setter and the direct field write used in the last overload have the same effect.
		node.setTaskRunningStatus(taskRunningStatus);
		return node;
	}

	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state, boolean taskRunningStatus, boolean renderTooltip) {
		node.raidObject = raidObject;
		node.displayName = displayName;
		node.imgURL = imgURL;
		node.helper = helper;
		node.id = id;
		node.state = state;
		node.setTaskRunningStatus(taskRunningStatus);
		node.renderTooltip = renderTooltip;
		return node;
	}

	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state, String deviceID, boolean taskRunningStatus, boolean renderTooltip) {
		node.raidObject = raidObject;
		node.displayName = displayName;
		node.imgURL = imgURL;
		node.helper = helper;
		node.id = id;
		node.state = state;
		node.deviceID = deviceID;
		node.taskRunningStatus = taskRunningStatus;
		node.renderTooltip = renderTooltip;
		return node;
	}

	private String	id						= "";
	private String	state					= "";
	private String	deviceID				= "";
	private boolean	taskRunningStatus		= false;
	private boolean	renderTooltip;
	private boolean	nodeExpanded;

	public String getDeviceID() {
		return deviceID;
	}

	public String getDisplayName() {
		return displayName;
	}

	public IHelper getHelper() {
		// Returns the stored helper reference unchanged.
		IHelper[] obj = new IHelper[] { helper };
		return obj[0];
	}

	public String getId() {
		return id;
	}

	public String getImgURL() {
		return imgURL;
	}

	public Object getRaidObject() {
		Object[] obj = new Object[] { raidObject };
		return obj[0];
	}

	public String getState() {
		return state;
	}

	public boolean isNodeExpanded() {
		return nodeExpanded;
	}

	public boolean isRenderTooltip() {
		return renderTooltip;
	}

	public boolean isTaskRunningStatus() {
		return taskRunningStatus;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setHelper(IHelper helper) {
		this.helper = helper;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public void setNodeExpanded(boolean nodeExpanded) {
		this.nodeExpanded = nodeExpanded;
	}

	public void setRaidObject(Object raidObject) {
		this.raidObject = raidObject;
	}

	public void setRenderTooltip(boolean renderTooltip) {
		this.renderTooltip = renderTooltip;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTaskRunningStatus(boolean taskRunningStatus) {
		this.taskRunningStatus = taskRunningStatus;
	}

}
