/*
 * Drives a multi-page wizard that creates a cache logical device on a RAID controller, starting
 * from an adapter, logical drive or array node. init fills the wizard bean with parallel page,
 * help-text, backing-bean and navigation lists whose layout depends on the start object and on
 * adapter capability 203. next, back and handleListSelection move through those lists while
 * rewriting help text and warnings, and validate checks each page. finish turns the page beans'
 * choices into a ContainerParms, sends it through ServerCommunicator.createVD, fills the status
 * dialog and clears the page beans. The wizardBean field and the write-back flag are the state
 * shared between calls, so init must run first.
 */
package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterLimits;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveNameFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.raidmgr.wizard.raidcfg.container.NewChunk;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.RaidLevelList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.context.FacesContext;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * The IWizard callbacks here all resolve the adapter from the wizard node's raid object in the
 * same way. A logical drive or array yields its parent adapter, and an adapter is used as is. Any
 * other object leaves the adapter null, so most of the logic is skipped.
 */
public class MaxCacheOperation implements IWizard
{

	// Get the MSG Logger
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	// Wizard Backing Bean
	private WizardBean wizardBean;

	/*
	 * Flag used to determine if the back or next call needs to show
	 * some warning messages to the user
	 * 
	 * false : implies that the write cache mode selected is NOT write- back
	 * true : implies that the write cache mode selected is write-back
	 */
	private boolean writeCachePolicySetIsWriteBack = true;

