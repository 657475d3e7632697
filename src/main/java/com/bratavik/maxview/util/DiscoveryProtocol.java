/*
 * Holds the display state of one discovery protocol entry for a connector: name, value, connector
 * id and name, a list of protocol strings, a list of direct-attached target counts, a target count
 * string and a flag for showing that count. The only constructor sets name, value, protocol list
 * and id; the other fields are filled by setters. The lists are stored and returned by reference,
 * so callers share them with this object.
 */
package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryProtocol {
  
  private static final MaxViewLogger logger = JCRMLogger.getMaxViewLogger();

  private volatile String name;
  
  private volatile String value;
  
  private volatile int connectorID;
  
  private ArrayList<String> discoveryProtocolList = new ArrayList<>();
  
  private List<Integer> directAttachedTargetCountList = new ArrayList<>();
  
  private volatile boolean renderDirectAttachedTargetCount;
  
  private volatile String targetCount;
  
  private volatile String connectorName;
  
  /**
   * A negative ID is only logged at trace level and still stored. A null protocol list replaces
   * the empty default as is, so getDiscoveryProtocolList can then return null.
   */
  public DiscoveryProtocol(final String name, final String value,
			final ArrayList<String> protocolList, final int ID) {
		if (name == null) {
			logger.trace("name is null");
		}
		if (value == null) {
			logger.trace("value is null");
		}
		if (protocolList == null) {
			logger.trace("protocolList is null");
		}
		if (ID < 0) {
			logger.trace("id is negative");
		}
		this.name = name;
		this.value = value;
		this.discoveryProtocolList = protocolList;
		this.connectorID = ID;
	}

  
  public int getConnectorID() {
    return this.connectorID;
  }


  
  public String getConnectorName() {
    return this.connectorName;
  }


  
  /**
   * Returns the stored list itself, which is null if null was set; the caller's changes alter this
   * object.
   */
  public List<Integer> getDirectAttachedTargetCountList() {
    return this.directAttachedTargetCountList;
  }


  
  /**
   * Returns the stored ArrayList under the List type, with no copy and no null replacement.
   */
  public List<String> getDiscoveryProtocolList() {
    return this.discoveryProtocolList;
  }


  
  public String getName() {
    return this.name;
  }


  
  public String getTargetCount() {
    return this.targetCount;
  }



  public String getValue() {
    return this.value;
  }


  
  public boolean isRenderDirectAttachedTargetCount() {
    return this.renderDirectAttachedTargetCount;
  }


  
  public void setConnectorID(final int connectorID) {
    if (this.connectorID != connectorID) {
      this.connectorID = connectorID;
    }
  }


  
  public void setConnectorName(final String connectorName) {
    this.connectorName = null;
    if (connectorName != null) {
      this.connectorName = connectorName;
    }
  }
  
  /**
   * Keeps the caller's reference; a null argument is logged and stored.
   */
  public void setDirectAttachedTargetCountList(final List<Integer> directAttachedTargetCountList) {
    if (directAttachedTargetCountList == null) {
      logger.trace("directAttachedTargetCountList is null");
    }
    this.directAttachedTargetCountList = directAttachedTargetCountList;
  }


  
	public void setDiscoveryProtocolList(final ArrayList<String> discoveryProtocolList) {
		if (discoveryProtocolList == null) {
			logger.trace("discoveryProtocolList is null");
		}
		this.discoveryProtocolList = discoveryProtocolList;
	}

  
  public void setName(final String name) {
    this.name = null;
    if (name != null) {
      this.name = name;
    }
  }

  
  public void setRenderDirectAttachedTargetCount(final boolean renderDirectAttachedTargetCount) {
    if (this.renderDirectAttachedTargetCount != renderDirectAttachedTargetCount) {
      this.renderDirectAttachedTargetCount = renderDirectAttachedTargetCount;
    }
  }


  
  /**
   * The count is kept as text; nothing parses or checks it.
   */
  public void setTargetCount(final String targetCount) {
    this.targetCount = null;
    if (targetCount != null) {
      this.targetCount = targetCount;
    }
  }


  
  public void setValue(final String value) {
    this.value = null;
    if (value != null) {
      this.value = value;
    }
  }
}
