/*
 * Adds no members, so all its state and accessors come from ChancelVedioModel.
 */
package com.kw.crazyfrog.model;

public class ChancelMusicModel extends ChancelVedioModel {
}
