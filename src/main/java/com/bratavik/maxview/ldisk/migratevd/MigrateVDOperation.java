/*
 * Drives the expand/migrate wizard for one logical drive. init picks one of two four-page flows,
 * depending on whether the drive's adapter reports support for feature 203. next, back, validate
 * and handleListSelection then move the shared WizardBean's page index and its Back/Next/Finish
 * flags. The page beans are fetched by name through BackingBean and hold the user's choices. This
 * class reads those beans when validating and when finish builds a ContainerParms and sends it
 * through ServerCommunicator.migrateVD. Helper methods turn chunks from the selected drives into
 * MigrationChunk lists, equalize and round their sector counts, and compute size limits in MB.
 * init must run before the other callbacks, because it sets the wizardBean and adapter fields they
 * read.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterLimits;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.raidmgr.wizard.migration.container.MigrationChunk;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.application.Application;
import jakarta.faces.context.FacesContext;
import jakarta.faces.el.ValueBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Implements the wizard callbacks. The wizardBean and adapter fields are only assigned in init
 * (finish also reassigns adapter), so back, next, validate, cancel and handleListSelection need
 * init to have run first.
 */
public class MigrateVDOperation implements IWizard {
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Set by init from the bean named wizardBean. back, next, validate, handleListSelection and
	 * isValidNewConfiguration read this field, while finish and the sizing helpers look the bean
	 * up again locally.
	 */
	private WizardBean wizardBean;
	/**
	 * Adapter of the logical drive being changed. Its supports(203) answer decides which page flow
	 * every callback follows, so it must describe the same drive as the wizard node.
	 */
	private CcodeAdapter adapter;


	/**
	 * Assign group numbers to chunk specs.
	 */
	private void assignGroups (Vector chunkSpecs) {
		MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean.getBackingBean("migrateVDAttributesBean");
		// Integer division splits the specs into consecutive groups of equal size. With 8 specs
		// and a sub-array count of 2, chunksPerGroup is 4, so specs 0-3 get group 0 and specs 4-7
		// get group 1. A sub-array count of 0 throws ArithmeticException here.
		int chunksPerGroup = chunkSpecs.size () / migrateVDAttributesBean.getSubArrayCount ();
		for (int i = 0; i < chunkSpecs.size (); i++) {
			ChunkSpec chunkSpec = (ChunkSpec) chunkSpecs.elementAt (i);
			// When the count does not divide evenly, the leftover specs get the next group index.
			// For example, 7 specs over 2 sub-arrays gives 3 per group, so spec 6 gets group 2.
			chunkSpec.setGroup (i / chunksPerGroup);
		}
	}

	/**
	 * Moves backward in the feature-203 flow, choosing the target page from the operation type. It
	 * returns true only when it has set the page index itself; returning false leaves the move to
	 * the caller. For other adapters nothing changes and false is returned.
	 */
	@Override

	public boolean back() {
		if (adapter.supports (203)) {
			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean.getBackingBean("selectOperationTypeBean");
			String operationType = selectOperationTypeBean.getSelectedType().getType();
			// From the summary page (index 3), the "To an existing array" path came through page
			// 1, so it returns there with Back disabled. Every other type returns to the
			// attributes page, index 2.
			if(wizardBean.getCurrentPageIndex () == 3) {
				if(operationType.equalsIgnoreCase("To an existing array")) {
					wizardBean.setCurrentPageIndex (1);
					wizardBean.setDisableBack (true);
					wizardBean.setDisableNext (false);
					wizardBean.setDisableFinish (true);
					return true;
				}
				wizardBean.setCurrentPageIndex (2);
				wizardBean.setDisableBack (false);
				wizardBean.setDisableNext (false);
				wizardBean.setDisableFinish (true);
				return true;
			} else if(wizardBean.getCurrentPageIndex () == 2) {
				// From the attributes page, Expand skipped page 1 on the way forward (next sends
				// Expand from page 0 straight to page 2), so Back goes directly to page 0 with
				// Back disabled.
				if(operationType.equalsIgnoreCase("Expand")) {
					wizardBean.setCurrentPageIndex (0);
					wizardBean.setDisableBack (true);
					wizardBean.setDisableNext (false);
					wizardBean.setDisableFinish (true);
					return true;
				} 
				else if(operationType.equalsIgnoreCase("Migrate")) {
					wizardBean.setCurrentPageIndex (2);
					wizardBean.setDisableBack (false);
					wizardBean.setDisableNext (false);
					wizardBean.setDisableFinish (true);
				}
			} else if(wizardBean.getCurrentPageIndex () == 1) {
			}
			// Cases that did not return early fall through to here. The buttons are reset to Back
			// and Next enabled and Finish disabled, then false is returned.
			wizardBean.setDisableBack (false);
			wizardBean.setDisableNext (false);
			wizardBean.setDisableFinish (true);
		}
		return false;
	}


	@Override
	public boolean cancel() {

		FacesContext maxviewFacesContext = FacesContext.getCurrentInstance();
		// With no FacesContext nothing can be cleared. The error is logged and true is returned,
		// which is the only true result of this method.
		if (maxviewFacesContext == null){
			LOGGER.error("facesContext is null");
			return true;
		}

		Application maxviewFacesContextApp = maxviewFacesContext.getApplication();
		ValueBinding wizardValueBinding = maxviewFacesContextApp.createValueBinding("#{wizardBean}");
		// The wizardBean binding is cleared for both adapter kinds. The page beans cleared next
		// follow the same supports(203) split as the page lists built in init.
		wizardValueBinding.setValue(maxviewFacesContext, null);

		if(adapter.supports (203)) {
			ValueBinding selectOperationTypeValueBinding = maxviewFacesContextApp.createValueBinding("#{selectOperationTypeBean}");
			selectOperationTypeValueBinding.setValue(maxviewFacesContext, null);
			ValueBinding existingArrayValueBinding = maxviewFacesContextApp.createValueBinding("#{existingArrayBean}");
			existingArrayValueBinding.setValue(maxviewFacesContext, null);
			ValueBinding selectSmartArrayValueBinding = maxviewFacesContextApp.createValueBinding("#{selectSmartArrayMembersBean}");
			selectSmartArrayValueBinding.setValue(maxviewFacesContext, null);
			ValueBinding smartArrayVDSummaryValueBinding = maxviewFacesContextApp.createValueBinding("#{smartArrayVDSummaryBean}");
			smartArrayVDSummaryValueBinding.setValue(maxviewFacesContext, null);
		}
		else {
			ValueBinding selectNewRaidLevelValueBinding = maxviewFacesContextApp.createValueBinding("#{selectNewRaidLevelBean}");
			selectNewRaidLevelValueBinding.setValue(maxviewFacesContext, null);
			ValueBinding selectPDisksValueBinding = maxviewFacesContextApp.createValueBinding("#{selectPDisksBean}");
			selectPDisksValueBinding.setValue(maxviewFacesContext, null);
			ValueBinding migrateVDAttributesValueBinding = maxviewFacesContextApp.createValueBinding("#{migrateVDAttributesBean}");
			migrateVDAttributesValueBinding.setValue(maxviewFacesContext, null);
			ValueBinding migrateVDSummaryValueBinding = maxviewFacesContextApp.createValueBinding("#{migrateVDSummaryBean}");
			migrateVDSummaryValueBinding.setValue(maxviewFacesContext, null);
		}

		// Reached after all bindings have been set to null, so no earlier choice survives into the
		// next run of the wizard.
		return false;
	}


	private Vector coerceChunkSizes (Vector chunks) {
		// The first pass starts at Long.MAX_VALUE so that any chunk lowers it. For chunks of 1000,
		// 800 and 1200 sectors, minSectorCount ends at 800 and the second pass sets all three to
		// 800. The same Vector is changed in place and returned. The second pass casts each
		// element to MigrationChunk, so the list must come from getMigrationChunks or hold the
		// same type. An empty list is returned unchanged.
		long minSectorCount = Long.MAX_VALUE;
		for (Enumeration e = chunks.elements (); e.hasMoreElements (); ) {
			Chunk chunk = (Chunk) e.nextElement ();
			if (chunk.getLongSectorCount () < minSectorCount) {
				minSectorCount = chunk.getLongSectorCount ();
			}
		}
		for (Enumeration e = chunks.elements (); e.hasMoreElements (); ) {
			MigrationChunk chunk = (MigrationChunk) e.nextElement ();
			chunk.setSectorCount (minSectorCount);
		}	
		return chunks;
	}

