/*
 * Adds no members, so it holds exactly ChancelPhotoModel's twenty fields and accessors.
 */
package com.kw.crazyfrog.model;

public class ChancelPhotoTModel extends ChancelPhotoModel {
}
