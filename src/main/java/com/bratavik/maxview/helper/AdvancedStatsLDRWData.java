package com.bratavik.maxview.helper;

/**
 * AdvancedStatsLDRWData Java Bean class for AdvancedStats
 */
public class AdvancedStatsLDRWData {
	/**
	 * Variable sno of type int
	 */
	private int sno;

	/**
	 * Variable statsParameter of type String
	 */
	private String statsParameter;

	/**
	 * Variable reads of type String
	 */
	private String reads;

	/**
	 * Variable writes of type String
	 */
	private String writes;

	/**
	 * Parameterized constructor to intialize the values for private members
	 * @param sno serial Number correspondingly
	 * @param statsParameter stats Parameter
	 * @param reads number of reads
	 * @param writes number of writes
	 */
	public AdvancedStatsLDRWData(int sno, String statsParameter, String reads, String writes) {
		// reads comes before writes in the argument list. Both are Strings, so swapping them still
		// compiles. Values are kept as given text with no numeric check, and null is allowed.
		this.sno = sno;
		this.statsParameter = statsParameter;
		this.reads = reads;
		this.writes = writes;
	}

	/**
	 * Returns the value of reads
	 * @return reads
	 */
	public String getReads() {
		return reads;
	}

	/**
	 * Returns the value of sno
	 * @return sno
	 */
	public int getSno() {
		return sno;
	}

	/**
	 * Returns the value of statsParameter
	 * @return statsParameter
	 */
	public String getStatsParameter() {
		return statsParameter;
	}

	/**
	 * Returns the value of writes
	 * @return writes
	 */
	public String getWrites() {
		return writes;
	}

	/**
	 * Sets value to reads
	 * @param reads New value to reads
	 */
	public void setReads(String reads) {
		// Setters allow updating the counts of an existing row without rebuilding it.
		this.reads = reads;
	}

	/**
	 * Sets value to sno
	 * @param sno New value to sno
	 */
	public void setSno(int sno) {
		this.sno = sno;
	}

	/**
	 * Sets value to statsParameter
	 * @param statsParameter New value to statsParameter
	 */
	public void setStatsParameter(String statsParameter) {
		this.statsParameter = statsParameter;
	}

	/**
	 * Sets value to writes
	 * @param writes New value to writes
	 */
	public void setWrites(String writes) {
		this.writes = writes;
	}
}
