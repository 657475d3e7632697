/*
 * Builds a list of localized name/value properties describing an enclosure, in the order model,
 * ID, channel, device, world wide name, vendor and firmware. init keeps the enclosure and fills
 * the list; a null enclosure leaves both untouched. Labels come from the message bundle returned
 * by MaxviewUtil.getMsgNls, and values come from the enclosure's getters.
 */
package com.bratavik.maxview.virtualsgpio;

import com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;

public class VirtualSGPIOHelper extends BasicHelper implements IHelper{

	private List<Property> virtualSGPIOProps = new ArrayList<Property>();
	private EnclosureDevice enclosure;
	
	public VirtualSGPIOHelper() {
		super();
		virtualSGPIOProps = new ArrayList<Property>();
	}
	
	/**
	 * Field initializers run before this body, so the list already exists when init adds to it.
	 */
	public VirtualSGPIOHelper(SESEnclosureDevice enclosure){
		init(enclosure);
	}
	
	public void init(SESEnclosureDevice enclosure){
		if(enclosure==null){
			return;
		}
		this.enclosure=enclosure;
		// The list is never cleared, so calling init again appends a second set of seven
		// properties.
		initProps();
	}

	private void initProps(){
		
		Property prop;
		
		//Model
		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("model"));
		prop.setValue(enclosure.getModel());
		virtualSGPIOProps.add(prop);
		
		//ID 
		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("id"));
		prop.setValue(String.valueOf(enclosure.getEnclosureID()));
		virtualSGPIOProps.add(prop);
		
		//ChannelID 
		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("channelId"));
		prop.setValue(String.valueOf(enclosure.getChannelID()));
		virtualSGPIOProps.add(prop);
		
		//DeviceID 
		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("deviceId"));
		prop.setValue(String.valueOf(enclosure.getDeviceID()));
		virtualSGPIOProps.add(prop);
		
		//WWN
		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("wwn"));
		prop.setValue(enclosure.getWorldWideName());
		virtualSGPIOProps.add(prop);
		
		//Vendor
		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("vendorColon"));
		prop.setValue(String.valueOf(enclosure.getVendor()));
		virtualSGPIOProps.add(prop);
		
		//Firmware level
		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("Firmware"));
		prop.setValue(String.valueOf(enclosure.getFirmwareLevel()));
		virtualSGPIOProps.add(prop);
		
	}

	/**
	 * Replaces the list wholesale; a later init appends to the list given here.
	 */
	public void setVirtualSGPIOProps(List<Property> virtualSGPIOProps) {
		this.virtualSGPIOProps = virtualSGPIOProps;
	}

}
