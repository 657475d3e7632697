package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.system.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.primefaces.model.TreeNode;

/**
 * Backing bean for other device summary remoting.
 *
 */
public class OtherDeviceSummaryBean {

	/**
	 * Maxview Logger.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/** The other device list. */
	private List<PhysicalDevicesResourceNode> otherDeviceList = new ArrayList<PhysicalDevicesResourceNode>();

	/** The init request. */
	private String initRequest;

	/**
	 * Gets the OtherDeviceHelper associated with the currently
	 * selected node. If it is not an Other Device then we will create a new
	 * OtherDeviceHelper or use the cached one if that exists.
	 *
	 * @return the OtherDeviceHelper
	 */
	public OtherDeviceHelper getHelper() {
		// Assumes the tree bean has a selected node. If there is none, this throws a
		// NullPointerException.
		Node node = (Node) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData();
		Object helperObj = node.getHelper();
		// A helper attached to the selected node takes priority over the cached field.
		if (helperObj instanceof OtherDeviceHelper) {
			return (OtherDeviceHelper) helperObj;
		}
		helperObj = otherDeviceHelper;
		if (helperObj != null) {
			return (OtherDeviceHelper) helperObj;
		} else {

				// The fallback has no device. Its getters return empty lists, and initProperties
				// on it would fail.
				return new OtherDeviceHelper(null);
		}
	}

	/**
	 * Gets the inits the request.
	 *
	 * @return the inits the request
	 */
	public String getInitRequest() {

		try {
			// The list is built only once per bean. Later calls leave it as is, even if the
			// selection has changed.
			if (otherDeviceList.isEmpty()) {
				EnterPriseTreeBean backingBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
				TreeNode selectedNode = backingBean.getSelectedNode();
				// The type is matched case-insensitively. Only direct children of type "non-dasd"
				// are listed.
				if (selectedNode != null && selectedNode.getType().equalsIgnoreCase("otherdevice")) {
					TreeNode pdsNode = selectedNode;
					for (int j = 0; j < pdsNode.getChildCount(); j++) {
						TreeNode childtreenode = (TreeNode) pdsNode.getChildren().get(j);
						if (childtreenode != null && childtreenode.getType().equalsIgnoreCase("non-dasd")) {
							PhysicalDevice drive = (PhysicalDevice) ((Node) childtreenode.getData()).getRaidObject();
							PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();

							physicalDevicesResourceNode
									.setImageURL(((Node) childtreenode.getData()).getImgURL());
							physicalDevicesResourceNode.setPhysicalDeviceName(JCRMUtil.nls(drive.getDeviceTypeKey()));

							// Uses the same empty-model rule as the helper, so both views show the
							// same label.
							physicalDevicesResourceNode.setModel(
									(drive.getModel() != null && drive.getModel().equals(""))
											? JCRMUtil.nls("infoPhysDriveEncUnknown") : drive.getModel());

							physicalDevicesResourceNode.setVendor(drive.getDisplayVendorString().toString());

							physicalDevicesResourceNode.setWwn(drive.getWorldWideName());

							physicalDevicesResourceNode.setNavigationLink(true);

							physicalDevicesResourceNode.setId(((Node) childtreenode.getData()).getId());

							otherDeviceList.add(physicalDevicesResourceNode);
						}
					}
				}
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | SecurityException
				| IndexOutOfBoundsException e) {
			// After an error the list may be partly filled. Since it is then not empty, it is
			// never rebuilt.
			LOGGER.error(e);
		}
		// Returns the stored value unchanged. Filling the list is this getter's side effect.
		return initRequest;
	}

	/**
	 * Gets the inter.
	 *
	 * @return the inter
	 */
	public List<Property> getInter() {
		return getHelper().getPhyProperties();
	}

	/**
	 * @return the otherDeviceHelper
	 */
	public OtherDeviceHelper getOtherDeviceHelper() {
		// May return null if no helper has been set.
		return otherDeviceHelper;
	}

	/**
	 * Gets the other device list.
	 *
	 * @return the otherDeviceList
	 */
	public List<PhysicalDevicesResourceNode> getOtherDeviceList() {
		return Collections.unmodifiableList(otherDeviceList);
	}

	/**
	 * Gets the pdprop dev.
	 *
	 * @return the pdpropDev
	 */
	public List<Property> getPdpropDev() {
		return getHelper().getDeviceProperties();
	}

	/**
	 * Gets the status props.
	 *
	 * @return the list of status properties.
	 */
	public List<Property> getStatusProps() {
		return getHelper().getStatusProperties();
	}

	/**
	 * This navigates from summary page to the node on tree.
	 *
	 * @param pd the pd {@link PhysicalDevicesResourceNode}({@link PhysicalDevicesResourceNode})
	 */
	public void navigateToNodeOnTree(PhysicalDevicesResourceNode pd) {

		try {
			EnterPriseTreeBean backingBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			TreeNode selectedTreeNode = backingBean.getSelectedNode();
			TreeNode otherDevice = null;
			Node node = null;
			// Here the type match is case-sensitive. A null selection throws outside the caught
			// exceptions.
			if (selectedTreeNode.getType().equals("otherdevice")) {
				for (int j = 0; j < selectedTreeNode.getChildCount(); j++) {
					TreeNode childtreenode = (TreeNode) selectedTreeNode.getChildren().get(j);
					if (childtreenode != null && childtreenode.getType().equalsIgnoreCase("non-dasd")) {
						otherDevice = (TreeNode) selectedTreeNode.getChildren().get(j);
						if (otherDevice != null) {
							node = (Node) otherDevice.getData();
						}
						if (node != null) {
							// Ids are compared case-insensitively. The first matching child wins.
							if (node.getId() != null && node.getId().equalsIgnoreCase(pd.getId())) {
								// The old node is deselected before the new one is set, so only
								// one node is marked selected.
								backingBean.getSelectedNode().setSelected(false);
								backingBean.setSelectedNode(otherDevice, "");
								backingBean.getSelectedNode().setSelected(true);
								// Expanding the parent and grandparent assumes the child sits at
								// least two levels deep.
								otherDevice.getParent().setExpanded(true);
								otherDevice.getParent().getParent().setExpanded(true);

								backingBean.renderFromTabToTree();
								// Keeps the original summary node expanded. If nothing matches,
								// the selection stays as it was.
								selectedTreeNode.setExpanded(true);
								return;
							}
						}

					}
				}
			}
		} catch (IndexOutOfBoundsException | SecurityException | ClassCastException | UnsupportedOperationException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Sets the init request.
	 *
	 * @param initRequest
	 *            the new inits the request
	 */
	public void setInitRequest(String initRequest) {
		this.initRequest = initRequest;
	}

	/**
	 * @param otherDeviceHelper
	 *            the otherDeviceHelper to set
	 */
	public void setOtherDeviceHelper(OtherDeviceHelper otherDeviceHelper) {
		this.otherDeviceHelper = otherDeviceHelper;
	}

	/**
	 * OtherDeviceHelper to handle attributes of Other Devices.
	 */
	private OtherDeviceHelper otherDeviceHelper;
}
