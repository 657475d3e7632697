package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

/**
 * A Basic Helper for shared attributes and methods across the controllers
 *
 */
public class BasicHelper implements MaxViewConstants {

}
