/*
 * Adds nothing to ChancelMusicModel, so it shares that class's fields and accessors exactly.
 */
package com.kw.crazyfrog.model;

public class ChancelMusicTModel extends ChancelMusicModel {
}
