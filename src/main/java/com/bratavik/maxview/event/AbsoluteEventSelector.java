/*
 * Builds the alert list for a clicked command link on the adapter currently selected in the
 * enterprise tree. The select method reads the tree selection and finds the helper bean named by
 * the "beanClass" parameter. It asks that helper for the event codes tied to the link's component
 * id, then resolves each code through the managed system into an AlertData using the inherited
 * buildAlert. Only a CcodeAdapter selection can produce alerts; every other path returns an empty
 * list, which pickAndShow shows as "event not found".
 */
package com.bratavik.maxview.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

class AbsoluteEventSelector extends ComponentEventSelector {
	private static final MaxViewLogger LOGGER = JCRMLogger
			.getMaxViewLogger();

	public AbsoluteEventSelector(ActionEvent event, Map<String, String> paramsMap) {
		super(event, paramsMap);
	}

	@Override
	protected List<AlertData> select() {
		//find the current selected adapter
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		TreeNode selectedNode = treeBean.getSelectedNode();
		MaxViewNode node = (MaxViewNode)selectedNode.getData();
		// Precondition: the selected tree node must wrap an Adapter, because this cast throws
		// ClassCastException for any other raid object.
		Adapter adapter = (Adapter)node.getRaidObject();
		List<AlertData> alertList = new ArrayList<AlertData>();
		
		if (adapter instanceof CcodeAdapter) {
			String beanClass = paramsMap.get("beanClass");
			
			if (beanClass != null) {				
				Object obj = BackingBean.getBackingBean(beanClass);
				if (obj != null && obj instanceof EventBeanHelper) {
					EventBeanHelper eventHelper = (EventBeanHelper)obj;	
					Object sourceObject = event.getSource();
					if (sourceObject instanceof CommandLink) {
						CommandLink commandLink = (CommandLink)sourceObject;
						
						// The link's component id is the lookup key, and the helper may return
						// several codes, so one link can open several events.
						List<Integer> eventCodeList = eventHelper.getEventCode(commandLink.getId());
						if (eventCodeList.size() > 0) {
							for (Integer eventCode: eventCodeList) {
								// A code the managed system cannot find for this adapter comes
								// back null and is skipped, so the result can be shorter than the
								// code list.
								RaidEvent raidEvent = getManagedSystem().getEventByCode(adapter.getID(), eventCode);

								if (raidEvent != null) {
									if (alertList.add(buildAlert(raidEvent)) == true) {
										LOGGER.trace("Added the element");
									}
								}
							}
						}
					}
				}
			}			
		}

		return alertList;
	}
}
