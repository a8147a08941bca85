/*
 * Adds no members, so it carries exactly ChancelBlogModel's twenty fields and accessors.
 */
package com.kw.crazyfrog.model;

public class ChancelBlogTModel extends ChancelBlogModel {
}
