package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.NLSString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.SerializablePermission;
import java.security.AllPermission;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class represents a server that is running a Raid Agent and is managed by the Raid Manager
 * (or contains locally connected Raid controllers which are managed directly by Raid Manager).
 */
public class RaidSystem extends RaidObject implements PhysicalDeviceCollectionIntf, Cloneable, MaxViewConstants
{
   //~ Static Variables

   // Constants to indicate features supported by the agent.
   /**
    * Indicates whether a remote Raid Agent supports enhanced agent events.
    */
   public static final int ENHANCED_AGENT_EVENTS = 1;
   /**
    * Indicates whether a remote Raid Agent supports creation of log files.
    */
   public static final int GET_LOG_FILE = 2;
   /**
    * Indicates whether the agent can simulate IROC combinations.
    */
   public static final int IROC_SIMULATION = 3;
   /**
    * Indicates whether the agent will send events indicating the progress of long running tasks
    * to the client.
    */
   public static final int PROGRESS_REFRESH_EVENTS = 4;
   /**
    * Indicates whether the agent supports ccode simulation.
    */
   public static final int CCODE_SIMULATION = 5;
   /**
    * Indicates whether the agent supports simulating the removal of adapters.
    */
   public static final int SIMULATED_ADAPTER_REMOVAL = 6;
   /**
    * Indicates whether the agent supports enabling and disabling controller alarms.
    */
   public static final int AGENT_ALARM_CONTROL = 7;
   /**
    * Indicates whether the agent supports updating the images on the controller.
    */
   public static final int IMAGE_UPDATE = 8;
   /**
    * Indicates whether the agent supports removing the pooled spare.
    */
   public static final int REMOVE_POOLED_SPARE = 9;
   /**
    * Indicates whether the agent supports updating drive microcode.
    */
   public static final int DRIVE_MICROCODE_UPDATE = 10;

   //~ Instance Variables
   private static final long serialVersionUID = 6408742624100833641L;
   private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

   /**
    * One lock for all instances, used only while deserializing.
    */
   private static final ReentrantLock LOCK = new ReentrantLock();

   private boolean supportsEnhancedAgentEvents = true;
   private boolean supportsGetLogFile;
   private boolean supportsIrocSimulation = false;
   private boolean supportsProgressRefreshEvents = true;
   private boolean supportsCcodeSimulation = false;
   private boolean supportsSimulatedAdapterRemoval = false;
   private volatile boolean supportsAgentAlarmControl = false;
   private boolean supportsImageUpdate = false;
   private boolean supportsRemovePooledSpare = false;
   private boolean supportsDriveMicrocodeUpdate = false;

   private String serverName = "";
   private String hostIP = "";

   private String operatingSystem = "";
   private String operatingSystemVersion = "";
   private String clusterDllVersion    = null;
   private String agentVersion         = "";

   private volatile boolean isLocalSystem;

   // Named GUI fields, not serialized
   private transient Hashtable GUIfields;

   /**
    * Kept apart from the children, so peers never appear in enumerateAdapters or
    * enumerateDeviceEnclosures.
    */
   private Vector peers = new Vector<RaidObject>();

   private volatile boolean enclosure = false;
   private volatile boolean alarmEnabled;
   private volatile boolean alarmSounding;
   private Vector chronoOrder;
   private String buildVersion;
   private String redfishServerBaseURL;
   private volatile boolean highConfiguration;

   private volatile boolean hasOnlyFalconController = true;

   /**
    * Creates an instance of RaidSystem with the specified parameters
    *
    * @param serverNameIN    The host name of this system as returned by the agent.
    * @param overallStatusIN The overall status as indicated by the agent.
    * @param version         The agent version. The format is user version
    *                        "*" serverVersion.
    */
   public RaidSystem( final String serverNameIN, final int overallStatusIN, final String version )
   {
      // assert argument parameters
      if (serverNameIN == null) {LOGGER.trace("serverNameIN is null");}
      if (overallStatusIN < 0) {LOGGER.trace("operatingSystemIN is null");}
      if (version == null) {LOGGER.trace("version is null");}

      // A null name becomes "localhost". In this constructor the operating system fields start as
      // empty strings, and only image update is enabled beyond the field defaults.
      if (serverNameIN != null)
      {
         this.serverName = serverNameIN.trim();
      }
      else
      {
         this.serverName = "localhost";
      }

      if (version == null) {LOGGER.trace("version is null");}
      this.agentVersion = version;
      if (overallStatusIN < 0) {LOGGER.trace("overallStatus is negative"); } // check negative
      this.operatingSystem = "";
      this.operatingSystemVersion = "";
      this.isLocalSystem          = false; // Not local system

      this.supportsImageUpdate          = true;
      setOverallStatus( overallStatusIN );
   }