	@Override
	public boolean finish() {
		StorRet ret = null;
		// Asks the client-side callback to show the status dialog. This is added before any
		// request is built, so it is present whatever the outcome.
		PrimeFaces.current ().ajax ().addCallbackParam ("showStatusDialog", true);
		// This local lookup shadows the wizardBean field for the rest of finish.
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

		CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();

		// Re-reads the adapter from the drive, overwriting the field set in init, so the branch
		// chosen below matches the drive being submitted.
		adapter = (CcodeAdapter)logicalDrive.getAdapter();

		/* Configuring the status dialog objects which is common to both Smart Array and SmartXXX controllers. */
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// The device name shown in the status dialog comes from the tree's selected node, not from
		// the wizard node.
		TreeNode node = treeBean.getSelectedNode();           
		String deviceType = ((Node)node.getData ()).getDisplayName();
		String deviceIcon ="../resource/images/vd.png";            

		ServerCommunicator communicator = ServerCommunicator.getInstance ();

		SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");       
		MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean.getBackingBean("migrateVDAttributesBean");

		Vector chunkSpecs = new Vector ();
		long sizeInLong = 0;
		String opStr;

		if (adapter.supports (203)) {

			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean.getBackingBean("selectOperationTypeBean");
			String operationType = selectOperationTypeBean.getSelectedType().getType();
			String stripeSize="";
			int raidLevel = 0;
			// Starts as the drive's current sub-array count. Only the Migrate branch replaces it
			// with the count chosen on the attributes page; Expand keeps the current layout.
			int subArrayCount = logicalDrive.getSubArrayCount();

			if(operationType.equalsIgnoreCase("Migrate")) {

				// raidLevel stays 0 unless a positive level was selected on the RAID level page.
				int selectedRAIDLevel=selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();
				if (selectedRAIDLevel>0)
					raidLevel=selectedRAIDLevel;
				stripeSize = migrateVDAttributesBean.getStripeSize();

				// Add a chunk spec for the existing array
				CcodeArray ccodeArray = (CcodeArray) logicalDrive.getArray ();
				if (ccodeArray != null) {
					// Adds one spec that points at the existing array by its ID rather than at
					// individually selected drives. The Expand branch adds a spec of the same
					// shape.
					chunkSpecs.addElement (new ChunkSpec (2147483647L, 2147483647L, 0,
							Integer.MAX_VALUE, ccodeArray.getID ()));
					// The array reports its block size as a string, so a non-numeric value throws
					// NumberFormatException here. The size in blocks is the data space in bytes
					// divided by that block size: 100 GiB with a block size of 512 gives
					// 209715200. A block size of 0 leaves sizeInLong at 0.
					int blockSize = Integer.parseInt (ccodeArray.getBlockSize ());
					if (blockSize != 0) {
						sizeInLong = logicalDrive.getDataSpaceSizeObject().getBytes()/blockSize;	
					}
				}

				// For Migrate, the sub-array count sent to the adapter is the one the user
				// selected, not the drive's current count.
				subArrayCount = migrateVDAttributesBean.getSelectedSubArrayCount();

			}
			else if(operationType.equalsIgnoreCase("Expand")) {                	

				// Expand keeps the drive's own RAID level and stripe size; only the size changes.
				int selectedRAIDLevel=logicalDrive.getRaidLevel();

				if (selectedRAIDLevel>0)
					raidLevel=selectedRAIDLevel;

				stripeSize =Integer.toString(logicalDrive.getStripeSize());

				// Expand also targets the drive's current array by ID, using the same spec shape
				// as Migrate.
				chunkSpecs.addElement (new ChunkSpec (2147483647L, 2147483647L, 0,
						Integer.MAX_VALUE, logicalDrive.getArray ().getID ()));

				// The unit string picks the multiplier that turns the entered number into MB. GB
				// is multiplied by 1024, MB is used as is, and any other unit is multiplied by
				// 1024*1024.
				String sizeUnit = migrateVDAttributesBean.getSizeValue();
				double sizeIndouble;

				try
				{
					// The first attempt uses a parse that follows the default locale. For example,
					// "2" with unit GB becomes 2048.0.
					Number numberFormattedSize=NumberFormat.getInstance().parse(migrateVDAttributesBean.getNewSize());

					if (sizeUnit.equalsIgnoreCase("GB"))
						sizeIndouble=(numberFormattedSize.doubleValue()*1024);
					else if (sizeUnit.equalsIgnoreCase("MB"))
						sizeIndouble=numberFormattedSize.doubleValue();
					else
						sizeIndouble = (numberFormattedSize.doubleValue()*1024*1024);
				}
				catch(ParseException e)
				{
					// If the locale parse fails, Double.parseDouble is used instead. Commas are
					// stripped first for GB and the other units, but the MB path parses the raw
					// string.
					if (sizeUnit.equalsIgnoreCase("GB"))
						sizeIndouble=Double.parseDouble(migrateVDAttributesBean.getNewSize().replaceAll(",", ""))*1024;
					else if (sizeUnit.equalsIgnoreCase("MB"))
						sizeIndouble=Double.parseDouble(migrateVDAttributesBean.getNewSize());
					else
						sizeIndouble=Double.parseDouble(migrateVDAttributesBean.getNewSize().replaceAll(",", ""))*1024*1024;
				}

				if (logicalDrive.getArray () != null) {
					// Converts MB to bytes, then divides by the array's block size to get blocks.
					// For example, 2048 MB at 512 bytes per block is 2147483648 / 512 = 4194304. A
					// block size of 0 leaves sizeInLong unchanged.
					long LDSizeInLong=(long)(sizeIndouble*1024*1024);
					int arrayStripeSize = Integer.parseInt (((CcodeArray) logicalDrive.getArray ()).getBlockSize ());
					if (arrayStripeSize != 0) {
						sizeInLong = LDSizeInLong/arrayStripeSize;
					}

				}
				// sizeInLong is sent as 0 when the maximum size was requested or the size field
				// was never changed, overriding the value computed above.
				if (migrateVDAttributesBean.isMaxSize() || !migrateVDAttributesBean.isSizeChanged())
				{
					sizeInLong=0;
				}                    
			}

			/* Init method */
			int initMethod = 0;
			// Init method code: 2 when the drive reports quick init, 4 when it reports skip, and 0
			// otherwise. Quick is checked first, so it wins if both are reported.
			if (logicalDrive.isQuickInitMethod ()) {
				initMethod = 2;
			}
			else  if (logicalDrive.isSkipInitMethod ()) {
				initMethod = 4;
			}

			// The three cache values are passed to ContainerParms as they are. If any of them is
			// negative, the request is abandoned before it is sent and false is returned without
			// setting the status dialog text.
			int itpCacahePreferredSetting = logicalDrive.getITPCachePreferredSetting ();
			int maxCacheWriteCachePolicySetting = logicalDrive.getMaxCacheWriteCachePolicySetting ();
			int  maxCacheWriteCachePreferredSetting = logicalDrive.getMaxCacheWriteCachePreferredSetting ();

			/* Cache Setting validation */
			if (itpCacahePreferredSetting < 0 || maxCacheWriteCachePolicySetting <0 || maxCacheWriteCachePreferredSetting < 0) {
				LOGGER.error("Cache setting not correct or not available. The values are itpCacahePreferredSetting" + itpCacahePreferredSetting + "maxCacheWriteCachePolicySetting" + maxCacheWriteCachePolicySetting + "maxCacheWriteCachePreferredSetting" +  maxCacheWriteCachePreferredSetting);
				return false;
			}

			// stripeSize is parsed to an int here. For Migrate it comes from the attributes bean,
			// and for Expand it comes from the drive's own stripe size.
			ContainerParms parms  = new ContainerParms (adapter.getID (),
					chunkSpecs, logicalDrive.getID (), raidLevel, Integer.parseInt (stripeSize), subArrayCount,
					logicalDrive.getName (), logicalDrive.getWriteCacheMode (), logicalDrive.getReadCacheMode (),
					itpCacahePreferredSetting, maxCacheWriteCachePreferredSetting, 
					maxCacheWriteCachePolicySetting, adapter.getDefaultLDTaskPriority(),
					initMethod);
			// A fixed sectors-per-track value and the size computed above are set after
			// construction. The size is 0 for Expand when the maximum was chosen or the size was
			// left unchanged.
			parms.setSectorsPerTrack (32);
			parms.setSize (sizeInLong);

			opStr = MaxviewUtil.getMsgNls().getString("expMigrate");
			ret=communicator.migrateVD (logicalDrive, parms, 5, false);
		}
		else {

			// Other adapters: the chunk specs come from the final chunks on the attributes page,
			// after setTemporaryDataSpace has resized them to the requested size.
			int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();
			int subArrayCount = migrateVDAttributesBean.getSubArrayCount ();

			// A null result, which happens for levels that neither require uniform chunks nor are
			// level 9, leaves chunkSpecs empty; the request is still sent.
			Vector commitedChunks = setTemporaryDataSpace (migrateVDAttributesBean.getNewSize (), 1);
			if (commitedChunks != null) {
				Enumeration e = commitedChunks.elements ();
				while (e.hasMoreElements ()) {
					Chunk chunk = (Chunk) e.nextElement ();
					chunkSpecs.addElement (chunk.toChunkSpec ());
				}
			}

			// Hierarchical levels need a group number on each spec. assignGroups divides the specs
			// by the sub-array count from the attributes bean.
			if (RaidLevel.isHierarchical (raidLevel)) {
				assignGroups (chunkSpecs);
			}

			String ldName = logicalDrive.getName ();

			String stripeSize = migrateVDAttributesBean.getStripeSize ();

			HashMap<String, String> stripeMap = migrateVDAttributesBean.getStripeMap ();

			// The stripe value shown to the user is mapped to the value that is sent. With no
			// mapping, 256 is used when the adapter supports feature 39 and 64 otherwise.
			String actualStripe = stripeMap.get (stripeSize); 
			if (actualStripe == null) {
				if (adapter.supports (39)) {     
					actualStripe = "256";
				}
				else {
					actualStripe = "64";
				}
			}

			int readCacheMode = logicalDrive.getReadCacheMode ();
			int writeCacheMode = logicalDrive.getWriteCacheMode ();
			int maxCacheReadCacheMode = 0;
			int maxCacheWriteCacheMode = 0;
			int maxCachePolicy = 0;

			int itpCachePreferredSetting = logicalDrive.getITPCachePreferredSetting ();

			// The cache modes start at 0 and take the drive's preferred setting only when it is
			// positive. Here a zero or negative setting is sent as 0, whereas the feature-203
			// branch refuses negative settings.
			if (itpCachePreferredSetting > 0) {
				maxCacheReadCacheMode = itpCachePreferredSetting;
			}

			int maxCacheWriteCachePreferredSetting = logicalDrive.getMaxCacheWriteCachePreferredSetting ();
			if (maxCacheWriteCachePreferredSetting > 0) {                  
				maxCacheWriteCacheMode = maxCacheWriteCachePreferredSetting;
			}

			int maxCacheWriteCachePolicySetting = logicalDrive.getMaxCacheWriteCachePolicySetting ();
			if (maxCacheWriteCachePolicySetting > 0) {
				maxCachePolicy = maxCacheWriteCachePolicySetting;
			}

			// This branch always sends init method 0, along with the adapter's default task
			// priority.
			int initMethod = 0;
			int initPriorityMode = adapter.getDefaultLDTaskPriority();

			ContainerParms parms  = new ContainerParms (adapter.getID (),
					chunkSpecs, logicalDrive.getID (), raidLevel, Integer.parseInt (actualStripe), subArrayCount,
					ldName, writeCacheMode, readCacheMode,
					maxCacheReadCacheMode, maxCacheWriteCacheMode, maxCachePolicy, initPriorityMode,
					initMethod);

			opStr = MaxviewUtil.getMsgNls().getString("expMigrate");
			ret=communicator.migrateVD (logicalDrive, parms, 5, false);
		}

		String expMigrateStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(opStr);
		// Both branches assign ret before reaching here. On success a configuration change is
		// flagged. On failure the controller's return-code string is added as the optional part of
		// the status message.
		if (ret.isSuccessful ()) {
			statusDialogBean.setStatusDialog ("../resource/images/vd_expand.png", opStr, deviceIcon, deviceType, expMigrateStatusDlgTxt + " operation successful");
			statusDialogBean.setConfigChange (true);            
		}
		else {
			statusDialogBean.setStatusDialog ("../resource/images/vd_expand.png", opStr, deviceIcon, deviceType, expMigrateStatusDlgTxt + " operation failed");
			statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString ());
		}


