package com.bratavik.maxview.data;
import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.Arrays;
import com.ibm.sysmgt.raidmgr.dataproc.config.Channel;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.event.GUIEventListener;
import com.bratavik.maxview.helper.AlertData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.wink.json4j.JSONObject;

/**
 * Holds GUI state: event code lists keyed by Integer, the current alert list, the enterprise
 * details JSON and a listener shared by all instances. It also maps device type and status codes
 * to icons and activity codes to display text.
 */
public class GUIDataModel {
   /**
    * One listener shared by every GUIDataModel instance. It is created on first use by
    * getGuiEventListener and never replaced afterwards in this class.
    */
   private static GUIEventListener listener = null;

   /**
    * ConcurrentHashMap accepts no null key or value. The getter hands out a read-only view of this
    * map, so later changes to the map show through it, and the lists inside are the same objects
    * held here.
    */
   private Map<Integer, List<String>> eventCodeListMap = new ConcurrentHashMap<Integer, List<String>>();
   /**
    * Volatile, so a reference assigned by one thread is seen by a thread calling getAlerts. It
    * starts as null.
    */
   private volatile List<AlertData> alerts = null;   
   private JSONObject enterPriseDetails = new JSONObject();
   private String eventDescription;



   /**
    * The one-element array only holds a single read of the volatile field. The caller gets the
    * same list reference that alerts holds, not a copy, and gets null while alerts is still null.
    */
   public List<AlertData> getAlerts() {
       final List<AlertData> alertsArr[];
       @SuppressWarnings("unchecked")
      final List<AlertData> temp [] = new ArrayList[1];
       alertsArr = temp;
       alertsArr[0] = alerts;
       return alertsArr[0];
   }
	