   /**
    * Creates a instance of RaidSystem with specified parameters
    *
    * @param serverNameIN            The name as indicated by the agent.
    * @param operatingSystemIN       The os name as returned by the agent.
    * @param operatingSystemVersionIN The os version as returned by the agent.
    */
   public RaidSystem( final String serverNameIN, final String operatingSystemIN, final String operatingSystemVersionIN )
   {
      // assert argument parameters
      if (serverNameIN == null) {LOGGER.trace("serverNameIN is null");}
      if (operatingSystemIN == null) {LOGGER.trace("operatingSystemIN is null");}
      if (operatingSystemVersionIN == null) {LOGGER.trace("operatingSystemVersionIN is null");}

      if (serverNameIN != null)
      {
         this.serverName = serverNameIN.trim();
      }
      else
      {
         this.serverName = "localhost";
      }

      // Unlike the server name, a null operating system value is kept as null instead of being
      // replaced.
      if (operatingSystemIN != null)
      {
         this.operatingSystem = operatingSystemIN.trim();
      }
      else
      {
         this.operatingSystem = operatingSystemIN;
      }

      if (operatingSystemVersionIN != null)
      {
         this.operatingSystemVersion = operatingSystemVersionIN.trim(); // set
      }
      else
      {
         this.operatingSystemVersion = operatingSystemVersionIN; // set
      }

      // The agent version is built in the same user-version "*" server-version form that
      // getXMLElements splits.
      this.agentVersion           = JCRM_USER_VERSION + "*700";
      this.isLocalSystem          = false; // Not local system
      // This constructor is the only one that turns on the simulation, log file, pooled spare
      // removal and drive microcode features.
      this.supportsIrocSimulation = true;
      this.supportsGetLogFile     = true;
      this.supportsCcodeSimulation = true;
      this.supportsSimulatedAdapterRemoval = true;
      this.supportsImageUpdate = true;
      this.supportsRemovePooledSpare = true;
      this.supportsDriveMicrocodeUpdate = true;
   }


   /**
    * Creates a instance of RaidSystem with specified parameters
    *
    * @param serverNameIN The name as indicated by the agent.
    * @param operatingSystemIN The os name as returned by the agent.
    * @param operatingSystemVersionIN The os version as returned by the agent.
    * @param overallStatusIN The overall status as indicated by the agent.
    */
   public RaidSystem( final String serverNameIN, final String operatingSystemIN, final String operatingSystemVersionIN, final int overallStatusIN )
   {
      if (serverNameIN == null) {LOGGER.trace("serverNameIN is null");}
      if (operatingSystemIN == null) {LOGGER.trace("operatingSystemIN is null");}
      if (operatingSystemVersionIN == null) {LOGGER.trace("operatingSystemVersionIN is null");}
      if (overallStatusIN < 0) {LOGGER.trace("overallStatusIN is in negative"); }

      // Unlike the other two constructors, a null server name stays null here rather than becoming
      // "localhost".
      if (serverNameIN != null)
      {
         this.serverName = serverNameIN.trim();  // Trim out extra spaces
      }
      else
      {
         this.serverName = serverNameIN;
      }

      if (operatingSystemIN != null)
      {
         this.operatingSystem = operatingSystemIN.trim();  // Trim out extra spaces
      }
      else
      {
         this.operatingSystem = operatingSystemIN;
      }

      if (operatingSystemVersionIN != null)
      {
         this.operatingSystemVersion = operatingSystemVersionIN.trim(); // Trim out extra spaces
      }
      else
      {
         this.operatingSystemVersion = operatingSystemVersionIN;
      }

      if (overallStatusIN < 0) {LOGGER.trace("overallStatusIN is negative"); }
      this.agentVersion           = JCRM_USER_VERSION + "*700";
      this.isLocalSystem          = false; // Not local system

      this.supportsImageUpdate          = true;
      setOverallStatus( overallStatusIN );
   }

   /**
    * Associates a controller with this server.
    *
    * @param object The controller.
    */
   public void add( final Adapter object )
   {
      if (object == null) {LOGGER.trace("object is null"); }


      // A null adapter is logged but still passed on to super.add.
      super.add( object );
   }

   /**
    * Associates a maxCache Pro with this server.
    *
    * @param object The maxCache Pro.
    */
   public void add( final McpAdapter object )
   {
      object.setParent( this );
      super.add( object );
   }

   /**
    * Adds the specified object to the peers of this system.
    *
    * @param raidObject The object to be added.
    */
   public void addPeer( final RaidObject raidObject )
   {
      if (raidObject == null) {LOGGER.trace("raidObject is null"); }

      // Peers are kept in insertion order until sortPeers is called. A null peer is logged and
      // still added.
      peers.addElement( raidObject );
   }

