package com.ibm.sysmgt.raidmgr.dataproc.config.sas;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Represents a physical connector attached to a SAS lane on the adapter.
 * Connectors can support a SAS lane or a channel.
 */

public final class SASConnector implements Comparable,
        SASConstants {

    /*********************************************************************
     * Version identifier for this serializable object
     ********************************************************************/
    static final long serialVersionUID = (-4268225492334635158L);

    /** priming number used to calculate hashcode. */
    private static final int PRIME = 107;

    /********************************************************************
     * An inner Private class written to provide comparator functionality on
     * SASLaneInfo object.
     * It implements Comparator<SASLaneInfo> interface and compares by the
     * selected column; only laneID is supported.
     ********************************************************************/
    private static class SASLaneInfoComparator
            implements Comparator<SASLaneInfo>, Serializable {

        /** long serialVersionUID. */
        private static final long serialVersionUID = (-3506685221792197266L);

        /** Name of the column to compare by. */
        private String columnName = null;

        /*****************************************************************
         * constructor.<br />
         * This constructor is used if the user wants to sort the data based on
         * a selected column.<br />
         * 
         * @param columnName
         * This argument specifies column name of a table.
         ****************************************************************/
        public SASLaneInfoComparator(final String columnName) {

            // A null column name leaves the field null, so every later compare call throws
            // NullPointerException from the switch.
            if (columnName != null) {
                this.columnName = columnName;
            }
        }

        /*****************************************************************
         * Compares the two SASLaneInfo objects.<br />
         * 
         * @param lanInfo1
         * This argument specifies a SASLaneInfo object.
         * 
         * @param lanInfo2
         * This argument specifies a SASLaneInfo object.
         * 
         * @return int Returns integer value.<br />
         * Its value will be 0 if both the argument(objects of a SASLaneInfo
         * class) are equal.<br />
         * Its value will be less then zero if the first argument is less then
         * second argument.<br />
         * Its value will be greater then zero if the first argument is
         * greater then second argument.
         ****************************************************************/
        @Override
        public int compare(final SASLaneInfo lanInfo1,
                final SASLaneInfo lanInfo2) {

            if (lanInfo1 == null) {
                SASConnector.LOGGER.trace("lanInfo1 is null");
            }
            if (lanInfo2 == null) {
                SASConnector.LOGGER.trace("lanInfo2 is null");
            }

            // LPBeg - Local Parameter Begin
            final SASLaneInfo[] lanInfo1s = {
                lanInfo1
            };
            final SASLaneInfo[] lanInfo2s = {
                lanInfo2
            };
            // LPEnd - Local Parameter End

            switch (columnName) {

                case ("laneID"): {
                    // Compare by laneID

                    // LPBeg - Local Parameter Begin
                    final Integer lanID1 = new Integer(lanInfo1s[0].getLaneID());
                    final Integer lanID2 = new Integer(lanInfo2s[0].getLaneID());
                    // LPEnd - Local Parameter End

                    return lanID1.compareTo(lanID2);
                }

                default:
                    // Any column name other than "laneID" ends here with a NullPointerException
                    // carrying the column name. A null column name throws before reaching any
                    // case, since a switch on a null String throws NullPointerException.
                    throw new NullPointerException("Column " + columnName + " not supported");
            }
        }
    }


    /** The MaxViewlogger object. */
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /** Connector id of this object. */
    private short connectorID;

    /** Lane id of this object. */
    private short laneID;

    /** Channel id of this object. */
    private int channelID;

    /** Device id of this object. */
    private int deviceID;

    /** Phy id of this object. */
    private short phyID;

    /** SAS address of this object. */
    private volatile String SASaddress;

    /** Connector type of this object. */
    private short connectorType;

    /** Connector name of this object. */
    private volatile String connectorName;

    /** Raid capable of this object. */
    private volatile boolean raidCapable;

    /** HBA capable of this object. */
    private volatile boolean hbaCapable;

    /** Functional mode of this object. */
    private volatile int functionalMode;

    /** In-transit mode of this object. */
    private volatile boolean inTransitMode;

    /** Connector location of the object. */
    private volatile String connectorLocation;

    /** Pending functional mode of the object. */
    private volatile int pendingFunctionalMode;

    /** SAS Address of the SAS Expander.
     * Attached to the SAS Connector to which phy is attached.
     * (Only for SAS Expander) */
    private volatile String attachedSasAddress;

    /** List Containing the lanes of the SASConnector. */
    private TreeSet<SASLaneInfo> sasLanes = null;

    /** This field defines the supported discovery protocols and feature
     * supported by Adapter. */
    private volatile int supportedBitMap;

    /** Whether connector is in the Dual Domain path. */
    private volatile boolean connectorIsInDualDomainPath;

    /** Set for SATA Boot Connectors. */
    private volatile boolean bootConnector;

    /** If switching between cable configurations are supported for the
     * connector or not. */
    private volatile boolean connectorModechangeSupported;

    /** Contains the discovery protocol related information. */
    private volatile int currentDiscoveryProtocol;

    /** the pending discovery protocol attributes. */
    private volatile int pendingDiscoveryProtocol;

    /** the default discovery protocol attributes. */
    private volatile int defaultDiscoveryProtocol;

    /** the reboot required flag when changing discovery protocol attributes
     * information. */
    private volatile boolean rebootRequiredForProtocolChange;

    /** Whether discovery protocol change operation is supported or not. */
    private volatile boolean discoveryProtocolChangeOperationSupport;

    /** Whether auto detect bits is allowed in discovery protocol bits. */
    private volatile boolean discoveryProtocolAutoDetectSupported;

    /** Whether SGPIO protocol is allowed or not. */
    private volatile boolean discoveryProtocolSGPIOSupported;

    /** Whether UBM protocol is allowed or not. */
    private volatile boolean discoveryProtocolUBMSupported;

    /** Whether UBM-PCIe protocol is allowed or not. */
    private volatile boolean discoveryProtocolUBMPCIeSupported;

    /** Whether Direct Attach is allowed or not. */
    private volatile boolean discoveryProtocolDirectAttachSupported;

    /** Whether VPP protocol is allowed or not. */
    private volatile boolean discoveryProtocolVPPSupported;

    /** Whether portLinkWidth-1 configuration is allowed or not. */
    private volatile boolean portLinkWidth1Supported;

    /** Whether portLinkWidth-2 configuration is allowed or not. */
    private volatile boolean portLinkWidth2Supported;

    /** Whether portLinkWidth-4 configuration is allowed or not. */
    private volatile boolean portLinkWidth4Supported;

    /** Contains the logical target count.<br />
     * It is used to indicate the number of logical end devices supported by an
     * attached expander, or 255 if the attached device is not supported */
    private volatile int currentTargetCount;

    /** Contains the pending logical target count which will become effective
     * only on the next system boot. */
    private volatile int pendingTargetCount;

    /** Contains the number of phys in the connector. */
    private volatile int phyCount;

    /** Specifies the Connector Number and it is used to accurately match cable
     * connector and its location on the system chassis. */
    private volatile int connectorConnectionNumber;

    /**
     * This int represents the maximum physical link rate for SAS link based on
     * the maximum rated speed of SAS on the controller and SAS enclosure
     * connectivity.
     */
    private volatile int maximumPhyLinkRate;

    /**
     * This int represents the maximum PCIe data rate of the connection on the
     * controller based on the controller architecture (for example, Gen 1 or
     * Gen 2).
     */
    private volatile int maximumPCIeDataRate;

    /**
     * The maximum pending PCIe data rate.
     */
    private volatile int maximumPendingPCIeDataRate;

    /** Contain all possible rates associated with corresponding PHY. */
    private volatile String allowedConnectorPhyLinkRates;

    /** The all allowed connector internal pcie data rate string. */
    private volatile String allowedConnectorInternalPCIeDataRate;

    /** The all allowed connector external pcie data rate string. */
    private volatile String allowedConnectorExternalPCIeDataRate;

    /** Get the value of allowed connector link rate string.
     * 
     * @return Returns allowed Connector Physical link rate string, or null
     * if it is not set
     */
    public String getAllowedConnectorPhyLinkRates() {
        return allowedConnectorPhyLinkRates;
    }


    /** If the given value is not equal to null, then sets the allowed
     * connector physical link rates value to private variable. <br />
     * 
     * @param allowedConnectorPhyLinkRatesIN
     * The allowedConnectorPhyLinkRatesIN specifies the allowed connector
     * physical link rate that needs to be set for this connector attribute. <br />
     * */
    public void setAllowedConnectorPhyLinkRates(
            final String allowedConnectorPhyLinkRatesIN) {

        // The field is cleared first and set only for a non-null value, so a null argument leaves
        // it null and the getter then returns null.
        allowedConnectorPhyLinkRates = null;

        if (allowedConnectorPhyLinkRatesIN != null) {
            allowedConnectorPhyLinkRates = allowedConnectorPhyLinkRatesIN;
        }

    }


    /** Get the value of allowed connector internal PCIe data rate string.
     * 
     * @return allowedConnectorInternalPCIeDataRate
     * returns allowed Connector Internal PCIe Data Rate string, or null if
     * it is not set
     */
    public String getAllowedConnectorInternalPCIeDataRate() {
        return allowedConnectorInternalPCIeDataRate;
    }


    /** If the given value is not equal to null, then sets the allowed
     * connector internal pci express data rates value to private variable. <br />
     * 
     * @param allowedConnectorInternalPCIeDataRateIN
     * This argument specifies the allowed connector internal pci express that
     * needs to be set for this connector attribute.
     * */
    public void setAllowedConnectorInternalPCIeDataRate(
            final String allowedConnectorInternalPCIeDataRateIN) {

        // A null argument leaves the field null, which the getter returns as null.
        allowedConnectorInternalPCIeDataRate = null;

        if (allowedConnectorInternalPCIeDataRateIN != null) {
            allowedConnectorInternalPCIeDataRate = allowedConnectorInternalPCIeDataRateIN;
        }

    }


    /** Get the value of allowed connector external PCIe data rate string.
     * 
     * @return allowedConnectorExternalPCIeDataRate
     * The allowedConnectorExternalPCIeDataRate specifies allowed Connector
     * External PCIe Data Rate string, or null if it is not set.
     */
    public String getAllowedConnectorExternalPCIeDataRate() {
        return allowedConnectorExternalPCIeDataRate;
    }


    /** If the given value is not equal to null, then sets the allowed
     * connector external pci express data rates value to private variable. <br />
     * 
     * @param allowedConnectorExternalPCIeDataRateIN
     * This argument specifies the allowed connector external pci express that
     * needs to be set for this connector attribute.
     * */
    public void setAllowedConnectorExternalPCIeDataRate(
            final String allowedConnectorExternalPCIeDataRateIN) {

        // A null argument leaves the field null, which the getter returns as null.
        allowedConnectorExternalPCIeDataRate = null;

        if (allowedConnectorExternalPCIeDataRateIN != null) {
            allowedConnectorExternalPCIeDataRate = allowedConnectorExternalPCIeDataRateIN;
        }
    }

    /** A copy of the given connector; the copy has its own set of lanes (the lanes themselves are shared). */
    public SASConnector(final SASConnector connectorIN) {
        this.connectorID = connectorIN.connectorID;
        this.laneID = connectorIN.laneID;
        this.channelID = connectorIN.channelID;
        this.deviceID = connectorIN.deviceID;
        this.phyID = connectorIN.phyID;
        this.SASaddress = connectorIN.SASaddress;
        this.connectorType = connectorIN.connectorType;
        this.connectorName = connectorIN.connectorName;
        this.raidCapable = connectorIN.raidCapable;
        this.hbaCapable = connectorIN.hbaCapable;
        this.functionalMode = connectorIN.functionalMode;
        this.inTransitMode = connectorIN.inTransitMode;
        this.connectorLocation = connectorIN.connectorLocation;
        this.pendingFunctionalMode = connectorIN.pendingFunctionalMode;
        this.attachedSasAddress = connectorIN.attachedSasAddress;
        this.sasLanes = connectorIN.sasLanes == null ? null : new TreeSet<>(connectorIN.sasLanes);
        this.supportedBitMap = connectorIN.supportedBitMap;
        this.connectorIsInDualDomainPath = connectorIN.connectorIsInDualDomainPath;
        this.bootConnector = connectorIN.bootConnector;
        this.connectorModechangeSupported = connectorIN.connectorModechangeSupported;
        this.currentDiscoveryProtocol = connectorIN.currentDiscoveryProtocol;
        this.pendingDiscoveryProtocol = connectorIN.pendingDiscoveryProtocol;
        this.defaultDiscoveryProtocol = connectorIN.defaultDiscoveryProtocol;
        this.rebootRequiredForProtocolChange = connectorIN.rebootRequiredForProtocolChange;
        this.discoveryProtocolChangeOperationSupport = connectorIN.discoveryProtocolChangeOperationSupport;
        this.discoveryProtocolAutoDetectSupported = connectorIN.discoveryProtocolAutoDetectSupported;
        this.discoveryProtocolSGPIOSupported = connectorIN.discoveryProtocolSGPIOSupported;
        this.discoveryProtocolUBMSupported = connectorIN.discoveryProtocolUBMSupported;
        this.discoveryProtocolUBMPCIeSupported = connectorIN.discoveryProtocolUBMPCIeSupported;
        this.discoveryProtocolDirectAttachSupported = connectorIN.discoveryProtocolDirectAttachSupported;
        this.discoveryProtocolVPPSupported = connectorIN.discoveryProtocolVPPSupported;
        this.portLinkWidth1Supported = connectorIN.portLinkWidth1Supported;
        this.portLinkWidth2Supported = connectorIN.portLinkWidth2Supported;
        this.portLinkWidth4Supported = connectorIN.portLinkWidth4Supported;
        this.currentTargetCount = connectorIN.currentTargetCount;
        this.pendingTargetCount = connectorIN.pendingTargetCount;
        this.phyCount = connectorIN.phyCount;
        this.connectorConnectionNumber = connectorIN.connectorConnectionNumber;
        this.maximumPhyLinkRate = connectorIN.maximumPhyLinkRate;
        this.maximumPCIeDataRate = connectorIN.maximumPCIeDataRate;
        this.maximumPendingPCIeDataRate = connectorIN.maximumPendingPCIeDataRate;
        this.allowedConnectorPhyLinkRates = connectorIN.allowedConnectorPhyLinkRates;
        this.allowedConnectorInternalPCIeDataRate = connectorIN.allowedConnectorInternalPCIeDataRate;
        this.allowedConnectorExternalPCIeDataRate = connectorIN.allowedConnectorExternalPCIeDataRate;
    }

    /** CTOR which takes in all required info from its
     * factory.<br />
     * 
     * @param connectorIDIN
     * This argument specifies the connector id of the connector.
     * 
     * @param laneIDIN
     * This argument specifies the lane id of the connector.
     * 
     * @param channelIDIN
     * This argument specifies the channel id of the connector.
     * 
     * @param deviceIDIN
     * This argument specifies the device id of the connector.
     * 
     * @param phyIDIN
     * This argument specifies the phy id of the connector.
     * 
     * @param SASaddressIN
     * This argument specifies the SAS address of the connector.
     * 
     * @param connectorTypeIN
     * This argument specifies the connector type of the connector.
     * 
     * @param connectorNameIN
     * This argument specifies the connector name of the connector.
     * 
     * @param raidCapableIN
     * This boolean represents whether the connector RAID capable or not.
     * If it is true, the connector is RAID capable, false if it is not
     * supported.
     * 
     * @param hbaCapableIN
     * This boolean represents whether the connector HBA capable or not.
     * If it is true, the connector is HBA capable, false if it is not supported.
     * 
     * @param functionalModeIN
     * This argument specifies the functional status of the connector.
     * 
     * @param inTransitModeIN
     * This argument specifies whether the connector is in transit mode or not.
     * It is only logged; the transit mode is taken from connectorModeChangedIN.
     * 
     * @param connectorLocationIN
     * This argument specifies the the location of a connector within the
     * server.
     * 
     * @param pendingFunctionalModeIN
     * This argument specifies the pending function mode of the connector.
     * 
     * @param connectorModeChangedIN
     * This argument represents whether the mode of the connector is
     * changed or not. It is stored as the in-transit mode of the connector.
     ***************************************************************************/
    public SASConnector(final short connectorIDIN,
            final short laneIDIN, final int channelIDIN,
            final int deviceIDIN, final short phyIDIN,
            final String SASaddressIN, final short connectorTypeIN,
            final String connectorNameIN, final boolean raidCapableIN,
            final boolean hbaCapableIN, final int functionalModeIN,
            final boolean inTransitModeIN, final String connectorLocationIN,
            final int pendingFunctionalModeIN,
            final boolean connectorModeChangedIN) {

        // These checks only write trace messages; no argument is rejected or changed, and negative
        // IDs and null strings are stored as given.
        if (connectorIDIN < 0) {
            LOGGER.trace("connectorIDIN is in negative");
        }
        if (laneIDIN < 0) {
            LOGGER.trace("laneIDIN is in negative");
        }
        if (channelIDIN < 0) {
            LOGGER.trace("channelIDIN is in negative");
        }
        if (deviceIDIN < 0) {
            LOGGER.trace("deviceIDIN is in negative");
        }
        if (phyIDIN < 0) {
            LOGGER.trace("phyIDIN is in negative");
        }
        if (SASaddressIN == null) {
            LOGGER.trace("SASaddressIN is in null");
        }
        if (connectorTypeIN < 0) {
            LOGGER.trace("connectorTypeIN is in negative");
        }
        if (connectorNameIN == null) {
            LOGGER.trace("connectorNameIN is null");
        }
        if (raidCapableIN) {
            LOGGER.trace("raidCapableIN is true");
        }
        if (hbaCapableIN) {
            LOGGER.trace("hbaCapableIN is true");
        }
        if (functionalModeIN < 0) {
            LOGGER.trace("functionalModeIN is in negative");
        }
        if (inTransitModeIN) {
            LOGGER.trace("inTransitModeIN is true");
        }
        if (connectorLocationIN == null) {
            LOGGER.trace("connectorLocationIN is null");
        }
        if (pendingFunctionalModeIN < 0) {
            LOGGER.trace("pendingFunctionalModeIN is in negative");
        }
        if (connectorModeChangedIN) {
            LOGGER.trace("connectorModeChangedIN is true");
        }

        // Fields not set here keep the Java defaults (0, false or null) until their setters are
        // called, including the discovery protocol, target count, rate and lane data.
        this.connectorID = connectorIDIN;
        this.laneID = laneIDIN;
        this.channelID = channelIDIN;
        this.deviceID = deviceIDIN;
        this.phyID = phyIDIN;
        this.SASaddress = SASaddressIN;
        this.connectorType = connectorTypeIN;
        this.connectorName = connectorNameIN;
        this.raidCapable = raidCapableIN;
        this.hbaCapable = hbaCapableIN;
        this.functionalMode = functionalModeIN;
        this.connectorLocation = connectorLocationIN;
        this.pendingFunctionalMode = pendingFunctionalModeIN;
        // The in-transit field takes connectorModeChangedIN, not inTransitModeIN.
        this.inTransitMode = connectorModeChangedIN;
    }


    /** Add a single lane info object to the TreeSet.<br />
     * 
     * @param laneInfoIN
     * This SASLaneInfo gets added to the Treeset.
     ***************************************************************************/
    public final void addLaneInfo(final SASLaneInfo laneInfoIN) {

        if (laneInfoIN == null) {
            LOGGER.trace("laneInfo is null");
        }

        // LPBeg - Local Parameter Begin
        final SASLaneInfo[] laneInfoINs = {
            laneInfoIN
        };
        // LPEnd - Local Parameter End

        if (sasLanes == null) {
            // The set is created on the first add only, so sasLanes stays null until then and
            // readers must handle that.
            sasLanes = new TreeSet<>();
        }

        // The set uses the natural ordering of SASLaneInfo, so a lane that compares equal to one
        // already held is not added and add returns false. A null lane throws NullPointerException
        // here, because a TreeSet with natural ordering rejects null.
        if (sasLanes.add(laneInfoINs[0])) {
            LOGGER.trace("Added the element");
        }

    }


    /** To compare the current SASConnector with the specified SASConnector.<br />
     * 
     * @param objectIN
     * This argument specifies an SASConnector object that contains connectorID
     * and phyID.<br />
     * 
     * @return int
     * This field returns the numerical value .<br />
     * It returns 0 when the current SASConnector is equal to specified
     * [objectIN] SASConnector.<br />
     * It returns less than 0 when the current SASConnector is less
     * than the specified [objectIN] SASConnector.<br />
     * It returns greater than 0 when the current SASConnector is
     * greater than the specified [objectIN] SASConnector.<br />
     * 
     * @throws ClassCastException
     * If the specified object is not a SASConnector.
     ***************************************************************************/
    @Override
    public int compareTo(final Object objectIN)
            throws ClassCastException {

        if (objectIN == null) {
            LOGGER.trace("object is null");
        }

        // LPBeg - Local Parameter Begin
        final Object[] objectINs = {
            objectIN
        };
        // LPEnd - Local Parameter End

        if (!(objectINs[0] instanceof SASConnector)) {
            // A null argument also ends here, because instanceof is false for null and the message
            // then calls getClass() on it; the earlier trace call only logs and does not return.
            throw new ClassCastException("Object of type " +
                    objectINs[0].getClass().getName() +
                    " may not be compared to " +
                    this.getClass().getName());
        }

        final SASConnector object1 = (SASConnector) objectINs[0];

        int hash = 0;
        {
            final int factor = 256;
            // The order key puts the connector ID above the phy ID; for example, connector 2 with
            // phy 3 gives 2 * 256 + 3 = 515 and connector 1 with phy 7 gives 263, so connector 2
            // sorts after connector 1. Shorts keep both keys well inside int range, so the
            // subtraction below cannot overflow.
            final int connectID1 = (factor * this.getConnectorID()) + this.getPhyID();
            final int connectID2 = (factor * object1.getConnectorID()) + object1.getPhyID();

            // The result is the raw difference of the two keys, so callers may rely only on its
            // sign, not its size. This ordering uses connectorID and phyID, while equals and
            // hashCode use connectorID and laneID.
            hash = connectID1 - connectID2;
        }

        return hash;
    }


    /** Checks whether the current SASConnector is equal to the specified
     * SASConnector.<br />
     * 
     * @param objectIN
     * This argument specifies an object of SASConnector.<br />
     * 
     * @return boolean
     * This boolean represents whether the SASConnector specified by
     * [objectIN] equals the current SASConnector or not.<br />
     * If it return true the current SASConnector equals the specified
     * SASConnector.<br />
     * false, if it not equals to the current SASConnector.
     ***************************************************************************/
    @Override
    public boolean equals(final Object objectIN) {

        if (objectIN == null) {
            LOGGER.trace("object is null");
        }

        // LPBeg - Local Parameter Begin
        final Object[] objectINs = {
            objectIN
        };
        // LPEnd - Local Parameter End

        if (this == objectINs[0]) {
            return true;
        }
        // Because the class is final, the getClass() test accepts exactly the same objects as an
        // instanceof SASConnector test would.
        if ((objectINs[0] == null) || (objectINs[0].getClass() != this.getClass())) {
            return false;
        }
        // object must be SASConnector at this point

        final SASConnector object1 = (SASConnector) objectINs[0];

        // Means that the connectorID && laneID values are the same

        return ((this.getConnectorID() == object1.getConnectorID()) &&
                    (this.getLaneID() == object1.getLaneID()));
    }


    /** Returns the SAS Address of the SAS Expander.
     * to which this object is attached (if attached to a SAS Expander)<br />
     * 
     * @return String
     * A string object Representing the SAS Address of the SAS Expander
     * to which this object is attached (if attached to a SAS Expander),
     * or null if it is not set
     ***************************************************************************/
    public String getAttachedSasAddress() {
        return attachedSasAddress;
    }


    /** Return the channel id.<br />
     * 
     * @return int
     * This field represents the connector channel id.<br />
     **************************************************************************/
    public final int getChannelID() {
        return channelID;
    }


    /** Returns the connectorConnectionNumber.<br />
     * 
     * @return connectorConnectionNumber
     * This field returns connectorConnectionNumber.
     **************************************************************************/
    public int getConnectorConnectionNumber() {
        return connectorConnectionNumber;
    }


    /** Returns the localized display name of the connector.<br />
     * 
     * @return The value to be displayed as ConnectorID
     **************************************************************************/
    public String getConnectorDisplayName() {
        // The connector ID is passed as the single argument to the localized "connectorID"
        // message.
        return JCRMUtil.nls("connectorID", new Object[] {
                    new Integer(connectorID)
                });
    }


    /** Returns the connector id.<br />
     * 
     * @return short
     * This field represents the connector id.<br />
     **************************************************************************/
    public final short getConnectorID() {

        return connectorID;
    }


    /** Get the Connector location information of the connector.<br />
     * 
     * @return connectorLocation
     * This field represents the connector location.
     * If it is null, it returns null.
     **************************************************************************/
    public String getConnectorLocation() {

        // Unlike getConnectorName, a null location is returned as null.
        return connectorLocation;
    }


    /** Returns the connector name.<br />
     * 
     * @return String object
     * This field returns the connector name.
     * If the name of the connector is null, it returns empty string.
     **************************************************************************/
    public String getConnectorName() {

        // A null name is reported as an empty string here, while toString below prints the field
        // as it is and shows "null".
        return connectorName != null ? connectorName : "";
    }


    /** Returns the connector type.<br />
     * 
     * @return short
     * This represents the connector type.
     **************************************************************************/
    public final short getConnectorType() {
        return connectorType;
    }


    /** Returns the currentDiscoveryProtocol.<br />
     * 
     * @return currentDiscoveryProtocol
     * This field returns the currentDiscoveryProtocol.
     **************************************************************************/
    public int getCurrentDiscoveryProtocol() {
        return currentDiscoveryProtocol;
    }


    /** Returns the current target count.<br />
     * 
     * @return currentTargetCount
     * This field returns the current target count.
     **************************************************************************/
    public int getCurrentTargetCount() {
        return currentTargetCount;
    }


    /** Returns the default Discovery Protocol field.<br />
     * 
     * @return defaultDiscoveryProtocol
     * This field returns the defaultDiscoveryProtocol.
     **************************************************************************/
    public int getDefaultDiscoveryProtocol() {
        return defaultDiscoveryProtocol;
    }


    /** Returns the device id.<br />
     * 
     * @return int
     * This field represents the device id of this object.
     **************************************************************************/
    public final int getDeviceID() {
        return deviceID;
    }


    /** This specifies the functional mode of the connector.<br />
     * 
     * @return int
     * This field specifies the functional mode of the connector.
     **************************************************************************/
    public int getFunctionalMode() {
        return functionalMode;
    }


    /** Compare the current and pending discovery protocol, target count and
     * PCIe data rate and get the highest severity. <br />
     * 
     * @param adapterIN
     * This argument specifies ccode adapter.
     * 
     * @return int
     * This returns an integer, which represents severity
     * (1 if nothing is pending, 2 otherwise).
     **************************************************************************/
    public int getHighestSeverity(final CcodeAdapter adapterIN) {

        if (adapterIN == null) {
            LOGGER.trace("adapter is null");
        }

        // LPBeg - Local Parameter Begin
        final CcodeAdapter[] adapterINs = {
            adapterIN
        };
        // LPEnd - Local Parameter End

        int highestSeverityFound = 1;

        // The discovery protocol and target count comparisons run only when the adapter reports
        // support for 260. A null adapter throws NullPointerException here, since the trace call
        // above only logs it.
        if (adapterINs[0].supports(260)) {

            if (this.getCurrentDiscoveryProtocol() != this.getPendingDiscoveryProtocol()) {

                highestSeverityFound = 2;
            }

            // a current target count of 255 means the attached device is not supported
            if (this.getCurrentTargetCount() != 255) {

                // A target count change counts as pending only when the current count is not 255.
                if (this.getCurrentTargetCount() != this.getPendingTargetCount()) {

                    highestSeverityFound = 2;
                }
            }
        }

        // The PCIe data rate comparison runs only when the adapter reports support for 303,
        // independent of the check above.
        if (adapterINs[0].supports(303)) {

            if (this.getMaximumPCIeDataRate() != this.getMaximumPendingPCIeDataRate()) {

                highestSeverityFound = 2;
            }
        }

        // The result is 1 when no checked value differs and 2 as soon as any one differs; the
        // maximum physical link rate is not part of this check.
        return highestSeverityFound;
    }


    /** Returns the lane id.<br />
     * 
     * @return short
     * This field represents the lane id of this object.
     **************************************************************************/
    public final short getLaneID() {
        return laneID;
    }


    /** Returns the pendingDiscoveryProtocol.<br />
     * 
     * @return pendingDiscoveryProtocol
     * This field returns the pendingDiscoveryProtocol.
     **************************************************************************/
    public int getPendingDiscoveryProtocol() {
        return pendingDiscoveryProtocol;
    }


    /**
     * Returns the pending functional mode as set by the constructor or by
     * setPendingFunctionalMode; no check against the current mode is made here.
     */
    public int getPendingFunctionalMode() {
        return pendingFunctionalMode;
    }


    /** Returns the pending target count.<br />
     * 
     * @return pendingTargetCount
     * This field returns the pending target count.
     **************************************************************************/
    public int getPendingTargetCount() {
        return pendingTargetCount;
    }


    /** Returns the number of phys in the connector.<br />
     * 
     * @return phyCount
     * This field returns the number of phys in the connector.
     **************************************************************************/
    public int getPhyCount() {
        return phyCount;
    }


    /** Returns the phy id.<br />
     * 
     * @return short
     * This field represents the phy id of this object.
     **************************************************************************/
    public final short getPhyID() {
        return phyID;
    }


    /** Returns the SAS address.<br />
     * 
     * @return String
     * This field represents the SAS address of this object.<br />
     **************************************************************************/
    public final String getSASAddress() {
        return SASaddress;
    }


    /** Return the SortedSet that contains all the lanes connected to this
     * object, or a new empty set if no lane was added. See natural ordering
     * result of SASLaneInfo (method compareTo) for details.<br />
     * 
     * @return SortedSet&lt;SASLaneInfo&gt;
     * Returns the sasLanesArray.
     **************************************************************************/
    public SortedSet<SASLaneInfo> getSASLanes() {

        // With no lane added, a fresh empty set is returned on each call, so lanes added to that
        // set are not kept by this connector.
        if (sasLanes == null) {
            return new TreeSet<>();
        }

        // LPBeg - Local Parameter Begin
        final SortedSet<SASLaneInfo>[] sasLanesArray = new SortedSet[] {
            sasLanes
        };
        // LPEnd - Local Parameter End

        return sasLanesArray[0];
    }


    /** List containing the lanes of the SASConnector.<br />
     * 
     * @return List&lt;SASLaneInfo&gt; object
     * This field returns a List object containing the lanes of the
     * SASConnector sorted by laneID.
     **************************************************************************/
    public List<SASLaneInfo> getSASLanesSortedByLaneID() {

        if (sasLanes != null) {
            // The lanes are copied into a new list, so sorting and later edits to the list leave
            // the internal set unchanged.
            final List<SASLaneInfo> listOfLanes = new ArrayList<>(sasLanes);
            // Collections.sort is stable, so lanes with the same laneID keep the order they had in
            // the natural ordering of the set.
            Collections.sort(listOfLanes, new SASLaneInfoComparator("laneID"));

            return listOfLanes;
        }

        // With no lane added, the result is a new empty list rather than null.
        return new ArrayList<>();
    }


    /** Retrieve the bit map for the supported Discovery Protocol and
     * Features by Adapter.<br />
     * 
     * @return int
     * This field defines the supported discovery protocols and features
     * supported by Adapter.
     **************************************************************************/
    public int getSupportedBitMap() {
        return supportedBitMap;
    }


    /** Computes the hashcode for this object.<br />
     * 
     * @return int
     * The method results integer value is represent the hashcode for this
     * object.
     **************************************************************************/
    @Override
    public int hashCode() {

        // The hash mixes the same two fields equals compares, so equal connectors always hash
        // alike. For connectorID 1 and laneID 2: 107 * 107 + 1 = 11450, then 107 * 11450 + 2 =
        // 1225152.
        int result = PRIME;
        result = (PRIME * result) + this.getConnectorID();
        result = (PRIME * result) + this.getLaneID();
        return result;
    }


    /** Returns true if the connector is a Boot connector otherwise false. <br />
     * 
     * @return isBootConnector
     * Returns true of SATA Boot Connector, false otherwise
     **************************************************************************/
    public boolean isBootConnector() {
        return bootConnector;
    }


    /** Return true is this connector is connected to the passed in physical
     * device.<br />
     * 
     * @param deviceIN
     * This specifies the physical device to check
     * 
     * @return boolean value
     * true if the device and channel ids match those of this connector
     *************************************************************************/
    public boolean isConnectedTo(final PhysicalDevice deviceIN) {

        if (deviceIN == null) {
            LOGGER.trace("device is null");
        }

        // LPBeg - Local Parameter Begin
        final PhysicalDevice[] deviceINs = {
            deviceIN
        };
        // LPEnd - Local Parameter End

        if (deviceINs[0].getDeviceID() == deviceID &&
                deviceINs[0].getChannelID() == channelID) {
            return true;
        }

        return false;
    }


    /** Returns true if the connector is in the Dual Domain path
     * otherwise false. <br />
     * 
     * @return isConnectorIsInDualDomainPath
     * Returns true if the connector is in the Dual Domain path, false otherwise
     **************************************************************************/
    public boolean isConnectorIsInDualDomainPath() {
        return connectorIsInDualDomainPath;
    }

    /** Whether switching between cable configurations are supported for the
     * connector or not.<br />
     * 
     * @return isConnectorModechangeSupported
     * This returns true, if switching between cable configurations are
     * supported for the connector, false otherwise.
     ***************************************************************************/
    public boolean isConnectorModechangeSupported() {
        return connectorModechangeSupported;
    }


    /** Returns the discoveryProtocolAutoDetectSupported.<br />
     * 
     * @return discoveryProtocolAutoDetectSupported
     * This field returns the discoveryProtocolAutoDetectSupported.
     **************************************************************************/
    public boolean isDiscoveryProtocolAutoDetectSupported() {
        return discoveryProtocolAutoDetectSupported;
    }


    /** Returns the discoveryProtocolChangeOperationSupport.<br />
     * 
     * @return discoveryProtocolChangeOperationSupport
     * This field returns the discoveryProtocolChangeOperationSupport.
     **************************************************************************/
    public boolean isDiscoveryProtocolChangeOperationSupport() {
        return discoveryProtocolChangeOperationSupport;
    }


    /** Returns the discoveryProtocolDirectAttachSupported.<br />
     * 
     * @return discoveryProtocolDirectAttachSupported
     * This field returns the discoveryProtocolDirectAttachSupported.
     **************************************************************************/
    public boolean isDiscoveryProtocolDirectAttachSupported() {
        return discoveryProtocolDirectAttachSupported;
    }


    /** Returns the discoveryProtocolSGPIOSupported.<br />
     * 
     * @return discoveryProtocolSGPIOSupported
     * This field returns the discoveryProtocolSGPIOSupported.
     **************************************************************************/
    public boolean isDiscoveryProtocolSGPIOSupported() {
        return discoveryProtocolSGPIOSupported;
    }


    /** Returns the discoveryProtocolUBMPCIeSupported.<br />
     * 
     * @return discoveryProtocolUBMPCIeSupported
     * This field returns the discoveryProtocolUBMPCIeSupported.
     **************************************************************************/
    public boolean isDiscoveryProtocolUBMPCIeSupported() {
        return discoveryProtocolUBMPCIeSupported;
    }


    /** Returns the discoveryProtocolUBMSupported.<br />
     * 
     * @return discoveryProtocolUBMSupported
     * This field returns the discoveryProtocolUBMSupported.
     **************************************************************************/
    public boolean isDiscoveryProtocolUBMSupported() {
        return discoveryProtocolUBMSupported;
    }


    /** Returns the discoveryProtocolVPPSupported.<br />
     * 
     * @return discoveryProtocolVPPSupported
     * This field returns the discoveryProtocolVPPSupported.
     **************************************************************************/
    public boolean isDiscoveryProtocolVPPSupported() {
        return discoveryProtocolVPPSupported;
    }


    /** Returns true of HbaCapable false otherwise.<br />
     * 
     * @return hbaCapable
     * This field represents the hbaCapable mode.
     **************************************************************************/
    public boolean isHbaCapable() {
        return hbaCapable;
    }


    /** Whether this connector is in transit mode or not.<br />
     * 
     * @return boolean
     * This field returns whether this connector is in transit mode or not.<br />
     * If it is true, the connector is in transit mode, otherwise not.
     **************************************************************************/
    public boolean isInTransitMode() {
        return inTransitMode;
    }


    /** Returns the portLinkWidth1Supported.<br />
     * 
     * @return portLinkWidth1Supported
     * This field returns the portLinkWidth1Supported.
     **************************************************************************/
    public boolean isPortLinkWidth1Supported() {
        return portLinkWidth1Supported;
    }


    /** Returns the portLinkWidth2Supported.<br />
     * 
     * @return portLinkWidth2Supported
     * This field returns the portLinkWidth2Supported.
     **************************************************************************/
    public boolean isPortLinkWidth2Supported() {
        return portLinkWidth2Supported;
    }


    /** Returns the portLinkWidth4Supported.<br />
     * 
     * @return portLinkWidth4Supported
     * This field returns the portLinkWidth4Supported.
     **************************************************************************/
    public boolean isPortLinkWidth4Supported() {
        return portLinkWidth4Supported;
    }


    /** Returns true if this connector is RAID Capable
     * otherwise false.<br />
     * 
     * @return raidCapable
     * This field returns true if this connector is RAID Capable
     * otherwise false.
     **************************************************************************/
    public boolean isRaidCapable() {

        return raidCapable;
    }


    /** Returns the rebootRequiredForProtocolChange.<br />
     * 
     * @return rebootRequiredForProtocolChange
     * This field returns the rebootRequiredForProtocolChange.
     **************************************************************************/
    public boolean isRebootRequiredForProtocolChange() {
        return rebootRequiredForProtocolChange;
    }


    /** SAS Address of SAS Expander
     * attached to this object. (applies to SAS Connectors only).
     * 
     * @param attachedSasAddressIN
     * This argument specifies SAS address as attachedSasAddressIN.
     **************************************************************************/
    public void setAttachedSasAddress(final String attachedSasAddressIN) {

        // A null argument clears any earlier attached address, so the getter returns null
        // afterwards.
        attachedSasAddress = null;

        if (attachedSasAddressIN != null) {
            attachedSasAddress = attachedSasAddressIN;
        }
    }


    /** Indicates if the connector is a Boot/Primary Boot Connector for a SATA
     * Boot device.
     * 
     * @param isBootConnectorIN
     * This field sets the flag for SATA Boot Connector
     * (true of SATA Boot Connector, false otherwise).
     **************************************************************************/
    public void setBootConnector(final boolean isBootConnectorIN) {

        // The field is written only when the new value differs; in either case it holds the given
        // value afterwards.
        if (bootConnector != isBootConnectorIN) {
            bootConnector = isBootConnectorIN;
        }
    }


    /** Number to accurately match cable connector and its location on the
     * system chassis.
     * 
     * @param connectorConnectionNumberIN
     * This field sets the connectorConnectionNumber to connector.
     **************************************************************************/
    public void setConnectorConnectionNumber(final int connectorConnectionNumberIN) {

        if (connectorConnectionNumber != connectorConnectionNumberIN) {
            connectorConnectionNumber = connectorConnectionNumberIN;
        }
    }


    /** Flag set for SATA connectors which in dual domain.
     * 
     * @param connectorIsInDualDomainPathIN
     * This field sets the flag for connectorIsInDualDomainPath
     * (true for SATA connectors , false otherwise).
     **************************************************************************/
    public void setConnectorIsInDualDomainPath(
            final boolean connectorIsInDualDomainPathIN) {

        if (connectorIsInDualDomainPath != connectorIsInDualDomainPathIN) {
            connectorIsInDualDomainPath = connectorIsInDualDomainPathIN;
        }
    }


    /** Set the Connector location. <br />
     * 
     * @param connectorLocationIN
     * This field represents the connector location.
     **************************************************************************/
    public void setConnectorLocation(final String connectorLocationIN) {

        // A null argument clears the stored location, so the getter returns null afterwards.
        connectorLocation = null;

        if (connectorLocationIN != null) {
            connectorLocation = connectorLocationIN;
        }
    }


    /*********************************************************************
     * Set the connector mode change supported for this connector.<br />
     * 
     * @param connectorModechangeSupportedIN
     * This argument specifies the connector mode change supported for
     * this connector.
     ********************************************************************/
    public void setConnectorModechangeSupported(
            final boolean connectorModechangeSupportedIN) {

        if (connectorModechangeSupported != connectorModechangeSupportedIN) {
            connectorModechangeSupported = connectorModechangeSupportedIN;
        }
    }


    /** Indicates if connector is in transit mode or not.
     * In between the sate of changing the mode.<br />
     * 
     * @param inTransitModeIN
     * This Boolean argument presents connector is in transit mode or not.
     **************************************************************************/
    public void setConnectorTransitMode(final boolean inTransitModeIN) {

        // This is the only setter for the in-transit flag after construction; the constructor sets
        // it from connectorModeChangedIN.
        if (inTransitMode != inTransitModeIN) {
            inTransitMode = inTransitModeIN;
        }
    }


    /** Set the currentDiscoveryProtocol field with the given value.<br />
     * 
     * @param currentDiscoveryProtocolIN
     * This argument specifies the current Discovery Protocol to set.
     **************************************************************************/
    public void setCurrentDiscoveryProtocol(final int currentDiscoveryProtocolIN) {

        // The current and pending discovery protocol values are compared in getHighestSeverity, so
        // changing either can change the reported severity.
        if (currentDiscoveryProtocol != currentDiscoveryProtocolIN) {
            currentDiscoveryProtocol = currentDiscoveryProtocolIN;
        }
    }


    /** Sets the current target count for the connector.<br />
     * 
     * @param currentTargetCountIN
     * This field sets the current target count.
     **************************************************************************/
    public void setCurrentTargetCount(final int currentTargetCountIN) {

        // A current count of 255 stops getHighestSeverity from comparing it with the pending
        // count.
        if (currentTargetCount != currentTargetCountIN) {
            currentTargetCount = currentTargetCountIN;
        }
    }


    /** Set the defaultDiscoveryProtocol field with the given value.<br />
     * 
     * @param defaultDiscoveryProtocolIN
     * This argument specifies the default Discovery Protocol to set.
     **************************************************************************/
    public void setDefaultDiscoveryProtocol(final int defaultDiscoveryProtocolIN) {

        if (defaultDiscoveryProtocol != defaultDiscoveryProtocolIN) {
            defaultDiscoveryProtocol = defaultDiscoveryProtocolIN;
        }
    }


    /** Sets the autodetect bits supported for the connector.<br />
     * 
     * @param discoveryProtocolAutoDetectSupportedIN
     * This argument specifies whether auto detect is supported in the
     * discovery protocol bits.
     **************************************************************************/
    public void setDiscoveryProtocolAutoDetectSupported(
            final boolean discoveryProtocolAutoDetectSupportedIN) {

        if (discoveryProtocolAutoDetectSupported != discoveryProtocolAutoDetectSupportedIN) {
            discoveryProtocolAutoDetectSupported = discoveryProtocolAutoDetectSupportedIN;
        }
    }


    /*********************************************************************
     * Sets discovery protocol change operation support or not.<br />
     * 
     * @param discoveryProtocolChangeOperationSupportIN
     * This argument specifies discovery protocol change operation support
     * or not.
     ********************************************************************/
    public void setDiscoveryProtocolChangeOperationSupport(
            final boolean discoveryProtocolChangeOperationSupportIN) {

        if (discoveryProtocolChangeOperationSupport != discoveryProtocolChangeOperationSupportIN) {
            discoveryProtocolChangeOperationSupport = discoveryProtocolChangeOperationSupportIN;
        }
    }


    /*********************************************************************
     * To set the directAttachSupport support bits.<br />
     * 
     * @param directAttachSupportIN
     * This argument specifies the directAttachSupport bits need to be set.
     ********************************************************************/
    public void setDiscoveryProtocolDirectAttachSupported(
            final boolean directAttachSupportIN) {

        if (discoveryProtocolDirectAttachSupported != directAttachSupportIN) {
            discoveryProtocolDirectAttachSupported = directAttachSupportIN;
        }
    }


    /*********************************************************************
     * To set the SGPIO support bits.<br />
     * 
     * @param sgpioSupportedIN
     * This argument specifies the SGPIO bits need to be set.
     ********************************************************************/
    public void setDiscoveryProtocolSGPIOSupported(
            final boolean sgpioSupportedIN) {

        if (discoveryProtocolSGPIOSupported != sgpioSupportedIN) {
            discoveryProtocolSGPIOSupported = sgpioSupportedIN;
        }
    }


    /*********************************************************************
     * To set the UBM-PCIe support bits.<br />
     * 
     * @param discoveryProtocolUBMPCIeSupportedIN
     * This argument specifies the UBM-PCIe support bits need to set.
     ********************************************************************/
    public void setDiscoveryProtocolUBMPCIeSupported(
            final boolean discoveryProtocolUBMPCIeSupportedIN) {

        if (discoveryProtocolUBMPCIeSupported != discoveryProtocolUBMPCIeSupportedIN) {
            discoveryProtocolUBMPCIeSupported = discoveryProtocolUBMPCIeSupportedIN;
        }
    }


    /*********************************************************************
         * To set the UBM support bits.<br />
         * 
         * @param discoveryProtocolUBMSupportedIN
         * This argument presents UBM support bits as
         * discoveryProtocolUBMSupportedIN.
         ********************************************************************/
    public void setDiscoveryProtocolUBMSupported(
            final boolean discoveryProtocolUBMSupportedIN) {

        if (discoveryProtocolUBMSupported != discoveryProtocolUBMSupportedIN) {
            discoveryProtocolUBMSupported = discoveryProtocolUBMSupportedIN;
        }

    }


    /*********************************************************************
     * To set the VPP support bits.<br />
     * 
     * @param discoveryProtocolVPPSupportedIN
     * This argument presents VPP support bits as discoveryProtocolVPPSupportedIN.
     ********************************************************************/
    public void setDiscoveryProtocolVPPSupported(
            final boolean discoveryProtocolVPPSupportedIN) {

        if (discoveryProtocolVPPSupported != discoveryProtocolVPPSupportedIN) {
            discoveryProtocolVPPSupported = discoveryProtocolVPPSupportedIN;
        }
    }


    /*********************************************************************
     * Set the connector function mode.<br />
     * 
     * @param functionalModeIN
     * This argument specifies the connector faction mode to set.
     ********************************************************************/
    public void setFunctionalMode(final int functionalModeIN) {

        if (functionalMode != functionalModeIN) {
            functionalMode = functionalModeIN;
        }
    }


    /** Set the value for hbaCapable property of the connector.<br />
     * 
     * @param hbaCapableIN
     * This Boolean argument presents hbaCapable bit.
     **************************************************************************/
    public void setHbaCapable(final boolean hbaCapableIN) {

        if (hbaCapable != hbaCapableIN) {
            hbaCapable = hbaCapableIN;
        }
    }


    /** Set pendingDiscoveryProtocol field with the given value.<br />
     * 
     * @param pendingDiscoveryProtocolIN
     * This argument specifies the pending discovery protocol to set.
     *************************************************************************/
    public void setPendingDiscoveryProtocol(final int pendingDiscoveryProtocolIN) {

        // A pending value that differs from the current discovery protocol raises the severity
        // from getHighestSeverity to 2 when the adapter supports 260.
        if (pendingDiscoveryProtocol != pendingDiscoveryProtocolIN) {
            pendingDiscoveryProtocol = pendingDiscoveryProtocolIN;
        }
    }


    /**
     * This function sets the pending function mode. <br />
     * @param pendingFunctionalModeIN pending function mode as integer.
     **************************************************************************/
    public void setPendingFunctionalMode(final int pendingFunctionalModeIN) {

        if (pendingFunctionalMode != pendingFunctionalModeIN) {
            pendingFunctionalMode = pendingFunctionalModeIN;
        }
    }


    /** Set the pending target count for the connector.<br />
     * 
     * @param pendingTargetCountIN
     * This field sets the pending target count for the connector.
     *************************************************************************/
    public void setPendingTargetCount(final int pendingTargetCountIN) {

        // A pending count that differs from the current count raises the severity from
        // getHighestSeverity to 2, unless the current count is 255.
        if (pendingTargetCount != pendingTargetCountIN) {
            pendingTargetCount = pendingTargetCountIN;
        }
    }


    /** Number of phys in the connector.<br />
     * 
     * @param phyCountIN
     * This field sets the connector to associated with numbers of phy's.
     **************************************************************************/
    public void setPhyCount(final int phyCountIN) {

        if (phyCount != phyCountIN) {
            phyCount = phyCountIN;
        }
    }


    /** Set the portLinkWidth1Supported for the connector.<br />
     * 
     * @param portLinkWidth1SupportedIN
     * This argument specifies the portLinkWidth1Supported for the connector.
     *************************************************************************/
    public void setPortLinkWidth1Supported(
            final boolean portLinkWidth1SupportedIN) {

        if (portLinkWidth1Supported != portLinkWidth1SupportedIN) {
            portLinkWidth1Supported = portLinkWidth1SupportedIN;
        }
    }


    /** Set the portLinkWidth2Supported for the connector.<br />
     * 
     * @param portLinkWidth2SupportedIN
     * This argument specifies the portLinkWidth2Supported for the connector.
     *************************************************************************/
    public void setPortLinkWidth2Supported(final boolean portLinkWidth2SupportedIN) {

        if (portLinkWidth2Supported != portLinkWidth2SupportedIN) {
            portLinkWidth2Supported = portLinkWidth2SupportedIN;
        }
    }


    /** Set the portLinkWidth4 Supported for the connector.<br />
     * 
     * @param portLinkWidth4SupportedIN
     * This argument specifies the portLinkWidth4Supported for the connector.
     ************************************************************************/
    public void setPortLinkWidth4Supported(final boolean portLinkWidth4SupportedIN) {

        if (portLinkWidth4Supported != portLinkWidth4SupportedIN) {
            portLinkWidth4Supported = portLinkWidth4SupportedIN;
        }
    }


    /** Set the raidCapable for the connector.<br />
     * 
     * @param raidCapableIN
     * This argument specifies [raidCapableIN] to set.
     **************************************************************************/
    public void setRaidCapable(final boolean raidCapableIN) {

        if (raidCapable != raidCapableIN) {
            raidCapable = raidCapableIN;
        }
    }


    /*********************************************************************
     * Sets the reboot required flag.<br />
     * 
     * @param rebootRequiredForProtocolChangeIN
     * This argument specifies reboot required flag.
     ********************************************************************/
    public void setRebootRequiredForProtocolChange(
            final boolean rebootRequiredForProtocolChangeIN) {

        if (rebootRequiredForProtocolChange != rebootRequiredForProtocolChangeIN) {
            rebootRequiredForProtocolChange = rebootRequiredForProtocolChangeIN;
        }
    }


    /** Set the supportedBitMap field with the given value.<br />
     * 
     * @param supportedBitMapIN
     * It defines the supported discovery protocols and Features.
     **************************************************************************/
    public void setSupportedBitMap(final int supportedBitMapIN) {

        if (supportedBitMap != supportedBitMapIN) {
            supportedBitMap = supportedBitMapIN;
        }
    }


    /** Returns a string representation of the current object.<br />
     * 
     * @return String
     * Returns a non-null string object containing the string representation of
     * the current SAS Connector.
     **************************************************************************/
    @Override
    public String toString() {


        // The name is read from the field directly, so a null name appears as "null" in the text.
        return "Connector " + connectorID + " phy " +
                phyID + ", lane " + laneID +
                ", channelID " + channelID +
                ", deviceID " + deviceID +
                ", name " + connectorName;
    }


    /**
     * prevent clone at the outer most class.<br />
     * 
     * @return SASConnector object
     * Never returns normally.<br />
     * 
     * @throws CloneNotSupportedException
     * Always thrown, since cloning is not supported.
     **************************************************************************/
    @Override
    public final SASConnector clone() throws CloneNotSupportedException {
        // Every call throws, so no copy of a connector can be made by cloning; the class is also
        // final, so no subclass can change this.
        throw new CloneNotSupportedException();
    }


    /** Returns the maximum Phy Link Rate value of this connector.<br />
     * 
     * @return  maximumPhyLinkRate
     * This field returns the SAS Maximum Rated Physical Link Rate for SAS.
     **************************************************************************/
    public int getMaximumPhyLinkRate() {
        return maximumPhyLinkRate;
    }


    /** Sets the current maximum Phy Link Rate on the connector.<br />
     * 
     * @param maximumPhyLinkRateIn
     * This field sets the maximum Phy Link rate for connector.
     **************************************************************************/
    public void setMaximumPhyLinkRate(final int maximumPhyLinkRateIn) {

		// This rate is stored for reading only; getHighestSeverity does not compare it.
		if (maximumPhyLinkRate != maximumPhyLinkRateIn) {
			 maximumPhyLinkRate = maximumPhyLinkRateIn;
		  }
    }


    /** @return  maximumPCIeDataRate
     * Returns the maximum PCIe Data Rate of the connection on the controller
     * based on the controller architecture (for example, Gen 1 or Gen 2) of this connector.<br />
     *************************************************************************/
    public int getMaximumPCIeDataRate() {
        return maximumPCIeDataRate;
    }


    /** Sets the current maximum PCIe Data Rate.<br />
     * 
     * @param maximumPCIeDataRateIn
     * The new maximum PCIe data rate to set<br />
     *************************************************************************/
    public void setMaximumPCIeDataRate(final int maximumPCIeDataRateIn) {

    	// This value and the pending PCIe data rate are compared in getHighestSeverity when the
    	// adapter supports 303.
    	if (maximumPCIeDataRate != maximumPCIeDataRateIn) {
             maximumPCIeDataRate = maximumPCIeDataRateIn;
         }
    }


    /** @return maximumPendingPCIeDataRate
     * Returns the maximum Pending PCIe Data Rate.<br />
     *************************************************************************/
    public int getMaximumPendingPCIeDataRate() {
        return maximumPendingPCIeDataRate;
    }


    /** Sets the current maximum Pending PCIe Data Rate.<br />
     * 
     * @param maximumPendingPCIeDataRateIn
     * The new maximum pending PCIe data rate to set<br />
     *************************************************************************/
    public void setMaximumPendingPCIeDataRate(final int maximumPendingPCIeDataRateIn) {

        // A pending rate that differs from the current maximum PCIe data rate raises the severity
        // from getHighestSeverity to 2 when the adapter supports 303.
        if (maximumPendingPCIeDataRate != maximumPendingPCIeDataRateIn) {
            maximumPendingPCIeDataRate = maximumPendingPCIeDataRateIn;
        }
    }
}
