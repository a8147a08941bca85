/*
 * Declares no fields or methods, so an instance carries no state.
 */
package com.kw.crazyfrog.model;

public class WorkModel {
}
