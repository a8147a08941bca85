package com.kw.crazyfrog.photoview.gestures;

/**
 * Callbacks for drag, fling and scale gestures.
 */
public interface OnGestureListener {

	/**
	 * on drag
	 * @param dx
	 * @param dy
	 */
	void onDrag(float dx, float dy);

	/**
	 * on fling
	 * @param startX
	 * @param startY
	 * @param velocityX
	 * @param velocityY
	 */
	void onFling(float startX, float startY, float velocityX, float velocityY);

	/**
	 * on scale 
	 * @param scaleFactor
	 * @param focusX
	 * @param focusY
	 */
	void onScale(float scaleFactor, float focusX, float focusY);

}