		FacesContext facesContext = FacesContext.getCurrentInstance();
		// Without a FacesContext, false is returned even if the request succeeded, and the wizard
		// beans stay in scope.
		if (facesContext == null){
			LOGGER.error("facesContext is null");
			return false;
		}

		// Clears the wizard bean and the RAID level, drive, attribute and summary beans, so a
		// later run of the wizard starts from fresh beans.
		facesContext.getApplication().createValueBinding("#{wizardBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{selectNewRaidLevelBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{selectPDisksBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{migrateVDAttributesBean}").setValue(facesContext, null);
		facesContext.getApplication().createValueBinding("#{migrateVDSummaryBean}").setValue(facesContext, null);        

		return ret.isSuccessful ();

	}




	/**
	 * Get the number of drives that are currently available (either standalone
	 * ready drives, or ready drives not configured into arrays)
	 */
	private int getAvailableReadyDriveCount (Adapter adapter, LogicalDrive lDrive) {

		// This is an estimate - we don't know specifically which drives will be
		// used on this next add. But, at least trim the list down to know if 
		// we have enough to work with.
		Vector readyDrives = adapter.getReadyDrives ();
		// Drops ready drives that already hold chunks, removing them from the returned Vector
		// through the iterator. Without feature 81, any drive with one or more chunks is dropped.
		// With it, a drive is dropped only when its chunk count reaches adapter.getLimit(14).
		Iterator iter = readyDrives.iterator ();
		while (iter.hasNext ()) {
			HardDrive drive = (HardDrive) iter.next ();
			int chunkCount = drive.getChunkCount ();      
			if (! adapter.supports(81)) {
				if (chunkCount > 0) {
					iter.remove ();
				}
			} 
			else {
				if (chunkCount >= adapter.getLimit (14)) {
					iter.remove ();
				}
			}
		}
		// The result is capped by how many more drives the adapter can configure. For example, 6
		// usable drives with a cap of 4 returns 4.
		return Math.min (adapter.getMaxAdditionalConfiguredDrives (), readyDrives.size ());
	}


	/**
	 * Folds the interface types of the selected drives into one value. Starting from
	 * Integer.MAX_VALUE, the first drive sets the type and later drives must match it. A mix of
	 * only types 2 and 5 yields 6. A conflicting drive sets the result to Integer.MAX_VALUE, and the
	 * later drives leave it so. An empty selection returns
	 * Integer.MAX_VALUE. validInterfaceCombination looks for 6.
	 */
	public int getInterfaceType () {

		SelectPDisksBean selectPDisksBean = (SelectPDisksBean) BackingBean.getBackingBean("selectPDisksBean");
		ArrayList<CcodeHardDrive> selectedDrives = selectPDisksBean.getSelectedDrives ();
		int type = Integer.MAX_VALUE;
		for (int i = 0; i < selectedDrives.size (); i++) {
			HardDrive hDrive = (HardDrive) selectedDrives.get (i);
			int hdType;
			// A null entry reuses the current type, so it never changes the running result.
			if (hDrive == null) {
				hdType = type;
			}
			else {
				hdType = hDrive.getInterfaceType ();
			}
			// Trace: types 2, 5, 2 give 2, then 6, then stay 6, because 2 and 5 are both accepted
			// once the type is 6. Types 3, 3 stay 3 through the default case.
			switch (type) {
			case Integer.MAX_VALUE:
				type = hdType;
				break;
			case 2:
				if (hdType != 2) {
					if (hdType == 5) {
						type = 6;
					}	
					else {
						type = Integer.MAX_VALUE;
					}
				}
				break;
			case 5:
				if (hdType != 5) {
					if (hdType == 2) {
						type = 6;
					}
					else {
						type = Integer.MAX_VALUE;
					}
				}    
				break;
			case 6:
				if (hdType != 2 && hdType != 5) {
					type = Integer.MAX_VALUE;
				}    
				break;
			default:
				if (type != hdType) {
					type = Integer.MAX_VALUE;
				}
				break;
			}
			// After a mismatch the mix stays marked; the next drive must not seed it again.
			if (type == Integer.MAX_VALUE && hDrive != null) {
				break;
			}
		}
		return type;
	}




	/**
	 * Maximum member count for the target level chosen on the RAID level page, read mostly from
	 * the adapter's limits. Levels 1, 9 and 13 return fixed counts of 2, 1 and 128. Unknown levels
	 * return 0, so any selection on the drives page then exceeds the maximum.
	 */
	public int getMaxDrivesAllowed () {
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();
		CcodeAdapter adapter = (CcodeAdapter) lDrive.getAdapter ();
		CcodeAdapterLimits limits = (CcodeAdapterLimits) adapter.getLimits ();

		SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
		switch (selectNewRaidLevelBean.getSelectedLevel().getRaidLevel()) {
		case 0:
			return limits.getiMaxRaid0Members ();

		case 1:
			return 2;

		case 5:
			return limits.getiMaxRaid5Members ();

		case 9:
			return 1;

		case 10:
			return limits.getiMaxSpannedVolumeMembers ();

		case 11:
			return limits.getiMaxRaid1EMembers ();

		case 12:
			return limits.getiMaxRaidVolumeMembers ();

		case 13:
			return 128;

		case 18:
			return limits.getiMaxRaid6Members ();

		// Levels 19 and 160, like 150 below, allow twice a per-level member limit, but never more
		// than the adapter's per-array device limit. For example, a limit of 32 per array with 20
		// members gives min(32, 40) = 32.
		case 19:
		case 160:
			return Math.min (limits.getiMaxDevicesPerArray (),
					2 * limits.getiMaxRaid60Members ());

		case 52:
			return limits.getiMaxRaid5EEMembers ();

		case 110:
			return limits.getiMaxDevicesPerArray ();

		case 150:
			return Math.min (limits.getiMaxDevicesPerArray (),
					2 * limits.getiMaxRaid5Members ());


		default:
			return 0;
		}
	}



	/**
	 * Estimates the largest size in MB the drive can reach. Each selected drive's largest hole
	 * becomes a chunk, and the chunks are equalized to the smallest. The data capacity for the
	 * target level and sub-array count is then computed, converted to MB, added to the bean's
	 * getSizeInMB value, and capped at the adapter's maximum logical drive size.
	 */
	public long getMaxPossibleSize() {

		MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean.getBackingBean("migrateVDAttributesBean");

		long smallestMaxChunkSize = Long.MAX_VALUE;
		long maxSize;

		SelectPDisksBean selectPDisksBean = (SelectPDisksBean) BackingBean.getBackingBean("selectPDisksBean");
		ArrayList<CcodeHardDrive> selectedDrives = selectPDisksBean.getSelectedDrives ();

		Vector chunks = new Vector ();
		for (int i=0; i<selectedDrives.size (); i++) {
			// One entry per selected drive. Null holes are dropped by getMigrationChunks, so
			// chunkCount below can be smaller than the selection.
			chunks.add((selectedDrives.get(i)).getLargestHole ());
		}
		Vector migrationChunks = getMigrationChunks (chunks);

		// The return value is ignored because the chunks are changed in place.
		coerceChunkSizes (migrationChunks);

		// Get default RAID parameters
		int subArrayCount = migrateVDAttributesBean.getSubArrayCount ();
		SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
		int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel ();
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();
		long blockSize = lDrive.getBlockSize ();
		CcodeAdapter adapter = (CcodeAdapter) lDrive.getAdapter ();

		long maxTotalSize = 0;
		for (Enumeration e = migrationChunks.elements (); e.hasMoreElements (); ) {
			MigrationChunk chunk = (MigrationChunk) e.nextElement ();
			maxTotalSize = maxTotalSize + chunk.getMaxSectorCount ();   
			if (chunk.getMaxSectorCount () < smallestMaxChunkSize && ! chunk.getTarget ().isSpare () && ! chunk.getTarget ().isGlobalSpare ()) {
				smallestMaxChunkSize = chunk.getMaxSectorCount ();
			}
		}
		int chunkCount = migrationChunks.size ();
		// Capacity is computed as if there were chunkCount equal chunks of smallestMaxChunkSize
		// sectors, at the chosen level and sub-array count.
		long sectors = RaidLevel.calculateMaxDataSize (smallestMaxChunkSize * chunkCount, chunkCount,
				raidLevel, subArrayCount, adapter);
		// 0x100000 is 1 MiB, so sectors times block size over it gives MB. For example, 4194304
		// sectors of 512 bytes give 2048.
		maxSize = (sectors * blockSize) / 0x100000;
		maxSize = maxSize + migrateVDAttributesBean.getSizeInMB ();
		return Math.min (maxSize, adapter.getMaxLogicalDriveSize());
	}

	/**
	 * Wraps each non-null Chunk in a new MigrationChunk, keeping the order. Null entries are
	 * skipped, so the result can be shorter than the input.
	 */
	private Vector getMigrationChunks (Vector chunks) {
		Vector migrationChunks = new Vector ();
		for (Enumeration e = chunks.elements (); e.hasMoreElements (); ) {
			Chunk chunk = (Chunk) e.nextElement ();
			if (chunk != null) {
				MigrationChunk migrationChunk = new MigrationChunk (chunk);
				migrationChunks.add (migrationChunk);
			}
		}
		return migrationChunks;
	}

	/**
	 * Determine the minimum number of drives that are required to migrate from the
	 * original to the specified target configuration.
	 */

	public int getMinChunksAllowed (LogicalDrive source, int targetRaidLevel) {
		Adapter adapter = source.getAdapter ();
		int sourceRaidLevel = source.getRaidLevel ();
		// State flag 1 is only consulted for the 52-to-5 case, where it selects the first branch.
		// The non-compacted 52-to-5 case reaches a later branch with the same formula.
		boolean sourceIsCompacted = source.isStateFlagSet (1);

		// Same-level changes, plus compacted 52-to-5, need at least the current chunk count. Every
		// branch also enforces the new-container minimum through Math.max: for example, 3 current
		// chunks with a new-container minimum of 4 returns 4.
		if (((sourceRaidLevel == 0) &&
				(targetRaidLevel == 0)) ||
				((sourceRaidLevel == 5) &&
						(targetRaidLevel == 5)) ||
						((sourceRaidLevel == 6) &&
								(targetRaidLevel == 6)) ||
								((sourceRaidLevel == 18) &&
										(targetRaidLevel == 18)) ||
										((sourceRaidLevel == 110) &&
												(targetRaidLevel == 110)) ||
												((sourceRaidLevel == 1) &&
														(targetRaidLevel == 1)) ||
														((sourceRaidLevel == 11) &&
																(targetRaidLevel == 11)) ||
																((sourceRaidLevel == 52) &&
																		(targetRaidLevel == 52)) ||
																		((sourceRaidLevel == 52) &&
																				(targetRaidLevel == 5) &&
																				(sourceIsCompacted))) {
			// One chunk for each
			return Math.max (source.getChunkCount (),
					this.getNewContainerMinChunksAllowed (targetRaidLevel));
		} else if (((sourceRaidLevel == 0) &&
				(targetRaidLevel == 5)) ||
				((sourceRaidLevel == 5) &&
						(targetRaidLevel == 52)) ||
						((sourceRaidLevel == 1) &&
								(targetRaidLevel == 5))) {
			// one chunk for each plus 1 for parity
			return Math.max (source.getChunkCount () + 1,
					this.getNewContainerMinChunksAllowed (targetRaidLevel));
		} else if ((sourceRaidLevel == 1) &&
				(targetRaidLevel == 110)) {
			// one chunk for each plus 2
			return Math.max (source.getChunkCount () + 2,
					this.getNewContainerMinChunksAllowed (targetRaidLevel));
		} else if (((sourceRaidLevel == 5) &&
				(targetRaidLevel == 0)) ||
				((sourceRaidLevel == 52) &&
						(targetRaidLevel == 5))) {
			// 5-to-0 and non-compacted 52-to-5 also keep the current chunk count as the lower
			// bound.
			return Math.max (source.getChunkCount (),
					this.getNewContainerMinChunksAllowed (targetRaidLevel));
		} else if ((sourceRaidLevel == 0) &&
				(targetRaidLevel == 110)) {
			// Double the number of chunks
			return Math.max (source.getChunkCount () * 2,
					this.getNewContainerMinChunksAllowed (targetRaidLevel));
		} else if ((sourceRaidLevel == 5) &&
				(targetRaidLevel == 110)) {
			// Double the source chunk count less one
			return Math.max ((source.getChunkCount ()-1)*2,
					this.getNewContainerMinChunksAllowed (targetRaidLevel));
		} else if (((sourceRaidLevel == 5) &&
				(targetRaidLevel == 6)) ||
				((sourceRaidLevel == 5) &&
						(targetRaidLevel == 18)) ||
						((sourceRaidLevel == 6) &&
								(targetRaidLevel == 5)) ||
								((sourceRaidLevel == 6) &&
										(targetRaidLevel == 18)) ||
										((sourceRaidLevel == 18) &&
												(targetRaidLevel == 5))) {
			// For the listed parity-level pairs, the count comes from stripe geometry. The
			// source's data and parity stripes per major cycle give its rows. Each drive count
			// from the new-container minimum up to getMaxDrivesAllowed is then tried, and the
			// first one isValid_56_65_Morph accepts is returned.
			final int sourceDriveCount = source.getChunkCount ();
			// A source with no chunks skips the geometry, which divides by the drive count, and
			// falls through to the default minimum.
			if (sourceDriveCount != 0) {
				Adapter sourceAdapter = source.getAdapter ();

				final int sourceParityCount =
						sourceAdapter.getMinorParityStripesPerMajorCycle (sourceDriveCount, sourceRaidLevel);
				final int sourceDataCount =
						sourceAdapter.getMinorDataStripesPerMajorCycle (sourceDriveCount, sourceRaidLevel);
				// Rows per drive are the stripes per cycle divided by the drive count. For
				// example, if the adapter reports 3 data and 1 parity stripe on 4 drives, the row
				// count is 1.
				final int sourceRowCount = (sourceDataCount + sourceParityCount) / sourceDriveCount;
				final int min = this.getNewContainerMinChunksAllowed (targetRaidLevel);
				// getMaxDrivesAllowed reads the target level from selectNewRaidLevelBean, not from
				// targetRaidLevel, so the bean's selection must match the argument.
				final int max = this.getMaxDrivesAllowed ();

				for (int targetDriveCount = min; targetDriveCount <= max; targetDriveCount++) {
					if (this.isValid_56_65_Morph (adapter, targetDriveCount,
							sourceDataCount, sourceRowCount, targetRaidLevel)) {

						return targetDriveCount;
					}
				}

				// If we fall through here, we couldn't find a drive count that works, so return
				// a count above the maximum, which will stop the wizard from doing anything more.

				return max + 1;
			}
		}

		// Default value
		return this.getNewContainerMinChunksAllowed (targetRaidLevel);

	}

	/**
	 * Minimum size in MB the target must keep. It sums the sector counts of the source's chunks
	 * and derives the sub-array count from the highest group number for hierarchical levels.
	 * RaidLevel turns that raw space into data sectors for the source level, which are then
	 * converted to MB.
	 */
	public long getMinDataSpace (CcodeLogicalDrive source) {

		long totalSpace = 0;
		int maxGroup = 0;
		long blockSize = 0;
		for (Enumeration e = source.enumerateChunks (); e.hasMoreElements (); ) {
			Chunk chunk = (Chunk)e.nextElement ();
			totalSpace += chunk.getLongSectorCount ();
			if (chunk.getGroup () > maxGroup) {
				maxGroup = chunk.getGroup ();
			}
			// Overwritten for each chunk, so the last chunk's drive block size is used. With no
			// chunks it stays 0 and the method returns 0.
			blockSize = chunk.getHardDriveBlockSize ();

		}

		// Hierarchical levels have one sub-array per chunk group.
		int sourceSubArrayCount =
				(RaidLevel.isHierarchical (source.getRaidLevel ())) ? maxGroup + 1 : 1;
				int sourceChunkCount = source.getChunkCount ();
				int sourceRaidLevel = source.getRaidLevel ();
				long sectors = RaidLevel.calculateMaxDataSize (totalSpace, sourceChunkCount,
						sourceRaidLevel, sourceSubArrayCount, source.getAdapter ());
				// Multiplies before dividing so small sizes are not truncated early. For example,
				// 4194304 data sectors at 512 bytes return 2048.
				return (sectors * blockSize / (1024 * 1024));
	}

	/**
	 * Gets the minimum number of drives allowed for a new array.
	 *
	 * @return the minimum number of drives
	 */
	public int getNewContainerMinChunksAllowed (int raidLevel) {
		switch (raidLevel) {
		case 19:
		case 110:
		case 150:
		case 160:
			// Levels 19, 110, 150 and 160 need twice the per-sub-array minimum. For example, a
			// per-sub-array minimum of 3 gives 6. All other levels use the plain minimum drive
			// count.
			return 2 * RaidLevel.getMinimumSubArrayDriveCount (raidLevel);
		default:
			break;  
		}
		return RaidLevel.getMinimumDriveCount (raidLevel);
	}	



	/**
	 * Jumps straight to the page picked in the navigation list, using the selected item's id as
	 * the page index. The first page disables Back. The last page (totalPages - 1) enables Finish
	 * and disables Next. Any other page enables Back and Next. The ids given to the WizNavigation
	 * entries in init equal the page positions, which this relies on. Always returns true.
	 */
	@Override
	public boolean handleListSelection()
	{
		int selectedListId=wizardBean.getSelectedListIndex().getId();
		if(selectedListId == 0)
		{
			wizardBean.setDisplayPage (wizardBean.getCurrentOptPages().get(selectedListId));
			wizardBean.setCurrentPageIndex(selectedListId);

			wizardBean.setDisableBack (true);
			wizardBean.setDisableFinish (true);
			wizardBean.setDisableNext (false);
		}
		else if(selectedListId == wizardBean.getTotalPages()-1)
		{
			wizardBean.setDisplayPage (wizardBean.getCurrentOptPages().get(selectedListId));
			wizardBean.setCurrentPageIndex(selectedListId);

			wizardBean.setDisableBack (false);
			wizardBean.setDisableFinish (false);
			wizardBean.setDisableNext (true);
		}
		else{
			wizardBean.setDisplayPage (wizardBean.getCurrentOptPages().get(selectedListId));
			wizardBean.setCurrentPageIndex(selectedListId);

			wizardBean.setDisableBack (false);
			wizardBean.setDisableFinish (true);
			wizardBean.setDisableNext (false);
		}
		return true;
	}

	/**
	 * Stores wizardBean and adapter in the fields, then fills the page list, help texts, backing
	 * beans and navigation list for one of two flows. The wizard starts on page 0 with only Next
	 * enabled. The page, bean and navigation lists are parallel, so one index names the same page
	 * in each. After the branch, the first page's bean gets customNext to prepare its content.
	 */
	@Override
	public void init() {

		String expandMigrateLogicalDevice = MaxviewUtil.getMsgNls().getString("expMigrate");
		wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		wizardBean.setHeaderImg("../resource/images/vd_expand.png");

		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();
		adapter = (CcodeAdapter)lDrive.getAdapter();



		// Feature-203 flow: operation type, RAID level, attributes, summary. There is no drive
		// selection page, and finish targets the existing array by ID instead.
		if (adapter.supports (203)) {
			Array array = lDrive.getArray ();
			wizardBean.setHeaderText(expandMigrateLogicalDevice);
			wizardBean.setSmartArrayController(true);

			ArrayList<String>currentOptPages= new ArrayList<String>();
			currentOptPages.add ("ldisk/migratevd/SelectOperationType.xhtml");
			currentOptPages.add ("ldisk/migratevd/SelectNewRaidLevel.xhtml");
			currentOptPages.add ("ldisk/migratevd/MigrateVDAttributes.xhtml");
			currentOptPages.add ("ldisk/migratevd/MigrateVDSummary.xhtml");
			wizardBean.setCurrentOptPages(currentOptPages);

			ArrayList<String>currentPageHelpText= new ArrayList<String>();
			currentPageHelpText.add (MaxviewUtil.getMsgNls().getString("manageLDOperationTypeHelp"));
			currentPageHelpText.add (MaxviewUtil.getMsgNls().getString("selectRaidLevelHelp"));
			currentPageHelpText.add (MaxviewUtil.getMsgNls().getString("setLDAttributesHelp"));
			currentPageHelpText.add (MaxviewUtil.getMsgNls().getString("manageLDSummaryHelp"));
			currentPageHelpText.add (MaxviewUtil.getMsgNls().getString("selectArraysHelp"));

			// An extra help text carries the array's current drive count. When the drive has no
			// array, this is only logged.
			if(array != null){
				int previousArrayDriveCount = array.getPhysicalDeviceCollection(null).size();
				currentPageHelpText.add(JCRMUtil.nls("migrateVDSelectRaidMemebersHelpText", new Object[]{previousArrayDriveCount}));	
			}else{
				LOGGER.error("previousArrayDriveCount is null");
			}

			wizardBean.setCurrentPageHelpText (currentPageHelpText);

			ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<WizBackingBean>();
			currentBackingBeans.add((SelectOperationTypeBean) BackingBean.getBackingBean("selectOperationTypeBean"));
			currentBackingBeans.add((SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean"));
			currentBackingBeans.add((MigrateVDAttributesBean) BackingBean.getBackingBean("migrateVDAttributesBean"));
			currentBackingBeans.add((MigrateVDSummaryBean) BackingBean.getBackingBean("migrateVDSummaryBean"));
			wizardBean.setCurrentBackingBeans(currentBackingBeans);


			ArrayList<WizNavigation> navList = new ArrayList<WizNavigation>();
			navList.add(new WizNavigation (false, MaxviewUtil.getMsgNls().getString("operationType"), 0));
			navList.add(new WizNavigation (false, "Select raid Level", 1));
			navList.add(new WizNavigation (false, "Set Attributes", 2));
			navList.add(new WizNavigation (false,"Summary" , 3));
			wizardBean.setNavList(navList);
			wizardBean.setCurrentPageIndex(0);
			wizardBean.setDisplayPage (currentOptPages.get(wizardBean.getCurrentPageIndex()));

			wizardBean.setDisableBack (true);
			wizardBean.setDisableFinish (true);
			wizardBean.setDisableNext (false);
			wizardBean.setTotalPages (4);

		}
		else {
			// Other adapters: RAID level, member drives, attributes, summary. The drives page
			// feeds getInterfaceType, getMaxPossibleSize and the checks in validate.
			wizardBean.setHeaderText(expandMigrateLogicalDevice);
			wizardBean.setSmartArrayController(false);

			ArrayList<String>currentOptPages= new ArrayList<String>();
			currentOptPages.add ("ldisk/migratevd/SelectNewRaidLevel.xhtml");
			currentOptPages.add ("ldisk/migratevd/SelectPDisks.xhtml");
			currentOptPages.add ("ldisk/migratevd/MigrateVDAttributes.xhtml");
			currentOptPages.add ("ldisk/migratevd/MigrateVDSummary.xhtml");
			wizardBean.setCurrentOptPages(currentOptPages);

			ArrayList<String>currentPageHelpText= new ArrayList<String>();
			currentPageHelpText.add (MaxviewUtil.getMsgNls().getString("selectRaidLevelHelp"));
			currentPageHelpText.add (MaxviewUtil.getMsgNls().getString("selectRaidMembersHelp"));
			currentPageHelpText.add (MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
			currentPageHelpText.add (MaxviewUtil.getMsgNls().getString("migrateLogicalDeviceSummaryHelp"));

			wizardBean.setCurrentPageHelpText (currentPageHelpText);


			ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<WizBackingBean>();
			SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean)BackingBean.getBackingBean("selectNewRaidLevelBean");
			SelectPDisksBean selectPDisksBean = (SelectPDisksBean)BackingBean.getBackingBean("selectPDisksBean");
			MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean)BackingBean.getBackingBean("migrateVDAttributesBean");
			MigrateVDSummaryBean migrateVDSummaryBean = (MigrateVDSummaryBean)BackingBean.getBackingBean("migrateVDSummaryBean");
			currentBackingBeans.add(selectNewRaidLevelBean);
			currentBackingBeans.add(selectPDisksBean);
			currentBackingBeans.add(migrateVDAttributesBean);
			currentBackingBeans.add(migrateVDSummaryBean);
			wizardBean.setCurrentBackingBeans(currentBackingBeans);


			ArrayList<WizNavigation> navList = new ArrayList<WizNavigation>();
			navList.add(new WizNavigation (false, "Select raid Level", 0));
			navList.add(new WizNavigation (false, "RAID Members", 1));
			navList.add(new WizNavigation (false, "Set Attributes", 2));
			navList.add(new WizNavigation (false, "Summary", 3));

			wizardBean.setNavList(navList);
			wizardBean.setCurrentPageIndex(0);
			wizardBean.setDisplayPage (currentOptPages.get(wizardBean.getCurrentPageIndex()));

			wizardBean.setDisableBack (true);
			wizardBean.setDisableFinish (true);
			wizardBean.setDisableNext (false);
			// Both flows declare four pages, which handleListSelection uses to recognize the last
			// page.
			wizardBean.setTotalPages (4);
		}                
		wizardBean.getCurrentBackingBeans().get(0).customNext();

	}


	/**
	 * Checks whether the target drive count holds at least as many data stripes
	 * per row as the source.
	 */
	protected boolean isValid_56_65_Morph (Adapter targetAdapter, int targetDriveCount,
			int sourceDataCount, int sourceRowCount, int targetRaidLevel) {

		// Stripe counts are queried for the candidate drive count and target level.
		// targetDriveCount must be positive because it is a divisor below.
		final int targetParityCount =
				targetAdapter.getMinorParityStripesPerMajorCycle (targetDriveCount, targetRaidLevel);
		final int targetDataCount =
				targetAdapter.getMinorDataStripesPerMajorCycle (targetDriveCount, targetRaidLevel);
		// Example: a source with 3 data stripes in 1 row against a target with 4 data stripes in 1
		// row gives 3*1 <= 4*1, which passes. A target with 5 data stripes in 2 rows gives 3*2 = 6
		// > 5, which fails.
		final int targetRowCount = (targetDataCount + targetParityCount) / targetDriveCount;


		// sourceData / sourceRows <= targetData / targetRows, cross-multiplied
		return (sourceDataCount * targetRowCount <= targetDataCount * sourceRowCount);
	}






	/**
	 * Returns false only when nothing would change. That means the same RAID level, a data space
	 * equal to the converted entered size, the same stripe size, the same member count, and every
	 * current member among the selected drives. Any difference returns true. A ParseException on
	 * the size is printed to standard error and leaves the result true.
	 */
	private boolean isValidNewConfiguration() {
		boolean validConfiguration = true;

		try {
			CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();            
			SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
			int newRaidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();            
			SelectPDisksBean selectPDisksBean = (SelectPDisksBean)BackingBean.getBackingBean("selectPDisksBean");
			MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean.getBackingBean("migrateVDAttributesBean");
			int newStripeSize = 0;
			boolean sameStripeSize = false;
			if (lDrive.getRaidLevel() != 1) {
				// Drives at RAID level 1 skip the stripe comparison and count as having the same
				// stripe size.
				newStripeSize = new Integer(migrateVDAttributesBean.getStripeSize()).intValue();
				if (lDrive.getStripeSize() == newStripeSize) {	
					sameStripeSize = true;
				}
			} else {
				sameStripeSize = true;
			}     
			Number doubleNumber=NumberFormat.getInstance().parse(migrateVDAttributesBean.getNewSize());
			// The entered number is multiplied by 1024 and rounded to an int. For example, "2"
			// becomes 2048.
			int newSize=(int) Math.round(doubleNumber.doubleValue()*1024); 
			// For drives with 512-byte blocks, 10 is subtracted before comparing with
			// getDataSpace, so 2048 becomes 2038.
			if (lDrive.getBlockSize() == 512) {
				newSize = newSize - 10;
			}
			// Same raid level?
			// Same capacity?
			if (lDrive.getRaidLevel() == newRaidLevel && lDrive.getDataSpace() == newSize && sameStripeSize) {

				// Check the number of members
				if (Collections.list(lDrive.enumerateChunks()).size() == selectPDisksBean.getSelectedDrives().size()) {

					// The configuration is the same only if every member is among the selected drives
					for (Enumeration physicalDrives = lDrive.enumerateChunks(); physicalDrives.hasMoreElements();) {
						// Reset for each member. It stays true when this member is not among the
						// selection, and that ends the outer loop with true.
						validConfiguration = true;
						Chunk chunk = (Chunk)physicalDrives.nextElement ();
						HardDrive containedHardDrive = chunk.getTarget ();
						// A member whose target is not a CcodeHardDrive is never matched, so it
						// also yields true.
						if (containedHardDrive instanceof CcodeHardDrive) {

							CcodeHardDrive hardDrive = (CcodeHardDrive)containedHardDrive;

							ArrayList<CcodeHardDrive> selectedDrives = selectPDisksBean.getSelectedDrives ();

							for (int selectedDriveCount = 0; selectedDriveCount < selectedDrives.size (); selectedDriveCount++) {
								if (hardDrive.equals ((HardDrive)selectedDrives.get(selectedDriveCount))) {
									validConfiguration = false;
									break;
								}
							}
						}
						if (validConfiguration) {
							break;
						}
					}
				}

			} else {
				validConfiguration = true;
			}            
		}catch(ParseException e){
			System.err.println("In MigrateVDOperation - isValidNewConfiguration - Exception -"+e);
		}
		return validConfiguration;
	}


	/**
	 * Advances the wizard. For feature-203 adapters the next page depends on the operation type;
	 * that page's bean gets customNext before the index moves, and true is returned because the
	 * index was set here. For other adapters, the next page's bean is refreshed only when the
	 * current page changed, the changed flag is cleared, and false is returned so the caller moves
	 * the index.
	 */
	@Override
	public boolean next() {
		if(adapter.supports (203)) {

			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean.getBackingBean("selectOperationTypeBean");
			String operationType = selectOperationTypeBean.getSelectedType().getType();
			int currentPageIndex=wizardBean.getCurrentPageIndex();

			if(wizardBean.getCurrentPageIndex ()==0)
			{
				// From page 0, Expand skips the RAID level page and goes to attributes. Migrate
				// and "To an existing array" go to page 1, and "To a new array" goes to page 2.
				if(operationType.equalsIgnoreCase("Expand")) {
					wizardBean.getCurrentBackingBeans().get(2).customNext ();
					wizardBean.setCurrentPageIndex (2);
				}               		 
				else if(operationType.equalsIgnoreCase("Migrate")){
					wizardBean.getCurrentBackingBeans().get(1).customNext ();
					wizardBean.setCurrentPageIndex (1);
				}

				if(operationType.equalsIgnoreCase("To an existing array")) {
					wizardBean.getCurrentBackingBeans().get(1).customNext ();
					wizardBean.setCurrentPageIndex (1);
				}
				else if(operationType.equalsIgnoreCase("To a new array")) {
					wizardBean.getCurrentBackingBeans().get(2).customNext ();
					wizardBean.setCurrentPageIndex (2);
				}             	            	
				wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged (false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(true);
			}

			else if(wizardBean.getCurrentPageIndex ()==1)
			{
				// From page 1, Migrate goes on to the attributes page, and every other type jumps
				// to the summary.
				if(operationType.equalsIgnoreCase("Migrate")) {            	             	
					wizardBean.getCurrentBackingBeans().get(2).customNext ();
					wizardBean.setCurrentPageIndex (2);
					wizardBean.setDisableNext(true);
					wizardBean.setDisableBack(false);
					wizardBean.setDisableFinish(false);
				} else {
					wizardBean.getCurrentBackingBeans().get(3).customNext ();
					wizardBean.setCurrentPageIndex (3);
					wizardBean.setDisableNext(true);
					wizardBean.setDisableBack(false);
					wizardBean.setDisableFinish(false);
				}
			}
			else if(wizardBean.getCurrentPageIndex ()==2)
			{
				wizardBean.getCurrentBackingBeans().get(3).customNext ();
				wizardBean.setCurrentPageIndex (3);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			}

			wizardBean.setDisableBack(false);
			wizardBean.setDisableNext(false);
			wizardBean.setDisableFinish(true);

			return true;
		}
		else {

			int currentPageIndex=wizardBean.getCurrentPageIndex();
			// customNext on the following page runs only when this page's inputs changed, so an
			// unchanged page keeps the next page's earlier state.
			if(wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged())
				wizardBean.getCurrentBackingBeans().get(currentPageIndex+1).customNext ();


			wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged (false);


			return false;
		}

	}


	/**
	 * Rounds the final chunk sizes down to a multiple of the stripe cycle.
	 */

	public void roundChunksToStripeSize() {
		MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean.getBackingBean("migrateVDAttributesBean");
		Vector chunks = migrateVDAttributesBean.getFinalChunks();
		if (chunks == null) {
			LOGGER.info("Chunks is null");
			return;
		}

		// Get default RAID parameters
		int subArrayCount = migrateVDAttributesBean.getSubArrayCount ();
		SelectNewRaidLevelBean selectNewRaidLevelBean = 
				(SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
		int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel ();
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();
		CcodeAdapter adapter = (CcodeAdapter) lDrive.getAdapter ();
		// The base multiple is 2048 sectors. For levels 6, 160, 18 and 19 it is scaled by the
		// number of rows in one minor stripe cycle per leg.
		int sectorSizeMultiple = 2048;
		if (raidLevel == 6 || raidLevel == 160 ||
				raidLevel == 18 || raidLevel == 19) {
			// Sectors must be multiples of the minor stripe across the entire
			// array - this is data+parity+spare across the entire set.
			int chunkCount = chunks.size();

			// garbage in, garbage out
			if (chunkCount >= RaidLevel.getMinimumDriveCount(raidLevel) && chunkCount % subArrayCount == 0) {
				// Drives per leg: for example, 8 chunks in 2 sub-arrays gives 4. The enclosing
				// check ensures the count divides evenly and meets the level's minimum.
				int numDrivesPerLeg = chunkCount / subArrayCount;
				double dataStripes = adapter.getMinorDataStripesPerMajorCycle(numDrivesPerLeg, raidLevel);
				double parityStripes = adapter.getMinorParityStripesPerMajorCycle(numDrivesPerLeg, raidLevel);
				double spareStripes = adapter.getMinorSpareStripesPerMajorCycle(numDrivesPerLeg, raidLevel);
				// If the adapter reports 6 data, 2 parity and 0 spare stripes for 4 drives,
				// localCycle is 2 and the multiple becomes 4096. The compound assignment casts the
				// product back to int.
				double localCycle = (dataStripes + parityStripes + spareStripes) / numDrivesPerLeg;
				if (localCycle > 0.0) {
					sectorSizeMultiple *= localCycle;
				}
			}
		}

		for (Enumeration e = chunks.elements (); e.hasMoreElements (); ) {
			MigrationChunk chunk = (MigrationChunk)e.nextElement ();
			// Each chunk is trimmed down to the nearest multiple. For example, 10000 sectors with
			// a multiple of 2048 loses 1808 and becomes 8192. Chunks that are already aligned are
			// left alone.
			int remainder = (int)(chunk.getLongSectorCount () % sectorSizeMultiple);
			if (remainder > 0) {
				chunk.setSectorCount (chunk.getLongSectorCount () - remainder);
			}
		}
	}



	/*
	 * This is where the user's chunk choices are modified to handle any special
	 * rules in use that would prevent it from being used as-is.
	 */
	public Vector setTemporaryDataSpace (String newSizeStringIN, int unit) {
		// Takes the final chunks from the attributes bean, works out the target size in blocks,
		// spreads it across the chunks according to the level, and rounds. Returns the same Vector
		// after changing it in place, an empty Vector when there are no chunks, or null for levels
		// that neither require uniform chunks nor are level 9.
		MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean.getBackingBean("migrateVDAttributesBean");
		Vector chunks = migrateVDAttributesBean.getFinalChunks();
		if (chunks == null) {
			LOGGER.info("Chunks is null");
			return new Vector ();
		}

		// Get default RAID parameters
		int subArrayCount = migrateVDAttributesBean.getSubArrayCount ();
		SelectNewRaidLevelBean selectNewRaidLevelBean = 
				(SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
		int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel ();
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();
		CcodeAdapter adapter = (CcodeAdapter) lDrive.getAdapter ();

		long logicalDriveBlockSize = lDrive.getBlockSize ();

		// Requested size in MB
		double newSizeMBInDouble = RaidObjectSize.parse(newSizeStringIN, unit, 0).doubleValue();

		// The bean's original size is used unless a custom size was entered; only then does the
		// parsed string count, rounded to whole MB.
		long newSizeMBInLong = migrateVDAttributesBean.getOriginalSizeForCalculation();

		if(migrateVDAttributesBean.isCustomSizeEntered()){
			newSizeMBInLong=Math.round(newSizeMBInDouble);
		}

		// MB to blocks: 1024*1024/blockSize blocks per MB. For example, 2048 MB at 512-byte blocks
		// is 2048 * 2048 = 4194304.
		long newSizeInLong = newSizeMBInLong*(1024*1024/logicalDriveBlockSize);

		// A request above getMaxPossibleSize is clamped to that maximum, converted to blocks the
		// same way.
		if (newSizeMBInLong > this.getMaxPossibleSize()) {
			newSizeInLong = this.getMaxPossibleSize() * (1024*1024 / logicalDriveBlockSize);
		}

		// Levels with uniform chunks split the size evenly across the chunks

		if (RaidLevel.requiresUniformChunkSize (raidLevel)) {
			// Every chunk gets the same size, which RaidLevel.getChunkSize derives from the total
			// blocks, the chunk count and the sub-array count.
			long newChunkSize = RaidLevel.getChunkSize (raidLevel,
					newSizeInLong, chunks.size (),
					subArrayCount, adapter);

			for (Enumeration e = chunks.elements (); e.hasMoreElements ();) {
				MigrationChunk chunk = (MigrationChunk)e.nextElement ();
				chunk.setSectorCount (newChunkSize);
				chunk.getMaxSectorCount ();
			}
		}
		else if (raidLevel == 9) {
			// Level 9 adds parity to the data size and splits the total evenly. For example, 4000
			// data blocks plus 1000 parity over 5 chunks gives 1000 each. The division drops any
			// remainder.
			long paritySize = RaidLevel.calculateParitySizeFromData (newSizeInLong,
					chunks.size (), raidLevel,
					subArrayCount, adapter);
			long spareSize = 0;
			long totalSize = newSizeInLong + paritySize + spareSize;

			// chunk size is total size / number of chunks
			long newChunkSize = totalSize / chunks.size ();

			for (Enumeration e = chunks.elements (); e.hasMoreElements ();) {
				MigrationChunk chunk = (MigrationChunk)e.nextElement ();
				chunk.setSectorCount (newChunkSize);
				chunk.getMaxSectorCount ();
			}
		}
		else {
			return null;
		}

		// Round chunks to a multiple of the stripe size
		roundChunksToStripeSize ();
		// roundChunksToStripeSize reads the same chunk Vector from the bean, so the sizes just set
		// are the ones rounded before they are returned.
		return chunks;
	}




	/**
	 * True when readyDrives reaches getMinChunksAllowed for the source and the target level.
	 * validate passes the ready drives plus the current member count.
	 */
	public boolean sufficientReadyDrives (LogicalDrive source, int targetRaidLevel, int readyDrives) {
		return readyDrives >= this.getMinChunksAllowed (source, targetRaidLevel);
	}






	/**
	 * Checks the page at pageIndex and sets the wizard's help text and warning icon to match.
	 * Returns false to block the move. Pages without a check stay valid.
	 */
	@Override
	public boolean validate(int pageIndex) {
		boolean valid=true;

		if (adapter.supports (203)) {
			CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();
			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean.getBackingBean("selectOperationTypeBean");
			String operationType = selectOperationTypeBean.getSelectedType().getType();

			if (pageIndex == 0) {

				// Expand is refused on the first page when the drive reports no room to extend.
				if (operationType.equalsIgnoreCase("Expand") && ccodeLogicalDrive.getMaxExtendLogicalSize () == 0 ) {
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noEnoughFreeSpace"));
					wizardBean.setWarningIcon (true);
					valid = false;
				} else {
					wizardBean.setHelpText("");
					wizardBean.setWarningIcon (false);
				}
			}
			else if (pageIndex == 1) {
				wizardBean.setHelpText("");
				wizardBean.setWarningIcon (false);
				valid = true;
			}
			else if (pageIndex == 2) {
				MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean)BackingBean.getBackingBean("migrateVDAttributesBean");
				if (operationType.equalsIgnoreCase("Migrate")) {
					SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean)BackingBean.getBackingBean("selectNewRaidLevelBean");

					// Migrate with the same stripe size, the same RAID level, and a stripe-ordered
					// chunk list whose size equals the selected sub-array count is treated as no
					// change. Finish is disabled in that case.
					if (migrateVDAttributesBean.getStripeSize ().equals (Integer.toString (ccodeLogicalDrive.getStripeSize ())) &&
							selectNewRaidLevelBean.getSelectedLevel().getRaidLevel() == ccodeLogicalDrive.getRaidLevel() && 
							ccodeLogicalDrive.getChunksInStripeOrder() != null && ccodeLogicalDrive.getChunksInStripeOrder().size() == migrateVDAttributesBean.getSelectedSubArrayCount ()) {
						valid = false;
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("expandMigrateSameConfigurationError"));
						wizardBean.setWarningIcon (true);
						wizardBean.setDisableFinish (true);
					}
				}
			}

		} else {

			if(pageIndex == 0) {            

				SelectNewRaidLevelBean  selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
				LogicalDrive lDrive = (LogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();
				Adapter adapter = lDrive.getAdapter ();

				// Current member count, taken from the drive's physical device collection with a
				// null argument.
				int currentLogicalsDriveCount = lDrive.getPhysicalDeviceCollection(null).size();	

				int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();                 
				// Math.max with 0 keeps the minimum from going negative.
				int minAdditionalDrives = Math.max (0, RaidLevel.getMinimumDriveCount(raidLevel));    
				int readyDrives = getAvailableReadyDriveCount (adapter, lDrive);          
				// The page needs at least one free drive, enough drives overall for the level, and
				// getMinChunksAllowed met when current members are counted. For example, 2 members
				// plus 1 ready drive for a level needing 4 fails.
				valid = (readyDrives != 0) &&
						((readyDrives + currentLogicalsDriveCount) >= minAdditionalDrives) &&
						sufficientReadyDrives (lDrive, raidLevel, readyDrives+currentLogicalsDriveCount);

				if (! valid) {
					String noSuffDrv = MaxviewUtil.getMsgNls().getString("noSuffDrv");
					wizardBean.setHelpText(noSuffDrv);
					wizardBean.setWarningIcon (true);
				} else {
					wizardBean.setHelpText("");
					wizardBean.setWarningIcon (false);
				}
			}

			else if (pageIndex == 1) {
				SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
				LogicalDrive lDrive = (LogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();
				int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();                
				SelectPDisksBean selectPDisksBean = (SelectPDisksBean)BackingBean.getBackingBean("selectPDisksBean");
				int actualPD=selectPDisksBean.getActualPD();

				// The minimum comes from getMinChunksAllowed, so it depends on both the source and
				// target levels rather than only the target.
				int minAdditionalDrives = Math.max (0, getMinChunksAllowed (lDrive, raidLevel));

				int selectedNoOfDrives=selectPDisksBean.getSelectedDrives().size();
				// Too few selected drives is reported first, before any other check.
				valid= selectedNoOfDrives >= minAdditionalDrives;

				int maxAllowedDrives = getMaxDrivesAllowed();

				if(!valid)
				{
					String noSuffDrvSel = MaxviewUtil.getMsgNls().getString("noSuffDrvSel");
					wizardBean.setHelpText(noSuffDrvSel);
					wizardBean.setWarningIcon (true);
				}
				else if((lDrive.getRaidLevel() == raidLevel) && (selectedNoOfDrives < actualPD))
				{
					// Keeping the same RAID level while selecting fewer drives than actualPD is
					// refused with the same message as too few drives.
					valid=false;
					String noSuffDrvSel = MaxviewUtil.getMsgNls().getString("noSuffDrvSel");
					wizardBean.setHelpText(noSuffDrvSel);
					wizardBean.setWarningIcon (true);
				}
				else 
				{
					// Then come the upper bound, the interface mix and, for hierarchical levels,
					// an even drive count, in that order. Only the first failure is shown.
					if(selectedNoOfDrives > maxAllowedDrives)
					{
						String manyDrvSel = MaxviewUtil.getMsgNls().getString("manyDrvSel");
						valid=false;
						wizardBean.setHelpText(manyDrvSel);
						wizardBean.setWarningIcon (true);
					}                	
					else if(!validInterfaceCombination())
					{
						String invalidDrvComb = MaxviewUtil.getMsgNls().getString("invalidDrvComb");
						valid = false;
						wizardBean.setHelpText(invalidDrvComb);
						wizardBean.setWarningIcon (true);
					}                	
					else if(RaidLevel.isHierarchical(raidLevel)) {
						if(!(selectedNoOfDrives%2 ==0)) {
							String selDrvMulTwo = MaxviewUtil.getMsgNls().getString("selDrvMulTwo");
							valid = false;
							wizardBean.setHelpText(selDrvMulTwo);
							wizardBean.setWarningIcon (true);
						}
						else{
							wizardBean.setHelpText("");
							wizardBean.setWarningIcon (false);
						}

					}            		 
					else{
						wizardBean.setHelpText("");
						wizardBean.setWarningIcon (false);
					}
				}
			}

			else if(pageIndex==2)
			{
				CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();
				SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
				int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();
				wizardBean.setHelpText("");
				wizardBean.setWarningIcon (false);
				// The change from level 9 to level 1 skips these configuration and size checks and
				// stays valid.
				if (lDrive.getRaidLevel() != 9 || raidLevel != 1) {                                
					if (! isValidNewConfiguration ()) {
						valid = false;
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("expandMigrateSameConfigurationError"));
						wizardBean.setWarningIcon (true);
						wizardBean.setDisableFinish (true);
					}  else {
						WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");    
						MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean.getBackingBean("migrateVDAttributesBean");
						String newSizeStringIN = migrateVDAttributesBean.getNewSize();                     

						double maxSizeinMB=0;   
						DecimalFormat format=(DecimalFormat)migrateVDAttributesBean.getFormatter();

						try {
							// The maximum is a formatted GB string parsed with the application
							// formatter and turned into MB. A parse failure leaves it at 0, so any
							// positive size then fails the check below.
							maxSizeinMB = Double.parseDouble(format.parse(migrateVDAttributesBean.getMaximumLogicalDeviceSizeForARCInGB()).toString())* 1024;
						} catch (ParseException e) {
							LOGGER.error(e.getMessage());
						}

						RaidObjectSize raidObjectSize= null;
						raidObjectSize=new RaidObjectSize(maxSizeinMB);                    
						String maxSizeInString=raidObjectSize.getDisplayString(1);

						// Default unit is 1, i.e. MB
						double newSizeMBInDouble = RaidObjectSize.parse(newSizeStringIN, 1, 0).doubleValue();

						if(newSizeMBInDouble>maxSizeinMB) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("invalidTargetLogicalDeviceMaxSize")+" "+maxSizeInString+" GB");
							wizardBean.setWarningIcon (true);                            
							valid = false;
						}                        
						else {
							// The minimum is getMinDataSpace cast to int MB. A disabled size field
							// skips this lower bound.
							int minDataSpace = (int)getMinDataSpace(lDrive);                            
							if (newSizeMBInDouble < minDataSpace && ! migrateVDAttributesBean.isDisabledSize()) {
								wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("invalidTargetLogicalDeviceMinSize")+" "+lDrive.getDataSpaceSizeObject().getDisplayStringWithUnit());
								wizardBean.setWarningIcon (true);                            
								valid = false;
							} else {                            
								valid = true; 
							}                    
						}						
					}
				}
			} 
		}
		return valid;
	}




	/**
	 * Only the mixed result 6 from getInterfaceType needs adapter feature 125. Every other result
	 * passes, including Integer.MAX_VALUE.
	 */
	private boolean validInterfaceCombination() {
		CcodeLogicalDrive lDrive = null;
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		lDrive = (CcodeLogicalDrive) ((Node)wizardBean.getNode().getData()).getRaidObject();

		CcodeAdapter adapter;
		adapter = (CcodeAdapter) lDrive.getAdapter ();

		int type = getInterfaceType ();
		if (type == 6) {
			if (! adapter.supports (125)) {
				return false;
			}
		}
		return true;
	}






}