   /**
    * Compares two RaidObject for order using localized string comparison method.
    *
    * @param object The object to compare this RaidObject with.
    *
    * @return int less than 0 if this component should be before the specified component,
    *              greater the 0 if it should be after, and 0 if ordering does not matter.
    */
   @Override
   public int compareTo( final Object object )
      throws ClassCastException
   {
      if (object == null) {LOGGER.trace("object is null"); }

      final boolean isLocalSystem = isLocalSystem();

      // The type checks come before the cast. A RaidSystemGroup always sorts after this system,
      // and any other type, including null, sorts after as well.
      if (object instanceof com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystemGroup)
      {
         return -1;  // Ensure Raid Systems come before System Groups
      }
      else if (!(object instanceof com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem))
      {
         return 1;   // Otherwise push to end of sort
      }
      else
      {
         final RaidSystem system = (RaidSystem) object;


         // When exactly one of the two systems is local, the local one comes first without looking
         // at names. This keeps the local system at the head of sorted peer lists.
         if (isLocalSystem != system.isLocalSystem())
         {
            return isLocalSystem ? -1 : 1;     // Put the local server system first if present
         }

         // Check the server name lexicographically
         return getServerName().toLowerCase().compareTo( system.getServerName().toLowerCase() );
      }
   }

   /**
    * Returns an Enumeration of the Adapter  in the server.
    *
    * @return Enumeration A enumeration of the all the Adapter associated with the server.
    */
   public final Enumeration enumerateAdapters()
   {
      Vector adapters = new Vector( );

      final Enumeration e = enumerateChildren();

      while (e.hasMoreElements())
      {
         final Object object = e.nextElement();

         if (object instanceof Adapter)
         {
            adapters.addElement( object );

         }
      }

      return adapters.elements();
   }

   /**
    * Returns an Enumeration of the Enclosures on the server.
    *
    * @return Enumeration A enumeration of the all the Enclosures associated with the server.
    */
   public final Enumeration enumerateDeviceEnclosures()
   {
      Vector enclosures = new Vector( );

      final Enumeration e = enumerateChildren();

      while (e.hasMoreElements())
      {
         final Object object = e.nextElement();

         if (object instanceof EnclosureDevice)
         {
            enclosures.addElement( object );
         }
      }

      return enclosures.elements();
   }

   /**
    * Returns the peers of this system.
    *
    * @return The peers.
    */
   public final Enumeration enumeratePeers()
   {
      return peers.elements();
   }

   /**
    * Compares this Object the specified object
    *
    * @param object The object to compare this RaidSystem object with.
    * @return boolean Returns True if the specified object is same as this. false otherwise.
    */
   @Override
   public boolean equals( final Object object )
   {
      if (object == null) {LOGGER.trace("object is null"); }


      if (this == object)
      {
         return true;
      }

      // super.equals must accept the object before the cast below. It is relied on to reject null
      // and objects that are not RaidSystems.
      if (!super.equals( object ))
      {
         return false;
      }

      final RaidSystem system = (RaidSystem) object;

      // Objects.equals lets two null server names match. The combined check after it dereferences
      // the server name and both operating system fields of this object, so they are expected to
      // be non-null.
      if (!Objects.equals( getServerName(), system.getServerName() ))
      {
         return false;
      }

      if (getServerName().equals( system.getServerName() ) && getOperatingSystem().equals( system.getOperatingSystem() ) &&
          getOperatingSystemVersion().equals( system.getOperatingSystemVersion() ) && isLocalSystem() == system.isLocalSystem())
      {
         return true;
      }
      else
      {
         return false;
      }

   }

   /**
    * Returns the {@link com.ibm.sysmgt.raidmgr.dataproc.config.Adapter} object associated with
    * the given ID.
    *
    * @param ID The adapter ID that you want to get from the server.
    * @return Adapter If  exists for the given ID; returns Adapter otherwise returns a null.
    */
   public final Adapter getAdapter( final int ID )
   {
      final Enumeration e = enumerateAdapters();

      while (e.hasMoreElements())
      {
         final Adapter adapter = (Adapter) e.nextElement();

         // This returns the first adapter with a matching ID, or null if none matches.
         if (adapter.getID() == ID)
         {
            return adapter;
         }
      }

      return null;
   }


   /**
    * Returns the number of  {@link com.ibm.sysmgt.raidmgr.dataproc.config.Adapter}s
    * associated with the server.
    *
    * @return int The number of Adapter associated with the server.
    */
   public final int getAdapterCount()
   {
      int count = 0;
      final Enumeration e = enumerateChildren();

      while (e.hasMoreElements())
      {
         final Object object = e.nextElement();   // Count Adapter children

         if (object instanceof Adapter)
         {
            // Counting stops at Integer.MAX_VALUE and logs instead of wrapping around to a
            // negative count.
            if (count >= Integer.MAX_VALUE) {
               LOGGER.info("Not in range error occurred");
            } else {
               count++;
            }

         }
      }

      return count;
   }

   /**
    * Retrieve the buildVersion value.
    * @return This system's build version.
    */
   public String getBuildVersion()
   {
      return buildVersion;
   }

   /**
    * Retrieves the clusterDllVersion value.
    *
    * @return String
    */
   public final String getClusterDllVersion()
   {
      return clusterDllVersion;
   }

