/*
 * Lists kinds of controller log, each with an integer code and a clear flag returned by getCode
 * and isClear.
 */
package com.ibm.sysmgt.raidmgr.util;

public enum ControllerLogEnum {

	/**
	 * Codes run from 0 to 21 in declaration order, so each equals ordinal(). The clear flag is
	 * true only for LOG_DEVICE, LOG_DEAD_DRIVE and LOG_EVENT.
	 */
	LOG_DEVICE(0, true),
	LOG_SOFT(1),
	LOG_HARD(2),
	LOG_STRIPE_LOCK(3),
	LOG_BAD_STRIPE(4),
	LOG_DEAD_DRIVE(5, true),
	LOG_EVENT(6, true),
	LOG_UART(7),
	LOG_MONITOR_ARCHIVE(8),
	LOG_ADAPTER_STATS(9),
	LOG_ARCCONFIG_XML(10),
	LOG_SMART_STATS(11),
	LOG_CONTROLLER_INTERNAL(12),
	LOG_CONFIG(13),
	LOG_CACHE(14),
	LOG_CACHE_ALL(15),
	LOG_PHY(16),
	LOG_HARDWARE(17),
	LOG_LOGICAL_STATS(18),
	LOG_UART_CONSOLE(19),
	LOG_DRIVER_SERIAL_OUTPUT_BUFFER(20),
	LOG_DRIVER_LAST_CRASHDUMP(21);






	private int code;
	private boolean clear;

	/**
	 * Entries built with only a code get clear set to false.
	 */
	private ControllerLogEnum(int code) {

		this.code = code;
		this.clear = false;

	}

	private ControllerLogEnum(int code, boolean clear) {

		this.clear = clear;
		this.code = code;

	}

	public int getCode(){

		return code;

	}

	public boolean isClear(){

		return clear;

	}

}
