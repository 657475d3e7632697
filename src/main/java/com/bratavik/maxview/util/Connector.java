package com.bratavik.maxview.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bean containing connector information.
 *
 */
public class Connector implements Serializable
{

    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The name of this connector. */
    private String name;

    /** The value of this connector. */
    private String value;

    /** true if the connection is through a dual domain path. */
    private boolean connectorDualDomainPath;

    /** true if the information icon is rendered. */
    private boolean renderedInformationIcon;

    /** Contains the list of modes this connector supports. */
    private ArrayList<String> connectorModeList = new ArrayList<>();

    /** Contains true if this connector supports mode change. */
    private boolean connectorModeChangeSupported;

    private boolean containsBootableDevice;

    private boolean containsPartitionedDevice;

    private boolean encryptionConfigured;

    /**
     * Overwritten by getDisabledReasonTooltip whenever mode change is unsupported or the path is
     * dual-domain. A value from the setter survives only when neither holds.
     */
    private String disabledReasonTooltip;

    public Connector()
    {
        super();
    }

    /**
     * Instantiates a new connector.
     *
     * @param name the name
     * @param value the value
     * @param renderedInformationIcon true if the information icon is rendered.
     */
    public Connector(String name, String value,
            boolean renderedInformationIcon)
    {
        super();
        this.name = name;
        this.value = value;
        this.renderedInformationIcon = renderedInformationIcon;
    }

    /**
     * Instantiates a new connector with mode list.
     *
     * @param name the name
     * @param value the value
     * @param renderedInformationIcon true if the information icon is rendered.
     * @param connectorModeList the list of available modes this supports.
     */
    public Connector(String name, String value,
            boolean renderedInformationIcon,
            ArrayList<String> connectorModeList)
    {
        super();
        this.name = name;
        this.value = value;
        this.renderedInformationIcon = renderedInformationIcon;
        // The list is stored by reference, so later caller changes to it are visible here.
        this.connectorModeList = connectorModeList;
    }

    /**
     * Returns the connectorModeList.
     * @see Connector#connectorModeList
     */
    public ArrayList<String> getConnectorModeList()
    {
        // Returns a copy, so edits to the returned list do not reach this connector. A null list
        // yields a new empty list.
        return connectorModeList == null ? new ArrayList<String>()
                : (ArrayList<String>) connectorModeList.clone();
    }

    /**
     * get the disabled tooltip.
     * 
     * @return this is the reason.
     */
    public String getDisabledReasonTooltip()
    {
        // When both conditions hold, both messages are joined with a space. When neither holds,
        // the previously stored tooltip (possibly null) is returned.
        if (!isConnectorModeChangeSupported()
                && isConnectorDualDomainPath())
        {
            disabledReasonTooltip = MaxviewUtil.getMsgNls().getString(
                    "connectorModeChangeNotSupportedTooltip")
                    + " "
                    + MaxviewUtil.getMsgNls().getString(
                            "dualDomainPathInformationMessage");
        }
        else if (!isConnectorModeChangeSupported())
        {
            disabledReasonTooltip = MaxviewUtil.getMsgNls().getString(
                    "connectorModeChangeNotSupportedTooltip");
        }
        else if (isConnectorDualDomainPath())
        {
            disabledReasonTooltip = MaxviewUtil.getMsgNls().getString(
                    "dualDomainPathInformationMessage");
        }

        return disabledReasonTooltip;
    }

    /**
     * Returns the name.
     * @see Connector#name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the value.
     * @see Connector#value
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Returns the connectorDualDomainPath.
     * @see Connector#connectorDualDomainPath
     */
    public boolean isConnectorDualDomainPath()
    {
        return connectorDualDomainPath;
    }

    /**
     * Returns the connectorModeChangeSupported.
     * @see Connector#connectorModeChangeSupported
     */
    public boolean isConnectorModeChangeSupported()
    {
        return connectorModeChangeSupported;
    }

    public boolean isContainsBootableDevice()
    {
        return containsBootableDevice;
    }

    public boolean isContainsPartitionedDevice()
    {
        return containsPartitionedDevice;
    }

    public boolean isEncryptionConfigured()
    {
        return encryptionConfigured;
    }

    /**
     * Returns the renderedInformationIcon.
     * @see Connector#renderedInformationIcon
     */
    public boolean isRenderedInformationIcon()
    {
        return renderedInformationIcon;
    }

    public void setConnectorDualDomainPath(boolean connectorDualDomainPath)
    {
        this.connectorDualDomainPath = connectorDualDomainPath;
    }

    public void setConnectorModeChangeSupported(
            boolean connectorModeChangeSupported)
    {
        this.connectorModeChangeSupported = connectorModeChangeSupported;
    }

    public void setConnectorModeList(ArrayList<String> connectorModeList)
    {
        // Stored by reference, as in the four-argument constructor; a null list is allowed.
        this.connectorModeList = connectorModeList;
    }

    public void setContainsBootableDevice(boolean containsBootableDevice)
    {
        this.containsBootableDevice = containsBootableDevice;
    }

    public void setContainsPartitionedDevice(
            boolean containsPartitionedDevice)
    {
        this.containsPartitionedDevice = containsPartitionedDevice;
    }

    public void setDisabledReasonTooltip(String disabledReasonTooltip)
    {
        this.disabledReasonTooltip = disabledReasonTooltip;
    }

    public void setEncryptionConfigured(boolean encryptionConfigured)
    {
        this.encryptionConfigured = encryptionConfigured;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setRenderedInformationIcon(
            boolean renderedInformationIcon)
    {
        this.renderedInformationIcon = renderedInformationIcon;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