	/**
    * Maps a device type and its overall status to the path of the icon shown for it.
    * @param devType device type code
    * @param overallStatus overall status code of the device
    * @param nonEncrypted true to pick the icon of a non-encrypted device
    * @return icon path, or an empty string for an unknown device type
    */
	public String getDeviceStatusIcon( int devType, int overallStatus , boolean nonEncrypted ){
	   
	   // Stays empty for any devType not listed below, which is what the javadoc promises for an
	   // unknown type.
	   String iconStr = ""; 
	       
	      // In every branch, status 2 and status 3 share the warning icon and status 4 picks the
	      // error icon. Any status without its own case falls to the default icon of that type.
	      switch(devType){
	         case 4:
	            switch(overallStatus){
	               case 1:
	                  iconStr =  "../resource/images/enclosure_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/enclosure_warning.png";
	                  break;
	               case 4:
	                  iconStr =  "../resource/images/enclusure_error.png";
	                  break;
	               default:
	                  iconStr =  "../resource/images/enclosure.png";
	                  break;
	            }                  
	            break;
	         case 10:
	            switch(overallStatus){
	               case 1:
	                  iconStr =  "../resource/images/connector_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/connector_warning.png";
	                  break;
	               case 4:
	                  iconStr =  "../resource/images/connector_failed.png";
	                  break;
	               default:
	                  iconStr =  "../resource/images/connector.png";
	                  break;
	            }                  
	            break;
	         case 3:
	            switch(overallStatus){
	               case 1:
	                  iconStr =  "../resource/images/ctlr_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/ctlr_warning.png";
	                  break;
	               case 4:
	                  iconStr =  "../resource/images/ctlr_error.png";
	                  break;
	               default:
	                  iconStr =  "../resource/images/ctlr.png";
	                  break;
	            }                 
	            break;
	      case 2:
	         if( nonEncrypted ){
	            switch(overallStatus){
	               case 1:
	                  iconStr =  "../resource/images/vd_ok.png";
	                  break;
	               case 2: case 3:
	                  iconStr =  "../resource/images/vd-warning.png";
	                  break;
	               case 4:
	                  iconStr =  "../resource/images/vd-error.png";
	                  break;
	               default:
	                  iconStr =  "../resource/images/vd.png";
	                  break;
	               }
	            }
	            else{
                  switch(overallStatus){
                     case 1:
                        iconStr =  "../resource/images/ld_encrypted_good.png";
                        break;
                     case 2: case 3:
                        iconStr =  "../resource/images/ld_encrypted_warning.png";
                        break;
                     case 4:
                        iconStr =  "../resource/images/ld_encrypted_error.png";
                        break;
                     default:
                        iconStr =  "../resource/images/ld_encrypted.png";
                     break;
                  }   
	            }
	         break;
	         case 1:
	            if( nonEncrypted ){
	               switch(overallStatus){
	                  case 1:
	                     iconStr =  "../resource/images/pd_ok.png";
	                     break;
	                  case 2: case 3:
	                     iconStr =  "../resource/images/pd-warning.png";
	                     break;
	                  case 4:
	                     iconStr =  "../resource/images/pd-error.png";
	                     break;
	                  default:
	                     iconStr =  "../resource/images/pd.png";
	                     break;
	                  }
	               }
	            else{
	                  switch(overallStatus){
	                     case 1:
	                        iconStr =  "../resource/images/hdd_encrypted_good.png";
	                        break;
	                     case 2: case 3:
	                        iconStr =  "../resource/images/hdd_encrypted_warning.png";
	                        break;
	                     case 4:
	                        iconStr =  "../resource/images/hdd_encrypted_error.png";
	                        break;
	                     default:
	                        iconStr =  "../resource/images/hdd_encrypted.png";
	                     break;
	                  }   
	            }
	            break;
	         case 21:
	            if( nonEncrypted ){
	               switch(overallStatus){
	                  case 1:
	                     iconStr =  "../resource/images/array-good.png";
	                     break;
	                  case 2: case 3:
	                     iconStr =  "../resource/images/array-warning.png";
	                     break;
	                  case 4:
	                     iconStr =  "../resource/images/array-error.png";
	                     break;
	                  // For this type the default picks the non-encrypted good icon, and the
	                  // encrypted branch below does the same. An unlisted status never shows an
	                  // encrypted icon here.
	                  default:
	                     iconStr =  "../resource/images/array-good.png";
	                     break;
	                  }
	               }
	            else{
	                  switch(overallStatus){
	                     case 1:
	                        iconStr =  "../resource/images/array-good-encrypted.png";
	                        break;
	                     case 2: case 3:
	                        iconStr =  "../resource/images/array-warning-encrypted.png";
	                        break;
	                     case 4:
	                        iconStr =  "../resource/images/array-error-encrypted.png";
	                        break;
	                     default:
	                        iconStr =  "../resource/images/array-good.png";
	                     break;
	                  }   
	            }
	            break;
	      // Here the status is switched first and the encryption flag is checked inside each case.
	      // The default case repeats the status 1 icon.
	      case 12:
	            switch(overallStatus){
	               case 1:
	                  if(nonEncrypted){
	                    iconStr =  "../resource/images/maxcache_ok.png";
	                  }else{
	                    iconStr =  "../resource/images/maxcache_encrypted_ok.png";
	                  }
	                  break;
	               case 2: case 3:
	            	   if(nonEncrypted){
	            		   iconStr =  "../resource/images/maxcache_warning.png";
	                   }else{
	                     iconStr =  "../resource/images/maxcache_encrypted_warning.png";
	                   }
	                  break;
	               case 4:
	            	   if(nonEncrypted){
	            		   iconStr =  "../resource/images/maxcache_error.png";
	                   }else{
	                     iconStr =  "../resource/images/maxcache_encrypted_failed.png";
	                   }
	                  break;
	               default:
	            	   if(nonEncrypted){
	            		   iconStr =  "../resource/images/maxcache_ok.png";
	                   }else{
	                     iconStr =  "../resource/images/maxcache_encrypted_ok.png";
	                   }
	                  break;
	            }                  
	         break;
	      case 14:
	    		 if(nonEncrypted){
	     	        switch(overallStatus){
	     		         case 1:
	     		        	iconStr =  "../resource/images/ssd_ok.png";
	     	            	break;
	     		         case 2: case 3:
	     		        	iconStr =  "../resource/images/ssd_warning.png";
	     	            	break;
	     		         case 4:
	     		        	iconStr =  "../resource/images/ssd_error.png";
	     	            	break;
	     		         default:
	     		        	iconStr =  "../resource/images/ssd.png";
	     		         break;
	     		      }   
	      		   }
	     		 else{
	     		        switch(overallStatus){
	     			         case 1:
	     			        	iconStr = "../resource/images/ssd_encryption_good.png";
	     			        	break;
	     			         case 2: case 3:
	     			        	iconStr = "../resource/images/ssd_encryption_warning.png";
	     		            	break;
	     			         case 4: 
	     			        	iconStr =  "../resource/images/ssd_encryption_error.png";
	     		            	break;
	     		         default:
	     			        	iconStr =  "../resource/images/ssd_encryption.png";
	     			         break;
	     			    }
	     		 }
	     		break;
			case 15:
				 switch(overallStatus){
			         case 1:
	                  iconStr =  "../resource/images/maxCachePro_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/maxCachePro_warning.png";
	                  break;
	               case 4:
	            	   iconStr =  "../resource/images/maxCachePro_error.png";
	                  break;
	               default:
	            	   iconStr =  "../resource/images/maxCachePro.png";
	               break;
			      }
				 break;
 	     case 16:
             switch(overallStatus){
                 case 1:
                 	iconStr =  "../resource/images/VPs_ok.png";
                 	break;
                 case 2: case 3:
                 	iconStr =  "../resource/images/VPs_warning.png";
	            	break;
                 case 4:
                 	iconStr =  "../resource/images/VPs_error.png";
	            	break;
                 default:
                 	iconStr =  "../resource/images/VPs.png";
                 break;
              }                  
	     break;
 	     // Types 17 and 19 show one icon whatever the status, so a status change never changes
 	     // their icon.
 	     case 17:
             switch(overallStatus){
                 case 1:
                 	iconStr =  "../resource/images/vv_pool_ok.png";
                 	break;
                 case 2: case 3:
                 	iconStr =  "../resource/images/vv_pool_ok.png";
	            	break;
                 case 4:
                 	iconStr =  "../resource/images/vv_pool_ok.png";
	            	break;
                 default:
                 	iconStr =  "../resource/images/vv_pool_ok.png";
                 break;
              }                  
	     break;
			case 18:   
				 switch(overallStatus){
			         case 1:
	                  iconStr =  "../resource/images/VVs_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/VVs_warning.png";
	                  break;
	               case 4:
	            	   iconStr =  "../resource/images/VVs_error.png";
	                  break;
	               default:
	            	   iconStr =  "../resource/images/VVs.png";
	               break;
			      }
				 break;
			 case 19:
			 switch(overallStatus) {
				 case 1:
					iconStr = "../resource/images/vv_ok_16.png";
					break;
				 case 2: case 3:
					iconStr = "../resource/images/vv_ok_16.png";
					break;
				 case 4:
					iconStr = "../resource/images/vv_ok_16.png";
					break;
				 default:
					iconStr = "../resource/images/vv_ok_16.png";
					break;
			 }
			 break;
	      case 0:
			 switch(overallStatus){
	         	case 1:
	         		iconStr =  "../resource/images/enterprise_ok.png";
	         		break;
	         	case 2: case 3:
	         		iconStr =  "../resource/images/enterprise_warning.png";
	         		break;
	         	case 4:
	         		iconStr =  "../resource/images/enterprise_error.png";
	         		break;
	         	default:
	         		iconStr =  "../resource/images/enterprise.png";
	         		break;
	            }                  
	         break;
	      case 5 :
             switch(overallStatus){
                 case 1:
                 	iconStr =  "../resource/images/sys_ok.png";
                 	break;
                 case 2: case 3:
                 	iconStr =  "../resource/images/sys_warning.png";
	            	break;
                 case 4:
                 	iconStr =  "../resource/images/sys_error.png";
	            	break;
	             // Only the system type (5) has an icon for status 6. For every other type, 6
	             // falls to the default icon.
	             case 6:
	                 iconStr =  "../resource/images/sys_noaccess.png";
	                 break;
                 default:
                 	iconStr =  "../resource/images/system.png";
                 break;
              }                  
	         break;
	      // The default case repeats the status 1 icon, so an unknown status looks the same as
	      // status 1.
	      case 7 :
          switch(overallStatus){
              case 1:
              	iconStr =  "../resource/images/maxlds_ok.png";
              	break;
              case 2: case 3:
              	iconStr =  "../resource/images/maxlds_warning.png";
	            	break;
              case 4:
              	iconStr =  "../resource/images/maxlds_failed.png";
	            	break;
              default:
              	iconStr =  "../resource/images/maxlds_ok.png";
              break;
           }                  
		   break;
	      case 8 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/vds_ok.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/vds_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/vds_error.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/vds.png";
	              break;
	           }                  
			   break;
	      case 9 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/pds_ok.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/pds_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/pds_error.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/pds.png";
	              break;
	           }                  
			   break;
		 case 22 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/Array_group_good.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/Array_group_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/Array_group_error.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/Array_group.png";
	              break;
	           }                  
			   break;
		 case 23 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/pd_blue_ok.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/pd_blue_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/pd_blue_error.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/pd_blue.png";
	              break;
	           }                  
			   break;
		 case 20 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/ctlr_blue_ok.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/ctlr_blue_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/ctlr_blue_failed.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/ctlr_blue.png";
	              break;
	           }                  
			   break;
		 // Type 25 ignores nonEncrypted and always picks an encrypted controller icon.
		 case 25 :
	          switch(overallStatus){
	              case 1:
	            	  iconStr =  "../resource/images/controller_encrypted_good.png";
	              	break;
	              case 2: case 3:
	            	  iconStr =  "../resource/images/controller_encrypted_warning.png";
		            	break;
	              case 4:
	            	  iconStr =  "../resource/images/controller_encrypted_error.png";
		            	break;
	              default:
	            	  iconStr =  "../resource/images/controller_encrypted.png";
	              break;
	           }		    	      
		 	     break;
		 case 24 :
	          switch(overallStatus){
	              case 1:
	            	  if(nonEncrypted){
	            		  iconStr =  "../resource/images/Maxcache-array-good.png";
	                  }else{
	                     iconStr =  "../resource/images/Maxcache-array-good-encrypted.png";
	                  }
	              	break;
	              case 2: case 3:
	            	  if(nonEncrypted){
	            		  iconStr =  "../resource/images/Maxcache-array_warning.png";
	                  }else{
	                     iconStr =  "../resource/images/Maxcache-array_warning-encrypted.png";
	                  }
		            	break;
	              case 4:
	            	  if(nonEncrypted){
	            		  iconStr =  "../resource/images/Maxcache-array_error.png";
	                  }else{
	                     iconStr =  "../resource/images/Maxcache-array_error-encrypted.png";
	                  }
		            	break;
	              // The default ignores nonEncrypted and always picks the non-encrypted good icon.
	              default:
	            	  iconStr =  "../resource/images/Maxcache-array-good.png";
	              break;
	           }		    	      
		 	break;
	  }
	      return iconStr;
	   }
	
	/**
	    * Derives the Enclosures connected to the given SAS Connector.
	    * 
	    * @param connector
	    *            The SAS Connector to derive the Enclosures information from.
	    * @param adapter
	    *            The CCode Adapter to search through for Enclosure information.
	    * @return List of the connected SES Enclosure devices.
	    * 
	    */
	    @SuppressWarnings("rawtypes")
		private List<SESEnclosureDevice> getEnclosureConnected( final SASConnector connector,
	                                                    final CcodeAdapter adapter )
	    {
	        // Always returns a list, never null. It is empty when no SES enclosure reports this
	        // connector's name. The name match ignores case.
	        List<SESEnclosureDevice> sesEnclosureDevices = new ArrayList<SESEnclosureDevice>();
	        Vector enclosureDevices = adapter.getPhysicalDeviceCollection( new PhysicalDeviceTypeFilter( 3 ) );
	        SESEnclosureDevice enclosureDevice;
	        for( int i = 0; i < enclosureDevices.size(); i++ )
	        {
	            Object obj = enclosureDevices.get( i );
	            // The filter can return devices that are not SESEnclosureDevice; those are
	            // skipped, not cast.
	            if( obj instanceof SESEnclosureDevice ) 
	            {
	            	enclosureDevice = (SESEnclosureDevice) obj;                   	                   
	                // A device with no connector name is compared as a single space, so the
	                // comparison below cannot throw. If the connector's own name is null,
	                // equalsIgnoreCase returns false and that device is left out.
	                String connectorName = enclosureDevice.getConnectorName() == null ? " "
	                                                                            : enclosureDevice.getConnectorName();
	                if( connectorName.equalsIgnoreCase( connector.getConnectorName() ) )
	                {
	                	sesEnclosureDevices.add(enclosureDevice);
	                }
	            }
	        }
	        return sesEnclosureDevices;
	    }
	
	
	/**
	 * Returns the held object itself, so changes a caller makes to it change this model's
	 * enterprise details.
	 */
	public JSONObject getEnterPriseDetails() {
	       JSONObject[] enterPriseDetailsArr = new JSONObject[1];
	       enterPriseDetailsArr[0] = enterPriseDetails;      
	       return enterPriseDetailsArr[0];
	   }
	
	public Map<Integer, List<String>> getEventCodeListMap(){
		return Collections.unmodifiableMap(eventCodeListMap);
	}
	
	public String getEventDescription(){
		return eventDescription;
	}
	
	/**
	 * The method lock alone would not be enough: it guards only this instance, while listener is
	 * static and shared by every instance. The inner lock on GUIDataModel.class keeps two
	 * instances from each creating a listener, so all callers get the same one.
	 */
	public synchronized  GUIEventListener getGuiEventListener() {
	      synchronized (GUIDataModel.class) {
	         if(null == listener){
	            listener = new GUIEventListener();
	         }
	         return listener;
	      }
	   }	
	/**
	 * Gets highest severity of an array group by looping through
	 * its arrays and taking the highest severity.
	 * @param arrays controller.getArrays
	 * @return highest severity
	 */
	private int getHighestSeverityForArrayGroup(Arrays arrays) {
		int hiSev = 1;
		Enumeration<?> e2 = arrays.enumerateChildren();
		Array array;
		while (e2.hasMoreElements()) {
			array = (Array) e2.nextElement();
			 if ((array instanceof CcodeArray) && (((CcodeArray) array).getOverallStatus()) > hiSev) {
				hiSev = ((CcodeArray) array).getOverallStatus();
			 }									   
		}								
		return hiSev;
	}
	
	/**
	 * Get connector status
	 * This peeks at the given drives and if a drive is connected to the connector being
	 * inspected, or lists its connector ID, then we factor its severity in.
	 * This does this by looking at the drives overall status. If the drive has a higher severity
	 * status, then that will be the connectors status too.
	 * @param connectorIn connector we want to calculate its overall status
	 * @param pdrives collection of drives we need to inspect in order to calculate the connectors overall status
	 * @return overall status (severity) of the connector itself
	 */
	private int getHighestSeverityForConnector(SASConnector connectorIn, PhysicalDrives pdrives) {
		int nConnectorSeverity = 1;
					
		Enumeration<?> enumChannels = pdrives.enumerateChannels();
		while (enumChannels.hasMoreElements()) {
			Channel channel = (Channel) enumChannels.nextElement();
			Enumeration<?> enumPhysicalDrives = channel.getPhysicalDrives();
			while (enumPhysicalDrives.hasMoreElements()) {
				CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
	
				// Drive directly connected to the connector: if the drive's severity is higher,
				// take it over. If not, leave it the way it is.	
				if (connectorIn.isConnectedTo(drive)) {
					if (drive.getOverallStatus() > nConnectorSeverity) {
						nConnectorSeverity = drive.getOverallStatus();
					}
					continue;
				}
				
				// Drive that lists the connector among its connector IDs.
	            if ((drive.getConnectorIDVec() != null) && ( drive.getConnectorIDVec().size() > 0)){
	              for (int j = 0; j < drive.getConnectorIDVec().size(); j++) {
	                int connectorID = ((Integer) drive.getConnectorIDVec().get(j)).intValue();
	                if ((connectorID == connectorIn.getConnectorID()) && (drive.getOverallStatus() > nConnectorSeverity)) {
	                	nConnectorSeverity = drive.getOverallStatus();
	              	}
	              }
	            }
			} // while drives
		} // while channels
	
		return nConnectorSeverity;
	}

	public String getActivityKeyString(int status, int opCode, int checkOption) {
		//Set default string so we are never returning null!
		String activityKeyString = "";

		// Only active or queued tasks get a text. Any other status, or an opCode that no test
		// below matches, returns the empty string, never null.
		if (isActiveOrQueued(status)) {
			//Find the activity key and initialize the string according to the activity
			if (activityIsNormalRebuild(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoRebuildTaskString");
			} else if (activityIsForegroundSync(opCode, checkOption))	{
				activityKeyString = JCRMUtil.nls("agentInfoVerifyTaskString");
			} else if (activityIsBackgroundSync(opCode, checkOption)) {
				activityKeyString = JCRMUtil.nls("agentInfoBuildVerifyTaskString");
			} else if (activityIsMigration(opCode, checkOption)) {
				activityKeyString = JCRMUtil.nls("agentInfoMigrationTaskString");
			} else if (activityIsExpansion(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoExpansionTaskString");
			} else if (activityIsCopyback(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoCopyBackTaskString");
			} else if (activityIsInitializeLogicalDevice(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoClearTaskString");
			} else if (activityIsBackgroundSyncNoFix(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoVerifyTaskString");
			} else if (activityIsClearHardDrive(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoClearTaskString");
			} else if (activityIsVerifyHardDrive(opCode)) {
				activityKeyString = "agentEventInfHDSyncDetected";
			} else if (activityIsSecureEraseHardDrive(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoSecureEraseTaskString");
			}
			else if ( activityIsFlushDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfoFlushTaskString");
			}
			else if	( activityIsCoherencyDetected (opCode) ){
 				activityKeyString = JCRMUtil.nls("agentInfoCoherencyTaskString");
			}
			else if	( activityIsRPIDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfRPITaskString");
			}
			else if ( activityIsReKeyDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfReKeyTaskString");
			}
			else if ( activityIsEncryptionMigrationDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfEncryptionMigrationTaskString");
			}
			else if ( activityIsCryptoEraseLogicalDriveDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfCryptoEraseLogicalDriveTaskString");
			}
		}
		return activityKeyString;
	}
}