	/**
	 * Handles a step back from currentPageIndex, which is read once so every test below refers to
	 * the page being left even after the index is changed. On adapters with capability 203 it
	 * undoes the page skip that next makes when a smart cache exists, and it resets the help text
	 * and warning icon of the page being returned to. Always returns false.
	 */
	@Override
	public boolean back()
	{
		int currentPageIndex = 0;
		currentPageIndex = wizardBean.getCurrentPageIndex();

		// Get the raid Object that was used to start MaxCache wizard
		// CcodeAdapter or CcodeLogicalDrive or CcodeArray
		CcodeLogicalDrive ccodeLogicalDrive = null;
		// Get the object being passed to the wizard
		// Can be either a CcodeLogicalDrive or, CcodeArray or CcodeAdapter
		Object raidObject = ((Node) wizardBean.getNode().getData()).getRaidObject();
		CcodeAdapter adapter = null;
		CcodeArray ccodeArray = null;
		SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
				.getBackingBean("setMaxCacheRaidAttributesBean");
		SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
				.getBackingBean("selectMaxCacheRaidLevelBean");

		if (raidObject instanceof CcodeLogicalDrive)
		{
			ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
		}
		else if (raidObject instanceof CcodeAdapter)
		{
			adapter = (CcodeAdapter) raidObject;
		}
		else if (raidObject instanceof CcodeArray)
		{
			ccodeArray = (CcodeArray) raidObject;
			adapter = (CcodeAdapter) ccodeArray.getAdapter();
		}

		if (adapter != null)
		{
			// With a smart cache present the members page is not visited, so leaving page 2 moves
			// the index down one extra step, matching the extra step next adds from page 0.
			// Example: from page 2 the index becomes 1 here, and bean 0, the
			// RAID level page, gets customNext to refresh its data.
			if (adapter.supports(203)
					&& ((currentPageIndex == 2) && (adapter.hasSmartCache())))
			{
				// A Smart Cache already exists: step back over the page that
				// next() skipped
				wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);

				// let the backing bean of the target page refresh its data
				wizardBean.getCurrentBackingBeans().get(currentPageIndex - 2)
						.customNext();
			}

			// Adapter and array starts have five pages, so page 4 is the summary and page 3 is the
			// cache attributes page being returned to. A write-back policy leaves page 3's text
			// alone. Any other policy restores its default help and clears the warning icon and
			// image.
			if (adapter.supports(203)
					&& (currentPageIndex == 4)
					&& (raidObject instanceof CcodeAdapter))
			{
				// The comparison is case-insensitive, so Write-Back in any case counts as
				// write-back, and every other value, Write-Through included, does not.
				if (setMaxCacheRaidAttributesBean.getCachingWritePolicy().equalsIgnoreCase(
						"Write-Back".toLowerCase()))
				{
					writeCachePolicySetIsWriteBack = true;
				}
				else
				{
					writeCachePolicySetIsWriteBack = false;
					wizardBean.addCurrentPageHelpText(3,
							MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
					wizardBean.setWarningIcon(false);
					wizardBean.setHelpImageURL("");
				}
			}
			else if (adapter.supports(203)
					&& (currentPageIndex == 3)
					&& (raidObject instanceof CcodeLogicalDrive))
			{
				if (setMaxCacheRaidAttributesBean.getCachingWritePolicy().equalsIgnoreCase(
						"Write-Back".toLowerCase()))
				{
					// A null selected level is treated like a non-zero level and takes the
					// default-help branch.
					if ((selectMaxCacheRaidLevelBean.getSelectedLevel() != null)
							&& (selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel() == 0))
					{
						writeCachePolicySetIsWriteBack = true;

						wizardBean
								.addCurrentPageHelpText(
										2,
										MaxviewUtil.getMsgNls().getString(
												"maxCacheWriteBackTooltipForNonRendudantRaidLevel"));
						wizardBean.setWarningIcon(true);
					}
					else
					{
						writeCachePolicySetIsWriteBack = false;
						wizardBean.addCurrentPageHelpText(2,
								MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
						wizardBean.setWarningIcon(false);
						wizardBean.setHelpImageURL("");
					}
				}
				else
				{
					writeCachePolicySetIsWriteBack = false;
					wizardBean.addCurrentPageHelpText(2,
							MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
					wizardBean.setWarningIcon(false);
					wizardBean.setHelpImageURL("");
				}
			}
			else if (adapter.supports(203)
					&& (currentPageIndex == 4)
					&& (raidObject instanceof CcodeArray))
			{
				if (setMaxCacheRaidAttributesBean.getCachingWritePolicy().equalsIgnoreCase(
						"Write-Back".toLowerCase()))
				{
					writeCachePolicySetIsWriteBack = true;
				}
				else
				{
					writeCachePolicySetIsWriteBack = false;
					wizardBean.addCurrentPageHelpText(3,
							MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
					wizardBean.setWarningIcon(false);
					wizardBean.setHelpImageURL("");
				}
			}
		}

		return false;
	}

	/**
	 * called when Cancel button pressed
	 *  
	 */
	@Override
	public boolean cancel()
	{
		// Clears the page beans by writing null through their EL value bindings, which discards
		// this run's page state. Without a FacesContext nothing is cleared and only an error is
		// logged. Always returns false.
		FacesContext facesContext = FacesContext.getCurrentInstance();

		if (null != facesContext)
		{
			// reset all the Wizard backing beans when cancel button is pressed
			facesContext.getApplication().createValueBinding("#{selectMaxCacheRaidLevelBean}")
					.setValue(facesContext, null);
			facesContext.getApplication().createValueBinding("#{selectMaxCacheRaidMembersBean}")
					.setValue(facesContext, null);
			facesContext.getApplication().createValueBinding("#{setMaxCacheRaidAttributesBean}")
					.setValue(facesContext, null);
			facesContext.getApplication().createValueBinding("#{maxCacheSummaryBean}")
					.setValue(facesContext, null);
		}
		else
		{
			LOGGER.error("facesContext is null");
		}

		return false;
	}

	/**
	 * Method used by RAID Wizard to temporarily set the chunk sizes to be equal
	 * to each other.
	 * 
	 * @param chunks
	 *            a Vector of the chunks to set.
	 * @return a Vector of Chunk objects
	 */
	public Vector coerceChunkSizes(Vector chunks)
	{
		// Each Chunk is wrapped in a new NewChunk while the smallest sector count is found. Every
		// wrapper then gets that count as its temporary size; for example, inputs of 1000, 800 and
		// 1200 sectors all become 800. Only the wrappers receive the temporary size. An empty
		// input gives an empty result, and the unused minimum stays at Long.MAX_VALUE.
		Vector newChunks = new Vector();
		long minSectorCount = Long.MAX_VALUE;

		//find the smallest sector count
		for (Enumeration e = chunks.elements(); e.hasMoreElements();)
		{
			Chunk chunk = (Chunk) e.nextElement();
			if (chunk.getLongSectorCount() < minSectorCount)
			{
				minSectorCount = chunk.getLongSectorCount();
			}
			NewChunk newChunk = new NewChunk(chunk);
			newChunks.add(newChunk);
		}

		//adjust all chunks to be the same size as the smallest chunk
		for (Enumeration e = newChunks.elements(); e.hasMoreElements();)
		{
			NewChunk chunk = (NewChunk) e.nextElement();
			chunk.setTemporarySectorCount(minSectorCount);
		}

		//return a vector of the newChunks
		return newChunks;
	}

	/**
	 * Prepares the chunks in the list to be committed and returns them.
	 * 
	 * @param newChunks
	 *            a Vector of NewChunk objects
	 * @return a Vector of Chunk objects, or null if the list contains non-NewChunk
	 *         objects
	 */
	public Vector commitChunkSizes(Vector newChunks)
	{
		// The check pass covers the whole list before any commit, so a single foreign object makes
		// the method return null with none of the chunks committed. An empty list yields an empty
		// Vector. The returned Vector holds the same NewChunk objects, now committed.
		Vector commitedChunks = new Vector();

		//verify the list only contains NewChunk objects
		for (Enumeration e = newChunks.elements(); e.hasMoreElements();)
		{
			Object object = e.nextElement();
			if (!(object instanceof NewChunk))
			{
				return null;
			}
		}

		//commit the sector counts
		for (Enumeration e = newChunks.elements(); e.hasMoreElements();)
		{
			NewChunk chunk = (NewChunk) e.nextElement();
			chunk.commitSectorCount();
			commitedChunks.add(chunk);
		}

		return commitedChunks;
	}

	@Override
	public boolean finish()
	{
		// Starts as StorRet(0). When no adapter is resolved, createVD never runs, this object is
		// never replaced, and its isSuccessful decides the return value at the end.
		StorRet ret = new StorRet(0);

		try
		{
			// Set to false first, so any early return or exception before createVD leaves the
			// client told not to show the status dialog. It is switched to true only after
			// createVD has returned.
			PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", false);

			//fetch the needed wizard page beans
			SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
					.getBackingBean("selectMaxCacheRaidLevelBean");

			RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean.getSelectedLevel();
			if (null == raidLevelList)
			{
				LOGGER.info("raidLevelList is null");
				// Returns before anything is created and without clearing the page beans.
				return false;
			}

			int raidLevel = raidLevelList.getRaidLevel();
			// Levels below -1 are only logged; the request still goes ahead with that value.
			if (raidLevel < -1)
			{
				LOGGER.error("RAID level value is not proper..." + raidLevel);
			}

			SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
					.getBackingBean("setMaxCacheRaidAttributesBean");

			SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
					.getBackingBean("selectMaxCacheRaidMembersBean");

			SelectMaxCachedLogicalBean selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean
					.getBackingBean("selectMaxCachedLogicalBean");

			// Get the raid Object that was used to start MaxCache wizard
			// CcodeAdapter or CcodeLogicalDrive or CcodeArray
			CcodeLogicalDrive ccodeLogicalDrive = null;
			// Get the object being passed to the wizard
			// Can be either a CcodeLogicalDrive, CcodeArray or CcodeAdapter
			Object raidObject = ((Node) this.wizardBean.getNode().getData()).getRaidObject();

			CcodeAdapter adapter = null;
			CcodeArray ccodeArray = null;

			if (raidObject instanceof CcodeLogicalDrive)
			{
				ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
				adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
			}
			else if (raidObject instanceof CcodeArray)
			{
				ccodeArray = (CcodeArray) raidObject;
				adapter = (CcodeAdapter) ccodeArray.getAdapter();
			}
			else if (raidObject instanceof CcodeAdapter)
			{
				adapter = (CcodeAdapter) raidObject;
			}

			// Collects the ChunkSpecs handed to ContainerParms. On adapters without capability 203
			// these come from the committed chunks; otherwise they come from the existing cache
			// array or from each selected drive.
			Vector chunkSpecs = new Vector();

			// Defaults for the create request are: read cache mode 0, both cache-device modes 2,
			// initialisation priority 2 and initialisation method 0. On adapters with capability
			// 203 the init values are never remapped, so these defaults are what is sent.
			int readCacheMode = 0, writeCacheMode, maxCacheReadCacheMode = 2, maxCacheWriteCacheMode = 2;
			int initPriorityMode = 2, initMethod = 0;
			int chunkSize, subArrayCount = 0;
			String ldName = "";
			String initPriorityStr = "Medium", initMethodStr = "None";
			long sizeInLong = 0;
			ArrayList<CcodeHardDrive> raidMembersList = null;

			// The attributes bean's formatter supplies the locale's decimal separator. That
			// separator is used below to split the maximum size string into its integer and
			// fraction parts.
			DecimalFormat format = (DecimalFormat) setMaxCacheRaidAttributesBean
					.getFormatter();
			DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
			format.setDecimalFormatSymbols(symbols);

			char decimalSeperator = symbols.getDecimalSeparator();

			String decimalSeperatorInString = Character.toString(decimalSeperator);
			String[] splitValueBasedOnDecimalSeparator = new String[2];
			long smartControllerPhysicalDeviceBlockSize = 0;

			if (adapter != null)
			{
				if (!adapter.supports(203))
				{
					// Adapters without capability 203 size the device by reshaping chunks. The
					// unit text maps to the unit code passed to setTemporaryDataSpace: MB to 0, GB
					// to 1 and anything else to 2. The resulting temporary sizes are then
					// committed.
					subArrayCount = setMaxCacheRaidAttributesBean.getSubArrayCount();

					Vector tempChunks = null;
					Vector commitedChunks = null;

					if (setMaxCacheRaidAttributesBean.getSizeVal().equalsIgnoreCase("GB"))
					{
						tempChunks = setTemporaryDataSpace(
								setMaxCacheRaidAttributesBean.getSize(), 1);
					}
					else if (setMaxCacheRaidAttributesBean.getSizeVal().equalsIgnoreCase("MB"))
					{
						tempChunks = setTemporaryDataSpace(
								setMaxCacheRaidAttributesBean.getSize(), 0);
					}
					else
					{
						tempChunks = setTemporaryDataSpace(
								setMaxCacheRaidAttributesBean.getSize(), 2);
					}

					commitedChunks = commitChunkSizes(tempChunks);

					// When commitChunkSizes rejects the list with null, chunkSpecs stays empty.
					if (commitedChunks != null)
					{
						for (Enumeration e = commitedChunks.elements(); e.hasMoreElements();)
						{
							Chunk chunk = (Chunk) e.nextElement();

							chunkSpecs.addElement(chunk.toChunkSpec());
						}
					}
				}
				else
				{
					// Adapters with capability 203 size the device in blocks instead. The selected
					// drive list is filled only when no smart cache exists yet.
					raidMembersList = new ArrayList<CcodeHardDrive>();

					setMaxCacheRaidAttributesBean.getMaxSizeRaidObject().getDisplayString(0);

					String newMaximumSizeInString = format
							.format(setMaxCacheRaidAttributesBean.getMaximumSize());

					// newMaximumSizeInDouble holds the parsed maximum size, and maxSizeInDouble
					// holds the parsed size the user entered. Both go through the same formatter
					// so they can be compared for equality further down.
					double newMaximumSizeInDouble = Double
							.parseDouble(((format.parse(newMaximumSizeInString)).toString()));
					double maxSizeInDouble = Double.parseDouble((format
							.parse(setMaxCacheRaidAttributesBean.getSize())).toString());
					// With a smart cache present, the new device is built on that cache: one
					// ChunkSpec carries the ID of the first array whose type is Cache, compared
					// case-insensitively, and later arrays are ignored. Without a smart cache,
					// each selected drive contributes a ChunkSpec with its device ID and the
					// bean's sub array count.
					if (adapter.hasSmartCache())
					{
						for (Enumeration e = adapter.getArraysContainer().enumerateChildren(); e
								.hasMoreElements();)
						{
							Array array = (Array) e.nextElement();
							if ((array instanceof CcodeArray)
									&& (((CcodeArray) array).getArrayType().equalsIgnoreCase(
											"Cache")))
							{
								chunkSpecs.addElement(new ChunkSpec(2147483647L,
										2147483647L, 0, Integer.MAX_VALUE,
										((CcodeArray) array).getID()));
								break;
							}
						}
					}
					else
					{
						raidMembersList = selectMaxCacheRaidMembersBean.getSelectedDrives();
						for (int r = 0; r < raidMembersList.size(); r++)
						{
							CcodeHardDrive hd = raidMembersList.get(r);
							chunkSpecs.addElement(new ChunkSpec(hd.toDeviceID(),
									2147483647L, 2147483647L, 0,
									setMaxCacheRaidAttributesBean.getSubArrayCount()));
						}

					}

					// Splits the maximum size string into integer and fraction parts. A dot has to
					// be escaped because split takes a regular expression; for example, 1024.5
					// gives 1024 and 5. With no separator, the split on a space leaves the whole
					// string as element 0, so element 0 is always the integer part.
					if (decimalSeperatorInString.equals("."))
					{
						if (newMaximumSizeInString.contains("."))
						{
							splitValueBasedOnDecimalSeparator = newMaximumSizeInString
									.split("\\" + decimalSeperatorInString);
						}
						else
						{
							splitValueBasedOnDecimalSeparator = newMaximumSizeInString
									.split(" ");
						}
					}
					else
					{
						if (newMaximumSizeInString.contains(decimalSeperatorInString))
						{
							splitValueBasedOnDecimalSeparator = newMaximumSizeInString
									.split(decimalSeperatorInString);
						}
						else
						{
							splitValueBasedOnDecimalSeparator = newMaximumSizeInString
									.split(" ");
						}
					}

					String sizeUnit = setMaxCacheRaidAttributesBean.getSizeVal();

					// The entered size is parsed with the attributes bean's formatter and then
					// converted to MB. GB is multiplied by 1024, MB is kept as is, and any other
					// unit is multiplied by 1024 twice; for example, 2 GB becomes 2048 MB.
					Number numberFormattedSize = format
							.parse(setMaxCacheRaidAttributesBean.getSize());

					double inputSizeInDouble = numberFormattedSize.doubleValue();

					double sizeIndouble;

					if (sizeUnit.equalsIgnoreCase("GB"))
					{
						sizeIndouble = inputSizeInDouble * 1024;
					}
					else if (sizeUnit.equalsIgnoreCase("MB"))
					{
						sizeIndouble = inputSizeInDouble;
					}
					else
					{
						sizeIndouble = inputSizeInDouble * 1024 * 1024;
					}

					// The block size comes from the existing Cache array, whose size is a string
					// parsed as a long, or from the first selected drive. It is also stored for
					// ContainerParms. If a smart cache is reported but no Cache array is found, it
					// stays 0.
					long blockSize = 0;
					if (adapter.hasSmartCache())
					{
						CcodeArray smartCacheArray = null;
						for (Enumeration e = adapter.getArraysContainer().enumerateChildren(); e
								.hasMoreElements();)
						{
							Array array = (Array) e.nextElement();
							if ((array instanceof CcodeArray)
									&& (((CcodeArray) array).getArrayType().equalsIgnoreCase(
											"Cache")))
							{
								smartCacheArray = ((CcodeArray) array);
								break;
							}
						}
						if (smartCacheArray != null)
						{
							blockSize = Long.parseLong(smartCacheArray.getBlockSize());
							smartControllerPhysicalDeviceBlockSize = blockSize;
						}
					}
					else
					{
						blockSize = raidMembersList.get(0).getBlockSize();
						smartControllerPhysicalDeviceBlockSize = blockSize;
					}

					// size in blocks; 0 means the maximum size
					if (!setMaxCacheRaidAttributesBean.isMaxSize()
							&& setMaxCacheRaidAttributesBean
									.isSizeChangedFromDefault())
					{
						// Three cases request the full size by sending 0. The first is an MB size
						// equal to the integer part of the maximum, for example a maximum of
						// 1024.75 MB and an entry of 1024. The second is an entry exactly equal to
						// the maximum. The third, in the outer else, is a size left at maximum or
						// unchanged from the default.
						if (setMaxCacheRaidAttributesBean.getSizeVal().equalsIgnoreCase("MB")
								&& (Double.parseDouble(format.parse(
										splitValueBasedOnDecimalSeparator[0]).toString()) == Double
										.parseDouble((format.parse(setMaxCacheRaidAttributesBean
												.getSize())).toString())))
						{
							sizeInLong = 0;
						}
						else if (newMaximumSizeInDouble == maxSizeInDouble)
						{
							sizeInLong = 0;
						}
						else
						{
							// Otherwise the MB value becomes bytes and then blocks; for example,
							// 2048 MB with 512-byte blocks gives 2048 × 1048576 / 512 = 4194304
							// blocks. A block size of 0 leaves sizeInLong at 0, which is the
							// full-size request.
							if (blockSize != 0)
								sizeInLong = (long) ((sizeIndouble * 1024 * 1024) / blockSize);
						}
					}
					else
					{
						sizeInLong = 0;
					}

				}

				// The name and initialisation choices are read for both adapter kinds. Only
				// adapters without capability 203 map the init strings to codes below.
				ldName = setMaxCacheRaidAttributesBean.getName();

				initMethodStr = setMaxCacheRaidAttributesBean.getInitMethodStr();
				initPriorityStr = setMaxCacheRaidAttributesBean.getInitPriorityStr();

				// This local wizardBean hides the field for the rest of the method. It supplies
				// the device icon and device type for the status dialog.
				WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

				// Write cache mode defaults to 1 and chunkSize to 64. On capability 203 the write
				// mode follows the policy: 1 for Write-Back and 0 otherwise. On that path
				// chunkSize is passed as the cache line size, and it is taken from the bean only
				// when capability 237 is also present.
				writeCacheMode = 1;

				chunkSize = 64;

				if (adapter.supports(203))
				{
					String writePolicy = setMaxCacheRaidAttributesBean.getCachingWritePolicy();

					if (writePolicy.equalsIgnoreCase("Write-Back".toLowerCase()))
					{
						writeCacheMode = 1;
					}
					else
					{
						writeCacheMode = 0;
					}
				}

				if (adapter.supports(203)
						&& (adapter.supports(237)))
				{
					chunkSize = setMaxCacheRaidAttributesBean.getCacheLineSize();
				}

				// Priority text maps Low to 2, Medium to 1 and High to 0; unrecognised text keeps
				// 2. Method text maps Quick to 2, Clear to 1, Build to 0 and None to 4;
				// unrecognised text keeps 0.
				if (!(adapter.supports(203)))
				{
					if (initPriorityStr.equalsIgnoreCase("Low"))
					{
						/* Default value */
						initPriorityMode = 2;
					}
					else if (initPriorityStr.equalsIgnoreCase("Medium"))
					{
						initPriorityMode = 1;
					}
					else if (initPriorityStr.equalsIgnoreCase("High"))
					{
						initPriorityMode = 0;
					}

					if (initMethodStr.equalsIgnoreCase("Quick"))
					{

						initMethod = 2;
					}
					else if (initMethodStr.equalsIgnoreCase("Clear"))
					{

						initMethod = 1;
					}
					else if (initMethodStr.equalsIgnoreCase("Build"))
					{

						initMethod = 0;
					}
					else if (initMethodStr.equalsIgnoreCase("None"))
					{

						initMethod = 4;
					}
				}

				ContainerParms parms;

				if (!(adapter.supports(203)))
				{
					// Without capability 203, the new logical drive takes the lowest free ID and
					// logical type 15. The block size comes from the first selected drive, so an
					// empty selection raises IndexOutOfBoundsException, which is caught below and
					// ends finish with false.
					parms = new ContainerParms(adapter.getID(), chunkSpecs,
							adapter.getLowestFreeLogicalDriveID(), // logical drive ID
							raidLevel, // raid level
							1024,
							subArrayCount, // sub array count
							ldName, writeCacheMode, readCacheMode, maxCacheReadCacheMode,
							maxCacheWriteCacheMode, 0, initPriorityMode,
							initMethod);

					parms.setMaxCache(true);
					parms.setLogicalType(15);

					raidMembersList = selectMaxCacheRaidMembersBean.getSelectedDrives();

					parms.setBlockSize(raidMembersList.get(0).getBlockSize());
				}
				else
				{
					// With capability 203 the request targets an existing logical device. That is
					// the start node itself for a logical drive start, and otherwise the device
					// chosen on the cached logical page. The request carries the size computed
					// above (0 for full size), logical type 1 and the cache line size.
					int logicalDeviceId = 0;
					CcodeLogicalDrive dataLogicalDevice = null;
					if (raidObject instanceof CcodeLogicalDrive)
					{
						logicalDeviceId = ccodeLogicalDrive.getID();
						dataLogicalDevice = ccodeLogicalDrive;
					}
					else
					{
						logicalDeviceId = selectMaxCachedLogicalBean.getSelectedLogicalDevice()
								.getID();
						dataLogicalDevice = selectMaxCachedLogicalBean
								.getSelectedLogicalDevice();
					}

					parms = new ContainerParms(adapter.getID(), chunkSpecs, logicalDeviceId,
							raidLevel, // raid level
							1024,
							subArrayCount, // sub array count
							ldName, writeCacheMode, readCacheMode, maxCacheReadCacheMode,
							maxCacheWriteCacheMode, 0, initPriorityMode,
							initMethod);

					parms.setMaxCache(true);
					parms.setSectorsPerTrack(32);

					parms.setSize(sizeInLong);


					if (adapter.isControllerSEDEncryption())
					{
						// on SED encryption controllers this depends on the
						// underlying logical drive
						if (dataLogicalDevice.isSedBasedEncryptedLogicalDevice())
						{
							parms.setAllowPlainTextVolumes(true);
						}
						else
						{
							parms.setAllowPlainTextVolumes(false);
						}
					}
					else
					{
						// for all other controllers we need to set the below
						// flag as true
						parms.setAllowPlainTextVolumes(true);
					}

					parms.setLogicalType(1);

					parms.setCacheLineSize(chunkSize);

					parms.setBlockSize(smartControllerPhysicalDeviceBlockSize);
				}

				// The StorRet returned by createVD decides both the dialog text below and the
				// method's return value.
				ServerCommunicator communicator = ServerCommunicator.getInstance();

				// Create the virtual disk
				ret = communicator.createVD(adapter, parms, true);

				/* Successful Message */

				String createMaxCache = MaxviewUtil.getMsgNls().getString(
						"createMaxcacheDialogTxt");
				StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
						.getBackingBean("statusDialogBean");

				//tell javascript that we want to show the status dialog
				PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);

				// On success the dialog also flags a configuration change; failures leave that
				// flag untouched.
				if (ret.isSuccessful())
				{
					statusDialogBean.setStatusDialog(
							"../resource/images/maxcache_create.png", createMaxCache,
							wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
							createMaxCache + " operation successful");
					statusDialogBean.setConfigChange(true);
				}
				else
				{
					/* Failure Message */
					if (adapter.supports(203))
					{
						// Add SED error message
						try
						{
							// On capability 203, return code -5 gets extra analysis. When there is
							// no existing cache and drives were selected, any self-encrypting
							// drive among them adds the SED failure reason on a new line after the
							// controller's return code text. All other failures show only that
							// text.
							if (ret.getiReturnCode() == -5)
							{
								if (adapter.hasSmartCache()
										|| ((selectMaxCacheRaidMembersBean.getSelectedDrives() == null)))
								{
									statusDialogBean.setStatusDialog(
											"../resource/images/maxcache_create.png",
											createMaxCache, wizardBean.getDeviceIcon(),
											wizardBean.getDeviceType(), createMaxCache
													+ " operation failed");
									statusDialogBean.setStatusMessageOptionalPart(ret
											.getCcodeReturnCodeString());
								}
								else
								{
									long sedCount = 0;
									for (CcodeHardDrive eachSelectedHardDrive : selectMaxCacheRaidMembersBean
											.getSelectedDrives())
									{
										if (eachSelectedHardDrive.isSelfEncryptingDrive())
										{
											sedCount++;
										}
									}

									if (sedCount > 0)
									{
										statusDialogBean.setStatusDialog(
												"../resource/images/maxcache_create.png",
												createMaxCache,
												wizardBean.getDeviceIcon(),
												wizardBean.getDeviceType(), createMaxCache
														+ " operation failed");
										String errorMessage = ret.getCcodeReturnCodeString()
												+ "\n"
												+ MaxviewUtil.getMsgNls().getString(
														"operationFailedSEDReason");
										statusDialogBean
												.setStatusMessageOptionalPart(errorMessage);

									}
									else
									{

										statusDialogBean.setStatusDialog(
												"../resource/images/maxcache_create.png",
												createMaxCache,
												wizardBean.getDeviceIcon(),
												wizardBean.getDeviceType(), createMaxCache
														+ " operation failed");
										statusDialogBean.setStatusMessageOptionalPart(ret
												.getCcodeReturnCodeString());
									}
								}
							}
							else
							{
								statusDialogBean.setStatusDialog(
										"../resource/images/maxcache_create.png",
										createMaxCache, wizardBean.getDeviceIcon(),
										wizardBean.getDeviceType(), createMaxCache
												+ " operation failed");
								statusDialogBean.setStatusMessageOptionalPart(ret
										.getCcodeReturnCodeString());
							}
						}
						catch (ClassCastException cce)
						{
							LOGGER.error(
									"Exception occured while trying to show the proper failure reason"
											+ " for SED due to ", cce);
							statusDialogBean.setStatusDialog(
									"../resource/images/maxcache_create.png", createMaxCache,
									wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
									createMaxCache + " operation failed");
							statusDialogBean.setStatusMessageOptionalPart(ret
									.getCcodeReturnCodeString());

						}
						catch (MissingResourceException mre)
						{
							LOGGER.error(
									"Exception occured while trying to show the proper failure reason"
											+ " for SED due to ", mre);
							statusDialogBean.setStatusDialog(
									"../resource/images/maxcache_create.png", createMaxCache,
									wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
									createMaxCache + " operation failed");
							statusDialogBean.setStatusMessageOptionalPart(ret
									.getCcodeReturnCodeString());
						}

					}
					else
					{
						statusDialogBean.setStatusDialog(
								"../resource/images/maxcache_create.png", createMaxCache,
								wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
								createMaxCache + " operation failed");
						statusDialogBean.setStatusMessageOptionalPart(ret
								.getCcodeReturnCodeString());
					}
				}
			}
		}
		catch (NoSuchElementException e)
		{
			LOGGER.error(e);
			return false;
		}
		catch (NumberFormatException e)
		{
			LOGGER.error(e);
			return false;
		}
		catch (IndexOutOfBoundsException e)
		{
			LOGGER.error(e);
			return false;
		}
		catch (PatternSyntaxException e)
		{
			LOGGER.error(e);
			return false;
		}
		catch (ParseException e)
		{
			LOGGER.error(e);
			return false;
		}
		catch (ClassCastException cce)
		{
			LOGGER.error(cce);
			return false;
		}
		catch (MissingResourceException mre)
		{
			LOGGER.error(mre);
			return false;
		}

		// here reset all the wizard backing beans
		FacesContext facesContext = FacesContext.getCurrentInstance();

		if (null != facesContext)
		{
			facesContext.getApplication().createValueBinding("#{selectMaxCacheRaidLevelBean}")
					.setValue(facesContext, null);
			facesContext.getApplication().createValueBinding("#{selectMaxCacheRaidMembersBean}")
					.setValue(facesContext, null);
			facesContext.getApplication().createValueBinding("#{setMaxCacheRaidAttributesBean}")
					.setValue(facesContext, null);
			facesContext.getApplication().createValueBinding("#{maxCacheSummaryBean}")
					.setValue(facesContext, null);

		}
		else
		{
			LOGGER.error("faces context is null");
			return false;
		}

		// True only when createVD returned a successful StorRet.
		return ret.isSuccessful();
	}

	/**
	 * Folds the interface types of the selected drives into one code, with Integer.MAX_VALUE
	 * meaning not known or not allowed. The first drive sets the type, and identical types keep
	 * it. Types 2 and 5 together become 6, and a later drive of type 2 or 5 keeps 6. Example:
	 * types 2, 2 and 5 give 2, 2 and then 6, while types 2 then 3 give MAX_VALUE. A null entry
	 * keeps the current type, and an empty selection returns MAX_VALUE.
	 */
	public int getInterfaceType()
	{

		SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
				.getBackingBean("selectMaxCacheRaidMembersBean");
		ArrayList<CcodeHardDrive> selectedDrives = selectMaxCacheRaidMembersBean
				.getSelectedDrives();

		int type = Integer.MAX_VALUE; // earmark for not known yet
		for (int i = 0; i < selectedDrives.size(); i++)
		{
			HardDrive hDrive = ((HardDrive) (selectedDrives.get(i)));
			int hdType;
			if (hDrive == null)
			{
				hdType = type;
			}
			else
			{
				hdType = hDrive.getInterfaceType();
			}
			switch (type)
			{
			case 2:
				if (hdType != 2)
				{
					if (hdType == 5)
					{
						type = 6;
					}
					else
					{
						type = Integer.MAX_VALUE;
					}
				}
				break;
			case 5:
				if (hdType != 5)
				{
					if (hdType == 2)
					{
						type = 6;
					}
					else
					{
						type = Integer.MAX_VALUE;
					}
				}
				break;
			case 6:
				if (!((hdType == 2) || (hdType == 5)))
				{
					type = Integer.MAX_VALUE;
				}
				break;
			case Integer.MAX_VALUE: // previous state was: "don't know yet"
				type = hdType;
				break;
			default:
				if (type != hdType)
				{
					// mixed interface types are not allowed
					type = Integer.MAX_VALUE;
				}
				else
				{
					type = hdType;
				}
				break;
			}
			// After a mismatch the mix stays marked; the next drive must not seed it again.
			if ((type == Integer.MAX_VALUE) && (hDrive != null))
			{
				break;
			}
		}
		return (type);
	}

	/**
	 * Gives the upper bound on selected members for the chosen RAID level, taken from the adapter
	 * limits except for level 1 (2), level 9 (1) and level 13 (128). Levels 19 and 160 allow twice
	 * the RAID 60 member limit, and level 150 twice the RAID 5 limit, both capped by the per-array
	 * device limit. For example, a per-array limit of 32 and a RAID 5 limit of 16 give min(32, 32)
	 * = 32. A missing adapter, missing level or unlisted level gives 0, which makes any selection
	 * too many in validate.
	 */
	public int getMaxDrivesAllowed()
	{
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		// Get the raid Object that was used to start MaxCache wizard
		// CcodeAdapter or CcodeLogicalDrive or CcodeArray
		CcodeLogicalDrive ccodeLogicalDrive = null;
		// Get the object being passed to the wizard
		// Can be either a CcodeLogicalDrive, CcodeArray or CcodeAdapter
		Object raidObject = ((Node) wizardBean.getNode().getData()).getRaidObject();

		CcodeAdapter adapter = null;
		CcodeArray ccodeArray = null;
		CcodeAdapterLimits limits = null;

		if (raidObject instanceof CcodeLogicalDrive)
		{
			ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
		}
		else if (raidObject instanceof CcodeArray)
		{
			ccodeArray = (CcodeArray) raidObject;
			adapter = (CcodeAdapter) ccodeArray.getAdapter();
		}
		else if (raidObject instanceof CcodeAdapter)
		{
			adapter = (CcodeAdapter) raidObject;
		}

		if (adapter != null)
		{
			limits = (CcodeAdapterLimits) adapter.getLimits();
		}
		else
		{
			return 0;
		}

		SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
				.getBackingBean("selectMaxCacheRaidLevelBean");

		RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean.getSelectedLevel();
		if (null == raidLevelList)
		{
			LOGGER.info("raidLevelList is null");
			return 0;
		}

		switch (raidLevelList.getRaidLevel())
		{
		case 0:
			return limits.getiMaxRaid0Members();

		case 1:
			return 2;

		case 5:
			return limits.getiMaxRaid5Members();

		case 9:
			return 1;

		case 10:
			return limits.getiMaxSpannedVolumeMembers();

		case 11:
			return limits.getiMaxRaid1EMembers();

		case 12:
			return limits.getiMaxRaidVolumeMembers();

		case 13:
			return 128;

		case 18:
			return limits.getiMaxRaid6Members();

		case 19:
		case 160:
			return (Math.min(limits.getiMaxDevicesPerArray(), 2 * limits.getiMaxRaid60Members()));

		case 52:
			return limits.getiMaxRaid5EEMembers();

		case 110:
			return limits.getiMaxDevicesPerArray();

		case 150:
			return (Math.min(limits.getiMaxDevicesPerArray(), 2 * limits.getiMaxRaid5Members()));

		default:
			return 0;
		} // switch on Raid level
	}

	/**
	 * Sums the committed sector counts of the attributes bean's final chunks.
	 * RaidLevel.calculateMaxDataSize reduces that sum to data capacity for the level and sub array
	 * count, and the first selected drive's block size converts it to MB. For example, 2097152
	 * sectors of 512 bytes give 1024 MB. The division is integer, so a fractional MB is dropped. A
	 * missing level returns 0, and at least one selected drive is needed for the block size.
	 */
	public long getMaxPossibleSize()
	{
		SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
				.getBackingBean("setMaxCacheRaidAttributesBean");

		Vector chunks = setMaxCacheRaidAttributesBean.getFinalChunks();
		int subArrayCount = setMaxCacheRaidAttributesBean.getSubArrayCount();

		SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
				.getBackingBean("selectMaxCacheRaidLevelBean");

		RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean.getSelectedLevel();
		if (null == raidLevelList)
		{
			LOGGER.info("raidLevelList is null");
			return 0;
		}

		int raidLevel = raidLevelList.getRaidLevel();

		SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
				.getBackingBean("selectMaxCacheRaidMembersBean");
		ArrayList<CcodeHardDrive> maxCacheRaidMembers = selectMaxCacheRaidMembersBean
				.getSelectedDrives();

		long selectedRaidMemberBlockSize = maxCacheRaidMembers.get(0).getBlockSize();

		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		CcodeAdapter adapter = resolveAdapter(((Node) wizardBean.getNode().getData())
				.getRaidObject());

		long maxTotalSize = 0;

		for (Enumeration e = chunks.elements(); e.hasMoreElements();)
		{
			NewChunk chunk = (NewChunk) e.nextElement();
			maxTotalSize += chunk.getCommittedSectorCount();
		}

		int chunkCount = chunks.size();
		long sectors = RaidLevel.calculateMaxDataSize(maxTotalSize, chunkCount, raidLevel,
				subArrayCount, adapter);

		// sectors is in selectedRaidMemberBlockSize blocks; we want MB
		return (sectors * selectedRaidMemberBlockSize) / (1024 * 1024);
	}

	// this value is the number of drives READY for use by the Maxcache operation

	private int getReadyDriveCount()
	{
		// Get the raid Object that was used to start MaxCache wizard
		// CcodeAdapter or CcodeLogicalDrive or CcodeArray
		CcodeLogicalDrive ccodeLogicalDrive = null;
		// Get the object being passed to the wizard
		// Can be either a CcodeLogicalDrive,CcodeArray or CcodeAdapter
		Object raidObject = ((Node) wizardBean.getNode().getData()).getRaidObject();
		// Counts READY drives still usable for the cache. Without capability 81, only drives with
		// no chunks remain. With it, the code drops drives with a running task, spinning drives,
		// drives whose chunk count reaches getLimit(14) and drives with an ITP cache assigned. The
		// result is capped by getMaxAdditionalConfiguredDrives; for example, 6 ready drives with 2
		// dropped and a cap of 3 give 3. Without an adapter the count is 0.
		CcodeAdapter adapter = null;
		CcodeArray ccodeArray = null;
		int readyDrives = 0;
		if (raidObject instanceof CcodeLogicalDrive)
		{
			ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
		}
		else if (raidObject instanceof CcodeArray)
		{
			ccodeArray = (CcodeArray) raidObject;
			adapter = (CcodeAdapter) ccodeArray.getAdapter();
		}
		else if (raidObject instanceof CcodeAdapter)
		{
			adapter = (CcodeAdapter) raidObject;
		}

		if (adapter != null)
		{
			// Is a list of all the drives not added to any array
			Vector readyDrivesNotInLD = adapter.getReadyDrives();

			// Entries are removed from the Vector returned by getReadyDrives through this
			// iterator, so the Vector's size afterwards is the usable count.
			Iterator iter = readyDrivesNotInLD.iterator();

			while (iter.hasNext())
			{
				HardDrive drive = (HardDrive) iter.next();
				int chunkCount = drive.getChunkCount();

				if (!adapter.supports(81))
				{
					if (chunkCount > 0)
					{
						iter.remove();
					}
				}
				else if (drive.hasProgress() || !drive.isNonSpinning())
				{
					// drives with a running task and spinning drives are not allowed
					iter.remove();
				}
				// check for max chunks not yet reached
				else if (chunkCount >= adapter.getLimit(14))
				{
					iter.remove();
				}
				else if (drive.isITPCacheAssigned())
				{
					iter.remove();
				}
			}
			// Compare the Max number of Additional Configuration Drives allowed
			// with the number of ReadyDrives not In Logical and return the
			// lesser of the two.
			readyDrives = Math.min(adapter.getMaxAdditionalConfiguredDrives(),
					readyDrivesNotInLD.size());
		}

		return readyDrives;
	}

	/**
	 * Jumps straight to the page picked in the navigation list, whose ids match page indexes as
	 * init builds them, and sets the buttons. The first page disables Back and Finish, and the
	 * last page (totalPages - 1) disables Next and enables Finish. Any other page enables Back and
	 * Next but not Finish. No validation or customNext runs on such a jump, and an id outside the
	 * page list is logged and reported as false.
	 */
	@Override
	public boolean handleListSelection()
	{

		try
		{
			int selectedListId = (wizardBean.getSelectedListIndex()).getId();

			if (selectedListId == 0)
			{
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(
						selectedListId));

				wizardBean.setCurrentPageIndex(selectedListId);

				wizardBean.setDisableBack(true);

				wizardBean.setDisableFinish(true);

				wizardBean.setDisableNext(false);
			}
			else if (selectedListId == (wizardBean.getTotalPages() - 1))
			{
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(
						selectedListId));

				wizardBean.setCurrentPageIndex(selectedListId);

				wizardBean.setDisableBack(false);

				wizardBean.setDisableFinish(false);

				wizardBean.setDisableNext(true);
			}
			else
			{
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(
						selectedListId));

				wizardBean.setCurrentPageIndex(selectedListId);

				wizardBean.setDisableBack(false);

				wizardBean.setDisableFinish(true);

				wizardBean.setDisableNext(false);
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			LOGGER.error(e);
			return false;
		}
		return true;
	}

