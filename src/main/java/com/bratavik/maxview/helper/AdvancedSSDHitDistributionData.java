/*
 * Holds one table row as an int sno plus seventeen String cells, firstCol through seventeenthCol.
 * The constructor fills every field at once in positional order, and each field then has its own
 * getter and setter for reading or replacing that single value. No method checks or converts its
 * input, so null or empty strings are stored and returned unchanged. The object keeps no state
 * beyond these eighteen fields.
 */
package com.bratavik.maxview.helper;

public class AdvancedSSDHitDistributionData {
	/**
	 * Row number; the only constructor always assigns it, and it is the one field that cannot hold
	 * null.
	 */
	private int sno;

	private String firstCol;

	private String secondCol;

	private String thirdCol;

	private String fourthCol;

	private String fifthCol;

	private String sixthCol;

	private String seventhCol;

	private String eigthCol;

	private String ninthCol;

	private String tenthCol;

	private String eleventhCol;

	private String twelthCol;

	private String thirteenthCol;

	private String fourteenthCol;

	private String fifteenthCol;

	private String sixteenthCol;

	private String seventeenthCol;

	/**
	 * Arguments bind by position alone: the nth String after sno lands in the nth column field, so
	 * swapping two strings in a call still compiles but shifts their values into the wrong
	 * columns.
	 */
	public AdvancedSSDHitDistributionData(int sno, String firstCol, String secondCol,
			String thirdCol, String fourthCol, String fifthCol, String sixthCol, String seventhCol,
			String eigthCol, String ninthCol, String tenthCol, String eleventhCol,
			String twelthCol, String thirteenthCol, String fourteenthCol, String fifteenthCol,
			String sixteenthCol, String seventeenthCol) {
		this.sno = sno;
		this.firstCol = firstCol;
		this.secondCol = secondCol;
		this.thirdCol = thirdCol;
		this.fourthCol = fourthCol;
		this.fifthCol = fifthCol;
		this.sixthCol = sixthCol;
		this.seventhCol = seventhCol;
		this.eigthCol = eigthCol;
		this.ninthCol = ninthCol;
		this.tenthCol = tenthCol;
		this.eleventhCol = eleventhCol;
		this.twelthCol = twelthCol;
		this.thirteenthCol = thirteenthCol;
		this.fourteenthCol = fourteenthCol;
		this.fifteenthCol = fifteenthCol;
		this.sixteenthCol = sixteenthCol;
		this.seventeenthCol = seventeenthCol;
	}

	/**
	 * Accessors below are ordered alphabetically by name rather than by column number, so
	 * getEigthCol comes before getEleventhCol and getFifteenthCol.
	 */
	public String getEigthCol() {
		return eigthCol;
	}

	public String getEleventhCol() {
		return eleventhCol;
	}

	public String getFifteenthCol() {
		return fifteenthCol;
	}

	public String getFifthCol() {
		return fifthCol;
	}

	public String getFirstCol() {
		return firstCol;
	}

	public String getFourteenthCol() {
		return fourteenthCol;
	}

	public String getFourthCol() {
		return fourthCol;
	}

	public String getNinthCol() {
		return ninthCol;
	}

	public String getSecondCol() {
		return secondCol;
	}

	public String getSeventeenthCol() {
		return seventeenthCol;
	}

	public String getSeventhCol() {
		return seventhCol;
	}

	public String getSixteenthCol() {
		return sixteenthCol;
	}

	public String getSixthCol() {
		return sixthCol;
	}

	/**
	 * The only accessor returning a primitive; every other getter returns the stored String
	 * reference as given.
	 */
	public int getSno() {
		return sno;
	}

	public String getTenthCol() {
		return tenthCol;
	}

	public String getThirdCol() {
		return thirdCol;
	}

	public String getThirteenthCol() {
		return thirteenthCol;
	}

	public String getTwelthCol() {
		return twelthCol;
	}

	/**
	 * Each setter overwrites exactly one field with no checks, leaving all other columns as they
	 * were.
	 */
	public void setEigthCol(String eigthCol) {
		this.eigthCol = eigthCol;
	}

	public void setEleventhCol(String eleventhCol) {
		this.eleventhCol = eleventhCol;
	}

	public void setFifteenthCol(String fifteenthCol) {
		this.fifteenthCol = fifteenthCol;
	}

	public void setFifthCol(String fifthCol) {
		this.fifthCol = fifthCol;
	}

	public void setFirstCol(String firstCol) {
		this.firstCol = firstCol;
	}

	public void setFourteenthCol(String fourteenthCol) {
		this.fourteenthCol = fourteenthCol;
	}

	public void setFourthCol(String fourthCol) {
		this.fourthCol = fourthCol;
	}

	public void setNinthCol(String ninthCol) {
		this.ninthCol = ninthCol;
	}

	public void setSecondCol(String secondCol) {
		this.secondCol = secondCol;
	}

	public void setSeventeenthCol(String seventeenthCol) {
		this.seventeenthCol = seventeenthCol;
	}

	public void setSeventhCol(String seventhCol) {
		this.seventhCol = seventhCol;
	}

	public void setSixteenthCol(String sixteenthCol) {
		this.sixteenthCol = sixteenthCol;
	}

	public void setSixthCol(String sixthCol) {
		this.sixthCol = sixthCol;
	}

	/**
	 * sno can be changed after construction, so it stays unique or ordered across rows only if
	 * callers keep it that way.
	 */
	public void setSno(int sno) {
		this.sno = sno;
	}

	public void setTenthCol(String tenthCol) {
		this.tenthCol = tenthCol;
	}

	public void setThirdCol(String thirdCol) {
		this.thirdCol = thirdCol;
	}

	public void setThirteenthCol(String thirteenthCol) {
		this.thirteenthCol = thirteenthCol;
	}

	/**
	 * Last setter in alphabetical order; both twelthCol accessors use this spelling.
	 */
	public void setTwelthCol(String twelthCol) {
		this.twelthCol = twelthCol;
	}
}
