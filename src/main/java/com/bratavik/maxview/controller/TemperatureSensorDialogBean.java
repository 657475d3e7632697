package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class TemperatureSensorDialogBean. 
 * 
 */
public class TemperatureSensorDialogBean 
{
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /** The sensor list. */
    private List<TemperatureSensor> sensorList;
    
    /**
     * Gets the sensor list.
     *
     * @return the sensor list
     */
    public List<TemperatureSensor> getSensorList() 
    {
        // Never returns null. With no list set, each call returns a new empty list that is not
        // stored, so changes to it do not reach the bean.
        if (sensorList == null) 
        {
           return new ArrayList<TemperatureSensor>();
        } 
        else 
        {
           return sensorList;
        }
    }
    
    /**
     * Sets the sensor list.
     *
     * @param sensorList the new sensor list
     */
    public void setSensorList(List<TemperatureSensor> sensorList) 
    {
        // Ends the same as a plain assignment; a null argument clears the list.
        this.sensorList = null; 
        if(sensorList != null)
        {
           this.sensorList = sensorList;
        }

    }
}
