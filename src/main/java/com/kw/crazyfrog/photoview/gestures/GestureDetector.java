package com.kw.crazyfrog.photoview.gestures;

import android.view.MotionEvent;

/**
 * gesture detector 
 * 
 * 
 * 
 */
public interface GestureDetector {

	/**
	 * set on gesture listen
	 * @param listener
	 */
	void setOnGestureListener(OnGestureListener listener);
	
	/**
	 * is scaling
	 * @return true:scaling  false : not scaling
	 */
	boolean isScaling();
	/**
	 * is dragging
	 * @return true:dragging false: not dragging
	 */
	boolean isDragging();
	
	/**
	 * on touch event
	 * @param ev
	 * @return 
	 */
	boolean onTouchEvent(MotionEvent ev);
}
