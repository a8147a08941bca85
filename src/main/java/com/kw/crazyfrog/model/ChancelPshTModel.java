/*
 * Declares no members of its own, so it behaves exactly like ChancelPshModel.
 */
package com.kw.crazyfrog.model;

public class ChancelPshTModel extends ChancelPshModel {
}
