package com.bratavik.maxview.helper;

/**
 * Tree node data. Node and MaxViewNode are one thing under two names: the tree is built with
 * Node.build and read through casts to either class, so Node is a MaxViewNode and keeps only its
 * build overloads, which fill the given node in place and return it. id, state and deviceID
 * default to "" rather than null.
 */
public class Node extends MaxViewNode {

	public Node() {
	}

	public Node(Object raidObject, String displayName, String imgURL, IHelper helper, String id) {
		build(this, raidObject, displayName, imgURL, helper, id);
	}

	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id) {
		MaxViewNode.build(node, raidObject, displayName, imgURL, helper, id);
		return node;
	}

	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state) {
		MaxViewNode.build(node, raidObject, displayName, imgURL, helper, id, state);
		return node;
	}

	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state, boolean taskRunningStatus) {
		MaxViewNode.build(node, raidObject, displayName, imgURL, helper, id, state, taskRunningStatus);
		return node;
	}

	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state, boolean taskRunningStatus, boolean renderTooltip) {
		MaxViewNode.build(node, raidObject, displayName, imgURL, helper, id, state, taskRunningStatus, renderTooltip);
		return node;
	}

	public static Node build(Node node, Object raidObject, String displayName, String imgURL, IHelper helper, String id, String state, String deviceID, boolean taskRunningStatus, boolean renderTooltip) {
		MaxViewNode.build(node, raidObject, displayName, imgURL, helper, id, state, deviceID, taskRunningStatus, renderTooltip);
		return node;
	}
}
