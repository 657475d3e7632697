/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package com.ibm.sysmgt.raidmgr.cimadapter.facade;

public interface IServerInterface {
}
