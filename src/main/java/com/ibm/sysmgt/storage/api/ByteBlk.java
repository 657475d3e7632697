package com.ibm.sysmgt.storage.api;

import java.io.Serializable;

/**
 * A block of file bytes sent to a controller (for example a firmware image), possibly GZIP
 * compressed.
 */
public class ByteBlk implements Serializable {

	private static final long serialVersionUID = 2372016262915532001L;

	private byte[] bytes;

	private int bytesXferred;

	private boolean compressed;

	public ByteBlk(int size) {
		this.bytes = new byte[size];
	}

	/** Sets the first count bytes of data as the block's content. */
	public void setBytesXferred(int count, byte[] data) {
		this.bytes = java.util.Arrays.copyOf(data, count);
		this.bytesXferred = count;
	}

	public byte[] getBytes() {
		return bytes.clone();
	}

	public int getBytesXferred() {
		return bytesXferred;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public boolean isCompressed() {
		return compressed;
	}
}
