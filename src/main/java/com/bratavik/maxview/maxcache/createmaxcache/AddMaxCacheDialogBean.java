/*
 * Backs a dialog for adding drives to, or removing them from, the maxCache pool of a node chosen
 * in the enterprise tree. currentOpt asks getMaxCacheVersion, which stores the tree's selected
 * node. It then either fills this bean through init or passes the event on to the wizard bean.
 * init splits eligible drives into a left list of free drives and a right list of assigned ones,
 * and snapshots both. forwardMove, backwardMove and revertSSDsLeftToRight shift entries between
 * the lists, record drives in objectsAdded and objectsRemoved, and refresh the pool size and
 * button states; addMaxCache subtracts the snapshots from those records and sends the net change
 * to the server.
 */
package com.bratavik.maxview.maxcache.createmaxcache;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.SSDList;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class AddMaxCacheDialogBean {

	private final static Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Image path for the status dialog, chosen in assignDeviceLogo from the node type; deviceType
	 * holds the node's display name.
	 */
	private String deviceIcon;
	private String deviceType;
	private String optId;
	/**
	 * Tree node the dialog works on, set from the tree's selection by getMaxCacheVersion and again
	 * by init.
	 */
	private TreeNode node;
	private String poolSize;
	/**
	 * Count of drives in the right list, kept in step by each move rather than recounted from the
	 * list.
	 */
	private int noOfDrives;
	/**
	 * The selected rate label; it is a key into rateMap, and the empty default maps to 0 there.
	 */
	private String flushAndFetchRate = "";
	
	/**
	 * Rows the user selected in each list; the move methods read these, and the getters hand out
	 * copies.
	 */
	private SSDList[] selectedSSDLeft;
	private List<SSDList> ssdDrivesLeft;
	private SSDList[] selectedSSDRight;
	/**
	 * Right-list selection saved by backwardMove when every assigned drive was chosen, so
	 * revertSSDsLeftToRight can put those drives back.
	 */
	private SSDList[] previouslySelectedSSDRight;
	private List<SSDList> ssdDrivesRight;
	private String maxCacheVersion;
	private String updatedID;
	/**
	 * Drives moved right or left since init; each move puts a drive in one of these lists and
	 * takes it out of the other.
	 */
	private ArrayList<CcodeHardDrive> objectsAdded; 
	private List<CcodeHardDrive> objectsRemoved;
	/**
	 * Maps the localized rate labels, plus the empty string, to the numbers sent with addMaxCache;
	 * built in init.
	 */
	private HashMap rateMap;
	private boolean disableFlushRate;
	private boolean disableForwardMove;
	private boolean disableBackwardMove;	
	/**
	 * Copies of the two lists as init built them, used by addMaxCache to drop moves that end where
	 * they started.
	 */
	private ArrayList<SSDList> ssdDrivesLeftBackup;
	private ArrayList<SSDList> ssdDrivesRightBackup;
	/**
	 * Pool size taken from the adapter in init, with assigned drive sizes added when the adapter
	 * lacks read-cache pool size support.
	 */
	private long maxCacheSize;
	
	/**
	 * Creates maxCache using the selected ssds
	 * 
	 * @param event
	 */
	public void addMaxCache(ActionEvent event) {
		try {			
			CcodeHardDrive addedSSD;
			CcodeHardDrive removedSSD;
			StorRet status;
			ServerCommunicator communicator = ServerCommunicator.getInstance();
			// Drops from objectsAdded any drive that was already assigned when the dialog opened:
			// drive A starts right, goes left and then right again, and ends up in neither list
			// that is sent.
			for(int addedSSDCounter = 0; addedSSDCounter < ssdDrivesRightBackup.size(); addedSSDCounter ++) {
				addedSSD = (CcodeHardDrive) ssdDrivesRightBackup.get(addedSSDCounter).getRaidObject();
				if (objectsAdded.contains(addedSSD)) {
					objectsAdded.remove(addedSSD);
				}
			}			
			// Likewise drops from objectsRemoved any drive that was free when the dialog opened,
			// so only net changes remain.
			for(int removedSSDCounter = 0; removedSSDCounter < ssdDrivesLeftBackup.size(); removedSSDCounter ++) {
				removedSSD = (CcodeHardDrive) ssdDrivesLeftBackup.get(removedSSDCounter).getRaidObject();
				if (objectsRemoved.contains(removedSSD)) {
					objectsRemoved.remove(removedSSD);					
				}
			}
			// The adapter from the node is sent with both net lists and the rate number looked up
			// by the chosen label.
			status = communicator.addMaxCache((RaidObject) ((Node) node.getData()).getRaidObject(), objectsAdded,
					(ArrayList) objectsRemoved, (Integer) rateMap.get(flushAndFetchRate));
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			String opType = MaxviewUtil.getMsgNls().getString("addmaxcache");
			// Both outcomes build their text from the localized operation name; on failure the
			// controller's return code string is shown as well.
			if (status.isSuccessful()) {
				statusDialogBean.setStatusDialog("../resource/images/maxcache_create.png", opType, deviceIcon, deviceType, opType + " operation successful");
			} else {
				statusDialogBean.setStatusDialog("../resource/images/maxcache_create.png", opType, deviceIcon, deviceType, opType + " operation failed");
				statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
			}
		} catch (IndexOutOfBoundsException | ClassCastException | MissingResourceException e) {
			LOGGER.error(new Object[] { e });
		} 
	}

	/**
	 * Assign device icon and type according to selection
	 * 
	 * @param optId
	 */
	private void assignDeviceLogo(String optId) {
		// Nothing changes unless both a node and an id are present; types are matched
		// case-sensitively, and any other type keeps whatever icon was set before.
		if (node != null && optId != null) {
			deviceType = ((Node) node.getData()).getDisplayName();
			if (node.getType().equals("pdisks")) {
				deviceIcon = "../resource/images/pd.png";
			}
			if (node.getType().equals("vdisks")) {
				deviceIcon = "../resource/images/vd.png";
			}
			if (node.getType().equals("Controller")) {
				deviceIcon = "../resource/images/ctlr.png";
			}
			if (node.getType().equals("host")) {
				deviceIcon = "../resource/images/host.png";
			}
			if (node.getType().equals("enter")) {
				deviceIcon = "../resource/images/enterprise.png";
			}
		}
	}

	/**
	 * Removes the existing maxCache drives 
	 * 
	 * @param event
	 */
	public void backwardMove(ActionEvent event) {
		try {
			CcodeAdapter adapter;
			CcodeHardDrive movingDrive; 
			adapter = (CcodeAdapter) ((Node) node.getData()).getRaidObject();
			// With no rows selected nothing moves, but the left list is still sorted and the
			// buttons refreshed below.
			if (selectedSSDRight != null) {
				// Choosing every assigned drive shows a warning dialog and keeps the selection for
				// revertSSDsLeftToRight; the drives are still moved here.
				if (selectedSSDRight.length == ssdDrivesRight.size()) {
					PrimeFaces.current().executeScript("PF('lastSSDRemovalFromMaxCacheWarningDialog').show()");
					previouslySelectedSSDRight = selectedSSDRight;
				}
				for (SSDList element : selectedSSDRight) {
					ssdDrivesRight.remove(element);
					ssdDrivesLeft.add(element);
					movingDrive = (CcodeHardDrive) element.getRaidObject();
					// The drive is recorded once as removed and taken out of objectsAdded, so a
					// drive added in this dialog and taken back out is simply not added.
					if (!objectsRemoved.contains(movingDrive)){
						objectsRemoved.add(movingDrive);
					}					
					noOfDrives--;	
					if (objectsAdded.contains(movingDrive)){
						objectsAdded.remove(movingDrive);						
					}
				}
				// The shown size is recomputed by setMaxCachePoolSize, which sums the right list.
				setMaxCachePoolSize(adapter ,(ArrayList) ssdDrivesLeft);
			}
			ssdDrivesLeft = sortSSDDrivesList((ArrayList) ssdDrivesLeft);
			setForwardMoveLink(adapter);
			setBackwardMoveLink();
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
			LOGGER.error(new Object[] { e });
		}
	}

	/**
	 * Opens the maxCache 2.0 dialog or hands over to the 3.0 wizard
	 * 
	 * @param event
	 */
	public void currentOpt(ActionEvent event) {
		// getMaxCacheVersion also refreshes node from the tree. For 2.0 the page gets a
		// maxCacheLow flag of true, the clicked link's id is kept, and init fills this bean. For
		// 3.0 the flag is false and the wizard bean takes the same event.
		if (getMaxCacheVersion().equals("2.0")) {
			PrimeFaces.current().ajax().addCallbackParam("maxCacheLow", true);
			String id = ((CommandLink) event.getSource()).getId();
			optId = id;
			init();
		} else if (getMaxCacheVersion().equals("3.0")) {
			PrimeFaces.current().ajax().addCallbackParam("maxCacheLow", false);
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			wizardBean.currentOpt(event);
		}
	}
	
	/**
	 * Adds selected ssdList to the selected maxCacheList	  
	 * 
	 * @param event
	 */
	public void forwardMove(ActionEvent event) {
		try {			
			CcodeAdapter adapter;
			CcodeHardDrive movingDrive;
			adapter = (CcodeAdapter) ((Node) node.getData()).getRaidObject();
			if (selectedSSDLeft != null) {
				for (SSDList element : selectedSSDLeft) {
					// The adapter's maximum of assigned drives caps the right list: with a maximum
					// of 8, 7 assigned and 3 selected, only the first selected drive moves and the
					// rest stay left.
					if (ssdDrivesRight.size() >= adapter.getMaxNumOfITPCacheAssignedDrives())
						break;
					ssdDrivesLeft.remove(element);
					ssdDrivesRight.add(element);
					movingDrive = (CcodeHardDrive) element.getRaidObject();
					// Mirrors backwardMove: the drive is recorded once as added and no longer
					// counts as removed.
					if (!objectsAdded.contains(movingDrive)){
						objectsAdded.add(movingDrive);						
					}
					noOfDrives++;		
					if (objectsRemoved.contains(movingDrive)){
						objectsRemoved.remove(movingDrive);
					}
				}
				setMaxCachePoolSize(adapter ,(ArrayList) ssdDrivesLeft);
			}
			// Only the list that grew is resorted.
			ssdDrivesRight = sortSSDDrivesList((ArrayList) ssdDrivesRight);
			setForwardMoveLink(adapter);
			setBackwardMoveLink();			
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
			LOGGER.error(new Object[] { e });
		}
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}
	
	public String getFlushAndFetchRate() {
		return flushAndFetchRate;
	}

	/**
	 * 2.0 update dialog and 3.0 update wizard
	 * 
	 * @return controller supports for update dialog or update wizard
	 */
	public String getMaxCacheVersion() {
		// Also stores the tree's current selection in node, so every caller of this getter,
		// including getUpdatedID and currentOpt, refreshes the node the other methods use.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		if (node.getType().equalsIgnoreCase("Controller")) {
			CcodeAdapter adapter = (CcodeAdapter) ((Node) node.getData()).getRaidObject();
			// For a controller, 0xB0 is tested before 184 and 203, so a controller supporting both
			// is treated as 2.0; with none of them it falls back to 2.0.
			if (adapter.supports(0xB0)) {
				maxCacheVersion = "2.0";
			} else if (adapter.supports(184) || adapter.supports(203)) {
				maxCacheVersion = "3.0";
			} else {
				maxCacheVersion = "2.0";
			}
		} else if (node.getType().equalsIgnoreCase("Array")) {
			CcodeArray ccodeArray = (CcodeArray) ((Node) node.getData())
					.getRaidObject();
			if (!ccodeArray.getAdapter().supports(184) && !ccodeArray.getAdapter().supports(203)) {
				maxCacheVersion = "2.0";
			} else {
				maxCacheVersion = "3.0";
			}
		} else if (node.getType().equalsIgnoreCase("vdisks")) {
			CcodeLogicalDrive vdrive = (CcodeLogicalDrive) ((Node) node.getData()).getRaidObject();
			if (vdrive.getAdapter().supports(0xd1)) {
				maxCacheVersion = "3.0";
			} else {
				maxCacheVersion = "2.0";
			}
		} else {
			// Any other node type uses 2.0.
			maxCacheVersion = "2.0";
		}
		return maxCacheVersion;
	}

	public int getNoOfDrives() {
		return noOfDrives;
	}
	
	public List<CcodeHardDrive> getObjectsRemoved() {
		// A read-only view of the live list, so later moves show through it until init replaces
		// the list.
		return Collections.unmodifiableList(objectsRemoved);
	}	

	public String getOptId() {
		return optId;
	}
	

	public String getPoolSize() {
		return poolSize;
	}

	/**
	 * Returns Pool size in String format
	 * 
	 * @param maxCacheSize
	 * @return
	 */
	private String getPoolSizeString(long maxCacheSize) {
		RaidObjectSize raidObjectSize = new RaidObjectSize(maxCacheSize);
		// Automatic units are shown in GB; every other unit is passed through.
		if (JCRMUtil.getGUIParameters().getDisplayUnits() == RaidObjectSize.AUTOBYTES) {
			return raidObjectSize.getDisplayStringWithUnit(RaidObjectSize.GIGABYTES);
		} else {
			return raidObjectSize.getDisplayStringWithUnit(JCRMUtil.getGUIParameters().getDisplayUnits());
		}
	}

	public SSDList[] getSelectedSSDLeft() {
		// Hands out a copy, or an empty array before any selection has been made.
		return selectedSSDLeft == null ? new SSDList[0] : selectedSSDLeft.clone();
	}

	public SSDList[] getSelectedSSDRight() {
		return selectedSSDRight == null ? new SSDList[0] : selectedSSDRight.clone();
	}

	public List<SSDList> getSsdDrivesLeft() {
		// Read-only views; before init the page gets an empty list.
		return ssdDrivesLeft == null ? new ArrayList<>() : Collections.unmodifiableList(ssdDrivesLeft);
	}

	public List<SSDList> getSsdDrivesRight() {
		return ssdDrivesRight == null ? new ArrayList<>() : Collections.unmodifiableList(ssdDrivesRight);
		
	}
	/**
	 * Returns Total Pool size in String format
	 * 
	 * @param maxCacheSize
	 * @return
	 */
	private String getTotalPoolSizeString(long maxCacheSize) {
		RaidObjectSize raidObjectSize = new RaidObjectSize(maxCacheSize);
		// Same unit choice as getPoolSizeString: automatic units are shown in gigabytes.
		if (JCRMUtil.getGUIParameters().getDisplayUnits() == RaidObjectSize.AUTOBYTES) {
			return raidObjectSize.getDisplayStringWithUnit(RaidObjectSize.GIGABYTES);
		} else {
			return raidObjectSize.getDisplayStringWithUnit(JCRMUtil.getGUIParameters().getDisplayUnits());
		}
	}

	public String getUpdatedID() {
		// The suffix is "_dialog" for 2.0 and "_optDig" otherwise; each call re-reads the tree
		// selection through getMaxCacheVersion.
		if (getMaxCacheVersion().equals("2.0")) {
			updatedID = "_dialog";
		} else {
			updatedID = "_optDig";
		}
		return updatedID;
	}

	/**
	 * Initialize the dialog parameters
	 */
	private void init() {
		// Points the shared dialog at this page with a fixed size and makes it closable.
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/maxcache/createmaxcache/AddMaxCacheDialog.xhtml");
		dialogBean.setHeight("440");
		dialogBean.setWidth("650");
		dialogBean.setClosable(true);
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// optId was set by currentOpt just before this call, so assignDeviceLogo proceeds whenever
		// the tree has a selection.
		node = treeBean.getSelectedNode();
		assignDeviceLogo(optId);
		
		HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
		helpBean.clearContextHelpURLMap();
		helpBean.addContextHelpURLMap("createmaxcache2");
		
		rateMap = new HashMap();
		rateMap.put(JCRMUtil.nls("flushAndFetchRateLow"), 50);
		rateMap.put(JCRMUtil.nls("flushAndFetchRateMedium"), 100);
		rateMap.put(JCRMUtil.nls("flushAndFetchRateHigh"), 200);
		// The empty-string key matches the default flushAndFetchRate, so the lookup in addMaxCache
		// still finds 0 when no rate was chosen.
		rateMap.put("", 0);
		
		CcodeAdapter adapter;
		adapter = (CcodeAdapter) ((Node) node.getData()).getRaidObject();
		Vector hardDrives = adapter.getPhysicalDeviceCollection(null);
		Enumeration e;	
		
		// Fresh lists and counters discard any moves left from an earlier opening of the dialog.
		ssdDrivesLeft = new ArrayList();		
		ssdDrivesRight = new ArrayList();
		objectsAdded = new ArrayList<CcodeHardDrive>();
		objectsRemoved = new ArrayList<CcodeHardDrive>();
		noOfDrives = 0;
		maxCacheSize = adapter.getMaxCachePoolSize();
		e = hardDrives.elements();
		Object obj;
		while (e.hasMoreElements()) {	
			obj = e.nextElement(); 
			if (obj instanceof CcodeHardDrive) {
				
				CcodeHardDrive hDrive = (CcodeHardDrive) obj;
				// Only cache-capable drives with no operation in progress are listed. Assigned
				// ones go right and are counted; unassigned ones go left only in state 129, and
				// all others are left out.
				if (hDrive.isITPCacheCapable() && !hDrive.hasProgress()) {
					if (hDrive.isITPCacheAssigned()) {
						ssdDrivesRight.add(new SSDList(hDrive,
								hDrive.getDisplayName(),
								"../resource/images/sas_pd.png", true));
						++noOfDrives;
						// Each assigned drive's usable bytes, (sectors minus reserved) times block
						// size, are added in units of 1024*1024 bytes: 2,000,000 usable sectors of
						// 512 bytes give 1,024,000,000 / 1,048,576 = 976.56, rounded to 977.
						if (adapter.isMaxCacheReadCachePoolSizeSupported() == false)							
							maxCacheSize += Math.round(((hDrive.getLongSectorCount() - hDrive.getReservedSectorCount()) * hDrive.getBlockSize()) / (1024.0*1024.0));
					} else if (hDrive.getState() == 129) {
						ssdDrivesLeft.add(new SSDList(hDrive,
								hDrive.getDisplayName(),
								"../resource/images/sas_pd.png", true));
					}	
				}
			}
		}	
		if (adapter.isMaxCacheReadCachePoolSizeSupported()) {			
			setPoolSize(getPoolSizeString(maxCacheSize));
		}
		else {
			setPoolSize(getTotalPoolSizeString(maxCacheSize));
		}
		
		// Only adapters supporting 0xB4 let the user change the rate, starting from the adapter's
		// current rate; for others the rate field is disabled.
		if (adapter.supports(0xB4)) {
			setFlushAndFetchRate(adapter.getMaxCacheFlushAndFetchRateInString());
			disableFlushRate = false;
		} else {
			disableFlushRate = true;
		}		
		
		// Snapshots are taken after both lists are complete and before any move, since addMaxCache
		// compares the recorded moves against them.
		ssdDrivesRightBackup = new ArrayList<>(ssdDrivesRight);
		ssdDrivesLeftBackup = new ArrayList<>(ssdDrivesLeft);	
		
		setForwardMoveLink(adapter);
		setBackwardMoveLink();
	}

	public boolean isDisableBackwardMove() {
		return disableBackwardMove;
	}

	public boolean isDisableFlushRate() {
		return disableFlushRate;
	}	
	
	public boolean isDisableForwardMove() {
		return disableForwardMove;
	}	
	
	public void onClose(ActionEvent event) {
	}

	/**
	 * Moves the previously selected ssds back to the maxCache list
	 * 
	 * @param event
	 */
	public void revertSSDsLeftToRight(ActionEvent event) {
		try {
			CcodeHardDrive movingDrive;
			CcodeAdapter adapter = (CcodeAdapter) ((Node) node.getData()).getRaidObject();			
			// Moves the saved drives back right with the same bookkeeping as forwardMove, but
			// without the adapter's maximum check; the left list is not resorted.
			for(SSDList revertingSSD : previouslySelectedSSDRight) {
				ssdDrivesRight.add(revertingSSD);
				ssdDrivesLeft.remove(revertingSSD);
				movingDrive = (CcodeHardDrive) revertingSSD.getRaidObject();
				if (!objectsAdded.contains(movingDrive)){
					objectsAdded.add(movingDrive);						
				}
				noOfDrives++;		
				if (objectsRemoved.contains(movingDrive)){
					objectsRemoved.remove(movingDrive);
				}
			}
			setMaxCachePoolSize(adapter, (ArrayList) ssdDrivesRight);
			ssdDrivesRight = sortSSDDrivesList((ArrayList) ssdDrivesRight);
			setForwardMoveLink(adapter);
			setBackwardMoveLink();
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
			LOGGER.error(new Object[] { e });
		}
	}		
	
	private void setBackwardMoveLink() {
		// Removal is disabled only when the right list is empty.
		if(ssdDrivesRight.isEmpty())
		{
			disableBackwardMove = true;
		}
		else
		{
			disableBackwardMove = false;
		}		
	}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDisableBackwardMove(boolean disableBackwardMove) {
		this.disableBackwardMove = disableBackwardMove;
	}

	public void setDisableFlushRate(boolean disableFlushRate) {
		this.disableFlushRate = disableFlushRate;
	}

	public void setDisableForwardMove(boolean disableForwardMove) {
		this.disableForwardMove = disableForwardMove;
	}
	
	public void setFlushAndFetchRate(String flushAndFetchRate) {
		this.flushAndFetchRate = flushAndFetchRate;
	}

	private void setForwardMoveLink(CcodeAdapter adapter) {
		// Adding is disabled once the right list reaches the adapter's maximum or when no free
		// drive is left.
		if((ssdDrivesRight.size() >= adapter.getMaxNumOfITPCacheAssignedDrives()) || ssdDrivesLeft.isEmpty())
		{
			disableForwardMove = true;
		}
		else
		{
			disableForwardMove = false;
		}		
	}

	/**
	 * Sums the usable bytes of each hard drive in ssdDrivesRight, skipping entries whose raid
	 * object is null or not a hard drive; the two branches differ only in the formatter used.
	 */
	private void setMaxCachePoolSize(CcodeAdapter adapter, ArrayList<SSDList> ssdDrivesList) {
		CcodeHardDrive rightDrive;
		Object rightObject;
		long changedSize;
		long newSize = 0;		
		if (adapter.isMaxCacheReadCachePoolSizeSupported()) {
			for (int i = 0; i < ssdDrivesRight.size(); i++) {
				rightObject = ssdDrivesRight.get(i).getRaidObject();
				if (rightObject == null || !(rightObject instanceof CcodeHardDrive))
					continue;
				rightDrive = (CcodeHardDrive)rightObject;
				changedSize = rightDrive.getLongSectorCount() - rightDrive.getReservedSectorCount();
				changedSize = changedSize * rightDrive.getBlockSize(); 
				newSize += changedSize;
			}
			// Bytes are divided by 1024*1024 and rounded before formatting: one drive with
			// 1,000,000 usable sectors of 4096 bytes gives 4,096,000,000 / 1,048,576 = 3906.25,
			// rounded to 3906.
			setPoolSize(getPoolSizeString(Math.round(newSize/(1024.0*1024.0))));
		}
		else {
			for (int i = 0; i < ssdDrivesRight.size(); i++) {
				rightObject = ssdDrivesRight.get(i).getRaidObject();
				if (rightObject == null || !(rightObject instanceof CcodeHardDrive))
					continue;
				rightDrive = (CcodeHardDrive)rightObject;
				changedSize = rightDrive.getLongSectorCount() - rightDrive.getReservedSectorCount();
				changedSize = changedSize * rightDrive.getBlockSize(); 
				newSize += changedSize;
			}
			setPoolSize(getTotalPoolSizeString(Math.round(newSize/(1024.0*1024.0))));
		}
	}

	public void setMaxCacheVersion(String maxCacheVersion) {
		this.maxCacheVersion = maxCacheVersion;
	}

	public void setNoOfDrives(int noOfDrives) {
		this.noOfDrives = noOfDrives;
	}

	public void setObjectsRemoved(List<CcodeHardDrive> objectsRemoved) {
		this.objectsRemoved = objectsRemoved;
	}
	
	public void setOptId(String optId) {
		this.optId = optId;
	}

	public void setPoolSize(String poolSize) {
		this.poolSize = poolSize;
	}

	public void setSelectedSSDLeft(SSDList[] selectedSSDLeft) {
		this.selectedSSDLeft = selectedSSDLeft;
	}

	public void setSelectedSSDRight(SSDList[] selectedSSDRight) {
		this.selectedSSDRight = selectedSSDRight;
	}

	public void setSsdDrivesLeft(List<SSDList> ssdDrivesLeft) {
		this.ssdDrivesLeft = ssdDrivesLeft;
	}

	public void setSsdDrivesRight(List<SSDList> ssdDrivesRight) {
		this.ssdDrivesRight = ssdDrivesRight;
	}

	public void setUpdatedID(String updatedID) {
		this.updatedID = updatedID;
	}	
	
	/**
	 * Method used to sort any ssdDrivesList in ascending order on the basis of CcodeHardDrive.deviceID
	 * 
	 * @param ssdDrivesList
	 * @return Sorted ssdDrivesList
	 */
	private ArrayList<SSDList> sortSSDDrivesList(ArrayList<SSDList> ssdDrivesList) {
		CcodeHardDrive rightDrivePrevious;
		CcodeHardDrive rightDriveNext;
		Object rightObjectPrevious;
		Object rightObjectNext;
		SSDList temp;
		
		// Bubble sort in place by ascending device ID, returning the same list; each pass pushes
		// the largest remaining ID to the end, so IDs 3,1,2 become 1,3,2 and then 1,2,3 in the
		// first pass. A pair where either entry is not a hard drive is never swapped, so such
		// entries stay where they are.
		for (int counter = 0; counter <= ssdDrivesList.size() - 1; counter++) {
			for (int index = 1; index <= (ssdDrivesList.size() - 1 - counter); index++) {  
				rightObjectPrevious = ssdDrivesList.get(index - 1).getRaidObject();
				rightObjectNext = ssdDrivesList.get(index).getRaidObject();
				if (rightObjectPrevious != null && rightObjectPrevious instanceof CcodeHardDrive && 
						rightObjectNext != null && rightObjectNext instanceof CcodeHardDrive){
					rightDrivePrevious = (CcodeHardDrive)rightObjectPrevious;
					rightDriveNext = (CcodeHardDrive)rightObjectNext;
					if (rightDrivePrevious.getDeviceID() > rightDriveNext.getDeviceID()) {
						temp = ssdDrivesList.get(index - 1);
						ssdDrivesList.set(index - 1,ssdDrivesList.get(index));
						ssdDrivesList.set(index, temp);
					}
				}
			}
		}
		return ssdDrivesList;
	}	
}