   /**
    * Returns the {@link com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice}
    * associated with given ID.
    *
    * @param ID The Enclosure ID.
    * @return EnclosureDevice If exists for the given ID.
    */
   public final EnclosureDevice getDeviceEnclosure( final int ID )
   {
      final Enumeration e = enumerateDeviceEnclosures();

      EnclosureDevice enclosure;

      while (e.hasMoreElements())
      {
         enclosure = (EnclosureDevice) e.nextElement();

         // Enclosures match on device ID. The first match is returned, or null if none matches.
         if (enclosure.getDeviceID() == ID)
         {
            return enclosure;
         }
      }

      return null;
   }

   /**
    * Gets the column names of the component properties. Used in display trees.
    *
    * @return String[] Column names for the values displayed for this component.
    */
   @Override
   public String[] getDisplayDataSetNames()
   {
      return new String[]
             {
                JCRMUtil.nls( "infoSystemName" ), JCRMUtil.nls( "infoSystemValue" )
             };
   }

   /**
    * Gets the column tool tips. Used in display trees.
    *
    * @return String[] Tool tips for the column names.
    */
   @Override
   public String[] getDisplayDataSetToolTips()
   {
      return new String[]
             {
                JCRMUtil.nls( "TTinfoSystemName" ), JCRMUtil.nls( "TTinfoSystemValue" )
             };
   }

   /**
    * Retrieves the icon file to be displayed in the configuration tree for this component.
    *
    * @return String
    */
   @Override
   public String getDisplayIconFilename()
   {
      switch (getOverallStatus())
      {
         // Status 6 selects the "unknown" icon. The enclosure flag picks between the enclosure and
         // system icon sets for both cases.
         case 6:
            return enclosure ? "config/s_enclosure_unknown.gif"
                             : "config/s_system_unknown.gif";

         default:
            return enclosure ? "config/s_enclosure.gif"
                             : "config/s_system.gif";
      }
   }

   /**
    * Retrieves the name to be displayed on the configuration tree for this component.
    *
    * @return String
    */
   @Override
   public String getDisplayName()
   {
      if (isLocalSystem)
      {
         // The localized local-system marker is added only to the full display name. The short
         // name used in events stays plain.
         return getShortDisplayName() + " (" + JCRMUtil.nls( "localSystem" ) + ")";
      }
      else
      {
         return getShortDisplayName();
      }
   }

   /**
    * Gets the order that enclosure devices attached to RAID adapters were found.
    *
    * @return A copy of the enclosure order, or an empty Vector if none was set.
    */
   public Vector getEnclosureOrder()
   {
      // Callers get a copy, so changing the returned Vector does not alter the stored order. With
      // no order set, each call returns a new empty Vector.
      return chronoOrder == null ? new Vector( ) : (Vector) chronoOrder.clone();
   }

   /**
    * Retrieves the event ID for the component.
    *
    * @return NLSString
    */
   @Override
   public NLSString getEventID()
   {
      final Object[] args = {
         getShortDisplayName()
      }; // Arguments for event message
      return new NLSString( "substitute", args );
   }

   /**
    * Returns a named GUI field associated with this object.
    *
    * @param name A user-defined field name.
    * @return Object The value of the field, or null if the field was not found.
    */
   public final Object getGUIfield( final String name )
   {
      if (name == null) {LOGGER.trace("name is null"); }

      // GUIfields is transient and created lazily by setGUIfield. It is null for a new or
      // deserialized system, and then every lookup returns null.
      if (GUIfields == null)
      {
         return null;
      }

      return GUIfields.get( name );
   }

   /**
    * Gets the context-sensitive help ID for the component.
    *
    * @return String
    */
   @Override
   public String getHelpContext()
   {
      return "helpRaidSystem";
   }

   /**
    * Retrieves the hostIP value.
    *
    * @return String
    */
   public String getHostIP()
   {
      return hostIP;
   }

   /**
    * Retrieves the large icon file to be displayed in the configuration tree for this component.
    *
    * @return String
    */
   @Override
   public String getLargeDisplayIconFilename()
   {
      return "config/l_system.gif";
   }

   /**
    * Gets the name of the operating system on the server.
    *
    * @return String The name of the operating system.
    */
   public final String getOperatingSystem()
   {
      return operatingSystem;
   }

   /**
    * Retrieves the operatingSystemVersion value.
    *
    * @return String
    */
   public final String getOperatingSystemVersion()
   {
      return operatingSystemVersion;
   }

   /**
    * Returns a vector of physical devices associated with the objects represented by this
    * object which satisfy the filter specified.  The vector may be modified by the caller without
    * effecting the internals of the object.
    *
    * @param filter A filter to specify which physical devices should be returned.
    * @return The vector of physical devices.
    */
   @Override
   public Vector getPhysicalDeviceCollection( final PhysicalDeviceFilterIntf filter )
   {
      if (filter == null) {LOGGER.trace("filter is null"); }

      final Vector devices = new Vector( );
      final Enumeration e  = enumerateAdapters();
      Adapter adapter;
      Vector aDevices;

      while (e.hasMoreElements())
      {
         adapter = (Adapter) e.nextElement();
         // Results are appended adapter by adapter in child order. The returned Vector is new on
         // every call, so changing it does not touch the adapters.
         aDevices = adapter.getPhysicalDeviceCollection( filter );

         final Enumeration f = aDevices.elements();

         while (f.hasMoreElements())
         {
            devices.addElement( f.nextElement() );
         }
      }

      return devices;
   }

