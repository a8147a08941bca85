/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.kw.crazyfrog.util;

public class AnyEventType {
}