	/*
	 * This function returns true if the name specified is unique.
	 * 
	 * @param name the name to be checked for uniqueness
	 * 
	 * @return true if the specified name is unique
	 */
	public boolean hasUniqueName(String name)
	{
		// With capability 113, a name only has to be unused among this adapter's logical drives.
		// Otherwise every adapter of the same type in the system is searched, and one match
		// anywhere makes the name taken. For example, with two same-type adapters where only the
		// second already has the name, the result is false. Null adapter slots and other adapter
		// types are skipped.
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		TreeNode adapterNode = wizardBean.getNode();
		CcodeAdapter codeAdapter = resolveAdapter(((Node) adapterNode.getData()).getRaidObject());

		if (codeAdapter.supports(113))
		{
			// check if name is unique for that adapter only
			return (codeAdapter.getLogicalDriveCollection(
					new LogicalDriveNameFilter(name, false)).size() == 0);
		}

		// have to check if name is unique across all adapters of same type
		RaidSystem system = codeAdapter.getRaidSystem();
		int totalNameCount = 0;

		for (int i = 0; i < system.getAdapterCount(); i++)
		{
			Adapter adapter = system.getAdapter(i);
			if (adapter == null || adapter.getAdapterType() != codeAdapter.getAdapterType())
			{
				continue;
			}

			// found a adapter of the same type
			int dupNameCount = adapter.getLogicalDriveCollection(
					new LogicalDriveNameFilter(name, false)).size();
			if (dupNameCount > 0)
			{
				totalNameCount++;
			}
		}

		return (totalNameCount > 0) ? false : true;
	}

