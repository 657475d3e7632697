/*
 * Supplies out-of-band interface properties for the node selected in the "treeBean" enterprise
 * tree. Each read looks up that node's ControllerHelper again, or builds one with a null adapter
 * when the node's helper is another type. The list comes back read-only, or empty when the helper
 * returns null.
 */
package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ControllerAdvancedPropertiesBean {

	private List<Property> outOfBandProperties;

	private ControllerHelper getHelper() {
		EnterPriseTreeBean enterpriseTreeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		Node selectedNode = (Node) enterpriseTreeBean.getSelectedNode()
				.getData();
		Object obj = selectedNode.getHelper();
		if (obj instanceof ControllerHelper) {
			return ((ControllerHelper) obj);
		}
		CcodeAdapter adapter=null;
		return new ControllerHelper(
				adapter);
	}

	/**
	 * @return outOfBandProperties
	 */
	public List<Property> getOutOfBandProperties() {
		outOfBandProperties = getHelper().getOutOfBandInterfaceProperties();
		return  outOfBandProperties != null ? Collections
				.unmodifiableList(outOfBandProperties) : new ArrayList<Property>();
	}

	/**
	 * @param outOfBandProperties
	 *            the outOfBandProperties to set
	 */
	public void setOutOfBandProperties(List<Property> outOfBandProperties) {
		// The next getOutOfBandProperties call overwrites this field with the helper's list, so a
		// value set here is not what that getter returns.
		this.outOfBandProperties = outOfBandProperties;
	}

}
