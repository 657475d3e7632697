package com.ibm.sysmgt.raidmgr.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Constants shared by the configuration model and the web GUI.
 */
public interface MaxViewConstants {

	/** Version of the program shown in the GUI and reported as the agent version of systems. */
	String JCRM_USER_VERSION = "1.0";

	Long BYTES_PER_MEGABYTE = Long.valueOf(1024L * 1024L);

	/** Array letters by array ID 0..31: A..Z, then AA..AF. */
	List<String> ARRAY_ID_TO_LETTER_LIST = Collections.unmodifiableList(Arrays.asList("A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "AA",
			"AB", "AC", "AD", "AE", "AF"));
}