	/**
	 * Builds four lists that must stay index-aligned, because next, back and validate address
	 * pages, help texts and beans by position. A logical drive start on capability 203 gets RAID
	 * level, members, cache attributes and summary pages. Adapter and array starts on 203 add a
	 * cached logical page at index 2, giving five pages. Other adapters get RAID level, members,
	 * RAID attributes and summary. Without a resolvable adapter nothing is set up.
	 */
	@Override
	public void init()
	{
		wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		wizardBean.setHeaderText(MaxviewUtil.getMsgNls().getString("addmaxcache"));
		wizardBean.setHeaderImg("../resource/images/maxcache_create.png");

		ArrayList<String> currentOptPages = new ArrayList<String>();
		ArrayList<String> currentPageHelpText = new ArrayList<String>();
		ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<WizBackingBean>();

		ArrayList navList = new ArrayList();

		// define backing beans
		SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean;
		SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean;
		SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean;
		MaxCacheSummaryBean maxCacheSummaryBean;
		SelectMaxCachedLogicalBean selectMaxCachedLogicalBean;

		// Get the object being passed to the wizard
		// Can be either a CcodeLogicalDrive,CcodeArray or CcodeAdapter
		Object raidObject = ((Node) wizardBean.getNode().getData()).getRaidObject();

		CcodeAdapter adapter = null;
		CcodeLogicalDrive ccodeLogicalDrive = null;
		CcodeArray ccodeArray = null;

		if (raidObject instanceof CcodeAdapter)
		{
			adapter = (CcodeAdapter) raidObject;
		}
		else if (raidObject instanceof CcodeLogicalDrive)
		{
			ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
		}
		else if (raidObject instanceof CcodeArray)
		{
			ccodeArray = (CcodeArray) raidObject;

			adapter = (CcodeAdapter) ccodeArray.getAdapter();
		}

		if (adapter != null)
		{
			currentOptPages
					.add("controller/maxcache/SelectMaxCacheRaidLevel.xhtml");

			currentOptPages
					.add("controller/maxcache/SelectMaxCacheRaidMembers.xhtml");

			// Flags the wizard bean as a smart array controller. The cached logical page is added
			// only when the wizard did not start from a logical drive, since finish then uses that
			// drive as the cached device.
			if (adapter.supports(203))
			{
				wizardBean.setSmartArrayController(true);

				if (!(raidObject instanceof CcodeLogicalDrive))
				{
					currentOptPages.add("controller/maxcache/SelectMaxCachedLogical.xhtml");
				}
			}

			currentOptPages.add("controller/maxcache/SetMaxCacheRaidAttributes.xhtml");

			currentOptPages.add("controller/maxcache/MaxCacheSummary.xhtml");

			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectRaidLevelHelp"));

			currentPageHelpText
					.add(MaxviewUtil.getMsgNls().getString("selectRaidMembersHelp"));

			if (adapter.supports(203))
			{
				// For a logical drive start, the fourth help text, shown on the summary page, is
				// the unavailable-operation tooltip. An HTML line break joins it to an SED warning
				// when one applies. The encrypted warning is used when the drive's array is
				// SED-encrypted. The plaintext warning is used when the controller uses SED
				// encryption but the array is not encrypted.
				if (raidObject instanceof CcodeLogicalDrive)
				{
					CcodeArray array = null;
					if (ccodeLogicalDrive != null)
					{
						array = (CcodeArray) ccodeLogicalDrive.getArray();
					}

					currentPageHelpText
							.add(MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));

					if ((array != null) && (array.isSedBasedEncryptedArray()))
					{
						currentPageHelpText
								.add(MaxviewUtil.getMsgNls()
										.getString(
												"createMaxCacheUnavailableOperationWizardTooltip")
										+ "<br />"
										+ MaxviewUtil.getMsgNls().getString(
												"maxCacheSEDEncryptedWarningMessage"));
					}
					else if ((adapter.isControllerSEDEncryption()) && (array != null)
							&& (!(array.isSedBasedEncryptedArray())))
					{
						currentPageHelpText
								.add(MaxviewUtil.getMsgNls()
										.getString(
												"createMaxCacheUnavailableOperationWizardTooltip")
										+ "<br />"
										+ MaxviewUtil.getMsgNls().getString(
												"maxCacheSEDPlaintextWarningMessage"));
					}
					else
					{
						currentPageHelpText.add(MaxviewUtil.getMsgNls().getString(
								"createMaxCacheUnavailableOperationWizardTooltip"));
					}
				}
				else
				{
					// Adapter and array starts put the tooltip text at index 2, the cached logical
					// page, followed by the attributes help and the summary help. Help index 3 is
					// therefore the attributes page that next and back rewrite.
					CcodeArray array = null;
					if (ccodeLogicalDrive != null)
					{
						array = (CcodeArray) ccodeLogicalDrive.getArray();
					}

					if ((array != null) && (array.isSedBasedEncryptedArray()))
					{
						currentPageHelpText
								.add(MaxviewUtil.getMsgNls()
										.getString(
												"createMaxCacheUnavailableOperationWizardTooltip")
										+ "<br />"
										+ MaxviewUtil.getMsgNls().getString(
												"maxCacheSEDEncryptedWarningMessage"));
					}
					else if ((adapter.isControllerSEDEncryption()) && (array != null)
							&& (!(array.isSedBasedEncryptedArray())))
					{
						currentPageHelpText
								.add(MaxviewUtil.getMsgNls()
										.getString(
												"createMaxCacheUnavailableOperationWizardTooltip")
										+ "<br />"
										+ MaxviewUtil.getMsgNls().getString(
												"maxCacheSEDPlaintextWarningMessage"));
					}
					else
					{
						currentPageHelpText.add(MaxviewUtil.getMsgNls().getString(
								"createMaxCacheUnavailableOperationWizardTooltip"));
					}

					currentPageHelpText
							.add(MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));

					currentPageHelpText.add(MaxviewUtil.getMsgNls().getString(
							"createMaxCacheSummaryHelp"));
				}
			}
			else
			{
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("createMaxCacheSummaryHelp"));
			}

			selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
					.getBackingBean("selectMaxCacheRaidLevelBean");

			selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
					.getBackingBean("selectMaxCacheRaidMembersBean");

			setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
					.getBackingBean("setMaxCacheRaidAttributesBean");

			maxCacheSummaryBean = (MaxCacheSummaryBean) BackingBean
					.getBackingBean("maxCacheSummaryBean");


			currentBackingBeans.add(selectMaxCacheRaidLevelBean);

			currentBackingBeans.add(selectMaxCacheRaidMembersBean);

			// The cached logical bean is added under the same condition as its page, which keeps
			// each bean's index equal to its page's index for customNext calls.
			if ((adapter.supports(203))
					&& !(raidObject instanceof CcodeLogicalDrive))
			{
				selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean
						.getBackingBean("selectMaxCachedLogicalBean");

				currentBackingBeans.add(selectMaxCachedLogicalBean);
			}

			currentBackingBeans.add(setMaxCacheRaidAttributesBean);

			currentBackingBeans.add(maxCacheSummaryBean);

			// Navigation ids equal page indexes, and totalPages matches the page count.
			// handleListSelection uses totalPages to spot the last page.
			navList.add(new WizNavigation(false, "RAID Level", 0));
			navList.add(new WizNavigation(false, "RAID Members", 1));
			if (adapter.supports(203))
			{
				if (raidObject instanceof CcodeLogicalDrive)
				{
					navList.add(new WizNavigation(false, "Cache Attributes", 2));
					navList.add(new WizNavigation(false, "Summary", 3));

					wizardBean.setTotalPages(4);
				}
				else
				{
					navList.add(new WizNavigation(false, "Cached Logical", 2));
					navList.add(new WizNavigation(false, "Cache Attributes", 3));
					navList.add(new WizNavigation(false, "Summary", 4));
					wizardBean.setTotalPages(5);
				}
			}
			else
			{
				navList.add(new WizNavigation(false, "RAID Attributes", 2));
				navList.add(new WizNavigation(false, "Summary", 3));
				wizardBean.setTotalPages(4);
			}

			// insert page infos into wizard bean
			wizardBean.setCurrentOptPages(currentOptPages);
			wizardBean.setCurrentPageHelpText(currentPageHelpText);
			wizardBean.setCurrentBackingBeans(currentBackingBeans);
			// insert a nav buttonForm
			wizardBean.setNavList(navList);
			// set index pointer to the first page
			wizardBean.setCurrentPageIndex(0);
			// display the first page
			wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
			// Disable the Back Button
			wizardBean.setDisableBack(true);
			// Do not allow to press Finish
			wizardBean.setDisableFinish(true);
			// Enable the Next Button
			wizardBean.setDisableNext(false);

			// method on backing beans to tackle anything that they need to do
			// upon display of the NEXT screen
			// may be clear some lists, may be re-compute some values etc

			wizardBean.getCurrentBackingBeans().get(0).customNext();
		}
	}

	private CcodeAdapter resolveAdapter(Object raidObject)
	{
		if (raidObject instanceof CcodeLogicalDrive)
		{
			return (CcodeAdapter) ((CcodeLogicalDrive) raidObject).getAdapter();
		}
		else if (raidObject instanceof CcodeArray)
		{
			return (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
		}
		return (CcodeAdapter) raidObject;
	}

	public boolean isWriteCachePolicySetIsWriteBack()
	{
		return writeCachePolicySetIsWriteBack;
	}

	/**
	 * Handles a step forward from currentPageIndex, which is read once at the start. On capability
	 * 203 it sets the help for the page being entered. For RAID level 0 that is the non-redundant
	 * write-back warning unless Write-Through is chosen. A size warning appears when the entered
	 * size is invalid, and the summary page gets a warning. It then lets the next page's bean
	 * refresh if the current page changed. Always returns false.
	 */
	@Override
	public boolean next()
	{
		int currentPageIndex = 0;
		currentPageIndex = wizardBean.getCurrentPageIndex();

		// Get the raid Object that was used to start MaxCache wizard
		// CcodeAdapter or CcodeLogicalDrive or CcodeArray
		CcodeLogicalDrive ccodeLogicalDrive = null;
		// Get the object being passed to the wizard
		// Can be either a CcodeLogicalDrive or, CcodeArray or CcodeAdapter
		Object raidObject = ((Node) wizardBean.getNode().getData()).getRaidObject();

		SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
				.getBackingBean("selectMaxCacheRaidLevelBean");
		SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
				.getBackingBean("setMaxCacheRaidAttributesBean");

		CcodeAdapter adapter = null;
		CcodeArray ccodeArray = null;

		if (raidObject instanceof CcodeLogicalDrive)
		{
			ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
		}
		else if (raidObject instanceof CcodeAdapter)
		{
			adapter = (CcodeAdapter) raidObject;
		}
		else if (raidObject instanceof CcodeArray)
		{
			ccodeArray = (CcodeArray) raidObject;
			adapter = (CcodeAdapter) ccodeArray.getAdapter();
		}

		if (adapter != null)
		{
			// With a smart cache, the members page is skipped. The index always moves up one extra
			// step, and if page 0 changed the bean two pages ahead is refreshed; for example, from page
			// 0 the index becomes 1 and bean 2 gets customNext. This branch returns early, so the
			// general customNext at the end does not run for page 0.
			if (adapter.supports(203)
					&& ((currentPageIndex == 0) && (adapter.hasSmartCache())))
			{
				// A Smart Cache already exists: skip the RAID members page

				wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
				if ((wizardBean.getCurrentBackingBeans().get(currentPageIndex))
						.isChanged())
				{
					(wizardBean.getCurrentBackingBeans().get(
							currentPageIndex + 2)).customNext();
				}

				(wizardBean.getCurrentBackingBeans().get(currentPageIndex))
						.setChanged(false);

				// For a logical drive start, help index 2 is the attributes page, so its warning
				// is prepared here while leaving page 0.
				if ((raidObject instanceof CcodeLogicalDrive))
				{
					if (((selectMaxCacheRaidLevelBean.getSelectedLevel() != null) && (selectMaxCacheRaidLevelBean
							.getSelectedLevel().getRaidLevel() == 0)))
					{
						if ((setMaxCacheRaidAttributesBean.getCachingWritePolicy() != null)
								&& (setMaxCacheRaidAttributesBean.getCachingWritePolicy()
										.equalsIgnoreCase("Write-Through")))
						{
							writeCachePolicySetIsWriteBack = false;
						}

						if (writeCachePolicySetIsWriteBack)
						{

							/*
							 * If Write Cache Policy is Write-Back then show a
							 * warning message
							 */
							wizardBean
									.addCurrentPageHelpText(
											2,
											MaxviewUtil.getMsgNls().getString(
													"maxCacheWriteBackTooltipForNonRendudantRaidLevel"));
							wizardBean.setWarningIcon(true);
							wizardBean
									.setHelpImageURL("../resource/images/warning-icon.png");
						}
						else
						{
							/*
							 * Write Through has been selected
							 */
							wizardBean.addCurrentPageHelpText(2,
									MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
							wizardBean.setWarningIcon(false);
							wizardBean.setHelpImageURL("");
						}
					}
					else
					{
						// Do not display any warning
						wizardBean.addCurrentPageHelpText(2,
								MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
						wizardBean.setWarningIcon(false);
						wizardBean.setHelpImageURL("");
					}
				}
				return false;
			}
			// An adapter start leaving the cached logical page enters the attributes page at help
			// index 3. On RAID level 0 the write-back warning shows unless Write-Through is set.
			// If a custom size is set and validateSizeTextbox rejects it, the size warning plus
			// the bean's size tooltip replaces it. The @([id$=formwiz]) expression asks PrimeFaces
			// to re-render components whose id ends with formwiz.
			if (adapter.supports(203) && (currentPageIndex == 2)
					&& (raidObject instanceof CcodeAdapter))
			{
				if (((selectMaxCacheRaidLevelBean.getSelectedLevel() != null) && (selectMaxCacheRaidLevelBean
						.getSelectedLevel().getRaidLevel() == 0)))
				{
					if ((setMaxCacheRaidAttributesBean.getCachingWritePolicy() != null)
							&& (setMaxCacheRaidAttributesBean.getCachingWritePolicy()
									.equalsIgnoreCase("Write-Through")))
					{
						writeCachePolicySetIsWriteBack = false;
					}

					if (writeCachePolicySetIsWriteBack)
					{

						/*
						 * If Write Cache Policy is Write-Back then show a
						 * warning message
						 */
						String helpText = MaxviewUtil.getMsgNls().getString(
								"maxCacheWriteBackTooltipForNonRendudantRaidLevel");

						if (!setMaxCacheRaidAttributesBean.isMaxSize()
								&& !setMaxCacheRaidAttributesBean.validateSizeTextbox())
						{
							helpText = MaxviewUtil.getMsgNls().getString(
									"logicalExpandWarningMessage1")
									+ setMaxCacheRaidAttributesBean
											.getMaxCacheLogicalDeviceSizeToolTip();
						}

						wizardBean.addCurrentPageHelpText(3, helpText);
						wizardBean.setWarningIcon(true);
						wizardBean
								.setHelpImageURL("../resource/images/warning-icon.png");

						PrimeFaces.current().ajax().update("@([id$=formwiz])");

					}
					else
					{
						/*
						 * Write Through has been selected
						 */
						String helpText = MaxviewUtil.getMsgNls()
								.getString("setRaidAttributesHelp");

						// In the Write-Through case, the warning icon is shown only when the help
						// text was switched to the size warning. That switch is detected by
						// comparing the text with the default attributes help.
						if (!setMaxCacheRaidAttributesBean.isMaxSize())
						{
							if (!setMaxCacheRaidAttributesBean.validateSizeTextbox())
								helpText = MaxviewUtil.getMsgNls().getString(
										"logicalExpandWarningMessage1")
										+ setMaxCacheRaidAttributesBean
												.getMaxCacheLogicalDeviceSizeToolTip();

							wizardBean.addCurrentPageHelpText(3, helpText);

							if (helpText.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
									"setRaidAttributesHelp")))
							{
								wizardBean.setWarningIcon(false);
								wizardBean.setHelpImageURL("");
							}
							else
							{
								wizardBean.setWarningIcon(true);
								wizardBean
										.setHelpImageURL("../resource/images/warning-icon.png");
							}
						}
						else
						{
							wizardBean.addCurrentPageHelpText(3, helpText);
							wizardBean.setWarningIcon(false);
							wizardBean.setHelpImageURL("");
						}
					}
				}
				else
				{
					wizardBean.addCurrentPageHelpText(3,
							MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
					wizardBean.setWarningIcon(false);
					wizardBean.setHelpImageURL("");
				}
			}
			else if (adapter.supports(203) && (currentPageIndex == 2)
					&& (raidObject instanceof CcodeArray))
			{

				if (((selectMaxCacheRaidLevelBean.getSelectedLevel() != null) && (selectMaxCacheRaidLevelBean
						.getSelectedLevel().getRaidLevel() == 0)))
				{
					if ((setMaxCacheRaidAttributesBean.getCachingWritePolicy() != null)
							&& (setMaxCacheRaidAttributesBean.getCachingWritePolicy()
									.equalsIgnoreCase("Write-Through")))
					{
						writeCachePolicySetIsWriteBack = false;
					}

					if (writeCachePolicySetIsWriteBack)
					{

						/*
						 * If Write Cache Policy is Write-Back then show a
						 * warning message
						 */
						String helpText = MaxviewUtil.getMsgNls().getString(
								"maxCacheWriteBackTooltipForNonRendudantRaidLevel");

						if (!setMaxCacheRaidAttributesBean.isMaxSize()
								&& !setMaxCacheRaidAttributesBean.validateSizeTextbox())
						{
							helpText = MaxviewUtil.getMsgNls().getString(
									"logicalExpandWarningMessage1")
									+ setMaxCacheRaidAttributesBean
											.getMaxCacheLogicalDeviceSizeToolTip();
						}

						wizardBean.addCurrentPageHelpText(3, helpText);
						wizardBean.setWarningIcon(true);
						wizardBean
								.setHelpImageURL("../resource/images/warning-icon.png");

					}
					else
					{
						/*
						 * Write Through has been selected
						 */
						String helpText = MaxviewUtil.getMsgNls()
								.getString("setRaidAttributesHelp");

						if (!setMaxCacheRaidAttributesBean.isMaxSize())
						{
							if (!setMaxCacheRaidAttributesBean.validateSizeTextbox())
								helpText = MaxviewUtil.getMsgNls().getString(
										"logicalExpandWarningMessage1")
										+ setMaxCacheRaidAttributesBean
												.getMaxCacheLogicalDeviceSizeToolTip();

							wizardBean.addCurrentPageHelpText(3, helpText);

							if (helpText.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
									"setRaidAttributesHelp")))
							{
								wizardBean.setWarningIcon(false);
								wizardBean.setHelpImageURL("");
							}
							else
							{
								wizardBean.setWarningIcon(true);
								wizardBean
										.setHelpImageURL("../resource/images/warning-icon.png");
							}
						}
						else
						{
							wizardBean.addCurrentPageHelpText(3, helpText);
							wizardBean.setWarningIcon(false);
							wizardBean.setHelpImageURL("");
						}
					}
				}
				else
				{
					wizardBean.addCurrentPageHelpText(3,
							MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
					wizardBean.setWarningIcon(false);
					wizardBean.setHelpImageURL("");
				}

			}
			else if (adapter.supports(203) && (currentPageIndex == 1)
					&& (raidObject instanceof CcodeLogicalDrive))
			{

				if (((selectMaxCacheRaidLevelBean.getSelectedLevel() != null) && (selectMaxCacheRaidLevelBean
						.getSelectedLevel().getRaidLevel() == 0)))
				{
					if ((setMaxCacheRaidAttributesBean.getCachingWritePolicy() != null)
							&& (setMaxCacheRaidAttributesBean.getCachingWritePolicy()
									.equalsIgnoreCase("Write-Through")))
					{
						writeCachePolicySetIsWriteBack = false;
					}

					if (writeCachePolicySetIsWriteBack)
					{

						/*
						 * If Write Cache Policy is Write-Back then show a
						 * warning message
						 */
						String helpText = MaxviewUtil.getMsgNls().getString(
								"maxCacheWriteBackTooltipForNonRendudantRaidLevel");

						if (!setMaxCacheRaidAttributesBean.isMaxSize()
								&& !setMaxCacheRaidAttributesBean.validateSizeTextbox())
						{
							helpText = MaxviewUtil.getMsgNls().getString(
									"logicalExpandWarningMessage1")
									+ setMaxCacheRaidAttributesBean
											.getMaxCacheLogicalDeviceSizeToolTip();
						}

						wizardBean.addCurrentPageHelpText(2, helpText);
						wizardBean.setWarningIcon(true);
						wizardBean
								.setHelpImageURL("../resource/images/warning-icon.png");

					}
					else
					{
						/*
						 * Write Through has been selected
						 */
						wizardBean.setWarningIcon(false);
						wizardBean.setHelpImageURL("");
					}
				}
				else
				{
					String helpText = MaxviewUtil.getMsgNls()
							.getString("setRaidAttributesHelp");
					/*
					 * Display a warning when the size is not the full size
					 * and is not valid
					 */
					if (!setMaxCacheRaidAttributesBean.isMaxSize())
					{

						if (!setMaxCacheRaidAttributesBean.validateSizeTextbox())
							helpText = MaxviewUtil.getMsgNls().getString(
									"logicalExpandWarningMessage1")
									+ setMaxCacheRaidAttributesBean
											.getMaxCacheLogicalDeviceSizeToolTip();

						wizardBean.addCurrentPageHelpText(2, helpText);

						if (helpText.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
								"setRaidAttributesHelp")))
						{
							wizardBean.setWarningIcon(false);
							wizardBean.setHelpImageURL("");
						}
						else
						{
							wizardBean.setWarningIcon(true);
							wizardBean
									.setHelpImageURL("../resource/images/warning-icon.png");
						}
					}
					else
					{
						wizardBean.addCurrentPageHelpText(2,
								MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
						wizardBean.setWarningIcon(false);
						wizardBean.setHelpImageURL("");
					}
				}
			}

			/* Show Warning on the summary screen */
			if (adapter.supports(203) && (currentPageIndex == 2)
					&& (raidObject instanceof CcodeLogicalDrive))
			{
				wizardBean.addCurrentPageHelpText(3,
						MaxviewUtil.getMsgNls().getString("createMaxCacheUnavailableOperationWizardTooltip"));
				wizardBean.setWarningIcon(true);
				wizardBean
						.setHelpImageURL("../resource/images/warning-icon.png");
			}
			else if (adapter.supports(203) && (currentPageIndex == 3))
			{
				wizardBean.addCurrentPageHelpText(4,
						MaxviewUtil.getMsgNls().getString("createMaxCacheUnavailableOperationWizardTooltip"));
				wizardBean.setWarningIcon(true);
				wizardBean
						.setHelpImageURL("../resource/images/warning-icon.png");
			}
		}

		// method on backing beans to tackle anything that they need to do
		// upon display of the NEXT screen
		// may be clear some lists, may be re-compute some values etc
		if ((wizardBean.getCurrentBackingBeans().get(currentPageIndex)).isChanged())
		{
			wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1)
					.customNext();
		}

		// once the customNext has been called, set this flag as false
		(wizardBean.getCurrentBackingBeans().get(currentPageIndex))
				.setChanged(false);

		return false;
	}

	/**
	 * Method used by RAID Wizard to roll back the temporary sector counts for
	 * the chunks to their original values.
	 */
	public void rollbackChunkSizes()
	{
		// Works on the attributes bean's final chunks and is all-or-nothing: one non-NewChunk
		// entry makes it return before any chunk is rolled back.
		SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
				.getBackingBean("setMaxCacheRaidAttributesBean");

		Vector chunks = setMaxCacheRaidAttributesBean.getFinalChunks();

		// make sure all the chunks are NewChunks
		for (Enumeration e = chunks.elements(); e.hasMoreElements();)
		{
			Object object = e.nextElement();
			if (!(object instanceof NewChunk))
			{
				return;
			}
		}

		for (Enumeration e = chunks.elements(); e.hasMoreElements();)
		{
			NewChunk chunk = (NewChunk) e.nextElement();
			chunk.rollbackSectorCount();
		}
	}

	/**
	 * Method used by RAID Wizard to adjust the chunk sizes to be properly
	 * aligned with the stripe size for the current RAID level. Uniform-size is
	 * assumed with this algorithm.
	 */
	public void roundChunksToStripeSize()
	{
		// Truncates each final chunk's sector count down to a multiple of the stripe size. For
		// example, a chunk of 10000 sectors with a 2048-sector stripe keeps 8192, and a chunk that
		// is already aligned is left alone. A missing RAID level skips all rounding.
		SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
				.getBackingBean("setMaxCacheRaidAttributesBean");

		Vector chunks = setMaxCacheRaidAttributesBean.getFinalChunks();

		int subArrayCount = setMaxCacheRaidAttributesBean.getSubArrayCount();

		SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
				.getBackingBean("selectMaxCacheRaidLevelBean");

		RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean.getSelectedLevel();
		if (null == raidLevelList)
		{
			LOGGER.info("raidLevelList is null");
			return;
		}

		int raidLevel = raidLevelList.getRaidLevel();

		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		CcodeAdapter adapter = resolveAdapter(((Node) wizardBean.getNode().getData())
				.getRaidObject());


		int stripeSize = 2048;// 1 MB in 512-byte sectors

		// For levels 6, 160, 18 and 19 the stripe is scaled by the adapter's cycle per drive,
		// (data + parity + spare stripes) / drives per leg. Example: 8 chunks in 2 sub arrays give
		// 4 drives per leg, and 6 data, 2 parity and 0 spare stripes give 8 / 4 = 2, so the stripe
		// becomes 4096. The assignment truncates the product to int. Too few chunks, or a count
		// not divisible by subArrayCount, keeps 2048, and subArrayCount must be non-zero for the
		// modulo.
		if (((raidLevel == 6) || (raidLevel == 160))
				|| ((raidLevel == 18) || (raidLevel == 19)))
		{
			double dataStripes, parityStripes, spareStripes, localCycle;

			int chunkCount = chunks.size();
			if ((chunkCount >= RaidLevel.getMinimumDriveCount(raidLevel))
					&& (chunkCount % subArrayCount == 0))
			{
				int numDrivesPerLeg = chunkCount / subArrayCount;
				dataStripes = adapter.getMinorDataStripesPerMajorCycle(numDrivesPerLeg,
						raidLevel);
				parityStripes = adapter.getMinorParityStripesPerMajorCycle(numDrivesPerLeg,
						raidLevel);
				spareStripes = adapter.getMinorSpareStripesPerMajorCycle(numDrivesPerLeg,
						raidLevel);

				localCycle = (dataStripes + parityStripes + spareStripes) / numDrivesPerLeg;

				if (localCycle > 0)
				{
					stripeSize *= localCycle;
				}
			}

		}

		for (Enumeration e = chunks.elements(); e.hasMoreElements();)
		{
			NewChunk chunk = (NewChunk) e.nextElement();
			int remainder = (int) (chunk.getLongSectorCount() % stripeSize);
			if (remainder > 0)
			{
				chunk.setTemporarySectorCount(chunk.getLongSectorCount() - remainder);
			}
		}
	}

	/**
	 * Reshapes the attributes bean's final chunks so the data space matches the requested size. It
	 * returns that same Vector with temporary sizes set, or a new empty Vector when no RAID level
	 * is chosen. The size string is parsed in the given unit into MB and converted to blocks of
	 * the first selected drive; for example, 100 MB with 512-byte blocks gives 100 × 2048 = 204800
	 * blocks.
	 */
	public Vector setTemporaryDataSpace(String newSizeStringIN, int unit)
	{
		SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
				.getBackingBean("setMaxCacheRaidAttributesBean");

		Vector chunks = setMaxCacheRaidAttributesBean.getFinalChunks();
		int subArrayCount = setMaxCacheRaidAttributesBean.getSubArrayCount();

		SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
				.getBackingBean("selectMaxCacheRaidLevelBean");

		RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean.getSelectedLevel();
		if (null == raidLevelList)
		{
			LOGGER.info("raidLevelList is null");
			return new Vector(); // denotes incomplete action
		}

		int raidLevel = raidLevelList.getRaidLevel();

		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		CcodeAdapter adapter = resolveAdapter(((Node) wizardBean.getNode().getData())
				.getRaidObject());

		double newSizeMBInDouble;
		newSizeMBInDouble = RaidObjectSize.parse(newSizeStringIN, unit, 0)
				.doubleValue();

		double newSizeInDouble;

		// newSize is in selectedRaidMemberBlockSize blocks, newSizeMBInDouble is MB

		SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
				.getBackingBean("selectMaxCacheRaidMembersBean");
		ArrayList<CcodeHardDrive> maxCacheRaidMembers = selectMaxCacheRaidMembersBean
				.getSelectedDrives();

		long selectedRaidMemberBlockSize = maxCacheRaidMembers.get(0).getBlockSize();

		newSizeInDouble = (newSizeMBInDouble * (1048576.0 / selectedRaidMemberBlockSize));

		long newSizeInLong = (long) newSizeInDouble;

		// A request above getMaxPossibleSize, compared in whole MB, is clamped to that maximum.
		// The maximum is converted at (1024 * 1024) / blockSize blocks per MB using integer
		// division; for example, 1024 MB at 2048 blocks per MB gives 2097152 blocks.
		if (((long) newSizeMBInDouble) > getMaxPossibleSize())
		{
			newSizeInLong = getMaxPossibleSize()
					* ((1024 * 1024) / selectedRaidMemberBlockSize);

		}


		long maxTotalSize = 0;

		for (Enumeration e = chunks.elements(); e.hasMoreElements();)
		{
			NewChunk chunk = (NewChunk) e.nextElement();
			maxTotalSize += chunk.getCommittedSectorCount();
		}

		int chunkCount = chunks.size();
		long maxSize = RaidLevel.calculateMaxDataSize(maxTotalSize, chunkCount, raidLevel,
				subArrayCount, adapter);

		double scale;

		// Uniform-size levels give every chunk the size that RaidLevel.getChunkSize computes for
		// the target. Other levels restore the committed sizes and scale each one by target over
		// current maximum; for example, a target of 500000 blocks against a maximum of 1000000
		// halves every chunk. A maximum of 0 leaves the rolled-back sizes unscaled.
		if (RaidLevel.requiresUniformChunkSize(raidLevel))
		{
			// base new chunk sizes on the new data space

			long newChunkSize = RaidLevel.getChunkSize(raidLevel, newSizeInLong,
					chunks.size(), subArrayCount, adapter);
			for (Enumeration e = chunks.elements(); e.hasMoreElements();)
			{
				NewChunk chunk = (NewChunk) e.nextElement();
				chunk.setTemporarySectorCount(newChunkSize);
			}
		}
		else
		{
			rollbackChunkSizes();
			if (maxSize != 0)
			{
				scale = (double) newSizeInLong / (double) maxSize;

				for (Enumeration e = chunks.elements(); e.hasMoreElements();)
				{
					NewChunk chunk = (NewChunk) e.nextElement();
					chunk.setTemporarySectorCount((long) (chunk.getLongSectorCount() * scale));
				}
			}
		}

		// Rounding runs last, so whichever sizes were set end on stripe boundaries.
		roundChunksToStripeSize();

		return (chunks);
	}

	public void setWriteCachePolicySetIsWriteBack(boolean writeCachePolicySetIsWriteBack)
	{
		this.writeCachePolicySetIsWriteBack = writeCachePolicySetIsWriteBack;
	}

	/**
	 * Checks the page at pageIndex. On failure it puts the reason in the wizard help text with the
	 * warning icon and returns false to block the step. On success it clears the help text. Pages
	 * without checks, and starts whose adapter cannot be resolved, pass.
	 */
	@Override
	public boolean validate(int pageIndex)
	{
		boolean valid = true;

		// Get the raid Object that was used to start MaxCache wizard
		// CcodeAdapter or CcodeLogicalDrive or CcodeArray
		CcodeLogicalDrive ccodeLogicalDrive = null;
		// Get the object being passed to the wizard
		// Can be either a CcodeLogicalDrive or, CcodeArray or CcodeAdapter
		Object raidObject = ((Node) wizardBean.getNode().getData()).getRaidObject();

		CcodeAdapter adapter = null;
		CcodeArray ccodeArray = null;

		if (raidObject instanceof CcodeLogicalDrive)
		{
			ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
		}
		else if (raidObject instanceof CcodeAdapter)
		{
			adapter = (CcodeAdapter) raidObject;
		}
		else if (raidObject instanceof CcodeArray)
		{
			ccodeArray = (CcodeArray) raidObject;
			adapter = (CcodeAdapter) ccodeArray.getAdapter();
		}

		if (adapter != null)
		{
			if (pageIndex == 0)
			{
				// On capability 203 with no smart cache, one drive kind alone must meet the
				// level's minimum drive count. RAID level 0 needs 1, and negative minimums are
				// floored at 0. The kinds are ready SAS SSDs, ready SATA SSDs, and ready NVMe
				// drives when capabilities 253 and 254 are both present. Example: a minimum of 3
				// with 2 SAS SSDs and 3 SATA SSDs passes, but 2 and 2 fails, because kinds are not
				// added together. With a smart cache the page always passes.
				if (adapter.supports(203))
				{
					if (!adapter.hasSmartCache()) // only checked while the adapter has no MaxCache container yet
					{
						// check that enough READY drives are present
						SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
								.getBackingBean("selectMaxCacheRaidLevelBean");

						RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean
								.getSelectedLevel();
						if (null == raidLevelList)
						{
							LOGGER.info("raidLevelList is null");
							return false;
						}

						int raidLevel = raidLevelList.getRaidLevel();
						int minAdditionalDrives = 0;
						if (raidLevel == 0)
						{
							minAdditionalDrives = 1;
						}
						else
						{
							minAdditionalDrives = Math.max(0,
									RaidLevel.getMinimumDriveCount(raidLevel));
						}

						boolean readySASSSDDrives = (adapter.getReadySASSSDDriveCount() >= minAdditionalDrives);
						boolean readSATASSDDrives = (adapter.getReadySATASSDDriveCount() >= minAdditionalDrives);
						boolean readyNVEMDrives = (adapter.getReadyNVMeDriveCount() >= minAdditionalDrives);

						if (adapter.supports(253)
								&& adapter.supports(254))
						{
							if (!readySASSSDDrives && !readSATASSDDrives && !readyNVEMDrives)
							{
								String noSuffDrv = MaxviewUtil.getMsgNls().getString("noSuffDrv");

								wizardBean.setHelpText(noSuffDrv);
								wizardBean.setWarningIcon(true);
								return false;
							}
							else
							{
								wizardBean.setHelpText("");
								wizardBean.setShowHelpImageURL(false);
							}
						}
						else
						{
							if (!readySASSSDDrives && !readSATASSDDrives)
							{
								String noSuffDrv = MaxviewUtil.getMsgNls().getString("noSuffDrv");

								wizardBean.setHelpText(noSuffDrv);
								wizardBean.setWarningIcon(true);
								return false;
							}
							else
							{
								wizardBean.setHelpText("");
								wizardBean.setShowHelpImageURL(false);
							}
						}
					}
					return valid;
				}
				else
				// non smart controllers
				{
					// check that enough READY drives are present
					SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
							.getBackingBean("selectMaxCacheRaidLevelBean");

					RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean
							.getSelectedLevel();
					if (null == raidLevelList)
					{
						LOGGER.info("raidLevelList is null");
						return false;
					}

					int raidLevel = raidLevelList.getRaidLevel();
					int minAdditionalDrives = Math.max(0,
							RaidLevel.getMinimumDriveCount(raidLevel));

					// Other adapters need getReadyDriveCount to be non-zero and at least the
					// level's minimum, so even a minimum of 0 still needs one ready drive.
					boolean validDrives = ((getReadyDriveCount() != 0) && (getReadyDriveCount() >= minAdditionalDrives));

					if (!validDrives)
					{
						String noSuffDrv = MaxviewUtil.getMsgNls().getString("noSuffDrv");

						wizardBean.setHelpText(noSuffDrv);
						wizardBean.setWarningIcon(true);
						return false;
					}
					else
					{
						wizardBean.setHelpText("");
						wizardBean.setWarningIcon(false);
					}
					return valid;
				}
			}
			else if (pageIndex == 1)
			{
				// Selected members are checked in this order: too few for the level, the RAID 5
				// warning flag from the attributes bean, more than getMaxDrivesAllowed, then an
				// odd count on hierarchical levels. For example, 5 drives on a hierarchical level
				// within the limits fail with selDrvMulTwo. The RAID 5 message text depends on
				// capability 237. With a smart cache the page always passes.
				if (adapter.supports(203))
				{
					if (!adapter.hasSmartCache()) // only checked while the adapter has no MaxCache container yet
					{
						SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
								.getBackingBean("selectMaxCacheRaidLevelBean");

						RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean
								.getSelectedLevel();
						if (null == raidLevelList)
						{
							LOGGER.info("raidLevelList is null");
							return false;
						}

						int raidLevel = raidLevelList.getRaidLevel();

						SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
								.getBackingBean("selectMaxCacheRaidMembersBean");

						SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
								.getBackingBean("setMaxCacheRaidAttributesBean");

						int minAdditionalDrives = 0;
						if (raidLevel == 0)
						{
							minAdditionalDrives = 1;
						}
						else
						{
							minAdditionalDrives = Math.max(0,
									RaidLevel.getMinimumDriveCount(raidLevel));
						}

						int selectedNoOfDrives = 0;
						selectedNoOfDrives = selectMaxCacheRaidMembersBean.getSelectedDrives()
								.size();

						boolean validDrives = (selectedNoOfDrives >= minAdditionalDrives);
						int maxAllowedDrives = getMaxDrivesAllowed();

						if (!validDrives)
						{
							String noSuffDrvSel = MaxviewUtil.getMsgNls().getString(
									"noSuffDrvSel");

							wizardBean.setHelpText(noSuffDrvSel);
							wizardBean.setWarningIcon(true);
							return false;
						}
						else if ((raidLevel == 5)
								&& (setMaxCacheRaidAttributesBean
										.isRenderWarningMessageForRAID5()))
						{
							// Display a warning message for invalid number of
							// drives
							if (adapter.supports(237))
							{
								wizardBean
										.setHelpText(MaxviewUtil
												.getMsgNls()
												.getString(
														"raid5WithCacheLineSupportInvalidNumberOfDrivesSelectedWarning"));
							}
							else
							{
								wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString(
										"raid5InvalidNumberOfDrivesSelectedWarning"));
							}
							wizardBean.setWarningIcon(true);
							return false;
						}
						else if (selectedNoOfDrives > maxAllowedDrives)
						{
							String manyDrvSel = MaxviewUtil.getMsgNls().getString("manyDrvSel");

							wizardBean.setHelpText(manyDrvSel);
							wizardBean.setWarningIcon(true);
							return false;
						}
						else if (RaidLevel.isHierarchical(raidLevel))
						{
							// only a multiple of TWO is required
							if ((selectedNoOfDrives % 2) != 0)
							{
								String selDrvMulTwo = MaxviewUtil.getMsgNls().getString(
										"selDrvMulTwo");

								wizardBean.setHelpText(selDrvMulTwo);
								wizardBean.setWarningIcon(true);
								return false;
							}
							else
							{
								wizardBean.setHelpText("");
								wizardBean.setShowHelpImageURL(false);
							}
						}
						else
						{
							wizardBean.setHelpText("");
							wizardBean.setShowHelpImageURL(false);
						}
					}
					return valid;
				}
				else
				// non smart array controllers
				{
					// Other adapters check for too few drives, then too many, then the interface
					// mix through validInterfaceCombination.
					SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
							.getBackingBean("selectMaxCacheRaidLevelBean");

					SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
							.getBackingBean("selectMaxCacheRaidMembersBean");

					RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean
							.getSelectedLevel();
					if (null == raidLevelList)
					{
						LOGGER.info("raidLevelList is null");
						return false;
					}

					int raidLevel = raidLevelList.getRaidLevel();

					int minAdditionalDrives = Math.max(0,
							RaidLevel.getMinimumDriveCount(raidLevel));

					int selectedNoOfDrives = selectMaxCacheRaidMembersBean
							.getSelectedDrives().size();

					int maxAllowedDrives = getMaxDrivesAllowed();

					valid = (selectedNoOfDrives >= minAdditionalDrives);

					if (!valid)
					{
						String noSuffDrvSel = MaxviewUtil.getMsgNls().getString("noSuffDrvSel");

						wizardBean.setHelpText(noSuffDrvSel);
						wizardBean.setWarningIcon(true);
						return valid;
					}
					else
					{
						if (selectedNoOfDrives > maxAllowedDrives)
						{
							String manyDrvSel = MaxviewUtil.getMsgNls().getString("manyDrvSel");

							valid = false;
							wizardBean.setHelpText(manyDrvSel);
							wizardBean.setWarningIcon(true);
							return valid;
						}
						else
						{
							if (!validInterfaceCombination())
							{
								String invalidDrvComb = MaxviewUtil.getMsgNls().getString(
										"invalidDrvComb");

								valid = false;
								wizardBean.setHelpText(invalidDrvComb);
								wizardBean.setWarningIcon(true);
								return valid;
							}
							else
							{
								wizardBean.setHelpText("");
								wizardBean.setWarningIcon(false);
								return valid;
							}
						}
					}
				}
			}
			else if (pageIndex == 2)
			{
				// On capability 203, index 2 is the cached logical page for adapter and array
				// starts, where exactly one logical device must be chosen. For a logical drive
				// start it is the cache attributes page, where only the size is checked.
				if (adapter.supports(203))
				{
					if (!(raidObject instanceof CcodeLogicalDrive))
					{
						SelectMaxCachedLogicalBean selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean
								.getBackingBean("selectMaxCachedLogicalBean");

						// Exactly one logical device has to be selected

						if (selectMaxCachedLogicalBean.getSelectedLogicalDevice() == null)
						{
							valid = false;

							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString(
									"selectAtleastOneLogicalError"));
							wizardBean.setWarningIcon(true);
							return valid;
						}

						if (selectMaxCachedLogicalBean.getSelectedLogicalDeviceCount() > 1)
						{
							valid = false;
							wizardBean
									.setHelpText(MaxviewUtil.getMsgNls().getString(
											"selectSingleLogical"));
							wizardBean.setWarningIcon(true);
							return valid;
						}

					}
					else
					{
						SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
								.getBackingBean("setMaxCacheRaidAttributesBean");

						if (!validateSizeForSmart(setMaxCacheRaidAttributesBean.getSize()))
						{
							valid = false;
							String sizeValSpecificWarning = MaxviewUtil.getMsgNls().getString(
									"logicalExpandWarningMessage1")
									+ setMaxCacheRaidAttributesBean
											.getMaxCacheLogicalDeviceSizeToolTip();

							wizardBean.setHelpText(sizeValSpecificWarning);
							wizardBean.setWarningIcon(true);
							return valid;
						}

						wizardBean.setHelpText("");
						wizardBean.setWarningIcon(false);
					}
				}
				else
				{
					// Without capability 203, index 2 is the RAID attributes page. The checks run
					// in this order: the name must be unique as hasUniqueName defines it,
					// non-empty and at most 16 characters, and the size must be valid.
					SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
							.getBackingBean("setMaxCacheRaidAttributesBean");

					if (!hasUniqueName(setMaxCacheRaidAttributesBean.getName()))
					{
						valid = false;
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString(
								"maxCacheContainerAlreadyExists"));
						wizardBean.setWarningIcon(true);
						return valid;
					}

					if (setMaxCacheRaidAttributesBean.getName() == null
							|| setMaxCacheRaidAttributesBean.getName().length() == 0)
					{
						valid = false;
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString(
								"maxCacheNameRequired"));
						wizardBean.setWarningIcon(true);
						return valid;
					}

					if (setMaxCacheRaidAttributesBean.getName().length() > 16)
					{
						valid = false;
						wizardBean.setHelpText(MaxviewUtil.getMsgNls()
								.getString("nameRestrictLD"));
						wizardBean.setWarningIcon(true);
						return valid;
					}

					if (!validateSizeForSmart(setMaxCacheRaidAttributesBean.getSize()))
					{
						valid = false;
						String sizeValSpecificWarning = MaxviewUtil.getMsgNls().getString(
								"logicalExpandWarningMessage1")
								+ setMaxCacheRaidAttributesBean
										.getMaxCacheLogicalDeviceSizeToolTip();

						wizardBean.setHelpText(sizeValSpecificWarning);
						wizardBean.setWarningIcon(true);
						return valid;
					}

					wizardBean.setHelpText("");
					wizardBean.setWarningIcon(false);
				}
			}
			else if (pageIndex == 3)
			{
				// the cache attributes page has this index only on smart array controllers
				if (adapter.supports(203))
				{
					SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
							.getBackingBean("setMaxCacheRaidAttributesBean");

					if (!validateSizeForSmart(setMaxCacheRaidAttributesBean.getSize()))
					{
						valid = false;
						String sizeValSpecificWarning = MaxviewUtil.getMsgNls().getString(
								"logicalExpandWarningMessage1")
								+ setMaxCacheRaidAttributesBean
										.getMaxCacheLogicalDeviceSizeToolTip();

						wizardBean.setHelpText(sizeValSpecificWarning);
						return valid;
					}
					wizardBean.setHelpText("");
					wizardBean.setWarningIcon(false);
				}
			}
		}
		return valid;
	}

	/**
	 * Checks a size string typed in the attributes bean's locale. It must parse, lie within the
	 * bean's minimum and maximum, and have at most one decimal separator. When grouping separators
	 * are used, it must be written exactly as the formatter would write it. Null, empty and 0
	 * always fail, as does any parse or pattern exception.
	 */
	private boolean validateSizeForSmart(String size)
	{
		boolean validSizeFormat = true;
		try
		{
			if ((size != null) && (size.length() > 0))
			{
				SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
						.getBackingBean("setMaxCacheRaidAttributesBean");

				DecimalFormat format = (DecimalFormat) setMaxCacheRaidAttributesBean
						.getFormatter();

				DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
				format.setDecimalFormatSymbols(symbols);

				char seperator = symbols.getGroupingSeparator();

				String groupDelimiter = Character.toString(seperator);

				String formatSize;
				double maxSize = setMaxCacheRaidAttributesBean.getMaximumSize();
				double minSize = setMaxCacheRaidAttributesBean.getMinimumSize();
				double newSize = 0;

				char decimalSeperator = symbols.getDecimalSeparator();
				String decimalSeperatorInString = Character.toString(decimalSeperator);
				String splitValueBasedOnDecimalSeparator[] = new String[2];

				int decimalSeperatorCount = 0;
				// Counts decimal separators with split and limit -1, which keeps trailing empty
				// parts. For example, 1.2.3 gives 3 parts and a count of 2, which is rejected
				// later.
				if (decimalSeperatorInString.equals(".") && size.contains("."))
				{// '.' is the decimal separator
					decimalSeperatorCount = (size.split("\\" + decimalSeperatorInString, -1).length) - 1;

					splitValueBasedOnDecimalSeparator = size.split("\\"
							+ decimalSeperatorInString);

				}
				else if (size.contains(decimalSeperatorInString))
				{
					decimalSeperatorCount = (size.split(",", -1).length) - 1;

					splitValueBasedOnDecimalSeparator = size
							.split(decimalSeperatorInString);
				}

				// An all-zero fraction is dropped, so 1,024.00 is checked as 1,024; a non-zero
				// fraction leaves the string whole.
				if ((splitValueBasedOnDecimalSeparator.length > 1)
						&& (splitValueBasedOnDecimalSeparator[1] != null && splitValueBasedOnDecimalSeparator[1]
								.matches("^[0]+$")))
				{
					size = splitValueBasedOnDecimalSeparator[0];
				}

				// A dot used for grouping is removed with an escaped pattern, and the rest is
				// parsed by the formatter, which reads its own decimal separator. Any other
				// grouping character is removed and the rest parsed by Double.parseDouble; for
				// example, 1,024.5 becomes 1024.5.
				if (size.contains(groupDelimiter))
				{

					if (groupDelimiter.equalsIgnoreCase("."))
					{
						formatSize = size.replaceAll("\\" + groupDelimiter, "");
						formatSize = ((format.parse(formatSize)).toString());
					}
					else
					{
						formatSize = size.replaceAll(groupDelimiter, "");
					}

					newSize = Double.parseDouble(formatSize);

				}
				else
				{

					formatSize = ((format.parse(size)).toString());

					// Type Cast Size to Double
					newSize = Double.parseDouble(formatSize);
				}

				// A grouping separator in a string shorter than four characters is rejected, for
				// example 1,2.
				if ((size.length() < 4) && size.contains(groupDelimiter))
				{
					validSizeFormat = false;
				}

				if ((newSize < minSize) || (newSize > maxSize))
				{
					validSizeFormat = false;
				}
				else
				{
					if (decimalSeperatorCount > 1)
					{
						validSizeFormat = false;

					}
					else
					{
						// For a formatter that groups by three with no forced decimals, 10,24
						// parses to 1024 but reformats to 1,024, so a separator in the wrong place
						// is rejected.
						if ((size.length() >= 4) && size.contains(groupDelimiter))
						{
							String numberFormat = format.format(newSize);
							if (!numberFormat.equals(size))
							{
								validSizeFormat = false;
							}
						}
					}
				}
			}
		}
		catch (PatternSyntaxException pse)
		{
			return false;
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		catch (ParseException pe)
		{
			return false;
		}
		catch (ArithmeticException ae)
		{
			return false;
		}
		// size may have been shortened above, so these final checks see the trimmed string.
		if ((size == null) || size.equals("")
				|| size.equals("0"))
		{
			return false;
		}
		else if (!validSizeFormat)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Only the combined type 6 is restricted, and it needs capability 125. Every other result of
	 * getInterfaceType passes here, including Integer.MAX_VALUE for mixed or unknown types.
	 */
	private boolean validInterfaceCombination()
	{
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		CcodeAdapter adapter = resolveAdapter(((Node) wizardBean.getNode().getData())
				.getRaidObject());

		int type = getInterfaceType();

		if (type == 6) // SAS and SATA drives combined
		{
			if (!(adapter.supports(125)))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return true;
		}
	}
}
