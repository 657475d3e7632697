package com.ibm.sysmgt.raidmgr.dataproc.config.mcp;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;

public class McpLogicalDevice extends RaidObject {
    public String getDisplayName() { return ""; }
}
