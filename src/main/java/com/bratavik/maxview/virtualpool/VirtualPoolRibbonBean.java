/*
 * Holds the disabled state of the create, set and delete virtual pool links, recomputed from the
 * node currently selected in the enterprise tree bean. All three flags start disabled.
 * setDisableLinks decides whether creation is available from the controller's pool capacity and
 * free logical devices. It lets the caller's flag drive the other two links, except that delete
 * stays disabled while a virtual volume references the selected pool.
 */
package com.bratavik.maxview.virtualpool;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;

import org.primefaces.model.TreeNode;

public class VirtualPoolRibbonBean {

	private boolean disableCreateVirtualPoolLink = true;
	private boolean disableSetVirtualPoolLink = true;
	private boolean disableDeleteVirtualPoolLink = true;

	public void disableAllLinks() {
		setDisableCreateVirtualPoolLink(true);
		setDisableSetVirtualPoolLink(true);
		setDisableDeleteVirtualPoolLink(true);
	}

	/**
	 * disableLink is applied as given to the set link, and to the delete link unless a volume uses
	 * the pool; raidObject is not read. Any exception is printed and swallowed, leaving flags not
	 * yet assigned at their previous values.
	 */
	public void setDisableLinks(boolean disableLink, Object raidObject) {
		try {
			TreeNode selectedNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
					.getSelectedNode();
			McpAdapter adapter = null;
			McpVirtualPool vp = null;
			boolean hasVV = false;
			// create virtual pool when selected node is controller
			if ("maxCachePro".equals(selectedNode.getType())
					|| "Virtualpoolsgroup".equals(selectedNode.getType())) {
				// For the group node the adapter is taken from the parent node's data; for the
				// controller node it comes from the node's own data.
				if ("Virtualpoolsgroup".equals(selectedNode.getType())) {
					adapter = (McpAdapter) ((Node) selectedNode.getParent().getData())
							.getRaidObject();
				} else {
					adapter = (McpAdapter) ((Node) selectedNode.getData()).getRaidObject();
				}
				// Creation is allowed only while the adapter has fewer pools than its tier limit
				// and at least one logical device is available. For example, 2 pools with a limit
				// of 3 and a free device enable the link, while 3 of 3 disable it.
				if (adapter.getVirtualPoolsCount() < adapter.getMaxTiers()
						&& !MaxviewUtil.getAvailableLogicalDevicesForPoolCreation(adapter).isEmpty()) {

					setDisableCreateVirtualPoolLink(false);
				} else {
					setDisableCreateVirtualPoolLink(true);
				}
			} else {
				// Any other node type disables creation; only a pool node goes on to look for
				// referencing volumes.
				setDisableCreateVirtualPoolLink(true);
				if ("Virtualpool".equals(selectedNode.getType())) {
					vp = (McpVirtualPool) ((Node) selectedNode.getData()).getRaidObject();
					adapter = (McpAdapter) (Object) vp.getParent();
					ArrayList<McpVirtualVolume> vvList = adapter.getVirtualVolumes();
					if (vvList != null && !vvList.isEmpty() && vp != null) {
						for (McpVirtualVolume vv : vvList) {
							long[] vpIDs = vv.getAssociatedVPIDs();
							if (vpIDs != null && vpIDs.length > 0) {
								for (long id : vpIDs) {
									if (vp.getID() == id) {
										// The break leaves only the ID loop. Later volumes are
										// still scanned, but hasVV stays true once set.
										hasVV = true;
										break;
									}
								}
							}

						}
					}
				}
			}
			setDisableSetVirtualPoolLink(disableLink);
			// A pool used by any volume is never offered for deletion, whatever disableLink says.
			if (hasVV) {
				setDisableDeleteVirtualPoolLink(true);
			} else {
				setDisableDeleteVirtualPoolLink(disableLink);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isDisableCreateVirtualPoolLink() {
		return disableCreateVirtualPoolLink;
	}

	public void setDisableCreateVirtualPoolLink(boolean disablecreateVPLink) {
		disableCreateVirtualPoolLink = disablecreateVPLink;
	}

	public boolean isDisableSetVirtualPoolLink() {
		return disableSetVirtualPoolLink;
	}

	public void setDisableSetVirtualPoolLink(boolean disableSetVPLink) {
		disableSetVirtualPoolLink = disableSetVPLink;
	}

	public boolean isDisableDeleteVirtualPoolLink() {
		return disableDeleteVirtualPoolLink;
	}

	public void setDisableDeleteVirtualPoolLink(boolean disableDeleteMC) {
		disableDeleteVirtualPoolLink = disableDeleteMC;
	}

}
