/*
 * Carries the display state of one controller connector: its name and value, a list of connector
 * mode strings, and flags for dual-domain path, mode-change support, bootable or partitioned
 * devices, encryption and an information icon. Most boolean setters write only when the value
 * changes. The string setters first clear the field and then keep a non-null argument, so passing
 * null leaves the field null. getDisabledReasonTooltip builds a localized reason from the
 * mode-change and dual-domain flags through the MaxviewUtil message bundle, so those two flags
 * should be set before the tooltip is read.
 */
package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class ControllerConnector implements Serializable {

  
	private static final long serialVersionUID = 1L;
	
	private static final MaxViewLogger logger = JCRMLogger.getMaxViewLogger();

  private volatile String name;
  
  private volatile String value;
  
  private volatile boolean connectorDualDomainPath;
  
  private volatile boolean renderedInformationIcon;
  
  private ArrayList<String> connectorModeList = new ArrayList<>();
  
  private volatile boolean connectorModeChangeSupported;
  
  
  private volatile boolean containsBootableDevice;
  
 
  private volatile boolean containsPartitionedDevice;
  
  private volatile boolean encryptionConfigured;
  /**
   * Serves both as a value callers can set and as the result that getDisabledReasonTooltip
   * computes and caches.
   */
  private volatile String disabledReasonTooltip;
  
  public ControllerConnector() {
  }
  
	/**
	 * Null name or value, and a true icon flag, are only logged at trace level; all three are
	 * stored as given, and the mode list keeps its empty default.
	 */
	public ControllerConnector(final String name, final String value,
			final boolean renderedInformationIcon) {
		if (name == null) {
			logger.trace("name is null");
		}
		if (value == null) {
			logger.trace("value is null");
		}
		if (renderedInformationIcon) {
			logger.trace("renderedInformationIcon is true");
		}
		this.name = name;
		this.value = value;
		this.renderedInformationIcon = renderedInformationIcon;
	}

	/**
	 * Same as the three-argument form, but the field takes connectorList itself rather than a
	 * copy. A null list is stored and later read back as an empty list by getConnectorModeList.
	 */
	public ControllerConnector(final String name, final String value, final boolean renderedInformationIcon,
			final ArrayList<String> connectorList) {
		if (name == null) {
			logger.trace("name is null");
		}
		if (value == null) {
			logger.trace("value is null");
		}
		if (renderedInformationIcon) {
			logger.trace("renderedInformationIcon is true");
		}
		if (connectorList == null) {
			logger.trace("connectorModeList is null");
		}
		this.name = name;
		this.value = value;
		this.renderedInformationIcon = renderedInformationIcon;
		this.connectorModeList = connectorList;
	}

  
  @SuppressWarnings("unchecked")
  public ArrayList<String> getConnectorModeList() {
    // Returns a shallow copy, so adding or removing through the result does not change the stored
    // list; a null list gives a new empty list instead. Example: a stored two-mode list yields a
    // separate two-element list.
    return this.connectorModeList == null ? new ArrayList<String>() : (ArrayList<String>) this.connectorModeList.clone();
  }
  
  public String getDisabledReasonTooltip() {
    // The combined case must be tested first, or the mode-change-only branch would hide the
    // dual-domain message. Example: supported false and dual-domain true gives both messages
    // joined by a space. Supported true and dual-domain false matches no branch and returns
    // whatever the field last held, from the setter or an earlier call.
    if(!this.isConnectorModeChangeSupported() && this.isConnectorDualDomainPath()) {
      disabledReasonTooltip = MaxviewUtil.getMsgNls().getString("connectorModeChangeNotSupportedTooltip")+" "+ MaxviewUtil.getMsgNls().getString("dualDomainPathInformationMessage");
      }
      else if(!this.isConnectorModeChangeSupported()) {
        disabledReasonTooltip = MaxviewUtil.getMsgNls().getString("connectorModeChangeNotSupportedTooltip");
      }
      else if(this.isConnectorDualDomainPath()) {
        disabledReasonTooltip = MaxviewUtil.getMsgNls().getString("dualDomainPathInformationMessage");
      }
    return disabledReasonTooltip;
  }

  public String getName() {
    return this.name;
  }


  public String getValue() {
    return this.value;
  }


  public boolean isConnectorDualDomainPath() {
    return this.connectorDualDomainPath;
  }


  public boolean isConnectorModeChangeSupported() {
    return this.connectorModeChangeSupported;
  }


  public boolean isContainsBootableDevice() {
    return this.containsBootableDevice;
  }


  public boolean isContainsPartitionedDevice() {
    return this.containsPartitionedDevice;
  }


  public boolean isEncryptionConfigured() {
    return this.encryptionConfigured;
  }


  public boolean isRenderedInformationIcon() {
    return this.renderedInformationIcon;
  }


	public void setConnectorDualDomainPath(final boolean connectorDualDomainPath) {
		if (this.connectorDualDomainPath != connectorDualDomainPath) {
			this.connectorDualDomainPath = connectorDualDomainPath;
		}
	}

	public void setConnectorModeChangeSupported(final boolean connectorModeChangeSupported) {
    if (this.connectorModeChangeSupported != connectorModeChangeSupported)
      this.connectorModeChangeSupported = connectorModeChangeSupported;
  }

  /**
   * Stores the caller's reference, so later changes to that list show up in the copies returned by
   * getConnectorModeList.
   */
  public void setConnectorModeList(final ArrayList<String> connectorModeList) {
		if (connectorModeList == null) {
			logger.trace("connectorModeList is null");
		}
    this.connectorModeList = connectorModeList;
  }
  
	public void setContainsBootableDevice(final boolean containsBootableDevice) {
		if (this.containsBootableDevice != containsBootableDevice) {
			this.containsBootableDevice = containsBootableDevice;
		}
	}

	public void setContainsPartitionedDevice(final boolean containsPartitionedDevice) {
		if (this.containsPartitionedDevice != containsPartitionedDevice) {
			this.containsPartitionedDevice = containsPartitionedDevice;
		}
	}

	/**
	 * A value set here is replaced on the next getDisabledReasonTooltip call whenever mode change
	 * is unsupported or the path is dual-domain; it lasts only while neither holds.
	 */
	public void setDisabledReasonTooltip(final String disabledReasonTooltip) {
		this.disabledReasonTooltip = null;
		if (disabledReasonTooltip != null) {
			this.disabledReasonTooltip = disabledReasonTooltip;
		}
	}

	public void setEncryptionConfigured(final boolean encryptionConfigured) {
		if (this.encryptionConfigured != encryptionConfigured) {
			this.encryptionConfigured = encryptionConfigured;
		}
	}

	public void setName(final String name) {
		this.name = null;
		if (name != null) {
			this.name = name;
		}
	}

	public void setRenderedInformationIcon(final boolean renderedInformationIcon) {
		if (this.renderedInformationIcon != renderedInformationIcon) {
			this.renderedInformationIcon = renderedInformationIcon;
		}
	}

	public void setValue(final String value) {
		this.value = null;
		if (value != null) {
			this.value = value;
		}
	}

}
