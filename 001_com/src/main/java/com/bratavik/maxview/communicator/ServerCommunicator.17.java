package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.storage.api.StorRet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class ServerCommunicator
{
	private static LogicalDeviceServerCommunicator logicalDeviceServerCommunicator;
	private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator;

	/**
	 * Delegate to verify logical device
	 */
	public StorRet verify(RaidObject raidObject)
	{
		return logicalDeviceServerCommunicator.verify(raidObject);
	}

	/**
	 * Delegate to verifyFix logical device
	 */
	public StorRet verifyFix(RaidObject raidObject)
	{
		return logicalDeviceServerCommunicator.verifyFix(raidObject);
	}

	/**
	 * Delegate to verifyFix physical device
	 */
	public StorRet verifyFixPD(RaidObject raidObject)
	{
		return physicalDeviceServerCommunicator.verifyFixPD(raidObject);
	}

	/**
	 * Delegate to verify physical device
	 */
	public StorRet verifyPD(RaidObject raidObject)
	{
		return physicalDeviceServerCommunicator.verifyPD(raidObject);
	}

	public StorRet uploadImagesToManagedSystems(ArrayList<Adapter> controllersToUpdate, ArrayList<String> files, int flashMode, int OFACommand, int OFADelay)
	{
		Vector<RaidSystem> failedSystems = new Vector<RaidSystem>();
		Vector<RaidSystem> uploadedSystems = new Vector<RaidSystem>(); // contains list of systems that image has been uploaded to
		// One timestamp-named directory is shared by every image and adapter in this call.
		String saveDirectory = Long.toString(new Date().getTime());
		// An empty controller list returns this -9 unchanged. Otherwise the result is that of the
		// last transfer or flash.
		StorRet ret = new StorRet(-9);

		for (int i = 0; i < controllersToUpdate.size(); i++)
		{
			Adapter adapter = controllersToUpdate.get(i);
			RaidSystem system = adapter.getSystem();
			AbstractDataProc dp = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");

			// A missing data processor ends the whole run with -9; later adapters are not
			// processed.
			if (dp == null)
			{
				ret = new StorRet(-9);
				if (getLogger() != null)
				{
					getLogger().error(new Object[]{"dataProcessor is null"});
				}

				return ret;
			}

			// Only the transfer path records systems, so each Redfish adapter always flashes, but
			// later adapters on an already uploaded system are skipped.
			if (!uploadedSystems.contains(system))
			{
				if (dp instanceof RedfishAdapterDataProc)
				{
					ret = performFlashOperation(system, adapter, files, saveDirectory, flashMode, OFACommand, OFADelay);
				}
				else
				{
					// transfer every image file to the system before flashing
					for (int j = 0; j < files.size(); j++)
					{
						String fileName = (String) files.get(j);
						ret = dp.transferImage(new AdapterParms(adapter.getID()), saveDirectory, getFileName(fileName), getByteBlk(fileName));

						if (ret.getiReturnCode() != 0)
						{
							failedSystems.addElement(system);
						}
					}

					uploadedSystems.addElement(system);

					// Flashing proceeds after a failed transfer only when flashMode is 0.
					if (!failedSystems.contains(system) || flashMode == 0)
					{
						ret = performFlashOperation(system, adapter, files, saveDirectory, flashMode, OFACommand, OFADelay);
					}
				}
			}
		}

		return ret;
	}
}