   /**
    * Returns a vector of the device IDs of the physical devices associated with the objects
    * represented by this object which satisfy the filter specified.  The vector may be modified
    * by the caller without effecting the internals of the object.
    *
    * @param filter A filter to specify which physical devices should be returned.
    * @return The vector of physical device IDs.
    */
   @Override
   public Vector getPhysicalDeviceIDCollection( final PhysicalDeviceFilterIntf filter )
   {
      if (filter == null) {LOGGER.trace("filter is null"); }


      final Vector devices = new Vector( );
      final Enumeration e  = enumerateAdapters();
      Adapter adapter;
      Vector aDevices;

      while (e.hasMoreElements())
      {
         adapter = (Adapter) e.nextElement();
         // Same pattern as getPhysicalDeviceCollection, but collects device IDs instead of device
         // objects.
         aDevices = adapter.getPhysicalDeviceIDCollection( filter );

         final Enumeration f = aDevices.elements();

         while (f.hasMoreElements())
         {
            devices.addElement( f.nextElement() );
         }
      }

      return devices;
   }

   /**
    * Returns a RaidObjectPropertySet containing RaidObjectPropertyGroups which represent the state
    * of this RaidObject.
    *
    * @return The RaidObjectPropertySet.
    */
   @Override
   public RaidObjectPropertySet getRaidObjectPropertySet()
   {
      final RaidObjectPropertySet set = new RaidObjectPropertySet( getDisplayName(), getLargeDisplayIconFilename() );

      final RaidObjectPropertyGroup systemGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("system"));
      set.addGroup(systemGroup);

      StringBuffer strData = new StringBuffer();
      strData.append("  | UCLI |  Contoso uniform command line interface");
      systemGroup.addElement(new Object[]{new ToolTipString(strData.toString()), "##0"});
      strData = new StringBuffer();
      
