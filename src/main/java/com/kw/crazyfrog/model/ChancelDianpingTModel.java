/*
 * Adds no members; it carries all fifty-five fields and accessors of ChancelDianpingModel
 * unchanged.
 */
package com.kw.crazyfrog.model;

public class ChancelDianpingTModel extends ChancelDianpingModel {
}
