/*
 * Adds no members, so it carries exactly the fields of ChancelVedioModel.
 */
package com.kw.crazyfrog.model;

public class ChancelVedioTModel extends ChancelVedioModel {
}