      strData.append( "  | UCLI |  " + getBuildVersion()) ;
      systemGroup.addElement(new Object[]{new ToolTipString(strData.toString()), "##0"});
      strData = new StringBuffer();
      strData.append( "  | UCLI |  (C) Contoso Corp. 2003-2026") ;
      systemGroup.addElement(new Object[]{new ToolTipString(strData.toString()), "##0"});
      strData = new StringBuffer();
      strData.append( "  | UCLI |  All Rights Reserved") ;
      systemGroup.addElement(new Object[]{new ToolTipString(strData.toString()), "##0"});
      return set;
   }

   public String getRedfishServerBaseURL() {
        return redfishServerBaseURL;
   }

   /**
    * Gets the host name of the server.
    *
    * @return String The name of the server.
    */
   public final String getServerName()
   {
      return serverName;
   }

   /**
    * Retrieves the short version of the name to be displayed for this component in the configuration
    * tree. This value is used when displaying this component as a child of other components.
    *
    * @return String
    */
   @Override
   public String getShortDisplayName()
   {
      // This getter also writes the field: a server name starting with "127." is replaced by
      // "localhost" and stays replaced. After the first call, getServerName, equals, hashCode,
      // toString and the XML output all see "localhost" instead of the loopback address.
      if(serverName.startsWith("127.")) {
    	  serverName = "localhost";
      }
      return serverName;
   }

   /**
    * Method suitable for implementing by subclasses that get serialized into XML.
    * It returns the arguments to serialize as an ArgClass for a Vector of Maps for
    * each node in the hierarchy below this object.
    * @param map The fields to be serialized, to be manipulated by subclasses.
    */
   @Override protected void getXMLElements( final HashMap map )
   {
      // A null map returns before super.getXMLElements runs, so no fields at all are written.
      if (map == null) {LOGGER.trace("map is null"); return; }

      super.getXMLElements( map );
      map.put( "name", XMLUtilities.makeStringArg( "name", serverName ) );
      map.put( "os", XMLUtilities.makeStringArg( "os", operatingSystem ) );
      map.put( "osVersion", XMLUtilities.makeStringArg( "osVersion", operatingSystemVersion ) );

      // agentVersion has the form user version, "*", server version. Only the part before the
      // first "*" goes into the XML. For example "5.2*700" is written as "5.2". A version without
      // "*" or a null version leaves out the agentVersion element entirely.
      if ((agentVersion != null) && (agentVersion.indexOf( "*" ) >= 0))
      {
         final String agentUserVersion = agentVersion.substring( 0, agentVersion.indexOf( "*" ) );

         map.put( "agentVersion", XMLUtilities.makeStringArg( "agentVersion", agentUserVersion ) );
      }
   }

   /**
    * Gets the XML qualified name for this element when it is embedded in an array.
    * @return The qualified tag name.
    */
   @Override protected String getXMLQName()
   {
      return "ac:system";
   }

   /**
    * Gets the XML qualified name for this element's data type.
    * @return The qualified type name.
    */
   @Override protected String getXMLQType()
   {
      return "o:RaidSystem";
   }

   /**
    * Returns a hash code based on serverName, operatingSystem, operatingSystemVersion, and locality.
    *
    * @return int hash code for this object.
    */
   @Override
   public int hashCode()
   {
      int result = 0;

      result ^= super.hashCode();
      // The server name is null-guarded here, but the operating system and its version are
      // dereferenced directly. This uses the same four fields as equals, so equal systems hash
      // alike. Each step multiplies the running value by 101 before adding the next field.
      result = 101 * result + ((getServerName() != null) ? getServerName().hashCode() : 0);
      result = 101 * result + getOperatingSystem().hashCode();
      result = 101 * result + getOperatingSystemVersion().hashCode();
      result = 101 * result + (isLocalSystem() ? 1 : 0);

      return result;

   }

   /**
    * Indicates whether the server has unconfigured controller available to create arrays.
    *
    * @return boolean True if the server has unconfigured controller, false otherwise.
    */
   public boolean hasUnconfiguredAdaptersAvailable()
   {
      final Enumeration e = enumerateAdapters();

      while (e.hasMoreElements())
      {
         final Adapter adapter = (Adapter) e.nextElement();

         // An adapter counts only if it is both unconfigured and has ready drives. The first match
         // ends the search.
         if (!adapter.isConfigured() && adapter.hasReadyDrives())
         {
            return true;
         }
      }

      return false;
   }

   /**
    * Obtain the status of the alarm of all the managed controller's on a server.
    *
    * @return This system's controller alarm state.
    */
   public boolean isAlarmEnabled()
   {
      return alarmEnabled;
   }

   /**
    * Obtain the alarm settings of any managed controller's on this server
    * @return This system's controller alarm state.
    */
   public boolean isAlarmSounding()
   {
      return alarmSounding;
   }

   /**
    * Determines if this server is actually an enclosure connected to a server.
    *
    * @return True if the addressed device is an enclosure.
    */
   public boolean isEnclosure()
   {
      return enclosure;
   }

   /**
    * Determines whether this server is a high-configuration server.
    *
    * @return True if the server is a high-configuration server.
    */
   public boolean isHighConfiguration()
   {
      return highConfiguration;
   }

   /**
    * Determines whether current system is local system.
    *
    * @return boolean True if current system is local system, false otherwise.
    */
   public final boolean isLocalSystem()
   {
      return isLocalSystem;
   }

   /**
    * Performs custom deserialization of Raid Systems.
    *
    * @param    in    The stream from which the object should be read.
    *
    * @exception  IOException    In case of  Input/Output Operation failed .
    * @exception  ClassNotFoundException    In case a class of the serialized object cannot be found.
    */
   private void readObject( final java.io.ObjectInputStream in )
      throws java.io.IOException, ClassNotFoundException
   {
      // This is a single static lock shared by every instance. tryLock never waits, so reading
      // continues even when another thread holds the lock. The finally block unlocks only if this
      // thread actually acquired it.
      if (LOCK.tryLock())
      {
         LOGGER.trace("Acquired lock");
      }
      try
      {
         if (in == null)
         {
            return;
         }


         final SecurityManager securityManager = System.getSecurityManager();

         if (securityManager != null)
         {
            // With a security manager installed, deserialization requires this permission before
            // any field is read. Without one, the check is skipped.
            securityManager.checkPermission( new java.io.SerializablePermission( "enableSubclassImplementation" ) );
         }



         // Field initializers do not run on deserialization. Every non-transient field comes only
         // from the stream, and GUIfields is always null afterwards.
         in.defaultReadObject();
         if (chronoOrder != null)
         {
            // The enclosure order read from the stream is replaced by a private copy. Another
            // object deserialized from the same stream that refers to the same Vector then no
            // longer shares it.
            chronoOrder = new Vector( chronoOrder ); // Copy the deserialized order
         }

         // A stream without a peers value would leave the field null. Replacing it with an empty
         // Vector keeps enumeratePeers and addPeer working.
         if (peers == null)
         {
            peers = new Vector( );
         }
      }
      finally
      {
         if (LOCK.isHeldByCurrentThread())
         {
            LOCK.unlock();
         }
      }
   }

   /**
    * Controls the setting of the alarm for all managed controller's on this server
    * @param b The enabled state of the controller alarm.
    */
   public void setAlarmEnabled( final boolean b )
   {
      if (alarmEnabled != b)
      {
         alarmEnabled = b;
      }
   }

   /**
    * Sets whether the alarm of any managed controller on this server is sounding.
    * @param b The sounding state of the controller alarm.
    */
   public void setAlarmSounding( final boolean b )
   {
      if (alarmSounding != b)
      {
         alarmSounding = b;
      }
   }

   /**
    * Sets the association for an object with this RaidSystem.
    * @param object The association to be added.
    */
   @Override
   public void setAssociation( final RaidObject object )
   {
      if (object == null) {LOGGER.trace("object is null"); }

      // The object is dereferenced without a null guard. Highlighting is cleared only when the
      // object belongs to this system.
      if (Objects.equals( object.getSystem(), this ))
      {
         setHighlightedType( false, 2 );

      }
   }

   /**
    * Set the buildVersion value.
    * @param buildVersion This system's build version.
    */
   public void setBuildVersion( final String buildVersion )
   {
      // The field is cleared first and then set only for a non-null argument. Passing null
      // therefore stores null.
      this.buildVersion = null;

      if (buildVersion != null)
      {
         this.buildVersion = buildVersion;
      }
   }

   /**
    * Sets the clusterDllVersion value.
    *
    * @param version This system's cluster DLL version.
    */
   public final void setClusterDllVersion( final String version )
   {
      clusterDllVersion = null;

      if (version != null)
      {
         this.clusterDllVersion = version;
      }
   }

   /**
    * Sets the enclosure value.
    * @param value True if this server is actually an enclosure connected  to a server.
    */
   public void setEnclosure( final boolean value )
   {
      if (enclosure != value)
      {
         enclosure = value;
      }
   }

   /**
    * Sets the possible enclosure device connection order.
    *
    * @param newOrder enclosure order to set
    */
   public void setEnclosureOrder( final Vector newOrder )
   {
      if (newOrder == null)
      {
         chronoOrder = new Vector( );
      }
      else
      {
         // The caller's Vector itself is stored, not a copy, so later changes by the caller show
         // through getEnclosureOrder. A null argument is stored as an empty Vector.
         chronoOrder = newOrder;
      }
   }

   /**
    * Sets a named GUI field associated with this object; a null value removes the field.
    *
    * @param name User-defined name for the field.
    * @param o New value for the field.
    */
   public final void setGUIfield( final String name, final Object o )
   {
      // The table is created before the name check, so a call with a null name still allocates it.
      // A null name then changes nothing, and Hashtable would reject it as a key anyway.
      if (GUIfields == null) // If the GUIfields hashtable has not been created yet
      {
         GUIfields = new Hashtable( 11 ); // Create a standard hashtable
      }

      if (name == null)
      {
         return;
      }

      if (o == null) // If the object is null, and thus the field should be removed
      {
         // Removing a field needs AllPermission when a security manager is installed. Adding or
         // replacing a field needs none.
         final SecurityManager securityManager = System.getSecurityManager();

         if (securityManager != null)
         {
            securityManager.checkPermission( new java.security.AllPermission() );
         }

         // A null value means "remove the field". This path also keeps nulls out of the Hashtable,
         // which does not accept null values.
         GUIfields.remove( name ); // Remove the field from the GUIfields hashtable
      }
      else // Otherwise if there is any object to associate
      {
         GUIfields.put( name, o ); // Associate the specified field name with the given object
      }
   }

   /**
    * Assigns the high config value on agent.
    *
    * @param highConfiguration True if the server is a high-configuration server.
    */
   public void setHighConfiguration( final boolean highConfiguration )
   {
      if (this.highConfiguration != highConfiguration)
      {
         this.highConfiguration = highConfiguration;
      }
   }

   /**
    * Sets the hostIP value.
    *
    * @param hostIP This system's IP address
    */
   public void setHostIP( final String hostIP )
   {
      // Passing null stores null, not the empty string the field starts with.
      this.hostIP = null;

      if (hostIP != null)
      {
         this.hostIP = hostIP;
      }
   }

   /**
    * Setup whether current system is local system.
    *
    * @param isLocalSystemIN Indicate if the server is local.
    */
   public final void setLocalSystem( final boolean isLocalSystemIN )
   {
      if (isLocalSystem != isLocalSystemIN)
      {
         isLocalSystem = isLocalSystemIN;
      }
   }

   /**
    * Sets the name of the operating system on the server.
    *
    * @param operatingSystem The name of the operating system to set.
    */
   public void setOperatingSystem( final String operatingSystem )
   {
      // A null argument leaves the field null. equals and hashCode dereference this field.
      this.operatingSystem = null;

      if (operatingSystem != null)
      {
         this.operatingSystem = operatingSystem; // set
      }
   }

   /**
    * Sets the version of the operating system on the server.
    *
    * @param operatingSystemVersion The version of the operating system.
    */
   public void setOperatingSystemVersion( final String operatingSystemVersion )
   {
      this.operatingSystemVersion = null;

      if (operatingSystemVersion != null)
      {
         this.operatingSystemVersion = operatingSystemVersion; // set
      }
   }

   /**
    * Sets the overall status of this object, representing the "worst" status value for all
    * objects contained.
    *
    * @param status One of the status values as defined for RaidObject.
    *
    * @see RaidObject
    */
   @Override
   public final void setOverallStatus( final int status )
   {
      if (status < 0)
      {
         LOGGER.trace("status is negative");
      }
      // Negative values are logged but still stored.
      super.setOverallStatus(status);
   }

   /**
    * Set the Redfish server base URL for this system.
    *
    * @param redfishServerBaseURL redfish server base URL
    */
   public void setRedfishServerBaseURL(String redfishServerBaseURL) {
        if(redfishServerBaseURL == null) {
            LOGGER.trace("redfishServerBaseURL is null");
        }
        // The Redfish service root is appended to whatever base is given, so a base of "X" is
        // stored as "X/redfish/v1". A base that ends in "/" gives a doubled slash.
        this.redfishServerBaseURL = redfishServerBaseURL + "/redfish/v1";
   }

   /**
    * Sets the name of the server as indicated previous by the agent or as indicated by the user.
    *
    * @param serverName The host name of the machine.
    */
   public void setServerName( final String serverName )
   {
      // A null argument leaves the field null. compareTo and getShortDisplayName dereference this
      // field.
      this.serverName = null;

      if (serverName != null)
      {
         this.serverName = serverName; // set
      }
   }

   /**
    * Store if the remote agent advertised controller alarm control support.
    *
    * @param b True if the agent supports controller alarm control.
    */
   public void setSupportsAgentAlarmControl( final boolean b )
   {
      if (supportsAgentAlarmControl != b)
      {
         supportsAgentAlarmControl = b;
      }
   }

   /**
    * Sorts the vector of the peers.
    */
   public void sortPeers()
   {
      // Sorting uses each peer's compareTo, so every element must be comparable with the others.
      // For RaidSystem elements, the local system moves to the front.
      Collections.sort( peers );
   }

   /**
    * Determine whether the agent has indicated support for various features.
    *
    * @param feature The feature to check for, must be an interface constant.
    *
    * @return boolean True if the agent has told the client it supports a feature
    */
   public boolean supports( final int feature )
   {
      // Unknown feature numbers return false. Enhanced agent events and progress refresh events
      // default to true. The other flags are set only by the constructors, except alarm control,
      // which also has a setter.
      switch (feature)
      {
         case ENHANCED_AGENT_EVENTS:
            return supportsEnhancedAgentEvents;

         case GET_LOG_FILE:
            return supportsGetLogFile;

         case PROGRESS_REFRESH_EVENTS:
            return supportsProgressRefreshEvents;

         case IROC_SIMULATION:
            return supportsIrocSimulation;

         case CCODE_SIMULATION:
            return supportsCcodeSimulation;

         case SIMULATED_ADAPTER_REMOVAL:
            return supportsSimulatedAdapterRemoval;

         case AGENT_ALARM_CONTROL:
            return supportsAgentAlarmControl;

         case IMAGE_UPDATE:
            return supportsImageUpdate;
            
         case REMOVE_POOLED_SPARE:
            return supportsRemovePooledSpare; 
                     
         case DRIVE_MICROCODE_UPDATE:
            return supportsDriveMicrocodeUpdate;

         default:
            return false;
      }
   }

   /**
    * Gives the printable name of this object. Used in debugging.
    *
    * @return String representation of this system as "RaidSystem : " + display name + " : os=" + operating system.
    */
   @Override
   public String toString()
   {
      // toString goes through getDisplayName, so it too can turn a "127." server name into
      // "localhost".
      return "RaidSystem : " + getDisplayName() + " : " + "os=" +
             operatingSystem;
   }

   /**
    * Updates overall status of the server and all objects it contains.
    *
    * @param recurse True to recursively update further down the configuration tree.
    */
   @Override
   public void updateOverallStatus( final boolean recurse )
   {
      if (recurse)
      {
         Enumeration e = enumerateChildren();

         RaidObject object;

         while (e.hasMoreElements())
         {
            object = (RaidObject) e.nextElement();
            object.updateOverallStatus( recurse );
         }
      }

      // Take the highest status found among the children, defaulting to 1
      if (!(getChildrenByStatus( 4 ).isEmpty()))
      {
         setOverallStatus( 4 );
      }
      else if (!(getChildrenByStatus( 3 ).isEmpty()))
      {
         setOverallStatus( 3 );

      }
      else if (!(getChildrenByStatus( 2 ).isEmpty()))
      {
         setOverallStatus( 2 );
      }
      else
      {
         setOverallStatus( 1 );
      }
   }

   /**
    * Indicates whether this system has only Falcon controllers.
    */
   public boolean hasOnlyFalconController() {
	     return hasOnlyFalconController;
   }

   /**
    * Sets whether this system has only Falcon controllers.
    * @param hasOnlyFalconController
    */
   public void setHasOnlyFalconController(final boolean hasOnlyFalconController) {
	   if (this.hasOnlyFalconController != hasOnlyFalconController) {
		  this.hasOnlyFalconController = hasOnlyFalconController;
	   }
   }
}
