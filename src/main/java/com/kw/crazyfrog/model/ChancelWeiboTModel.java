/*
 * Declares nothing itself, so it holds exactly the fields of ChancelWeiboModel.
 */
package com.kw.crazyfrog.model;

public class ChancelWeiboTModel extends ChancelWeiboModel {
}
