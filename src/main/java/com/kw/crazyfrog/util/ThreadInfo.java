/*
 * Describes one download thread's share of a file: its 1-based ID, the block size that places its
 * range, and the extra bytes added to that range's end.
 */
package com.kw.crazyfrog.util;

public class ThreadInfo {
	private int threadId;
	private int blockSize;
	// extra bytes added to the end of this thread's block
	private int blockSizeMore;

	public int getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(int blockSize) {
		this.blockSize = blockSize;
	}

	public int getThreadId() {
		return threadId;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public int getBlockSizeMore() {
		return blockSizeMore;
	}

	public void setBlockSizeMore(int blockSizeMore) {
		this.blockSizeMore = blockSizeMore;
	}
}
