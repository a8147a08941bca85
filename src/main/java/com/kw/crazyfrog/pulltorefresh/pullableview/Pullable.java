package com.kw.crazyfrog.pulltorefresh.pullableview;

/**
 * 判断View中的内容是否能够进行下拉或者上拉操作
 *
 */
public interface Pullable {
	/**
	 * 判断是否可以下拉
	 * @return true 可以下拉
	 */
	boolean canPullDown();
	
	/**
	 * 判断是否可以上拉
	 * @return true 可以上拉
	 */
	boolean canPullUp();
}
